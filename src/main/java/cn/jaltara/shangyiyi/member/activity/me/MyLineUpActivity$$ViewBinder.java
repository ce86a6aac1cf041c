/*
 * Connects MyLineUpActivity's annotated fields to the views in its layout and wires the cancel
 * view's click to onViewClicked. bind looks up each view by id in source, casts it to the field's
 * type and assigns it. unbind sets the same nine fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class MyLineUpActivity$$ViewBinder<T extends MyLineUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the description string names the field in the error raised when the
    // id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.my_lineup_tv_number, "field 'myLineupTvNumber'");
    target.myLineupTvNumber = finder.castView(view, R.id.my_lineup_tv_number, "field 'myLineupTvNumber'");
    view = finder.findRequiredView(source, R.id.my_lineup_tv_table, "field 'myLineupTvTable'");
    target.myLineupTvTable = finder.castView(view, R.id.my_lineup_tv_table, "field 'myLineupTvTable'");
    view = finder.findRequiredView(source, R.id.my_lineup_tv_size, "field 'myLineupTvSize'");
    target.myLineupTvSize = finder.castView(view, R.id.my_lineup_tv_size, "field 'myLineupTvSize'");
    view = finder.findRequiredView(source, R.id.my_lineup_tv_people, "field 'myLineupTvPeople'");
    target.myLineupTvPeople = finder.castView(view, R.id.my_lineup_tv_people, "field 'myLineupTvPeople'");
    view = finder.findRequiredView(source, R.id.my_lineup_tv_phone, "field 'myLineupTvPhone'");
    target.myLineupTvPhone = finder.castView(view, R.id.my_lineup_tv_phone, "field 'myLineupTvPhone'");
    view = finder.findRequiredView(source, R.id.my_lineup_tv_stauts, "field 'myLineupTvStauts'");
    target.myLineupTvStauts = finder.castView(view, R.id.my_lineup_tv_stauts, "field 'myLineupTvStauts'");
    // The description names both the field and the method, because this single view backs the
    // cancel field and the click handler.
    view = finder.findRequiredView(source, R.id.my_lineup_tv_cancle, "field 'myLineupTvCancle' and method 'onViewClicked'");
    target.myLineupTvCancle = finder.castView(view, R.id.my_lineup_tv_cancle, "field 'myLineupTvCancle'");
    // A debouncing listener drops taps that arrive in quick succession, so rapid repeated taps do
    // not each fire a cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_lineup_image, "field 'myLineupImage'");
    target.myLineupImage = finder.castView(view, R.id.my_lineup_image, "field 'myLineupImage'");
    view = finder.findRequiredView(source, R.id.my_lineup_loadinglayout, "field 'myLineupLoadinglayout'");
    target.myLineupLoadinglayout = finder.castView(view, R.id.my_lineup_loadinglayout, "field 'myLineupLoadinglayout'");
  }

  /**
   * Clears every bound field, so after unbind the activity holds no reference to these views and
   * the fields read as null.
   */
  @Override public void unbind(T target) {
    target.myLineupTvNumber = null;
    target.myLineupTvTable = null;
    target.myLineupTvSize = null;
    target.myLineupTvPeople = null;
    target.myLineupTvPhone = null;
    target.myLineupTvStauts = null;
    target.myLineupTvCancle = null;
    target.myLineupImage = null;
    target.myLineupLoadinglayout = null;
  }
}

/*
 * Connects ComplainActivity's three annotated fields to views looked up in source and sends taps
 * on the finish view to onViewClicked. unbind sets the same fields back to null so the views are
 * not held after binding ends.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.commplain_listview, "field 'commplainListview'");
    target.commplainListview = finder.castView(view, R.id.commplain_listview, "field 'commplainListview'");
    view = finder.findRequiredView(source, R.id.complain_et_input, "field 'complainEtInput'");
    target.complainEtInput = finder.castView(view, R.id.complain_et_input, "field 'complainEtInput'");
    view = finder.findRequiredView(source, R.id.commplan_tv_finish, "field 'commplanTvFinish' and method 'onViewClicked'");
    target.commplanTvFinish = finder.castView(view, R.id.commplan_tv_finish, "field 'commplanTvFinish'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap submits the
    // complaint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set in bind remains on the view.
    target.commplainListview = null;
    target.complainEtInput = null;
    target.commplanTvFinish = null;
  }
}

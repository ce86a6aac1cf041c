/*
 * Connects MyIntegralActivity's annotated view fields and its click method to the inflated layout.
 * bind looks up each required view by id, casts it into the matching field, and gives the four
 * clickable views a listener that forwards to onViewClicked; unbind clears every field it set.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class MyIntegralActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent from source, so a layout
   * missing any of these eight ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_integral_title_left, "field 'myIntegralTitleLeft' and method 'onViewClicked'");
    target.myIntegralTitleLeft = finder.castView(view, R.id.my_integral_title_left, "field 'myIntegralTitleLeft'");
    // DebouncingOnClickListener suppresses clicks in quick succession, so a double tap does not
    // start two screens. All four listeners call the same onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_tv_tixian, "field 'myIntegralTvTixian' and method 'onViewClicked'");
    target.myIntegralTvTixian = finder.castView(view, R.id.my_integral_tv_tixian, "field 'myIntegralTvTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_rl_friend, "field 'myIntegralRlFriend' and method 'onViewClicked'");
    target.myIntegralRlFriend = finder.castView(view, R.id.my_integral_rl_friend, "field 'myIntegralRlFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_rl_team, "field 'myIntegralRlTeam' and method 'onViewClicked'");
    target.myIntegralRlTeam = finder.castView(view, R.id.my_integral_rl_team, "field 'myIntegralRlTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, refresh view, loading layout and total text are only stored, with no listeners
    // attached.
    view = finder.findRequiredView(source, R.id.my_integral_recycleivew, "field 'myIntegralRecycleivew'");
    target.myIntegralRecycleivew = finder.castView(view, R.id.my_integral_recycleivew, "field 'myIntegralRecycleivew'");
    view = finder.findRequiredView(source, R.id.my_integral_xrefreshview, "field 'myIntegralXrefreshview'");
    target.myIntegralXrefreshview = finder.castView(view, R.id.my_integral_xrefreshview, "field 'myIntegralXrefreshview'");
    view = finder.findRequiredView(source, R.id.my_integral_loadinglayout, "field 'myIntegralLoadinglayout'");
    target.myIntegralLoadinglayout = finder.castView(view, R.id.my_integral_loadinglayout, "field 'myIntegralLoadinglayout'");
    view = finder.findRequiredView(source, R.id.my_integral_textview, "field 'myIntegralTextview'");
    target.myIntegralTextview = finder.castView(view, R.id.my_integral_textview, "field 'myIntegralTextview'");
  }

  /**
   * Nulls all eight fields that bind set, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.myIntegralTitleLeft = null;
    target.myIntegralTvTixian = null;
    target.myIntegralRlFriend = null;
    target.myIntegralRlTeam = null;
    target.myIntegralRecycleivew = null;
    target.myIntegralXrefreshview = null;
    target.myIntegralLoadinglayout = null;
    target.myIntegralTextview = null;
  }
}

/*
 * Binds TodayCheapActivity's annotated fields by looking up each required view by id, casting it
 * to the field's type and assigning it to the target. The two "more" text views also get
 * debouncing click listeners that forward to onViewClicked, so quick repeated taps start only one
 * screen. unbind clears every bound field so the views are no longer referenced. The description
 * strings name the field or method in the error ButterKnife raises when a required view is
 * missing.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class TodayCheapActivity$$ViewBinder<T extends TodayCheapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today_banner, "field 'todayBanner'");
    target.todayBanner = finder.castView(view, R.id.today_banner, "field 'todayBanner'");
    view = finder.findRequiredView(source, R.id.today_new_recycleview, "field 'todayNewRecycleview'");
    target.todayNewRecycleview = finder.castView(view, R.id.today_new_recycleview, "field 'todayNewRecycleview'");
    view = finder.findRequiredView(source, R.id.today_discount_recycleview, "field 'todayDiscountRecycleview'");
    target.todayDiscountRecycleview = finder.castView(view, R.id.today_discount_recycleview, "field 'todayDiscountRecycleview'");
    view = finder.findRequiredView(source, R.id.today_tv_new, "field 'todayTvNew' and method 'onViewClicked'");
    target.todayTvNew = finder.castView(view, R.id.today_tv_new, "field 'todayTvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_tv_discount, "field 'todayTvDiscount' and method 'onViewClicked'");
    target.todayTvDiscount = finder.castView(view, R.id.today_tv_discount, "field 'todayTvDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.today_loading, "field 'todayLoadingLayout'");
    target.todayLoadingLayout = finder.castView(view, R.id.today_loading, "field 'todayLoadingLayout'");
    view = finder.findRequiredView(source, R.id.rel_xpqg, "field 'rel_xpqg'");
    target.rel_xpqg = finder.castView(view, R.id.rel_xpqg, "field 'rel_xpqg'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields bound in bind are cleared; tv_content was looked up by hand and is not
    // touched here.
    target.todayBanner = null;
    target.todayNewRecycleview = null;
    target.todayDiscountRecycleview = null;
    target.todayTvNew = null;
    target.todayTvDiscount = null;
    target.todayLoadingLayout = null;
    target.rel_xpqg = null;
  }
}

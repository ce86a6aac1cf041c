/*
 * Looks up the three views that CouponActivity annotates, casts each one and stores it in the
 * activity's field when ButterKnife.bind(this) runs in onCreate. findRequiredView fails with the
 * quoted field description if an id is missing from the inflated layout, so these ids must stay in
 * activity_coupon_new.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_new_recycleview, "field 'couponNewRecycleview'");
    target.couponNewRecycleview = (RecyclerView) finder.castView(view, R.id.coupon_new_recycleview, "field 'couponNewRecycleview'");
    view = finder.findRequiredView(source, R.id.coupon_xrefreshview_new, "field 'couponXrefreshviewNew'");
    target.couponXrefreshviewNew = (XRefreshView) finder.castView(view, R.id.coupon_xrefreshview_new, "field 'couponXrefreshviewNew'");
    view = finder.findRequiredView(source, R.id.coupon_new_loadinglayout, "field 'couponNewLoadinglayout'");
    target.couponNewLoadinglayout = (LoadingLayout) finder.castView(view, R.id.coupon_new_loadinglayout, "field 'couponNewLoadinglayout'");
  }

  /**
   * After unbind the activity's view fields are null, so no later callback may touch them.
   */
  @Override public void unbind(T target) {
    target.couponNewRecycleview = null;
    target.couponXrefreshviewNew = null;
    target.couponNewLoadinglayout = null;
  }
}

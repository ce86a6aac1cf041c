/*
 * Connects WelfareActivity's @Bind fields to views in its layout. bind looks up each id in the
 * source, casts the view to the field's declared type and assigns it to the target. unbind clears
 * the same fields. The quoted field name in each call is only used in the error message when a
 * view is missing or has the wrong type.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.countdown.CountdownView;

public class WelfareActivity$$ViewBinder<T extends WelfareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, so the activity's layout has to contain all nine
   * ids. Otherwise ButterKnife.bind throws before initView runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_countdownView, "field 'couponCountdownView'");
    // castView reports a mismatch between the layout's view class and the field type using this id
    // and field name, instead of a bare ClassCastException.
    target.couponCountdownView = (CountdownView) finder.castView(view, R.id.coupon_countdownView, "field 'couponCountdownView'");
    view = finder.findRequiredView(source, R.id.coupon_tablayout, "field 'couponTablayout'");
    target.couponTablayout = (TabLayout) finder.castView(view, R.id.coupon_tablayout, "field 'couponTablayout'");
    view = finder.findRequiredView(source, R.id.coupon_viewpage, "field 'couponViewpage'");
    target.couponViewpage = (ViewPager) finder.castView(view, R.id.coupon_viewpage, "field 'couponViewpage'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.welfate_toolbar, "field 'welfateToolbar'");
    target.welfateToolbar = (Toolbar) finder.castView(view, R.id.welfate_toolbar, "field 'welfateToolbar'");
    view = finder.findRequiredView(source, R.id.welfate_collapsing, "field 'welfateCollapsing'");
    target.welfateCollapsing = (CollapsingToolbarLayout) finder.castView(view, R.id.welfate_collapsing, "field 'welfateCollapsing'");
    view = finder.findRequiredView(source, R.id.welfate_appbar, "field 'welfateAppbar'");
    target.welfateAppbar = (AppBarLayout) finder.castView(view, R.id.welfate_appbar, "field 'welfateAppbar'");
    view = finder.findRequiredView(source, R.id.welfate_content, "field 'welfateContent'");
    target.welfateContent = (CoordinatorLayout) finder.castView(view, R.id.welfate_content, "field 'welfateContent'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to the views. After this
   * call, any use of these fields will throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.couponCountdownView = null;
    target.couponTablayout = null;
    target.couponViewpage = null;
    target.mIvBack = null;
    target.welfateToolbar = null;
    target.welfateCollapsing = null;
    target.welfateAppbar = null;
    target.welfateContent = null;
    target.content = null;
  }
}

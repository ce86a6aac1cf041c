/*
 * Fills ShopCouponActivity's three list-screen fields by resource id. bind looks up each required
 * view in source, reporting the field name if it is missing, and casts it into the matching
 * package-private field. unbind sets the same fields to null so the activity no longer holds the
 * views.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class ShopCouponActivity$$ViewBinder<T extends ShopCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    target.mRecycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    target.mRecycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    target.mRecycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
  }

  /**
   * Must mirror bind, clearing every field that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.mRecycleviewLineItemRecycleview = null;
    target.mRecycleviewLineItemXrefreshview = null;
    target.mRecycleviewLoadingLayout = null;
  }
}

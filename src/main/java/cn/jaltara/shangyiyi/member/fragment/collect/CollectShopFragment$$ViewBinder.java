/*
 * Copies three views from the fragment's inflated layout into its fields and clears them again.
 * bind finds each view by resource id with findRequiredView, which fails with the quoted field
 * description when the id is absent, and castView then converts the view to the field's type.
 */
package cn.jaltara.shangyiyi.member.fragment.collect;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CollectShopFragment$$ViewBinder<T extends CollectShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    target.recycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    target.mRecycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
  }

  /**
   * The fragment's network callbacks test these fields for null, so a response that arrives after
   * the view is destroyed returns early instead of touching views.
   */
  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.mRecycleviewLoadingLayout = null;
  }
}

/*
 * Wires the three views that ProductExpressFragment marks with @Bind. bind looks up each id in the
 * given source and fails through findRequiredView if the view is absent. It then casts the view to
 * the field's type and stores it on the target. unbind sets the same three fields back to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ProductExpressFragment$$ViewBinder<T extends ProductExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only a description that ButterKnife puts into its error message
    // when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    target.mRecycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    target.mRecycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  /**
   * Dropping the references means the target no longer holds the views after unbinding, so any
   * later use of these fields must handle null.
   */
  @Override public void unbind(T target) {
    target.mRecycleviewLineItemRecycleview = null;
    target.mRecycleviewLineItemXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

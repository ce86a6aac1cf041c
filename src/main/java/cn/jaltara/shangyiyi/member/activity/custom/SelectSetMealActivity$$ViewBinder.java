/*
 * Connects SelectSetMealActivity's three @Bind fields to views. bind looks up each id through the
 * finder, which fails when a required view is missing. It then casts the view to the field's type
 * and assigns it, and unbind sets the same fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class SelectSetMealActivity$$ViewBinder<T extends SelectSetMealActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    target.mRecycleviewLineItemRecycleview = finder.<RecyclerView>castView(view, R.id.recycleview_line_item_recycleview, "field 'mRecycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    target.mRecycleviewLineItemXrefreshview = finder.<XRefreshView>castView(view, R.id.recycleview_line_item_xrefreshview, "field 'mRecycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    target.mRecycleviewLoadingLayout = finder.<LoadingLayout>castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
  }

  /**
   * After unbind the activity's view fields are null, so any use of them after this point would
   * fail.
   */
  @Override public void unbind(T target) {
    target.mRecycleviewLineItemRecycleview = null;
    target.mRecycleviewLineItemXrefreshview = null;
    target.mRecycleviewLoadingLayout = null;
  }
}

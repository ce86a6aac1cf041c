/*
 * Connects AttentionActivity's three bound fields to the views found by id in the source, and
 * clears them again on unbind.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up as required and then cast to its field's type. The text naming the
   * field goes into the error ButterKnife raises if the id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = (RecyclerView) finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    view = (View) finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    target.recycleviewLineItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    view = (View) finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    target.mRecycleviewLoadingLayout = (LoadingLayout) finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
  }

  /**
   * Drops the references to the views. The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.mRecycleviewLoadingLayout = null;
  }
}

/*
 * Connects AccountDetails's three @Bind fields (the list, its refresh wrapper and the loading
 * layout) to views in its layout. bind looks up each id in the source and casts the view to the
 * field's type. unbind sets the fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class AccountDetails$$ViewBinder<T extends AccountDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so xrefreshview_recycleiview has to contain all three ids. Otherwise
   * binding fails before initView runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = (RecyclerView) finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    target.recycleviewLineItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = (LoadingLayout) finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  /**
   * Clears the view references. Any later use of these fields on the activity will throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

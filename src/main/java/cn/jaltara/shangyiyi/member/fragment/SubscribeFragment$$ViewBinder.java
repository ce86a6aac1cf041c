/*
 * Connects a SubscribeFragment's three view fields to the views found under the given source by
 * resource id, and clears them again. bind must run before the fragment touches those fields, and
 * unbind leaves them null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class SubscribeFragment$$ViewBinder<T extends SubscribeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView and then castView, both given the field description,
   * so a missing or wrongly typed view is reported by field name rather than by id alone.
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
   * Drops the view references so the fragment holds no views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

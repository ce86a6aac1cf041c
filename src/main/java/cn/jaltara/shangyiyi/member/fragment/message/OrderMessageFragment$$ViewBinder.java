/*
 * Connects an OrderMessageFragment to its layout: bind finds the list view, the refresh wrapper
 * and the loading layout by resource id in the source and casts each into the matching field, and
 * unbind sets all three fields back to null.
 */
package cn.jaltara.shangyiyi.member.fragment.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class OrderMessageFragment$$ViewBinder<T extends OrderMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so if this id is missing from the inflated layout binding stops with an
    // error naming the field instead of leaving it null.
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    target.recycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
    target.mRecycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.mRecycleviewLoadingLayout = null;
  }
}

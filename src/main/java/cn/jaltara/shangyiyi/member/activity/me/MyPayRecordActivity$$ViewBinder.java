/*
 * Attaches the three views of MyPayRecordActivity to its fields. bind looks each one up by id in
 * source and casts it to the field's type, and unbind sets the same fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class MyPayRecordActivity$$ViewBinder<T extends MyPayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    target.recycleviewLineItemXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'recycleviewLineItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  /**
   * After unbind the fields are null, so the activity must not touch its views from then on.
   */
  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
    target.recycleviewLineItemXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

/*
 * Binds CouponFragment's single RecyclerView field by id and releases it. bind fails with the
 * quoted field name if the layout lacks that id, and unbind sets the field back to null.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
    target.recycleviewLineItemRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'recycleviewLineItemRecycleview'");
  }

  @Override public void unbind(T target) {
    target.recycleviewLineItemRecycleview = null;
  }
}

/*
 * Assigns DeluxeTrendActivity's three @Bind fields when ButterKnife.bind runs. bind looks up each
 * view by id in source as a required view, casts it to the field's type, and stores the grid, the
 * refresh view and the loading layout in that order. unbind sets the same three fields back to
 * null, so the activity must not use them after it is unbound.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class DeluxeTrendActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.home.DeluxeTrendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    target.recycleviewItemGridview = finder.castView(view, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    view = finder.findRequiredView(source, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    target.recycleviewItemXrefreshview = finder.castView(view, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
    target.recycleviewItemLoadinglayout = finder.castView(view, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    target.recycleviewItemGridview = null;
    target.recycleviewItemXrefreshview = null;
    target.recycleviewItemLoadinglayout = null;
  }
}

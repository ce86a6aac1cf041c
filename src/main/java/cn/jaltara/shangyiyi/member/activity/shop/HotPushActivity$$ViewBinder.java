/*
 * Fills the three @Bind fields of HotPushActivity by looking up each id in source and casting it
 * to the field's type; findRequiredView fails if an id is absent. unbind sets the same three
 * fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class HotPushActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.shop.HotPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the failure message when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    target.cateRecommentRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    target.cateRecommentXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to these views.
    target.cateRecommentRecycleview = null;
    target.cateRecommentXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

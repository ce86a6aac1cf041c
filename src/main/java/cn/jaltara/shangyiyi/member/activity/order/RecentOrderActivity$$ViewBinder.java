/*
 * Connects RecentOrderActivity's three annotated fields to their views. bind looks up each id in
 * source through the finder, which fails when a required view is absent, and then casts the view
 * into the field. unbind sets the same fields back to null so the activity no longer holds them.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class RecentOrderActivity$$ViewBinder<T extends RecentOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    target.cateRecommentRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    target.cateRecommentXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  /**
   * After this runs, any use of these fields in the activity meets null.
   */
  @Override public void unbind(T target) {
    target.cateRecommentRecycleview = null;
    target.cateRecommentXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

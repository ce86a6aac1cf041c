/*
 * Connects ShopRecommendActivity's three bound fields to views found by id in the given source,
 * and clears them on unbind. findRequiredView fails when an id is missing, and castView fails when
 * the view is not of the field's type. The quoted field names serve only to label those failures.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ShopRecommendActivity$$ViewBinder<T extends ShopRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    target.cateRecommentRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    target.cateRecommentXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.cateRecommentRecycleview = null;
    target.cateRecommentXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

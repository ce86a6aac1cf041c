/*
 * Connects the recommendation fragment's three views, found by the shared list layout's ids, to
 * its fields. bind finds each required view and casts it to the field's type. unbind nulls the
 * same fields so the fragment drops them.
 */
package cn.jaltara.shangyiyi.member.fragment.cate;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CateRecommentFragment$$ViewBinder<T extends CateRecommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The ids are the same as in the recipe list's layout, but here they fill the cateRecomment
    // fields; the quoted text only labels the field in the error thrown when a view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    target.cateRecommentRecycleview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'cateRecommentRecycleview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    target.cateRecommentXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
    target.recycleviewLoadingLayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'recycleviewLoadingLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.cateRecommentRecycleview = null;
    target.cateRecommentXrefreshview = null;
    target.recycleviewLoadingLayout = null;
  }
}

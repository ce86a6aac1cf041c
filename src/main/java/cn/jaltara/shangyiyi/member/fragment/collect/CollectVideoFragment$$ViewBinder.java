/*
 * Wires the video collection fragment's loading layout, refresh container and list to the views
 * with matching ids in its root, and drops them on unbind. Each lookup goes through
 * findRequiredView, which fails with the given field text when a view is missing, and castView
 * then gives the view the field's type.
 */
package cn.jaltara.shangyiyi.member.fragment.collect;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class CollectVideoFragment$$ViewBinder<T extends CollectVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_line_item_recycleview, "field 'cateRecommentgridview'");
    target.cateRecommentgridview = finder.castView(view, R.id.recycleview_line_item_recycleview, "field 'cateRecommentgridview'");
    view = finder.findRequiredView(source, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    target.cateRecommentXrefreshview = finder.castView(view, R.id.recycleview_line_item_xrefreshview, "field 'cateRecommentXrefreshview'");
    view = finder.findRequiredView(source, R.id.recycleview_loadingLayout, "field 'mRecycleviewItemLoadinglayout'");
    target.mRecycleviewItemLoadinglayout = finder.castView(view, R.id.recycleview_loadingLayout, "field 'mRecycleviewItemLoadinglayout'");
  }

  /**
   * The fragment's callbacks return early once these fields are null, so late responses do not
   * reach destroyed views.
   */
  @Override public void unbind(T target) {
    target.cateRecommentgridview = null;
    target.cateRecommentXrefreshview = null;
    target.mRecycleviewItemLoadinglayout = null;
  }
}

/*
 * Generated ButterKnife binder that copies three views from the inflated layout into
 * FoodLiveFragment's package-visible fields and clears them again. bind must run before the
 * fragment touches those fields, and unbind releases them once the views are gone.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class FoodLiveFragment$$ViewBinder<T extends cn.jaltara.shangyiyi.member.fragment.FoodLiveFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is required, so a missing id fails the bind, with the quoted field name in the
   * error; castView then assigns it to the field's declared type.
   */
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

  /**
   * Nulls every bound field so the fragment no longer holds the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.recycleviewItemGridview = null;
    target.recycleviewItemXrefreshview = null;
    target.recycleviewItemLoadinglayout = null;
  }
}

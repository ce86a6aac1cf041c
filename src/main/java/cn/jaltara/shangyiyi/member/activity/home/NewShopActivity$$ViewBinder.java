/*
 * Connects the deals screen's grid, refresh view and loading layout to their annotated fields.
 * bind finds each view by id in source with findRequiredView, casts it to the field's type with
 * castView and assigns it. Each field is set on its own, so the order of lookups has no effect.
 * unbind clears all three fields, so the target keeps no view references after it.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class NewShopActivity$$ViewBinder<T extends NewShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    target.recycleviewItemGridview = (GridView) finder.castView(view, R.id.recycleview_item_gridview, "field 'recycleviewItemGridview'");
    view = (View) finder.findRequiredView(source, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    target.recycleviewItemXrefreshview = (XRefreshView) finder.castView(view, R.id.recycleview_item_xrefreshview, "field 'recycleviewItemXrefreshview'");
    view = (View) finder.findRequiredView(source, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
    target.recycleviewItemLoadinglayout = (LoadingLayout) finder.castView(view, R.id.recycleview_item_loadinglayout, "field 'recycleviewItemLoadinglayout'");
  }

  /**
   * After this call the activity's three view fields are null and must not be used until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.recycleviewItemGridview = null;
    target.recycleviewItemXrefreshview = null;
    target.recycleviewItemLoadinglayout = null;
  }
}

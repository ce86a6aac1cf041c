/*
 * Assigns DisCountShopActivity's three @Bind fields when ButterKnife.bind runs. bind finds each
 * view by id in source as a required view, casts it to the field's type, and stores the
 * RecyclerView, the refresh view and the loading layout in turn. unbind sets those same fields
 * back to null, after which the activity must not use them.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class DisCountShopActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.home.DisCountShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    target.searchResultFgRecycleview = finder.castView(view, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    view = finder.findRequiredView(source, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    target.searchResultFgXrefreshview = finder.castView(view, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    view = finder.findRequiredView(source, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
    target.searchResultFgLoadinglayout = finder.castView(view, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    target.searchResultFgRecycleview = null;
    target.searchResultFgXrefreshview = null;
    target.searchResultFgLoadinglayout = null;
  }
}

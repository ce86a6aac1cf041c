/*
 * Connects ClubCardShopActivity's three bound fields to their views when ButterKnife.bind(this)
 * runs, and sets them back to null on unbind. findRequiredView fails when an id is missing from
 * the current content view, so setContentView must be called before binding. Each quoted string
 * names the field in that failure message.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ClubCardShopActivity$$ViewBinder<T extends ClubCardShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is looked up, then cast to the field's type, and castView reports the field named
    // in the string when the view has a different type.
    view = finder.findRequiredView(source, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    target.searchResultFgRecycleview = finder.castView(view, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    view = finder.findRequiredView(source, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    target.searchResultFgXrefreshview = finder.castView(view, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    view = finder.findRequiredView(source, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
    target.searchResultFgLoadinglayout = finder.castView(view, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
  }

  /**
   * After unbind, the activity must not touch these fields, since they are null.
   */
  @Override public void unbind(T target) {
    target.searchResultFgRecycleview = null;
    target.searchResultFgXrefreshview = null;
    target.searchResultFgLoadinglayout = null;
  }
}

/*
 * Connects MyLineUpListActivity's list view and loading layout fields to the views with matching
 * ids. A missing view raises an error naming the field, and unbind sets both fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class MyLineUpListActivity$$ViewBinder<T extends MyLineUpListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commplain_listview, "field 'commplain_listview'");
    target.commplain_listview = finder.castView(view, R.id.commplain_listview, "field 'commplain_listview'");
    view = finder.findRequiredView(source, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
    target.searchResultFgLoadinglayout = finder.castView(view, R.id.search_result_fg_loadinglayout, "field 'searchResultFgLoadinglayout'");
  }

  @Override public void unbind(T target) {
    target.commplain_listview = null;
    target.searchResultFgLoadinglayout = null;
  }
}

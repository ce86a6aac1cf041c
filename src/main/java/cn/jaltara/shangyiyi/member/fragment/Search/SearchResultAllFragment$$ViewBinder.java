/*
 * Connects three views of the search-result layout to the fragment's fields by ID and clears them
 * again. bind finds each required view in source and casts it to the field's type. unbind sets the
 * same three fields to null, and the fragment's callbacks test for that before touching views.
 */
package cn.jaltara.shangyiyi.member.fragment.Search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class SearchResultAllFragment$$ViewBinder<T extends cn.jaltara.shangyiyi.member.fragment.Search.SearchResultAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when the ID is not found or the view has
    // another type.
    view = (View) finder.findRequiredView(source, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    target.searchResultFgRecycleview = (RecyclerView) finder.castView(view, R.id.search_result_fg_recycleview, "field 'searchResultFgRecycleview'");
    view = (View) finder.findRequiredView(source, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    target.searchResultFgXrefreshview = (XRefreshView) finder.castView(view, R.id.search_result_fg_xrefreshview, "field 'searchResultFgXrefreshview'");
    view = (View) finder.findRequiredView(source, R.id.search_result_fg_loadinglayout, "field 'mSearchResultFgLoadinglayout'");
    target.mSearchResultFgLoadinglayout = (LoadingLayout) finder.castView(view, R.id.search_result_fg_loadinglayout, "field 'mSearchResultFgLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    target.searchResultFgRecycleview = null;
    target.searchResultFgXrefreshview = null;
    target.mSearchResultFgLoadinglayout = null;
  }
}

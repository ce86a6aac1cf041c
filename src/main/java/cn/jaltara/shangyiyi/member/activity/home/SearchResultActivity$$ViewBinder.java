/*
 * Connects SearchResultActivity's bound fields to views in its layout and sends clicks on the back
 * area and search button to onViewClicked. unbind clears the fields again.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class SearchResultActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.home.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field and click method, so a missing view gives a readable error from
    // findRequiredView. The found view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.search_result_left, "field 'searchResultLeft' and method 'onViewClicked'");
    target.searchResultLeft = finder.castView(view, R.id.search_result_left, "field 'searchResultLeft'");
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view on. onViewClicked tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_result_et_input, "field 'searchResultEtInput'");
    target.searchResultEtInput = finder.castView(view, R.id.search_result_et_input, "field 'searchResultEtInput'");
    view = finder.findRequiredView(source, R.id.search_result_btn_search, "field 'searchResultBtnSearch' and method 'onViewClicked'");
    target.searchResultBtnSearch = finder.castView(view, R.id.search_result_btn_search, "field 'searchResultBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_result_tablayout, "field 'searchResultTablayout'");
    target.searchResultTablayout = finder.castView(view, R.id.search_result_tablayout, "field 'searchResultTablayout'");
    // The pager is cast to a plain ViewPager, matching the field's declared type.
    view = finder.findRequiredView(source, R.id.search_result_viewPage, "field 'searchResultViewPage'");
    target.searchResultViewPage = finder.castView(view, R.id.search_result_viewPage, "field 'searchResultViewPage'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null drops the references to the views obtained in bind.
    target.searchResultLeft = null;
    target.searchResultEtInput = null;
    target.searchResultBtnSearch = null;
    target.searchResultTablayout = null;
    target.searchResultViewPage = null;
  }
}

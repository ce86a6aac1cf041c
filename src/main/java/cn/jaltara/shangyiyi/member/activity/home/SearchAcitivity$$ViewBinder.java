/*
 * Connects SearchAcitivity's bound fields to views in its layout and routes clicks on the back
 * area and the search button to onViewClicked. unbind clears those fields again.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.WrapContentHeightViewPager;

public class SearchAcitivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.home.SearchAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the string names the field and method for
    // that error. The found view is then cast to the field's type and stored on the target.
    view = finder.findRequiredView(source, R.id.search_left, "field 'searchLeft' and method 'onViewClicked'");
    target.searchLeft = finder.castView(view, R.id.search_left, "field 'searchLeft'");
    // Both clickable views use ButterKnife's DebouncingOnClickListener, which drops a click that
    // follows another too closely. It then hands the view to onViewClicked, whose switch on the id
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tablayout, "field 'searchTablayout'");
    target.searchTablayout = finder.castView(view, R.id.search_tablayout, "field 'searchTablayout'");
    view = finder.findRequiredView(source, R.id.search_viewPage, "field 'searchViewPage'");
    target.searchViewPage = finder.castView(view, R.id.search_viewPage, "field 'searchViewPage'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds the views.
    target.searchLeft = null;
    target.etInput = null;
    target.btnSearch = null;
    target.searchTablayout = null;
    target.searchViewPage = null;
  }
}

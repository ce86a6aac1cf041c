/*
 * Binds CataSearchActivity's six views by id and attaches click handling to the back area and the
 * search button. Each findRequiredView fails if its id is absent, and the given field text appears
 * in the failure message.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class CataSearchActivity$$ViewBinder<T extends CataSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cata_search_img_left, "field 'cataSearchImgLeft'");
    target.cataSearchImgLeft = finder.castView(view, R.id.cata_search_img_left, "field 'cataSearchImgLeft'");
    view = finder.findRequiredView(source, R.id.cata_search_left, "field 'cataSearchLeft' and method 'onViewClicked'");
    target.cataSearchLeft = finder.castView(view, R.id.cata_search_left, "field 'cataSearchLeft'");
    // Both clickable views call the same onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cata_search_et_input, "field 'cataSearchEtInput'");
    target.cataSearchEtInput = finder.castView(view, R.id.cata_search_et_input, "field 'cataSearchEtInput'");
    view = finder.findRequiredView(source, R.id.cata_search_btn_search, "field 'cataSearchBtnSearch' and method 'onViewClicked'");
    target.cataSearchBtnSearch = finder.castView(view, R.id.cata_search_btn_search, "field 'cataSearchBtnSearch'");
    // The search button uses the same handler as the back area, so a new clickable view needs both
    // a case in onViewClicked and a listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cata_search_tablayout, "field 'cataSearchTablayout'");
    target.cataSearchTablayout = finder.castView(view, R.id.cata_search_tablayout, "field 'cataSearchTablayout'");
    view = finder.findRequiredView(source, R.id.cata_search_viewPage, "field 'cataSearchViewPage'");
    target.cataSearchViewPage = finder.castView(view, R.id.cata_search_viewPage, "field 'cataSearchViewPage'");
  }

  /**
   * unbind only clears the fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.cataSearchImgLeft = null;
    target.cataSearchLeft = null;
    target.cataSearchEtInput = null;
    target.cataSearchBtnSearch = null;
    target.cataSearchTablayout = null;
    target.cataSearchViewPage = null;
  }
}

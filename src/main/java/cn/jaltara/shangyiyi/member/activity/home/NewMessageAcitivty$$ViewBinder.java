/*
 * Connects the message screen's tab layout and view pager fields to their views. Each view is
 * found by id in source with findRequiredView, cast to its widget type and assigned to the target.
 * unbind sets both fields back to null.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class NewMessageAcitivty$$ViewBinder<T extends NewMessageAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.foodlive_tablayout, "field 'foodliveTablayout'");
    target.foodliveTablayout = (TabLayout) finder.castView(view, R.id.foodlive_tablayout, "field 'foodliveTablayout'");
    view = (View) finder.findRequiredView(source, R.id.foodlive_viewPage, "field 'foodliveViewPage'");
    target.foodliveViewPage = (ViewPager) finder.castView(view, R.id.foodlive_viewPage, "field 'foodliveViewPage'");
  }

  @Override public void unbind(T target) {
    target.foodliveTablayout = null;
    target.foodliveViewPage = null;
  }
}

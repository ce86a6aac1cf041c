/*
 * Fills DelicacyCategoryActivity's tab layout and view pager fields by id lookup and cast when
 * ButterKnife.bind(this) runs in onCreate, and sets them back to null in unbind. A missing id
 * makes findRequiredView fail with the quoted field description, so both ids must stay in
 * activity_delicacy_category.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;

public class DelicacyCategoryActivity$$ViewBinder<T extends DelicacyCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delicacy_category_tablayout, "field 'mDelicacyCategoryTablayout'");
    target.mDelicacyCategoryTablayout = (TabLayout) finder.castView(view, R.id.delicacy_category_tablayout, "field 'mDelicacyCategoryTablayout'");
    view = finder.findRequiredView(source, R.id.delicacy_category_viewPage, "field 'mDelicacyCategoryViewPage'");
    target.mDelicacyCategoryViewPage = (ViewPager) finder.castView(view, R.id.delicacy_category_viewPage, "field 'mDelicacyCategoryViewPage'");
  }

  @Override public void unbind(T target) {
    target.mDelicacyCategoryTablayout = null;
    target.mDelicacyCategoryViewPage = null;
  }
}

/*
 * Binds the tab layout, view pager and loading layout that ClubCardDetailsActicity marks with
 * @Bind, looking each one up by its resource id. Each view is cast to its field's type, and the
 * text passed along names the field in any lookup or cast error. unbind sets all three fields back
 * to null so the activity no longer refers to those views.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

public class ClubCardDetailsActicity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.ClubCardDetailsActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.club_details_tablayout, "field 'foodliveTablayout'");
    target.foodliveTablayout = (TabLayout) finder.castView(view, R.id.club_details_tablayout, "field 'foodliveTablayout'");
    view = (View) finder.findRequiredView(source, R.id.club_details_viewPage, "field 'foodliveViewPage'");
    target.foodliveViewPage = (ViewPager) finder.castView(view, R.id.club_details_viewPage, "field 'foodliveViewPage'");
    view = (View) finder.findRequiredView(source, R.id.club_details_loadinglayout, "field 'foodliveLoadinglayout'");
    target.foodliveLoadinglayout = (LoadingLayout) finder.castView(view, R.id.club_details_loadinglayout, "field 'foodliveLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    target.foodliveTablayout = null;
    target.foodliveViewPage = null;
    target.foodliveLoadinglayout = null;
  }
}

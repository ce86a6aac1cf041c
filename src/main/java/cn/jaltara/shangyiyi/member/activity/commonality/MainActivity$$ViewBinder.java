/*
 * Looks up the main pager and the bottom tab bar by their ids in the given source and stores them
 * on a MainActivity; unbind sets both fields back to null so the activity no longer holds the
 * views.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.view.View;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.BottomTabView;
import cn.jaltara.shangyiyi.member.view.MyViewPage;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws with the quoted field description when the id is absent, so a layout
    // lacking either view stops binding here.
    view = finder.findRequiredView(source, R.id.main_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottomTabView, "field 'bottomTabView'");
    target.bottomTabView = finder.castView(view, R.id.bottomTabView, "field 'bottomTabView'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.bottomTabView = null;
  }
}

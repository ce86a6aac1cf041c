/*
 * Connects VipEquityActivity's annotated fields to the views in its inflated layout. It also
 * routes clicks on the back arrow and on the grade text to onViewClicked, which tells the two
 * apart by view id. unbind clears the fields again.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class VipEquityActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.VipEquityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method if the id is not in the
    // layout, so every annotated id must exist in activity_vip_equity.
    view = finder.findRequiredView(source, R.id.earnings_title_left, "field 'earningsTitleLeft' and method 'onViewClicked'");
    target.earningsTitleLeft = finder.castView(view, R.id.earnings_title_left, "field 'earningsTitleLeft'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not finish the activity or open the grade screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'civUserIcon'");
    target.civUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'civUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.shop_gridview_menu, "field 'shopGridviewMenu'");
    target.shopGridviewMenu = finder.castView(view, R.id.shop_gridview_menu, "field 'shopGridviewMenu'");
    view = finder.findRequiredView(source, R.id.vip_equity_lisitiview, "field 'vipEquityLisitiview'");
    target.vipEquityLisitiview = finder.castView(view, R.id.vip_equity_lisitiview, "field 'vipEquityLisitiview'");
    view = finder.findRequiredView(source, R.id.tv_vip_grade, "field 'tvVipGrade' and method 'onViewClicked'");
    target.tvVipGrade = finder.castView(view, R.id.tv_vip_grade, "field 'tvVipGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'tvUserLevel'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity keeps no references to views; the click listeners
    // stay attached to the views themselves.
    target.earningsTitleLeft = null;
    target.civUserIcon = null;
    target.tvUserName = null;
    target.shopGridviewMenu = null;
    target.vipEquityLisitiview = null;
    target.tvVipGrade = null;
    target.tvUserLevel = null;
  }
}

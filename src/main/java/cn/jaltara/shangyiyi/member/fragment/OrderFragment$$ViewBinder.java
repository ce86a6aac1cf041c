/*
 * Binds each view field of the order fragment to its layout view through ButterKnife's finder, and
 * clears those fields again. bind looks up every id as a required view, casts it to the field's
 * declared type and stores it on the target. The login text view and zjdd_tv_ckgd also get a click
 * listener that forwards to the target's onViewClicked. unbind nulls the same ten fields, so the
 * fragment keeps no view references after its views are released.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class OrderFragment$$ViewBinder<T extends cn.jaltara.shangyiyi.member.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when the id is not found in source. A
   * layout that drops one of these ids therefore fails here at bind time, not later when the field
   * is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fg_order_listivew, "field 'fgOrderListivew'");
    target.fgOrderListivew = finder.castView(view, R.id.fg_order_listivew, "field 'fgOrderListivew'");
    view = finder.findRequiredView(source, R.id.fg_order_latelook_listivew, "field 'fgOrderLatelookListivew'");
    target.fgOrderLatelookListivew = finder.castView(view, R.id.fg_order_latelook_listivew, "field 'fgOrderLatelookListivew'");
    view = finder.findRequiredView(source, R.id.order_menu_recycleview, "field 'orderMenuRecycleview'");
    target.orderMenuRecycleview = finder.castView(view, R.id.order_menu_recycleview, "field 'orderMenuRecycleview'");
    view = finder.findRequiredView(source, R.id.tv_shop_look, "field 'mTvShopLook'");
    target.mTvShopLook = finder.castView(view, R.id.tv_shop_look, "field 'mTvShopLook'");
    view = finder.findRequiredView(source, R.id.fg_order_tv_order, "field 'textView'");
    target.textView = finder.castView(view, R.id.fg_order_tv_order, "field 'textView'");
    view = finder.findRequiredView(source, R.id.fg_order_scrollview, "field 'fgOrderScrollview'");
    target.fgOrderScrollview = finder.castView(view, R.id.fg_order_scrollview, "field 'fgOrderScrollview'");
    view = finder.findRequiredView(source, R.id.fg_order_tv_login, "field 'fgOrderTvLogin' and method 'onViewClicked'");
    target.fgOrderTvLogin = finder.castView(view, R.id.fg_order_tv_login, "field 'fgOrderTvLogin'");
    // The listener goes on the same view just stored in fgOrderTvLogin. DebouncingOnClickListener
    // filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.fg_order_ll_login, "field 'fgOrderLlLogin'");
    target.fgOrderLlLogin = finder.castView(view, R.id.fg_order_ll_login, "field 'fgOrderLlLogin'");
    view = finder.findRequiredView(source, R.id.fg_order_loadinglayout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.fg_order_loadinglayout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.zjdd_tv_ckgd, "field 'zjdd_tv_ckgd' and method 'onViewClicked'");
    target.zjdd_tv_ckgd = finder.castView(view, R.id.zjdd_tv_ckgd, "field 'zjdd_tv_ckgd'");
    // Both click listeners call one handler, so onViewClicked has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.fgOrderListivew = null;
    target.fgOrderLatelookListivew = null;
    target.orderMenuRecycleview = null;
    target.mTvShopLook = null;
    target.textView = null;
    target.fgOrderScrollview = null;
    target.fgOrderTvLogin = null;
    target.fgOrderLlLogin = null;
    target.loadingLayout = null;
    target.zjdd_tv_ckgd = null;
  }
}

/*
 * Wires WithdrawActivity's annotated view fields and click handler to the inflated layout when
 * ButterKnife.bind runs, and clears those fields again in unbind. Each field is found with
 * findRequiredView and cast with castView. Their description strings name the field or method in
 * the error raised when a view is absent or of the wrong type.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class WithdrawActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_tv_integral, "field 'withdrawTvIntegral'");
    target.withdrawTvIntegral = finder.castView(view, R.id.withdraw_tv_integral, "field 'withdrawTvIntegral'");
    view = finder.findRequiredView(source, R.id.withdraw_tv_money, "field 'withdrawTvMoney'");
    target.withdrawTvMoney = finder.castView(view, R.id.withdraw_tv_money, "field 'withdrawTvMoney'");
    view = finder.findRequiredView(source, R.id.withdraw_ll_integral, "field 'withdrawLlIntegral'");
    target.withdrawLlIntegral = finder.castView(view, R.id.withdraw_ll_integral, "field 'withdrawLlIntegral'");
    view = finder.findRequiredView(source, R.id.withdraw_et_money, "field 'withdrawEtMoney'");
    target.withdrawEtMoney = finder.castView(view, R.id.withdraw_et_money, "field 'withdrawEtMoney'");
    // next_btn both fills withdrawBtn and gets a click listener, so it is looked up once for both
    // uses.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = finder.castView(view, R.id.next_btn, "field 'withdrawBtn'");
    // Clicks go through DebouncingOnClickListener, which drops a second click that arrives before
    // its reset runs. They then reach onViewClicked with the clicked view, so the activity can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_selected, "field 'iv_bank_selected'");
    target.iv_bank_selected = finder.castView(view, R.id.iv_bank_selected, "field 'iv_bank_selected'");
    view = finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'iv_alipay_selected'");
    target.iv_alipay_selected = finder.castView(view, R.id.iv_alipay_selected, "field 'iv_alipay_selected'");
    // rl_bank and rl_alipay have no field and are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.rl_bank, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind stay attached to their
    // views.
    target.withdrawTvIntegral = null;
    target.withdrawTvMoney = null;
    target.withdrawLlIntegral = null;
    target.withdrawEtMoney = null;
    target.withdrawBtn = null;
    target.iv_bank_selected = null;
    target.iv_alipay_selected = null;
  }
}

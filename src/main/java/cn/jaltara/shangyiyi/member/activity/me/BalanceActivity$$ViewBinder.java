/*
 * Binds BalanceActivity's balance text and top-up button by id, and sends button clicks to
 * onViewClicked.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.balance_tv_money, "field 'balanceTvMoney'");
    target.balanceTvMoney = (TextView) finder.castView(view, R.id.balance_tv_money, "field 'balanceTvMoney'");
    view = (View) finder.findRequiredView(source, R.id.balance_btn_topup, "field 'balanceBtnTopup' and method 'onViewClicked'");
    target.balanceBtnTopup = (Button) finder.castView(view, R.id.balance_btn_topup, "field 'balanceBtnTopup'");
    // DebouncingOnClickListener drops rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here, and the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.balanceTvMoney = null;
    target.balanceBtnTopup = null;
  }
}

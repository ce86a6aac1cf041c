/*
 * Wires ManageMoneyActivity's annotated fields and click handlers to its inflated views. bind
 * looks up each required id in the source, casts it into the matching field and, for ids with
 * @OnClick, installs a DebouncingOnClickListener that forwards to the activity. unbind clears
 * every field it set, so it must follow bind on the same target.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class ManageMoneyActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.ManageMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails here. The description string names the
    // field and both handlers so the failure points at them.
    view = finder.findRequiredView(source, R.id.earnings_title_left, "field 'earningsTitleLeft', method 'onViewClicked', and method 'onViewClicked'");
    target.earningsTitleLeft = finder.castView(view, R.id.earnings_title_left, "field 'earningsTitleLeft'");
    // One listener serves both handlers: the no-argument onViewClicked runs first, then
    // onViewClicked(View) with the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // The two list views get fields only; their item clicks are set in initView rather than here.
    view = finder.findRequiredView(source, R.id.lv_store_list, "field 'lvStoreList'");
    target.lvStoreList = finder.castView(view, R.id.lv_store_list, "field 'lvStoreList'");
    view = finder.findRequiredView(source, R.id.lv_money_list, "field 'lvMoneyList'");
    target.lvMoneyList = finder.castView(view, R.id.lv_money_list, "field 'lvMoneyList'");
    // The four row ids below each get their own listener, and each forwards only to
    // onViewClicked(View), which switches on the id.
    view = finder.findRequiredView(source, R.id.rl_select_eat_number, "field 'rlSelectEatNumber' and method 'onViewClicked'");
    target.rlSelectEatNumber = finder.castView(view, R.id.rl_select_eat_number, "field 'rlSelectEatNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is bound as a field with no listener, matching its absence from the @OnClick list.
    view = finder.findRequiredView(source, R.id.rl_credit_card_refund, "field 'rlCreditCardRefund'");
    target.rlCreditCardRefund = finder.castView(view, R.id.rl_credit_card_refund, "field 'rlCreditCardRefund'");
    view = finder.findRequiredView(source, R.id.rl_yue_manage_money, "field 'rlYueManageMoney' and method 'onViewClicked'");
    target.rlYueManageMoney = finder.castView(view, R.id.rl_yue_manage_money, "field 'rlYueManageMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rugu, "field 'rlRugu' and method 'onViewClicked'");
    target.rlRugu = finder.castView(view, R.id.rl_rugu, "field 'rlRugu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_licai, "field 'rlLicai' and method 'onViewClicked'");
    target.rlLicai = finder.castView(view, R.id.rl_licai, "field 'rlLicai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.earningsTitleLeft = null;
    target.lvStoreList = null;
    target.lvMoneyList = null;
    target.rlSelectEatNumber = null;
    target.rlCreditCardRefund = null;
    target.rlYueManageMoney = null;
    target.rlRugu = null;
    target.rlLicai = null;
  }
}

/*
 * Connects SureWithdrawActivity's annotated fields to the views of its layout and wires up its
 * click handler. bind looks up each id with findRequiredView, which fails if the view is absent,
 * and casts it to the field's type. For withdraw_btn and tv_bank_name it also sets a listener that
 * forwards clicks to onViewClicked. unbind nulls the same fields. Ids and field names here must
 * stay in step with the @Bind and @OnClick annotations in the activity.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

public class SureWithdrawActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.me.SureWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed with each id name the field, and the method where one is bound,
   * so a missing or mistyped view produces an error that points to the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withdraw_et_name, "field 'withdrawEtName'");
    target.withdrawEtName = (EditText) finder.castView(view, R.id.withdraw_et_name, "field 'withdrawEtName'");
    view = finder.findRequiredView(source, R.id.withdraw_et_number, "field 'withdrawEtNumber'");
    target.withdrawEtNumber = (EditText) finder.castView(view, R.id.withdraw_et_number, "field 'withdrawEtNumber'");
    view = finder.findRequiredView(source, R.id.withdraw_et_info, "field 'withdrawEtInfo'");
    target.withdrawEtInfo = (EditText) finder.castView(view, R.id.withdraw_et_info, "field 'withdrawEtInfo'");
    view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = (Button) finder.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'");
    // DebouncingOnClickListener collapses rapid repeated clicks before calling onViewClicked, so a
    // quick double tap on submit is less likely to post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'onViewClicked'");
    target.tv_bank_name = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_2, "field 'lin_2'");
    target.lin_2 = (RelativeLayout) finder.castView(view, R.id.lin_2, "field 'lin_2'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    // line2 is declared as a plain View, so it is assigned without a cast.
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.lin_3, "field 'lin_3'");
    target.lin_3 = (LinearLayout) finder.castView(view, R.id.lin_3, "field 'lin_3'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.lin_4, "field 'lin_4'");
    target.lin_4 = (LinearLayout) finder.castView(view, R.id.lin_4, "field 'lin_4'");
    // The id line6 is stored in the field line4, matching the annotation in the activity.
    view = finder.findRequiredView(source, R.id.line6, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.withdraw_pay, "field 'withdraw_pay'");
    target.withdraw_pay = (EditText) finder.castView(view, R.id.withdraw_pay, "field 'withdraw_pay'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.withdrawEtName = null;
    target.withdrawEtNumber = null;
    target.withdrawEtInfo = null;
    target.withdrawBtn = null;
    target.tv_bank_name = null;
    target.lin_2 = null;
    target.line2 = null;
    target.lin_3 = null;
    target.line3 = null;
    target.lin_4 = null;
    target.line4 = null;
    target.withdraw_pay = null;
    target.tv_money = null;
  }
}

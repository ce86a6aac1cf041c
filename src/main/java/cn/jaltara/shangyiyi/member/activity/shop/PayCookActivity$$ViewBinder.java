/*
 * Connects PayCookActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each view by id, casts it to the field's type and stores it on the target,
 * and attaches a debounced listener to each tappable row that forwards to onViewClicked. unbind
 * clears every field so the activity no longer holds its views.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * T is bounded to PayCookActivity so bind can write its package-private fields directly.
 */
public class PayCookActivity$$ViewBinder<T extends PayCookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted description names
    // the field in that error, so a mismatch fails at bind time instead of later with a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_order_icon, "field 'mIvOrderIcon'");
    target.mIvOrderIcon = finder.castView(view, R.id.iv_order_icon, "field 'mIvOrderIcon'");

    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");

    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");

    view = finder.findRequiredView(source, R.id.tv_user_yue, "field 'mTvUserYue'");
    target.mTvUserYue = finder.castView(view, R.id.tv_user_yue, "field 'mTvUserYue'");

    view = finder.findRequiredView(source, R.id.iv_yue_selected, "field 'mIvYueSelected'");
    target.mIvYueSelected = finder.castView(view, R.id.iv_yue_selected, "field 'mIvYueSelected'");

    view = finder.findRequiredView(source, R.id.rl_user_yue, "field 'mRlUserYue' and method 'onViewClicked'");
    target.mRlUserYue = finder.castView(view, R.id.rl_user_yue, "field 'mRlUserYue'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap on a row triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_store_zhekou, "field 'mTvStoreZhekou'");
    target.mTvStoreZhekou = finder.castView(view, R.id.tv_store_zhekou, "field 'mTvStoreZhekou'");

    view = finder.findRequiredView(source, R.id.iv_store_selected, "field 'mIvStoreSelected'");
    target.mIvStoreSelected = finder.castView(view, R.id.iv_store_selected, "field 'mIvStoreSelected'");

    // rl_store still gets a listener, although initView hides this row; onViewClicked has no
    // branch for its id, so a click would change nothing.
    view = finder.findRequiredView(source, R.id.rl_store, "field 'mRlStore' and method 'onViewClicked'");
    target.mRlStore = finder.castView(view, R.id.rl_store, "field 'mRlStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_wechat_selected, "field 'mIvWechatSelected'");
    target.mIvWechatSelected = finder.castView(view, R.id.iv_wechat_selected, "field 'mIvWechatSelected'");

    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mReWechat' and method 'onViewClicked'");
    target.mReWechat = finder.castView(view, R.id.rl_wechat, "field 'mReWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");
    target.mIvAlipaySelected = finder.castView(view, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");

    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onViewClicked'");
    target.mRlAlipay = finder.castView(view, R.id.rl_alipay, "field 'mRlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Debouncing matters most on the pay row, because onViewClicked starts a network payment
    // request on every accepted click.
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'onViewClicked'");
    target.mRlPay = finder.castView(view, R.id.rl_pay, "field 'mRlPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // mTvPay holds the confirm label that onViewClicked rewrites on every method change.
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.tv_pay_price, "field 'mTvPay'");
  }

  /**
   * Sets every bound field to null; code that reaches these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mIvOrderIcon = null;
    target.mTvPrice = null;
    target.mTvOrderType = null;
    target.mTvUserYue = null;
    target.mIvYueSelected = null;
    target.mRlUserYue = null;
    target.mTvStoreZhekou = null;
    target.mIvStoreSelected = null;
    target.mRlStore = null;
    target.mIvWechatSelected = null;
    target.mReWechat = null;
    target.mIvAlipaySelected = null;
    target.mRlAlipay = null;
    target.mRlPay = null;
    target.mTvPay = null;
  }
}

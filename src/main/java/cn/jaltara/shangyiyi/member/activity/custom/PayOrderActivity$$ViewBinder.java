/*
 * Wires the payment screen's views into PayOrderActivity. bind looks up each required id in the
 * given source, casts it to the field's type and stores it on the target, then attaches click
 * handlers to the six tappable views, all of which forward to the single target.onViewClicked.
 * unbind later nulls those same fields. The activity calls bind through ButterKnife.bind(this)
 * right after setContentView, so every id below must exist in the inflated layout by then.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

/**
 * Generic over T so the same binder serves PayOrderActivity or any subclass of it; it only touches
 * the target's package-visible fields and its public onViewClicked.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of lines finds a view and then casts
        // it, so any reordering must keep each cast directly after its own find.
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing,
        // instead of leaving the field null; the quoted text is used only in that message.
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
        // castView checks the found view against the field's declared type, so changing a widget
        // type in the layout shows up here as a cast error naming the field.
        target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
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
        // A clickable view is looked up once and used twice: the cast result fills the field, and
        // the raw view receives the listener.
        view = finder.findRequiredView(source, R.id.rl_user_yue, "field 'mRlUserYue' and method 'onViewClicked'");
        target.mRlUserYue = finder.castView(view, R.id.rl_user_yue, "field 'mRlUserYue'");
        // DebouncingOnClickListener ignores a further tap until the main thread has moved past the
        // one it is handling, so a quick double tap on a payment row or the pay button does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler passes the clicked view itself, and the activity tells the views
                // apart by view.getId(), so the ids here and the switch cases there must stay in
                // step.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_store_zhekou, "field 'mTvStoreZhekou'");
        target.mTvStoreZhekou = finder.castView(view, R.id.tv_store_zhekou, "field 'mTvStoreZhekou'");
        view = finder.findRequiredView(source, R.id.iv_store_selected, "field 'mIvStoreSelected'");
        target.mIvStoreSelected = finder.castView(view, R.id.iv_store_selected, "field 'mIvStoreSelected'");
        view = finder.findRequiredView(source, R.id.rl_store, "field 'mRlStore' and method 'onViewClicked'");
        target.mRlStore = finder.castView(view, R.id.rl_store, "field 'mRlStore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_wechat_selected, "field 'mIvWechatSelected'");
        target.mIvWechatSelected = finder.castView(view, R.id.iv_wechat_selected, "field 'mIvWechatSelected'");
        view = finder.findRequiredView(source, R.id.rl_wechat, "field 'mReWechat' and method 'onViewClicked'");
        target.mReWechat = finder.castView(view, R.id.rl_wechat, "field 'mReWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");
        target.mIvAlipaySelected = finder.castView(view, R.id.iv_alipay_selected, "field 'mIvAlipaySelected'");
        view = finder.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onViewClicked'");
        target.mRlAlipay = finder.castView(view, R.id.rl_alipay, "field 'mRlAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay button uses the same shared handler; what it pays is decided in onViewClicked
        // from the flags set by earlier row taps.
        view = finder.findRequiredView(source, R.id.rl_pay, "field 'mRlPay' and method 'onViewClicked'");
        target.mRlPay = finder.castView(view, R.id.rl_pay, "field 'mRlPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_store_info, "field 'mRlStoreInfo'");
        target.mRlStoreInfo = finder.castView(view, R.id.rl_store_info, "field 'mRlStoreInfo'");
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPay'");
        target.mTvPay = finder.castView(view, R.id.tv_pay_price, "field 'mTvPay'");
        view = finder.findRequiredView(source, R.id.tv_top_price, "field 'mTvTopPrice'");
        target.mTvTopPrice = finder.castView(view, R.id.tv_top_price, "field 'mTvTopPrice'");
        // view_line is kept as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.ll_order_info, "field 'mLlOrderInfo'");
        target.mLlOrderInfo = finder.castView(view, R.id.ll_order_info, "field 'mLlOrderInfo'");
        // The title's back area also routes to onViewClicked, where it opens the cancel
        // confirmation.
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onViewClicked'");
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set, one line each, so a new binding in bind needs a matching
     * line here; the click listeners attached in bind are not removed by this method.
     */
    @Override
    public void unbind(T target) {
        target.mTvOrderNumber = null;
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
        target.mRlStoreInfo = null;
        target.mTvPay = null;
        target.mTvTopPrice = null;
        target.mLine = null;
        target.mLlOrderInfo = null;
        target.title_left = null;
    }
}

/*
 * Binds each view of the fragment's layout to its matching field and wires click handling, under
 * the ButterKnife.ViewBinder contract. bind looks up every view by resource id through the
 * supplied Finder and casts it into the target field. For the clickable views it also attaches a
 * DebouncingOnClickListener that forwards to the target's single onViewClicked handler, which then
 * dispatches on the view id. unbind sets the same fields back to null so the fragment stops
 * referencing its views. bind must run before any field is read, and unbind only after the views
 * are destroyed.
 */
package cn.jaltara.shangyiyi.member.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * T is MyFragment or a subclass, so the binder writes the fragment's package-private view fields
 * directly; this only compiles because the binder lives in the same package as the fragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root view that MyFragment passes to ButterKnife.bind, and every id is resolved
     * inside it. findRequiredView throws when an id is absent, so a missing view stops binding
     * there and every later field stays unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 头像
        View view = (View) finder.findRequiredView(source, R.id.fg_my_iv_icon, "field 'perfectCvPhoto'");
        // castView casts to the field's declared type (CircleImageView here). If the layout puts a
        // different view class under this id, the error names the field through the description
        // string.
        target.perfectCvPhoto = finder.castView(view, R.id.fg_my_iv_icon, "field 'perfectCvPhoto'");

        // VIP等级
        view = (View) finder.findRequiredView(source, R.id.fg_my_image, "field 'fgMyImage' and method 'onViewClicked'");
        target.fgMyImage = finder.castView(view, R.id.fg_my_image, "field 'fgMyImage'");
        // The debouncing listener drops further clicks until the main thread has handled the
        // first, so a quick double tap does not start the same activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view itself, which lets onViewClicked choose
                // the action from view.getId().
                target.onViewClicked(p0);
            }
        });

        // 头像 frameLayout
        view = (View) finder.findRequiredView(source, R.id.fg_my_fl_photo, "field 'fgMyFlPhoto' and method 'onViewClicked'");
        target.fgMyFlPhoto = finder.castView(view, R.id.fg_my_fl_photo, "field 'fgMyFlPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 登录
        view = (View) finder.findRequiredView(source, R.id.fg_my_tv_login, "field 'fgMyTvLogin'");
        target.fgMyTvLogin = finder.castView(view, R.id.fg_my_tv_login, "field 'fgMyTvLogin'");

        // 我的余额里面的 数量
        view = (View) finder.findRequiredView(source, R.id.fg_my_tv_money_num, "field 'fgMyTvMoneyNum'");
        target.fgMyTvMoneyNum = finder.castView(view, R.id.fg_my_tv_money_num, "field 'fgMyTvMoneyNum'");

        // 我的余额
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_money, "field 'fgMyLlMoney' and method 'onViewClicked'");
        target.fgMyLlMoney = finder.castView(view, R.id.fg_my_ll_money, "field 'fgMyLlMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的优惠券数量
        view = (View) finder.findRequiredView(source, R.id.fg_my_tv_coupon_num, "field 'fgMyTvCouponNum'");
        target.fgMyTvCouponNum = finder.castView(view, R.id.fg_my_tv_coupon_num, "field 'fgMyTvCouponNum'");

        // 我的优惠券
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_coupon, "field 'fgMyLlCoupon' and method 'onViewClicked'");
        target.fgMyLlCoupon = finder.castView(view, R.id.fg_my_ll_coupon, "field 'fgMyLlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的Vip数量
        view = (View) finder.findRequiredView(source, R.id.fg_my_tv_vip_num, "field 'fgMyTvVipNum'");
        target.fgMyTvVipNum = finder.castView(view, R.id.fg_my_tv_vip_num, "field 'fgMyTvVipNum'");

        // 我的VIP
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_vip, "field 'fgMyLlVip' and method 'onViewClicked'");
        target.fgMyLlVip = finder.castView(view, R.id.fg_my_ll_vip, "field 'fgMyLlVip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的菜谱
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_cookbook, "field 'fgMyLlCookbook' and method 'onViewClicked'");
        target.fgMyLlCookbook = finder.castView(view, R.id.fg_my_ll_cookbook, "field 'fgMyLlCookbook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的关注
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_attention, "field 'fgMyLlAttention' and method 'onViewClicked'");
        target.fgMyLlAttention = finder.castView(view, R.id.fg_my_ll_attention, "field 'fgMyLlAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 线下排队
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_line_up, "field 'fgMyLlLineUp' and method 'onViewClicked'");
        target.fgMyLlLineUp = finder.castView(view, R.id.fg_my_ll_line_up, "field 'fgMyLlLineUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的收藏
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_collect, "field 'fgMyLlCollect' and method 'onViewClicked'");
        target.fgMyLlCollect = finder.castView(view, R.id.fg_my_ll_collect, "field 'fgMyLlCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 地址管理
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_address, "field 'fgMyLlAddress' and method 'onViewClicked'");
        target.fgMyLlAddress = finder.castView(view, R.id.fg_my_ll_address, "field 'fgMyLlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 设置中心
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_setting, "field 'fgMyLlSetting' and method 'onViewClicked'");
        target.fgMyLlSetting = finder.castView(view, R.id.fg_my_ll_setting, "field 'fgMyLlSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 登录
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_login, "field 'fgMyLlLogin' and method 'onViewClicked'");
        target.fgMyLlLogin = finder.castView(view, R.id.fg_my_ll_login, "field 'fgMyLlLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的支付记录
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_pay, "field 'fgMyLlPay' and method 'onViewClicked'");
        target.fgMyLlPay = finder.castView(view, R.id.fg_my_ll_pay, "field 'fgMyLlPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The field name differs from the id, and the description uses the field name so errors
        // point at rlLogin. MyFragment only shows or hides this container by login state, so it
        // gets no click handler.
        view = (View) finder.findRequiredView(source, R.id.rl_username_vipinfo, "field 'rlLogin'");
        target.rlLogin = finder.castView(view, R.id.rl_username_vipinfo, "field 'rlLogin'");

        // 昵称
        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");

        // VIP 图标
        view = (View) finder.findRequiredView(source, R.id.iv_vip_icon, "field 'ivVipIcon'");
        target.ivVipIcon = finder.castView(view, R.id.iv_vip_icon, "field 'ivVipIcon'");

        // VIP 等级
        view = (View) finder.findRequiredView(source, R.id.tv_vip_type, "field 'tvVipType'");
        target.tvVipType = finder.castView(view, R.id.tv_vip_type, "field 'tvVipType'");

        // 我的理财
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_manage_money, "field 'llManageMoney' and method 'onViewClicked'");
        target.llManageMoney = finder.castView(view, R.id.fg_my_ll_manage_money, "field 'llManageMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // VIP权益
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_vip_equity, "field 'llVipEquity' and method 'onViewClicked'");
        target.llVipEquity = finder.castView(view, R.id.fg_my_ll_vip_equity, "field 'llVipEquity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 我的积分
        view = (View) finder.findRequiredView(source, R.id.fg_my_ll_jifen, "field 'fgMyLlJifen' and method 'onViewClicked'");
        target.fgMyLlJifen = finder.castView(view, R.id.fg_my_ll_jifen, "field 'fgMyLlJifen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each field that bind set, in the same order. MyFragment's network callback checks
     * perfectCvPhoto for null, so any field read after this call would see null rather than a
     * stale view.
     */
    @Override
    public void unbind(T target) {
        target.perfectCvPhoto = null;
        target.fgMyImage = null;
        target.fgMyFlPhoto = null;
        target.fgMyTvLogin = null;
        target.fgMyTvMoneyNum = null;
        target.fgMyLlMoney = null;
        target.fgMyTvCouponNum = null;
        target.fgMyLlCoupon = null;
        target.fgMyTvVipNum = null;
        target.fgMyLlVip = null;
        target.fgMyLlCookbook = null;
        target.fgMyLlAttention = null;
        target.fgMyLlLineUp = null;
        target.fgMyLlCollect = null;
        target.fgMyLlAddress = null;
        target.fgMyLlSetting = null;
        target.fgMyLlLogin = null;
        target.fgMyLlPay = null;
        target.rlLogin = null;
        target.tvNickname = null;
        target.ivVipIcon = null;
        target.tvVipType = null;
        target.llManageMoney = null;
        target.llVipEquity = null;
        target.fgMyLlJifen = null;
    }
}

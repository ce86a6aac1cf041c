/*
 * Wires the activity's @Bind fields and @OnClick method to views found by id in the bound source.
 * ButterKnife.bind(this) in the activity looks up this binder by class name and calls bind, and
 * unbind releases every reference again. Each lookup is a required one, so a layout lacking any of
 * these ids fails at bind time instead of leaving a field null. The six clickable views all send
 * their clicks to onViewClicked through debouncing listeners, which ignore a click that arrives
 * while an earlier one is still being handled.
 */
package cn.jaltara.shangyiyi.member.activity.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * Typed to SubscribeActivity or a subclass, so the listeners can call onViewClicked and set the
 * package-visible fields directly.
 */
public class SubscribeActivity$$ViewBinder<T extends SubscribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the error when the id is missing; castView then
        // checks the view against the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
        target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
        target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mEtTime'");
        target.mEtTime = finder.castView(view, R.id.tv_time, "field 'mEtTime'");
        // This description names both the field and the method, since one missing view breaks both
        // bindings.
        view = finder.findRequiredView(source, R.id.rl_select_setmeal, "field 'mRlSelectSetmeal' and method 'onViewClicked'");
        target.mRlSelectSetmeal = finder.castView(view, R.id.rl_select_setmeal, "field 'mRlSelectSetmeal'");
        // The same view object just assigned to the field receives the listener, so the click
        // switch sees this row's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_zibei_food, "field 'mRlZibeiFood' and method 'onViewClicked'");
        target.mRlZibeiFood = finder.castView(view, R.id.rl_zibei_food, "field 'mRlZibeiFood'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_daigo_food, "field 'mRlDaigoFood' and method 'onViewClicked'");
        target.mRlDaigoFood = finder.castView(view, R.id.rl_daigo_food, "field 'mRlDaigoFood'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'onViewClicked'");
        target.mTvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_set_meal_name, "field 'mTvSetMealName'");
        target.mTvSetMealName = finder.castView(view, R.id.tv_set_meal_name, "field 'mTvSetMealName'");
        view = finder.findRequiredView(source, R.id.iv_zibei_icon, "field 'mIvZibeiIcon'");
        target.mIvZibeiIcon = finder.castView(view, R.id.iv_zibei_icon, "field 'mIvZibeiIcon'");
        view = finder.findRequiredView(source, R.id.iv_daigou_icon, "field 'mIvDaigouIcon'");
        target.mIvDaigouIcon = finder.castView(view, R.id.iv_daigou_icon, "field 'mIvDaigouIcon'");
        view = finder.findRequiredView(source, R.id.ll_user_location, "field 'mLlUserLocation' and method 'onViewClicked'");
        target.mLlUserLocation = finder.castView(view, R.id.ll_user_location, "field 'mLlUserLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_icon_time, "field 'mIvIconTime'");
        target.mIvIconTime = finder.castView(view, R.id.iv_icon_time, "field 'mIvIconTime'");
        view = finder.findRequiredView(source, R.id.iv_zibei, "field 'mIvZibei'");
        target.mIvZibei = finder.castView(view, R.id.iv_zibei, "field 'mIvZibei'");
        view = finder.findRequiredView(source, R.id.iv_daigou, "field 'mIvDaigou'");
        target.mIvDaigou = finder.castView(view, R.id.iv_daigou, "field 'mIvDaigou'");
        view = finder.findRequiredView(source, R.id.tv_remarks, "field 'mTvRemarks'");
        target.mTvRemarks = finder.castView(view, R.id.tv_remarks, "field 'mTvRemarks'");
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'mEtRemarks'");
        target.mEtRemarks = finder.castView(view, R.id.et_remarks, "field 'mEtRemarks'");
        // Time-row binding; its clicks open the picker only after slot data has loaded.
        view = finder.findRequiredView(source, R.id.rl_select_time, "field 'mRlSelectTime' and method 'onViewClicked'");
        target.mRlSelectTime = finder.castView(view, R.id.rl_select_time, "field 'mRlSelectTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_select_location, "field 'mTvSelectLocation'");
        target.mTvSelectLocation = finder.castView(view, R.id.tv_select_location, "field 'mTvSelectLocation'");
    }

    @Override
    public void unbind(T target) {
        target.mTvNickname = null;
        target.mTvMobile = null;
        target.mTvLocation = null;
        target.mEtTime = null;
        target.mRlSelectSetmeal = null;
        target.mRlZibeiFood = null;
        target.mRlDaigoFood = null;
        target.mTvSubscribe = null;
        target.mTvSetMealName = null;
        target.mIvZibeiIcon = null;
        target.mIvDaigouIcon = null;
        target.mLlUserLocation = null;
        target.mIvIconTime = null;
        target.mIvZibei = null;
        target.mIvDaigou = null;
        target.mTvRemarks = null;
        target.mEtRemarks = null;
        target.mRlSelectTime = null;
        target.mTvSelectLocation = null;
    }
}

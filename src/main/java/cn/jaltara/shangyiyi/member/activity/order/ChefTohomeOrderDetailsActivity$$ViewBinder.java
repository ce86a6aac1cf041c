/*
 * Connects the order details activity to its layout for ButterKnife. bind runs when
 * ButterKnife.bind is called and looks up each annotated view by id, casts it and stores it in the
 * matching field of the target. The chef-info row also gets a click listener that forwards to
 * onViewClicked. unbind clears every field again, so the views are only reachable from the
 * activity between the two calls.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * T is bounded by the activity so that bind can write its package-private view fields and call
 * onViewClicked directly.
 */
public class ChefTohomeOrderDetailsActivity$$ViewBinder<T extends ChefTohomeOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is set in two steps. findRequiredView finds the view by id in the source and
     * raises an error using the given description if the layout lacks it. castView then converts
     * the view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view in turn between the lookup and the cast.
        View view;
        // The description string names the target field, so a layout missing this id reports which
        // field could not be bound.
        view = finder.findRequiredView(source, R.id.order_details_stauts_tv_stauts, "field 'orderDetailsStautsTvStauts'");
        target.orderDetailsStautsTvStauts = finder.castView(view, R.id.order_details_stauts_tv_stauts, "field 'orderDetailsStautsTvStauts'");
        // The action-button grid is bound here, and the activity sets its adapter and item
        // listener in initView; binding must therefore finish before initView runs.
        view = finder.findRequiredView(source, R.id.order_details_stauts_gridview, "field 'fgStoreEatItemGridview'");
        target.fgStoreEatItemGridview = finder.castView(view, R.id.order_details_stauts_gridview, "field 'fgStoreEatItemGridview'");
        view = finder.findRequiredView(source, R.id.civ_seckill_store_img, "field 'civSeckillStoreImg'");
        target.civSeckillStoreImg = finder.castView(view, R.id.civ_seckill_store_img, "field 'civSeckillStoreImg'");
        view = finder.findRequiredView(source, R.id.seckill_order_details_tv_name, "field 'seckillOrderDetailsTvName'");
        target.seckillOrderDetailsTvName = finder.castView(view, R.id.seckill_order_details_tv_name, "field 'seckillOrderDetailsTvName'");
        view = finder.findRequiredView(source, R.id.combo_tv_name, "field 'comboTvName'");
        target.comboTvName = finder.castView(view, R.id.combo_tv_name, "field 'comboTvName'");
        view = finder.findRequiredView(source, R.id.combo_listview, "field 'comboListview'");
        target.comboListview = finder.castView(view, R.id.combo_listview, "field 'comboListview'");
        view = finder.findRequiredView(source, R.id.combo_tv_price, "field 'comboTvPrice'");
        target.comboTvPrice = finder.castView(view, R.id.combo_tv_price, "field 'comboTvPrice'");
        view = finder.findRequiredView(source, R.id.combo_ll_combo, "field 'comboLlCombo'");
        target.comboLlCombo = finder.castView(view, R.id.combo_ll_combo, "field 'comboLlCombo'");
        view = finder.findRequiredView(source, R.id.order_details_stauts_tv_exit, "field 'orderDetailsStautsTvExit'");
        target.orderDetailsStautsTvExit = finder.castView(view, R.id.order_details_stauts_tv_exit, "field 'orderDetailsStautsTvExit'");
        view = finder.findRequiredView(source, R.id.order_details_stauts_tv_evaluate, "field 'orderDetailsStautsTvEvaluate'");
        target.orderDetailsStautsTvEvaluate = finder.castView(view, R.id.order_details_stauts_tv_evaluate, "field 'orderDetailsStautsTvEvaluate'");
        // The set-meal and dish views are bound together, and each load shows one group or the
        // other depending on the order type.
        view = finder.findRequiredView(source, R.id.tv_sel_meal_name, "field 'tvSelMealName'");
        target.tvSelMealName = finder.castView(view, R.id.tv_sel_meal_name, "field 'tvSelMealName'");
        view = finder.findRequiredView(source, R.id.tv_sel_meal_time, "field 'tvSelMealTime'");
        target.tvSelMealTime = finder.castView(view, R.id.tv_sel_meal_time, "field 'tvSelMealTime'");
        view = finder.findRequiredView(source, R.id.tv_sel_meal_price, "field 'tvSelMealPrice'");
        target.tvSelMealPrice = finder.castView(view, R.id.tv_sel_meal_price, "field 'tvSelMealPrice'");
        view = finder.findRequiredView(source, R.id.order_ll_order, "field 'orderLlOrder'");
        target.orderLlOrder = finder.castView(view, R.id.order_ll_order, "field 'orderLlOrder'");
        view = finder.findRequiredView(source, R.id.tv_username_and_mobile, "field 'tvUsernameAndMobile'");
        target.tvUsernameAndMobile = finder.castView(view, R.id.tv_username_and_mobile, "field 'tvUsernameAndMobile'");
        view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
        target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
        view = finder.findRequiredView(source, R.id.tv_eat_people, "field 'tvEatPeople'");
        target.tvEatPeople = finder.castView(view, R.id.tv_eat_people, "field 'tvEatPeople'");
        view = finder.findRequiredView(source, R.id.tv_eat_bugget_price, "field 'tvEatBuggetPrice'");
        target.tvEatBuggetPrice = finder.castView(view, R.id.tv_eat_bugget_price, "field 'tvEatBuggetPrice'");
        view = finder.findRequiredView(source, R.id.tv_sel_meal_feature, "field 'tvSelMealFeature'");
        target.tvSelMealFeature = finder.castView(view, R.id.tv_sel_meal_feature, "field 'tvSelMealFeature'");
        view = finder.findRequiredView(source, R.id.chef_home_tv_number, "field 'chefHomeTvNumber'");
        target.chefHomeTvNumber = finder.castView(view, R.id.chef_home_tv_number, "field 'chefHomeTvNumber'");
        view = finder.findRequiredView(source, R.id.chef_home_tv_time, "field 'chefHomeTvTime'");
        target.chefHomeTvTime = finder.castView(view, R.id.chef_home_tv_time, "field 'chefHomeTvTime'");
        view = finder.findRequiredView(source, R.id.chef_home_tv_info, "field 'chefHomeTvInfo'");
        target.chefHomeTvInfo = finder.castView(view, R.id.chef_home_tv_info, "field 'chefHomeTvInfo'");
        view = finder.findRequiredView(source, R.id.chef_home_ll_bugget_price, "field 'chefHomeLlBuggetPrice'");
        target.chefHomeLlBuggetPrice = finder.castView(view, R.id.chef_home_ll_bugget_price, "field 'chefHomeLlBuggetPrice'");
        view = finder.findRequiredView(source, R.id.tv_eat_bugget_name, "field 'tvEatBuggetName'");
        target.tvEatBuggetName = finder.castView(view, R.id.tv_eat_bugget_name, "field 'tvEatBuggetName'");
        view = finder.findRequiredView(source, R.id.tv_sel_meal_select, "field 'tvSelMealSelect'");
        target.tvSelMealSelect = finder.castView(view, R.id.tv_sel_meal_select, "field 'tvSelMealSelect'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
        // These complaint views are all required, even though a load can hide their container.
        view = finder.findRequiredView(source, R.id.ll_complaint_layout, "field 'mComplaintLayout'");
        target.mComplaintLayout = finder.castView(view, R.id.ll_complaint_layout, "field 'mComplaintLayout'");
        view = finder.findRequiredView(source, R.id.ll_has_result, "field 'mLlComplaintResult'");
        target.mLlComplaintResult = finder.castView(view, R.id.ll_has_result, "field 'mLlComplaintResult'");
        view = finder.findRequiredView(source, R.id.tv_complaint_state, "field 'mComplaintState'");
        target.mComplaintState = finder.castView(view, R.id.tv_complaint_state, "field 'mComplaintState'");
        view = finder.findRequiredView(source, R.id.tv_complaint_cause, "field 'mComplaintCause'");
        target.mComplaintCause = finder.castView(view, R.id.tv_complaint_cause, "field 'mComplaintCause'");
        view = finder.findRequiredView(source, R.id.tv_complaint_result, "field 'mComplaintResult'");
        target.mComplaintResult = finder.castView(view, R.id.tv_complaint_result, "field 'mComplaintResult'");
        view = finder.findRequiredView(source, R.id.tv_complaint_manage_result, "field 'mManageResult'");
        target.mManageResult = finder.castView(view, R.id.tv_complaint_manage_result, "field 'mManageResult'");
        view = finder.findRequiredView(source, R.id.tv_complaint_manager_time, "field 'mManageTime'");
        target.mManageTime = finder.castView(view, R.id.tv_complaint_manager_time, "field 'mManageTime'");
        view = finder.findRequiredView(source, R.id.tv_complaint_start_time, "field 'mComplaintStartTime'");
        target.mComplaintStartTime = finder.castView(view, R.id.tv_complaint_start_time, "field 'mComplaintStartTime'");
        // The rating bar is bound like the other views; its touch handling is added later by the
        // activity.
        view = finder.findRequiredView(source, R.id.evaluate_rating, "field 'mRatingBar'");
        target.mRatingBar = finder.castView(view, R.id.evaluate_rating, "field 'mRatingBar'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
        target.mTvEvaContent = finder.castView(view, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
        view = finder.findRequiredView(source, R.id.evaluate_item_gridview, "field 'mGvIcon'");
        target.mGvIcon = finder.castView(view, R.id.evaluate_item_gridview, "field 'mGvIcon'");
        view = finder.findRequiredView(source, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
        target.mEvaluateInfo = finder.castView(view, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
        // The loading layout must be bound before the first request, because both request
        // callbacks switch its state.
        view = finder.findRequiredView(source, R.id.chef_order_loadinglayout, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.chef_order_loadinglayout, "field 'loadingLayout'");
        // This description names both the field and the click method, because this one view backs
        // the field and the click handler.
        view = finder.findRequiredView(source, R.id.ll_cooker_info, "field 'mLlCookerInfo' and method 'onViewClicked'");
        target.mLlCookerInfo = finder.castView(view, R.id.ll_cooker_info, "field 'mLlCookerInfo'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // DebouncingOnClickListener ignores clicks that come in quick succession, so a
                // double tap opens the chef page once.
                target.onViewClicked(p0);
            }
        });
        // The payment-method view is bound last; bind order does not matter, since every view is
        // found independently in the same source.
        view = finder.findRequiredView(source, R.id.tv_zffs, "field 'tv_zffs'");
        target.tv_zffs = finder.castView(view, R.id.tv_zffs, "field 'tv_zffs'");
    }

    /**
     * Sets every bound field to null so the activity stops holding its views after unbinding.
     * Request callbacks that still run after this would find null fields.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they are bound in, which makes it easy to check
        // that none is missed when a view is added.
        target.orderDetailsStautsTvStauts = null;
        target.fgStoreEatItemGridview = null;
        target.civSeckillStoreImg = null;
        target.seckillOrderDetailsTvName = null;
        target.comboTvName = null;
        target.comboListview = null;
        target.comboTvPrice = null;
        target.comboLlCombo = null;
        target.orderDetailsStautsTvExit = null;
        target.orderDetailsStautsTvEvaluate = null;
        target.tvSelMealName = null;
        target.tvSelMealTime = null;
        target.tvSelMealPrice = null;
        target.orderLlOrder = null;
        target.tvUsernameAndMobile = null;
        target.tvUserAddress = null;
        target.tvEatPeople = null;
        target.tvEatBuggetPrice = null;
        target.tvSelMealFeature = null;
        target.chefHomeTvNumber = null;
        target.chefHomeTvTime = null;
        target.chefHomeTvInfo = null;
        target.chefHomeLlBuggetPrice = null;
        target.tvEatBuggetName = null;
        target.tvSelMealSelect = null;
        target.mLlInfo = null;
        target.mComplaintLayout = null;
        target.mLlComplaintResult = null;
        target.mComplaintState = null;
        target.mComplaintCause = null;
        target.mComplaintResult = null;
        target.mManageResult = null;
        target.mManageTime = null;
        target.mComplaintStartTime = null;
        target.mRatingBar = null;
        target.mTvEvaContent = null;
        target.mGvIcon = null;
        target.mEvaluateInfo = null;
        target.loadingLayout = null;
        // The chef-info row's field is cleared like the others.
        target.mLlCookerInfo = null;
        target.tv_zffs = null;
    }
}

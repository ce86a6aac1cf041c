/*
 * Connects each annotated view field of SecKillOrderDetailsActivity to its view in the layout,
 * attaches the one click handler, and clears the fields again on unbind. ButterKnife.bind in the
 * activity's onCreate leads to bind here. Each view is looked up by id, cast to the field's type
 * and assigned. The string argument names the field, so an error for a missing or mistyped view
 * points at the right member. unbind nulls every field so the activity no longer holds its views.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * The type bound T lets this binder serve the activity or any subclass of it.
 */
public class SecKillOrderDetailsActivity$$ViewBinder<T extends SecKillOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are found in source, which is the activity itself when it binds
   * from onCreate.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each field takes two steps, a required lookup
    // followed by a typed cast.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field is
    // non-null once bind returns.
    view = finder.findRequiredView(source, R.id.order_details_stauts_tv_stauts, "field 'orderDetailsStautsTvStauts'");
    target.orderDetailsStautsTvStauts = finder.castView(view, R.id.order_details_stauts_tv_stauts, "field 'orderDetailsStautsTvStauts'");
    view = finder.findRequiredView(source, R.id.order_details_stauts_tv_exit, "field 'orderDetailsStautsTvExit'");
    target.orderDetailsStautsTvExit = finder.castView(view, R.id.order_details_stauts_tv_exit, "field 'orderDetailsStautsTvExit'");
    view = finder.findRequiredView(source, R.id.order_details_stauts_tv_evaluate, "field 'orderDetailsStautsTvEvaluate'");
    target.orderDetailsStautsTvEvaluate = finder.castView(view, R.id.order_details_stauts_tv_evaluate, "field 'orderDetailsStautsTvEvaluate'");
    view = finder.findRequiredView(source, R.id.civ_seckill_store_img, "field 'mCivSeckillStoreImg'");
    target.mCivSeckillStoreImg = finder.castView(view, R.id.civ_seckill_store_img, "field 'mCivSeckillStoreImg'");
    view = finder.findRequiredView(source, R.id.seckill_order_details_tv_name, "field 'mSeckillOrderDetailsTvName'");
    target.mSeckillOrderDetailsTvName = finder.castView(view, R.id.seckill_order_details_tv_name, "field 'mSeckillOrderDetailsTvName'");
    view = finder.findRequiredView(source, R.id.seckill_order_details_listview, "field 'mSeckillOrderDetailsListview'");
    target.mSeckillOrderDetailsListview = finder.castView(view, R.id.seckill_order_details_listview, "field 'mSeckillOrderDetailsListview'");
    view = finder.findRequiredView(source, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    target.mTvSeckillPrice = finder.castView(view, R.id.tv_seckill_price, "field 'mTvSeckillPrice'");
    view = finder.findRequiredView(source, R.id.tv_apply_number, "field 'mTvApplyNumber'");
    target.mTvApplyNumber = finder.castView(view, R.id.tv_apply_number, "field 'mTvApplyNumber'");
    view = finder.findRequiredView(source, R.id.shop_order_details_ll_peisongfei, "field 'mShopOrderDetailsLlPeisongfei'");
    target.mShopOrderDetailsLlPeisongfei = finder.castView(view, R.id.shop_order_details_ll_peisongfei, "field 'mShopOrderDetailsLlPeisongfei'");
    view = finder.findRequiredView(source, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    target.mTvExpiryDate = finder.castView(view, R.id.tv_expiry_date, "field 'mTvExpiryDate'");
    view = finder.findRequiredView(source, R.id.tv_apply_date, "field 'mTvApplyDate'");
    target.mTvApplyDate = finder.castView(view, R.id.tv_apply_date, "field 'mTvApplyDate'");
    view = finder.findRequiredView(source, R.id.shop_order_details_tv_number, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.shop_order_details_tv_number, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.shop_order_details_tv_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.shop_order_details_tv_time, "field 'mTvOrderTime'");
    view = finder.findRequiredView(source, R.id.shop_order_details_tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = finder.castView(view, R.id.shop_order_details_tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
    target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
    // ll_shop_info is both a field and a click target, so its description names both the field and
    // onViewClicked for error messages.
    view = finder.findRequiredView(source, R.id.ll_shop_info, "field 'mShopInfo' and method 'onViewClicked'");
    target.mShopInfo = finder.castView(view, R.id.ll_shop_info, "field 'mShopInfo'");
    // ButterKnife's DebouncingOnClickListener forwards the click to onViewClicked and ignores
    // further clicks until it re-enables itself on the main thread. A fast double tap therefore
    // opens ShopActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The action grid is bound here, but its adapter and item listener are attached later in
    // initView, which depends on this assignment having run.
    view = finder.findRequiredView(source, R.id.order_details_stauts_gridview, "field 'mShopOrderDetailsGrid'");
    target.mShopOrderDetailsGrid = finder.castView(view, R.id.order_details_stauts_gridview, "field 'mShopOrderDetailsGrid'");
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
    // The rating bar gets its touch-blocking listener in initView, so it too must be bound before
    // initView runs.
    view = finder.findRequiredView(source, R.id.evaluate_rating, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.evaluate_rating, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
    target.mTvEvaContent = finder.castView(view, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
    view = finder.findRequiredView(source, R.id.evaluate_item_gridview, "field 'mGvIcon'");
    target.mGvIcon = finder.castView(view, R.id.evaluate_item_gridview, "field 'mGvIcon'");
    view = finder.findRequiredView(source, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
    target.mEvaluateInfo = finder.castView(view, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
    // loadinglayout is bound last; initData's callbacks call showContent, showError and
    // showLoading on it.
    view = finder.findRequiredView(source, R.id.seckill_order_loadinglayout, "field 'loadinglayout'");
    target.loadinglayout = finder.castView(view, R.id.seckill_order_loadinglayout, "field 'loadinglayout'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity stops referring to its views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.orderDetailsStautsTvStauts = null;
    target.orderDetailsStautsTvExit = null;
    target.orderDetailsStautsTvEvaluate = null;
    target.mCivSeckillStoreImg = null;
    target.mSeckillOrderDetailsTvName = null;
    target.mSeckillOrderDetailsListview = null;
    target.mTvSeckillPrice = null;
    target.mTvApplyNumber = null;
    target.mShopOrderDetailsLlPeisongfei = null;
    target.mTvExpiryDate = null;
    target.mTvApplyDate = null;
    target.mTvOrderCode = null;
    target.mTvOrderTime = null;
    target.mTvPayType = null;
    target.mTvInfo = null;
    target.mLlInfo = null;
    target.mShopInfo = null;
    target.mShopOrderDetailsGrid = null;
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
    target.loadinglayout = null;
  }
}

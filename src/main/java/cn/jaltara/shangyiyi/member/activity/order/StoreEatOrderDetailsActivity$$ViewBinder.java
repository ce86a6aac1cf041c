/*
 * Connects StoreEatOrderDetailsActivity's fields to views in its inflated layout. bind looks up
 * each id through the Finder, casts the view to the field's declared type and stores it on the
 * target. It also attaches debouncing click listeners to the shop row and the call row, and both
 * forward to onViewClicked. unbind sets every one of those fields back to null. bind has to finish
 * before the activity uses any of these views, so ButterKnife.bind comes before initView in
 * onCreate.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

/**
 * T is bounded by the activity type, so a subclass can be bound through the same code. The fields
 * are assigned directly as target.field, which works only because the binder shares the activity's
 * package and the fields are not private.
 */
public class StoreEatOrderDetailsActivity$$ViewBinder<T extends StoreEatOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines therefore must find the view
        // and then assign it before the next lookup overwrites the local.
        View view;
        // Each pair below repeats the same pattern for one @Bind field: find the view by its id,
        // cast it to the field's type and assign it.
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_name, "field 'mShopOrderDetailsTvName'");
        target.mShopOrderDetailsTvName = finder.castView(view, R.id.shop_order_details_tv_name, "field 'mShopOrderDetailsTvName'");
        view = finder.findRequiredView(source, R.id.order_details_stauts_tv_stauts, "field 'mShopOrderstatus'");
        target.mShopOrderstatus = finder.castView(view, R.id.order_details_stauts_tv_stauts, "field 'mShopOrderstatus'");
        view = finder.findRequiredView(source, R.id.order_details_stauts_gridview, "field 'mShopOrderDetailsGrid'");
        target.mShopOrderDetailsGrid = finder.castView(view, R.id.order_details_stauts_gridview, "field 'mShopOrderDetailsGrid'");
        view = finder.findRequiredView(source, R.id.shop_order_details_listview, "field 'mShopOrderDetailsListview'");
        target.mShopOrderDetailsListview = finder.castView(view, R.id.shop_order_details_listview, "field 'mShopOrderDetailsListview'");
        view = finder.findRequiredView(source, R.id.shop_order_details_image, "field 'mShopOrderDetailsImage'");
        target.mShopOrderDetailsImage = finder.castView(view, R.id.shop_order_details_image, "field 'mShopOrderDetailsImage'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_dianpuyouhui, "field 'mShopOrderDetailsTvDianpuyouhui'");
        target.mShopOrderDetailsTvDianpuyouhui = finder.castView(view, R.id.shop_order_details_tv_dianpuyouhui, "field 'mShopOrderDetailsTvDianpuyouhui'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_shangjiayouhui, "field 'mShopOrderDetailsTvShangjiayouhui'");
        target.mShopOrderDetailsTvShangjiayouhui = finder.castView(view, R.id.shop_order_details_tv_shangjiayouhui, "field 'mShopOrderDetailsTvShangjiayouhui'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_heji, "field 'mShopOrderDetailsTvHeji'");
        target.mShopOrderDetailsTvHeji = finder.castView(view, R.id.shop_order_details_tv_heji, "field 'mShopOrderDetailsTvHeji'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_info, "field 'mShopOrderDetailsTvInfo'");
        target.mShopOrderDetailsTvInfo = finder.castView(view, R.id.shop_order_details_tv_info, "field 'mShopOrderDetailsTvInfo'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_number, "field 'mShopOrderDetailsTvNumber'");
        target.mShopOrderDetailsTvNumber = finder.castView(view, R.id.shop_order_details_tv_number, "field 'mShopOrderDetailsTvNumber'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_time, "field 'mShopOrderDetailsTvTime'");
        target.mShopOrderDetailsTvTime = finder.castView(view, R.id.shop_order_details_tv_time, "field 'mShopOrderDetailsTvTime'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_pay_type, "field 'mShopOrderDetailsTvPayType'");
        target.mShopOrderDetailsTvPayType = finder.castView(view, R.id.shop_order_details_tv_pay_type, "field 'mShopOrderDetailsTvPayType'");
        view = finder.findRequiredView(source, R.id.civ_shop_logo, "field 'mIvShopLogo'");
        target.mIvShopLogo = finder.castView(view, R.id.civ_shop_logo, "field 'mIvShopLogo'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodPrice'");
        target.mTvGoodPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_store_manjian, "field 'mTvStoreManjian'");
        target.mTvStoreManjian = finder.castView(view, R.id.tv_store_manjian, "field 'mTvStoreManjian'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
        target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
        view = finder.findRequiredView(source, R.id.ll_info, "field 'mLlInfo'");
        target.mLlInfo = finder.castView(view, R.id.ll_info, "field 'mLlInfo'");
        // The description mentions both the field and onViewClicked, because this row is bound as
        // a field and also wired as a click target.
        view = finder.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onViewClicked'");
        target.mLlShop = finder.castView(view, R.id.ll_shop, "field 'mLlShop'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view itself, because onViewClicked switches on the view's
                // id to tell the shop row from the call row.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_table_info, "field 'mLlTableInfo'");
        target.mLlTableInfo = finder.castView(view, R.id.ll_table_info, "field 'mLlTableInfo'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
        target.mTvInfo = finder.castView(view, R.id.tv_info, "field 'mTvInfo'");
        view = finder.findRequiredView(source, R.id.tv_peisong_price, "field 'mTvPeisong'");
        target.mTvPeisong = finder.castView(view, R.id.tv_peisong_price, "field 'mTvPeisong'");
        view = finder.findRequiredView(source, R.id.tv_canhe_price, "field 'mTvCanhe'");
        target.mTvCanhe = finder.castView(view, R.id.tv_canhe_price, "field 'mTvCanhe'");
        view = finder.findRequiredView(source, R.id.shop_order_details_ll_manjian, "field 'mRlManjianInfo'");
        target.mRlManjianInfo = finder.castView(view, R.id.shop_order_details_ll_manjian, "field 'mRlManjianInfo'");
        view = finder.findRequiredView(source, R.id.rl_coupon_quan, "field 'mRlCouponInfo'");
        target.mRlCouponInfo = finder.castView(view, R.id.rl_coupon_quan, "field 'mRlCouponInfo'");
        view = finder.findRequiredView(source, R.id.shop_order_details_ll_peisongfei, "field 'mRlPeisongInfo'");
        target.mRlPeisongInfo = finder.castView(view, R.id.shop_order_details_ll_peisongfei, "field 'mRlPeisongInfo'");
        view = finder.findRequiredView(source, R.id.shop_order_details_ll_canhe, "field 'mRlCanheInfo'");
        target.mRlCanheInfo = finder.castView(view, R.id.shop_order_details_ll_canhe, "field 'mRlCanheInfo'");
        // mLine is declared as a plain View, so no cast is needed and the found view is assigned
        // as is.
        view = finder.findRequiredView(source, R.id.view_line, "field 'mLine'");
        target.mLine = view;
        view = finder.findRequiredView(source, R.id.ll_order_address_info, "field 'mLlAddressInfo'");
        target.mLlAddressInfo = finder.castView(view, R.id.ll_order_address_info, "field 'mLlAddressInfo'");
        view = finder.findRequiredView(source, R.id.ll_express_info, "field 'mLlExpressInfo'");
        target.mLlExpressInfo = finder.castView(view, R.id.ll_express_info, "field 'mLlExpressInfo'");
        view = finder.findRequiredView(source, R.id.ll_yuyue_Info, "field 'mLlYuyueInfo'");
        target.mLlYuyueInfo = finder.castView(view, R.id.ll_yuyue_Info, "field 'mLlYuyueInfo'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_phone, "field 'mTvNameAndPhone'");
        target.mTvNameAndPhone = finder.castView(view, R.id.shop_order_details_tv_phone, "field 'mTvNameAndPhone'");
        view = finder.findRequiredView(source, R.id.shop_order_details_tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.shop_order_details_tv_address, "field 'mTvAddress'");
        view = finder.findRequiredView(source, R.id.tv_yuyue_time_details, "field 'mTvReserveTime'");
        target.mTvReserveTime = finder.castView(view, R.id.tv_yuyue_time_details, "field 'mTvReserveTime'");
        view = finder.findRequiredView(source, R.id.tv_express_info, "field 'mTvExpressInfo'");
        target.mTvExpressInfo = finder.castView(view, R.id.tv_express_info, "field 'mTvExpressInfo'");
        view = finder.findRequiredView(source, R.id.tv_yuyue_time, "field 'mTvYuyueTime'");
        target.mTvYuyueTime = finder.castView(view, R.id.tv_yuyue_time, "field 'mTvYuyueTime'");
        view = finder.findRequiredView(source, R.id.tv_shop_yuyue_mobile, "field 'mTvYuyueMobile'");
        target.mTvYuyueMobile = finder.castView(view, R.id.tv_shop_yuyue_mobile, "field 'mTvYuyueMobile'");
        view = finder.findRequiredView(source, R.id.tv_shop_yuyue_area, "field 'mTvYuyueArea'");
        target.mTvYuyueArea = finder.castView(view, R.id.tv_shop_yuyue_area, "field 'mTvYuyueArea'");
        view = finder.findRequiredView(source, R.id.tv_shop_yuyue_num, "field 'mTvYuyueNum'");
        target.mTvYuyueNum = finder.castView(view, R.id.tv_shop_yuyue_num, "field 'mTvYuyueNum'");
        view = finder.findRequiredView(source, R.id.tv_shop_yuyue_time, "field 'mTvYuyuetimes'");
        target.mTvYuyuetimes = finder.castView(view, R.id.tv_shop_yuyue_time, "field 'mTvYuyuetimes'");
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
        view = finder.findRequiredView(source, R.id.evaluate_rating, "field 'mRatingBar'");
        target.mRatingBar = finder.castView(view, R.id.evaluate_rating, "field 'mRatingBar'");
        view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
        target.mTvEvaContent = finder.castView(view, R.id.tv_evaluate_content, "field 'mTvEvaContent'");
        view = finder.findRequiredView(source, R.id.evaluate_item_gridview, "field 'mGvIcon'");
        target.mGvIcon = finder.castView(view, R.id.evaluate_item_gridview, "field 'mGvIcon'");
        view = finder.findRequiredView(source, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
        target.mEvaluateInfo = finder.castView(view, R.id.ll_evaluate_info, "field 'mEvaluateInfo'");
        // loadingLayout must be bound here because initData's callbacks call showContent,
        // showError and setRetryListener on it.
        view = finder.findRequiredView(source, R.id.store_eat_order_loading, "field 'loadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.store_eat_order_loading, "field 'loadingLayout'");
        // The call row is wired the same way as the shop row. Its debounced click also reaches
        // onViewClicked, which dials shopMobile or shows a toast.
        view = finder.findRequiredView(source, R.id.shop_order_details_ll_call, "field 'mLlCall' and method 'onViewClicked'");
        target.mLlCall = finder.castView(view, R.id.shop_order_details_ll_call, "field 'mLlCall'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTellView is also a plain View and is assigned without a cast. initData hides it
        // together with the call row when there is no shop phone.
        view = finder.findRequiredView(source, R.id.tell_view, "field 'mTellView'");
        target.mTellView = view;
        // tv_bz is declared after the other bound fields in the activity and is bound last. It is
        // bound like the others, and nothing in the activity writes to it.
        view = finder.findRequiredView(source, R.id.tv_bz, "field 'tv_bz'");
        target.tv_bz = finder.castView(view, R.id.tv_bz, "field 'tv_bz'");
    }

    /**
     * Sets every field bound above back to null, in the same order, so the activity stops holding
     * its views. After this, any code that still touches these fields would find null.
     */
    @Override
    public void unbind(T target) {
        target.mShopOrderDetailsTvName = null;
        target.mShopOrderstatus = null;
        target.mShopOrderDetailsGrid = null;
        target.mShopOrderDetailsListview = null;
        target.mShopOrderDetailsImage = null;
        target.mShopOrderDetailsTvDianpuyouhui = null;
        target.mShopOrderDetailsTvShangjiayouhui = null;
        target.mShopOrderDetailsTvHeji = null;
        target.mShopOrderDetailsTvInfo = null;
        target.mShopOrderDetailsTvNumber = null;
        target.mShopOrderDetailsTvTime = null;
        target.mShopOrderDetailsTvPayType = null;
        target.mIvShopLogo = null;
        target.mTvGoodPrice = null;
        target.mTvStoreManjian = null;
        target.mTvOrderPrice = null;
        target.mLlInfo = null;
        // mLlShop and mLlCall are cleared like the other fields. Their click listeners are not
        // removed here, so the listeners stay on the views themselves.
        target.mLlShop = null;
        target.mLlTableInfo = null;
        target.mTvInfo = null;
        target.mTvPeisong = null;
        target.mTvCanhe = null;
        target.mRlManjianInfo = null;
        target.mRlCouponInfo = null;
        target.mRlPeisongInfo = null;
        target.mRlCanheInfo = null;
        target.mLine = null;
        target.mLlAddressInfo = null;
        target.mLlExpressInfo = null;
        target.mLlYuyueInfo = null;
        target.mTvNameAndPhone = null;
        target.mTvAddress = null;
        target.mTvReserveTime = null;
        target.mTvExpressInfo = null;
        target.mTvYuyueTime = null;
        target.mTvYuyueMobile = null;
        target.mTvYuyueArea = null;
        target.mTvYuyueNum = null;
        target.mTvYuyuetimes = null;
        target.mComplaintLayout = null;
        target.mLlComplaintResult = null;
        target.mComplaintState = null;
        target.mComplaintCause = null;
        target.mComplaintResult = null;
        target.mManageResult = null;
        target.mManageTime = null;
        target.mComplaintStartTime = null;
        // mRatingBar is cleared even though initView set a touch listener on it. The listener
        // stays on the view.
        target.mRatingBar = null;
        target.mTvEvaContent = null;
        target.mGvIcon = null;
        target.mEvaluateInfo = null;
        // After this, a late showContent, showError or setRetryListener from initData's callbacks
        // would find this field null.
        target.loadingLayout = null;
        target.mLlCall = null;
        target.mTellView = null;
        // tv_bz is the last field cleared, matching its position as the last lookup in bind.
        target.tv_bz = null;
    }
}

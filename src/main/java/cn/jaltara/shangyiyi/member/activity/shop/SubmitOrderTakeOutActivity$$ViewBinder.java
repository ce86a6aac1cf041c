/*
 * Connects the activity's view fields and click handler to the inflated layout. bind looks up each
 * id in source through the Finder, casts it to the field's type and stores it in the target. The
 * six clickable ids also get a listener that forwards the clicked view to onViewClicked. unbind
 * clears the view fields afterwards.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.CircleImageView;
import cn.jaltara.shangyiyi.member.view.InnerListview;

/**
 * T may be the activity or a subclass, so one binder serves both. Every field written here is
 * assigned directly, so it must stay non-private in SubmitOrderTakeOutActivity.
 */
public class SubmitOrderTakeOutActivity$$ViewBinder<T extends SubmitOrderTakeOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is consumed by the
    // castView and listener lines right after it, so the lines of a pair must stay together.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so binding stops
    // there. castView then fails with the same kind of description if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_nickname, "field 'sumbitWaimaiTvNickname'");
    target.sumbitWaimaiTvNickname = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_nickname, "field 'sumbitWaimaiTvNickname'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_phone, "field 'sumbitWaimaiTvPhone'");
    target.sumbitWaimaiTvPhone = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_phone, "field 'sumbitWaimaiTvPhone'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_address, "field 'sumbitWaimaiTvAddress'");
    target.sumbitWaimaiTvAddress = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_address, "field 'sumbitWaimaiTvAddress'");
    // A description naming both the field and onViewClicked marks a view that is stored and also
    // clickable. This one is the address row, whose clicks open the address picker.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_ll_user_location, "field 'sumbitWaimaiLlUserLocation' and method 'onViewClicked'");
    target.sumbitWaimaiLlUserLocation = (LinearLayout) finder.castView(view, R.id.sumbit_waimai_ll_user_location, "field 'sumbitWaimaiLlUserLocation'");
    // DebouncingOnClickListener ignores further clicks until its posted reset has run on the main
    // thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_time, "field 'sumbitWaimaiTvTime'");
    target.sumbitWaimaiTvTime = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_time, "field 'sumbitWaimaiTvTime'");
    // Time row: clicks here build and show the serving-time picker in the activity.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_rl_time, "field 'sumbitWaimaiRlTime' and method 'onViewClicked'");
    target.sumbitWaimaiRlTime = (RelativeLayout) finder.castView(view, R.id.sumbit_waimai_rl_time, "field 'sumbitWaimaiRlTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout view for this id must be an EditText or a subclass for castView to succeed.
    // httpAccount reads the head count from it.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_number, "field 'sumbitWaimaiTvNumber'");
    target.sumbitWaimaiTvNumber = (EditText) finder.castView(view, R.id.sumbit_waimai_tv_number, "field 'sumbitWaimaiTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_dish_message, "field 'tvDishMessage'");
    target.tvDishMessage = (TextView) finder.castView(view, R.id.tv_dish_message, "field 'tvDishMessage'");
    // The activity sets this list's adapter in initView, which runs only after binding has filled
    // the field.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_listview, "field 'sumbitWaimaiListview'");
    target.sumbitWaimaiListview = (InnerListview) finder.castView(view, R.id.sumbit_waimai_listview, "field 'sumbitWaimaiListview'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_peisongfei, "field 'sumbitWaimaiTvPeisongfei'");
    target.sumbitWaimaiTvPeisongfei = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_peisongfei, "field 'sumbitWaimaiTvPeisongfei'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_canhe, "field 'sumbitWaimaiTvCanhe'");
    target.sumbitWaimaiTvCanhe = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_canhe, "field 'sumbitWaimaiTvCanhe'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_manjian, "field 'sumbitWaimaiTvManjian'");
    target.sumbitWaimaiTvManjian = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_manjian, "field 'sumbitWaimaiTvManjian'");
    view = finder.findRequiredView(source, R.id.iv_favourable_quan, "field 'ivFavourableQuan'");
    target.ivFavourableQuan = (ImageView) finder.castView(view, R.id.iv_favourable_quan, "field 'ivFavourableQuan'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_youhui, "field 'sumbitWaimaiTvYouhui'");
    target.sumbitWaimaiTvYouhui = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_youhui, "field 'sumbitWaimaiTvYouhui'");
    // Coupon row. Its clicks open the coupon list only while isGoCoupon is true.
    view = finder.findRequiredView(source, R.id.rl_favourable_quan, "field 'rlFavourableQuan' and method 'onViewClicked'");
    target.rlFavourableQuan = (RelativeLayout) finder.castView(view, R.id.rl_favourable_quan, "field 'rlFavourableQuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity writes shifu into this cost label in most flows.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_cost, "field 'sumbitWaimaiTvCost'");
    target.sumbitWaimaiTvCost = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_cost, "field 'sumbitWaimaiTvCost'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_et_input, "field 'sumbitWaimaiEtInput'");
    target.sumbitWaimaiEtInput = (EditText) finder.castView(view, R.id.sumbit_waimai_et_input, "field 'sumbitWaimaiEtInput'");
    // The scroll view only needs the id to exist and to be an XScrollView for binding to succeed.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_scrollView, "field 'sumbitWaimaiScrollView'");
    target.sumbitWaimaiScrollView = (XScrollView) finder.castView(view, R.id.sumbit_waimai_scrollView, "field 'sumbitWaimaiScrollView'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_yiyouhui, "field 'sumbitWaimaiTvYiyouhui'");
    target.sumbitWaimaiTvYiyouhui = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_yiyouhui, "field 'sumbitWaimaiTvYiyouhui'");
    // The confirm button is bound as a RelativeLayout. Its click starts the order-type routing in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_button, "field 'sumbitWaimaiTvButton' and method 'onViewClicked'");
    target.sumbitWaimaiTvButton = (RelativeLayout) finder.castView(view, R.id.sumbit_waimai_tv_button, "field 'sumbitWaimaiTvButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sumbit_waimai_tv_price_bottom, "field 'sumbitWaimaiTvPriceBottom'");
    target.sumbitWaimaiTvPriceBottom = (TextView) finder.castView(view, R.id.sumbit_waimai_tv_price_bottom, "field 'sumbitWaimaiTvPriceBottom'");
    // ll_peisong_info and ll_yuyue_Info are the delivery and reservation blocks. For "bespoke" the
    // activity hides the first and shows the second.
    view = finder.findRequiredView(source, R.id.ll_peisong_info, "field 'mLlPeisongInfo'");
    target.mLlPeisongInfo = (LinearLayout) finder.castView(view, R.id.ll_peisong_info, "field 'mLlPeisongInfo'");
    view = finder.findRequiredView(source, R.id.ll_yuyue_Info, "field 'mLlYuyueInfo'");
    target.mLlYuyueInfo = (LinearLayout) finder.castView(view, R.id.ll_yuyue_Info, "field 'mLlYuyueInfo'");
    // tv_time, tv_mobile, tv_number and tv_location make up the reservation block, filled from the
    // Intent for "bespoke".
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.ll_table_info, "field 'mLlTableInfo'");
    target.mLlTableInfo = (LinearLayout) finder.castView(view, R.id.ll_table_info, "field 'mLlTableInfo'");
    // The id rl_prisong_info and the field mRlPeisongInfo are spelled differently. Both are used
    // as they stand, so renaming either means changing this line.
    view = finder.findRequiredView(source, R.id.rl_prisong_info, "field 'mRlPeisongInfo'");
    target.mRlPeisongInfo = (RelativeLayout) finder.castView(view, R.id.rl_prisong_info, "field 'mRlPeisongInfo'");
    view = finder.findRequiredView(source, R.id.rl_canhe_info, "field 'mRlCanheInfo'");
    target.mRlCanheInfo = (RelativeLayout) finder.castView(view, R.id.rl_canhe_info, "field 'mRlCanheInfo'");
    // Table area and table number, shown for "tangshi" from the bundle.
    view = finder.findRequiredView(source, R.id.tv_table_area_name, "field 'mTvTableArea'");
    target.mTvTableArea = (TextView) finder.castView(view, R.id.tv_table_area_name, "field 'mTvTableArea'");
    view = finder.findRequiredView(source, R.id.tv_table_num, "field 'mTvTableNum'");
    target.mTvTableNum = (TextView) finder.castView(view, R.id.tv_table_num, "field 'mTvTableNum'");
    // The add-on card is both stored and clickable. Its click passes the earlier goods to the
    // details screen.
    view = finder.findRequiredView(source, R.id.order_late_item_ll, "field 'mLlJiacaiInfo' and method 'onViewClicked'");
    target.mLlJiacaiInfo = (LinearLayout) finder.castView(view, R.id.order_late_item_ll, "field 'mLlJiacaiInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Round image that receives the shop logo in initView.
    view = finder.findRequiredView(source, R.id.order_late_item_cv_photo, "field 'mJiacaiShopLogo'");
    target.mJiacaiShopLogo = (CircleImageView) finder.castView(view, R.id.order_late_item_cv_photo, "field 'mJiacaiShopLogo'");
    view = finder.findRequiredView(source, R.id.order_late_item_tv_name, "field 'mJiacaiShopName'");
    target.mJiacaiShopName = (TextView) finder.castView(view, R.id.order_late_item_tv_name, "field 'mJiacaiShopName'");
    // Field and id names differ here: order_late_item_tv_info fills mJiacaiTableName, tv_time
    // fills mJiacaiGoodNum, and tv_stauts fills mJiacaiPrice. The activity writes the goods count
    // and the price into the last two.
    view = finder.findRequiredView(source, R.id.order_late_item_tv_info, "field 'mJiacaiTableName'");
    target.mJiacaiTableName = (TextView) finder.castView(view, R.id.order_late_item_tv_info, "field 'mJiacaiTableName'");
    view = finder.findRequiredView(source, R.id.order_late_item_tv_time, "field 'mJiacaiGoodNum'");
    target.mJiacaiGoodNum = (TextView) finder.castView(view, R.id.order_late_item_tv_time, "field 'mJiacaiGoodNum'");
    view = finder.findRequiredView(source, R.id.order_late_item_tv_stauts, "field 'mJiacaiPrice'");
    target.mJiacaiPrice = (TextView) finder.castView(view, R.id.order_late_item_tv_stauts, "field 'mJiacaiPrice'");
    // End-pay button. Its click runs the "tangshi" submit with argument 2.
    view = finder.findRequiredView(source, R.id.rl_store_eat_end_pay, "field 'mRlEatEndPay' and method 'onViewClicked'");
    target.mRlEatEndPay = (RelativeLayout) finder.castView(view, R.id.rl_store_eat_end_pay, "field 'mRlEatEndPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For "tangshi" the activity shows the left block and hides the right one.
    view = finder.findRequiredView(source, R.id.rl_heji_left, "field 'mRlHejiLeft'");
    target.mRlHejiLeft = (RelativeLayout) finder.castView(view, R.id.rl_heji_left, "field 'mRlHejiLeft'");
    view = finder.findRequiredView(source, R.id.rl_heji_right, "field 'mRlHejiRight'");
    target.mRlHejiRight = (RelativeLayout) finder.castView(view, R.id.rl_heji_right, "field 'mRlHejiRight'");
    // tv_left_price fills mTvHejiPrice, the left total that the activity writes for "tangshi".
    view = finder.findRequiredView(source, R.id.tv_left_price, "field 'mTvHejiPrice'");
    target.mTvHejiPrice = (TextView) finder.castView(view, R.id.tv_left_price, "field 'mTvHejiPrice'");
    // Select-address prompt, shown when the default-address reply reports none.
    view = finder.findRequiredView(source, R.id.tv_select_location, "field 'mTvSelectLocation'");
    target.mTvSelectLocation = (TextView) finder.castView(view, R.id.tv_select_location, "field 'mTvSelectLocation'");
  }

  /**
   * Sets to null the same fields that bind assigned, in the same order. Any field added to bind
   * needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.sumbitWaimaiTvNickname = null;
    target.sumbitWaimaiTvPhone = null;
    target.sumbitWaimaiTvAddress = null;
    target.sumbitWaimaiLlUserLocation = null;
    target.sumbitWaimaiTvTime = null;
    target.sumbitWaimaiRlTime = null;
    target.sumbitWaimaiTvNumber = null;
    target.tvDishMessage = null;
    target.sumbitWaimaiListview = null;
    target.sumbitWaimaiTvPeisongfei = null;
    target.sumbitWaimaiTvCanhe = null;
    target.sumbitWaimaiTvManjian = null;
    target.ivFavourableQuan = null;
    target.sumbitWaimaiTvYouhui = null;
    target.rlFavourableQuan = null;
    target.sumbitWaimaiTvCost = null;
    target.sumbitWaimaiEtInput = null;
    target.sumbitWaimaiScrollView = null;
    target.sumbitWaimaiTvYiyouhui = null;
    target.sumbitWaimaiTvButton = null;
    target.sumbitWaimaiTvPriceBottom = null;
    target.mLlPeisongInfo = null;
    target.mLlYuyueInfo = null;
    target.mTvTime = null;
    target.mTvMobile = null;
    target.mTvNumber = null;
    target.mTvLocation = null;
    target.mLlTableInfo = null;
    target.mRlPeisongInfo = null;
    target.mRlCanheInfo = null;
    target.mTvTableArea = null;
    target.mTvTableNum = null;
    target.mLlJiacaiInfo = null;
    target.mJiacaiShopLogo = null;
    target.mJiacaiShopName = null;
    target.mJiacaiTableName = null;
    target.mJiacaiGoodNum = null;
    target.mJiacaiPrice = null;
    target.mRlEatEndPay = null;
    target.mRlHejiLeft = null;
    target.mRlHejiRight = null;
    target.mTvHejiPrice = null;
    target.mTvSelectLocation = null;
  }
}

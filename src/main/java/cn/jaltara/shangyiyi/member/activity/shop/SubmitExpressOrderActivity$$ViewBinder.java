/*
 * Connects SubmitExpressOrderActivity's annotated fields and click handler to its layout for
 * ButterKnife. bind looks up each id through the Finder, casts the view to the field's type and
 * stores it on the target. The four clickable views also get a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind clears every field so the activity no longer holds the views.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;

/**
 * The type parameter lets this binder serve SubmitExpressOrderActivity and its subclasses, since
 * bind only touches the fields and the click method declared there.
 */
public class SubmitExpressOrderActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.shop.SubmitExpressOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each cast and listener assignment must
    // follow its own findRequiredView before view is overwritten.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = (View) finder.findRequiredView(source, R.id.ll_user_location, "field 'mLlUserLocation' and method 'onViewClicked'");
    target.mLlUserLocation = (LinearLayout) finder.castView(view, R.id.ll_user_location, "field 'mLlUserLocation'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_dish_message, "field 'mLvDishMessage'");
    target.mLvDishMessage = (InnerListview) finder.castView(view, R.id.lv_dish_message, "field 'mLvDishMessage'");
    view = (View) finder.findRequiredView(source, R.id.tv_manjian, "field 'mTvManjian'");
    target.mTvManjian = (TextView) finder.castView(view, R.id.tv_manjian, "field 'mTvManjian'");
    view = (View) finder.findRequiredView(source, R.id.rl_manjian, "field 'mRlManjian' and method 'onViewClicked'");
    target.mRlManjian = (RelativeLayout) finder.castView(view, R.id.rl_manjian, "field 'mRlManjian'");
    // Same routing as the address row; onViewClicked tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_youhui, "field 'mTvYouhui'");
    target.mTvYouhui = (TextView) finder.castView(view, R.id.tv_youhui, "field 'mTvYouhui'");
    view = (View) finder.findRequiredView(source, R.id.rl_youhui, "field 'mRlYouhui' and method 'onViewClicked'");
    target.mRlYouhui = (RelativeLayout) finder.castView(view, R.id.rl_youhui, "field 'mRlYouhui'");
    // The coupon row uses the same debounced forwarding, so repeated taps open the coupon screen
    // only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_peisong, "field 'mRlPeisong'");
    target.mRlPeisong = (RelativeLayout) finder.castView(view, R.id.rl_peisong, "field 'mRlPeisong'");
    view = (View) finder.findRequiredView(source, R.id.tv_peisong, "field 'mTvPeisong'");
    target.mTvPeisong = (TextView) finder.castView(view, R.id.tv_peisong, "field 'mTvPeisong'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = (View) finder.findRequiredView(source, R.id.et_info, "field 'mEtInfo'");
    target.mEtInfo = (EditText) finder.castView(view, R.id.et_info, "field 'mEtInfo'");
    view = (View) finder.findRequiredView(source, R.id.rl_button, "field 'mRlButton' and method 'onViewClicked'");
    target.mRlButton = (RelativeLayout) finder.castView(view, R.id.rl_button, "field 'mRlButton'");
    // The submit button's debouncing keeps a rapid double tap from reaching httpPay twice through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_price_bottom, "field 'mTvPriceBottom'");
    target.mTvPriceBottom = (TextView) finder.castView(view, R.id.tv_price_bottom, "field 'mTvPriceBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_free_send_price, "field 'mTvPFreeSendPrice'");
    target.mTvPFreeSendPrice = (TextView) finder.castView(view, R.id.tv_free_send_price, "field 'mTvPFreeSendPrice'");
    view = (View) finder.findRequiredView(source, R.id.framelayout_bottom, "field 'mFramelayoutBottom'");
    target.mFramelayoutBottom = (FrameLayout) finder.castView(view, R.id.framelayout_bottom, "field 'mFramelayoutBottom'");
    view = (View) finder.findRequiredView(source, R.id.loadinglayout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loadinglayout, "field 'mLoadingLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_location, "field 'mTvSelectLocation'");
    target.mTvSelectLocation = (TextView) finder.castView(view, R.id.tv_select_location, "field 'mTvSelectLocation'");
  }

  @Override
  public void unbind(T target) {
    target.mTvNickname = null;
    target.mTvMobile = null;
    target.mTvLocation = null;
    target.mLlUserLocation = null;
    target.mLvDishMessage = null;
    target.mTvManjian = null;
    target.mRlManjian = null;
    target.mTvYouhui = null;
    target.mRlYouhui = null;
    target.mRlPeisong = null;
    target.mTvPeisong = null;
    target.mTvPrice = null;
    target.mEtInfo = null;
    target.mRlButton = null;
    target.mTvPriceBottom = null;
    target.mTvPFreeSendPrice = null;
    target.mFramelayoutBottom = null;
    target.mLoadingLayout = null;
    target.mTvSelectLocation = null;
  }
}

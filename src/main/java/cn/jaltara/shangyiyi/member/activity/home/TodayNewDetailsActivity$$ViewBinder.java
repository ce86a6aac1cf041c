/*
 * Connects TodayNewDetailsActivity's annotated fields to the views of its layout and routes clicks
 * on five of them to onViewClicked. bind looks up each id in source through finder, casts the view
 * to the field's type and stores it in target. For the shop, pay, back, minus and add ids it also
 * sets a debouncing click listener that passes the clicked view to target.onViewClicked, which
 * switches on the view id. unbind is meant to follow bind and sets every bound field back to null.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

/**
 * 速递详情
 */
public class TodayNewDetailsActivity$$ViewBinder<T extends TodayNewDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not found in source, so any layout that lacks one of
   * these ids fails here; the description string is used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_name, "field 'sdShopDetailsTvName'");
    // castView converts the found view to the field's declared type, so a layout whose view has a
    // different type fails at bind time rather than later in the activity.
    target.sdShopDetailsTvName = finder.castView(view, R.id.sd_shop_details_tv_name, "field 'sdShopDetailsTvName'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_address, "field 'sdShopDetailsTvAddress'");
    target.sdShopDetailsTvAddress = finder.castView(view, R.id.sd_shop_details_tv_address, "field 'sdShopDetailsTvAddress'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_price, "field 'sdShopDetailsTvPrice'");
    target.sdShopDetailsTvPrice = finder.castView(view, R.id.sd_shop_details_tv_price, "field 'sdShopDetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_num, "field 'sdShopDetailsTvNum'");
    target.sdShopDetailsTvNum = finder.castView(view, R.id.sd_shop_details_tv_num, "field 'sdShopDetailsTvNum'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_image, "field 'sdShopDetailsImage'");
    target.sdShopDetailsImage = finder.castView(view, R.id.sd_shop_details_image, "field 'sdShopDetailsImage'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_shop_name, "field 'sdShopDetailsTvShopName'");
    target.sdShopDetailsTvShopName = finder.castView(view, R.id.sd_shop_details_tv_shop_name, "field 'sdShopDetailsTvShopName'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_shop_rating, "field 'sdShopDetailsTvShopRating'");
    target.sdShopDetailsTvShopRating = finder.castView(view, R.id.sd_shop_details_tv_shop_rating, "field 'sdShopDetailsTvShopRating'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_shop_num, "field 'sdShopDetailsTvShopNum'");
    target.sdShopDetailsTvShopNum = finder.castView(view, R.id.sd_shop_details_tv_shop_num, "field 'sdShopDetailsTvShopNum'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.sd_shop_details_btn, "field 'sdShopDetailsBtn' and method 'onViewClicked'");
    target.sdShopDetailsBtn = finder.castView(view, R.id.sd_shop_details_btn, "field 'sdShopDetailsBtn'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sd_shop_details_btn_pay, "field 'sdShopDetailsBtnPay' and method 'onViewClicked'");
    target.sdShopDetailsBtnPay = finder.castView(view, R.id.sd_shop_details_btn_pay, "field 'sdShopDetailsBtnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sd_shop_details_rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.sd_shop_details_rl_back, "field 'rl_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sd_shop_details_image_logo, "field 'sdShopDetailsImageLogo'");
    target.sdShopDetailsImageLogo = finder.castView(view, R.id.sd_shop_details_image_logo, "field 'sdShopDetailsImageLogo'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_xscrollview, "field 'sdShopDetailsXscrollview'");
    target.sdShopDetailsXscrollview = finder.castView(view, R.id.sd_shop_details_xscrollview, "field 'sdShopDetailsXscrollview'");
    view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // count is a display field only: it gets no listener, and onViewClicked writes the quantity
    // into it.
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_canGo, "field 'rel_canGo'");
    target.rel_canGo = finder.castView(view, R.id.rel_canGo, "field 'rel_canGo'");
    view = finder.findRequiredView(source, R.id.view_canGo, "field 'view_canGo'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.view_canGo = view;
  }

  /**
   * Nulls all eighteen fields but leaves the click listeners on the views. After this call, any
   * listener or callback that reaches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.sdShopDetailsTvName = null;
    target.sdShopDetailsTvAddress = null;
    target.sdShopDetailsTvPrice = null;
    target.sdShopDetailsTvNum = null;
    target.sdShopDetailsImage = null;
    target.sdShopDetailsTvShopName = null;
    target.sdShopDetailsTvShopRating = null;
    target.sdShopDetailsTvShopNum = null;
    target.sdShopDetailsBtn = null;
    target.sdShopDetailsBtnPay = null;
    target.rl_back = null;
    target.sdShopDetailsImageLogo = null;
    target.sdShopDetailsXscrollview = null;
    target.tvMinus = null;
    target.count = null;
    target.tvAdd = null;
    target.rel_canGo = null;
    target.view_canGo = null;
  }
}

/*
 * Connects SD_ShopDetailsActivity's @Bind fields and its @OnClick handler to the views of the
 * inflated layout. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and stores it on the target. The quoted text names the field and appears
 * in the error raised when a required view is absent. Five of the views also get a listener that
 * forwards to onViewClicked, so those ids must match the cases in that switch. unbind reverses
 * bind by clearing every field, after which the activity must not touch them.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

public class SD_ShopDetailsActivity$$ViewBinder<T extends cn.jaltara.shangyiyi.member.activity.home.SD_ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout missing any of these ids
    // fails at bind time rather than later in the activity.
    view = finder.findRequiredView(source, R.id.sd_shop_details_tv_name, "field 'sdShopDetailsTvName'");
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
    // The description names both the field and onViewClicked because this view is needed as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.sd_shop_details_btn, "field 'sdShopDetailsBtn' and method 'onViewClicked'");
    target.sdShopDetailsBtn = finder.castView(view, R.id.sd_shop_details_btn, "field 'sdShopDetailsBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the clicked view on, so onViewClicked tells the targets apart by getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sd_shop_details_webview, "field 'sdShopDetailsWebview'");
    target.sdShopDetailsWebview = finder.castView(view, R.id.sd_shop_details_webview, "field 'sdShopDetailsWebview'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_gridview, "field 'sdShopDetailsGridview'");
    target.sdShopDetailsGridview = finder.castView(view, R.id.sd_shop_details_gridview, "field 'sdShopDetailsGridview'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_btn_pay, "field 'sdShopDetailsBtnPay' and method 'onViewClicked'");
    target.sdShopDetailsBtnPay = finder.castView(view, R.id.sd_shop_details_btn_pay, "field 'sdShopDetailsBtnPay'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on the pay button is taken once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sd_shop_details_rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.sd_shop_details_rl_back, "field 'rl_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sd_shop_details_image_logo, "field 'sdShopDetailsImageLogo'");
    target.sdShopDetailsImageLogo = finder.castView(view, R.id.sd_shop_details_image_logo, "field 'sdShopDetailsImageLogo'");
    view = finder.findRequiredView(source, R.id.sd_shop_details_xscrollview, "field 'sdShopDetailsXscrollview'");
    target.sdShopDetailsXscrollview = finder.castView(view, R.id.sd_shop_details_xscrollview, "field 'sdShopDetailsXscrollview'");
    // The minus and plus labels are wired the same way; each accepted tap changes productCount by
    // one in onViewClicked.
    view = finder.findRequiredView(source, R.id.tvMinus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = finder.castView(view, R.id.tvMinus, "field 'tvMinus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // count is bound only as a field; it has no listener and is written by onViewClicked.
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_canGo, "field 'rel_canGo'");
    target.rel_canGo = finder.castView(view, R.id.rel_canGo, "field 'rel_canGo'");
    // view_canGo is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.view_canGo, "field 'view_canGo'");
    target.view_canGo = view;
  }

  @Override
  public void unbind(T target) {
    target.sdShopDetailsTvName = null;
    target.sdShopDetailsTvAddress = null;
    target.sdShopDetailsTvPrice = null;
    target.sdShopDetailsTvNum = null;
    target.sdShopDetailsImage = null;
    target.sdShopDetailsTvShopName = null;
    target.sdShopDetailsTvShopRating = null;
    target.sdShopDetailsTvShopNum = null;
    target.sdShopDetailsBtn = null;
    target.sdShopDetailsWebview = null;
    target.sdShopDetailsGridview = null;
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

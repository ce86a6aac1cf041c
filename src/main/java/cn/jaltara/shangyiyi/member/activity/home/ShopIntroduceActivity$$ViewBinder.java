/*
 * Connects ShopIntroduceActivity's annotated fields to views looked up by id in source, and routes
 * clicks on the details text to onViewClicked. Every view is fetched as required, and each
 * description string names the field or method that the finder reports if the id is missing.
 * unbind nulls every bound field, so the activity must not touch them afterwards.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.CircleImageView;

public class ShopIntroduceActivity$$ViewBinder<T extends ShopIntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is cast and stored right away.
    View view;
    view = finder.findRequiredView(source, R.id.shop_webview, "field 'shopWebview'");
    target.shopWebview = finder.castView(view, R.id.shop_webview, "field 'shopWebview'");
    view = finder.findRequiredView(source, R.id.shop_tv_shop_details, "field 'shopTvShopDetails' and method 'onViewClicked'");
    target.shopTvShopDetails = finder.castView(view, R.id.shop_tv_shop_details, "field 'shopTvShopDetails'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so onViewClicked is not started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_image_bg, "field 'shopImageBg'");
    target.shopImageBg = finder.castView(view, R.id.shop_image_bg, "field 'shopImageBg'");
    view = finder.findRequiredView(source, R.id.shop_cv_photo, "field 'shopCvPhoto'");
    target.shopCvPhoto = finder.castView(view, R.id.shop_cv_photo, "field 'shopCvPhoto'");
    view = finder.findRequiredView(source, R.id.shop_TV_name, "field 'shopTVName'");
    target.shopTVName = finder.castView(view, R.id.shop_TV_name, "field 'shopTVName'");
    view = finder.findRequiredView(source, R.id.shop_top_ll, "field 'shopTopLl'");
    target.shopTopLl = finder.castView(view, R.id.shop_top_ll, "field 'shopTopLl'");
  }

  @Override
  public void unbind(T target) {
    // These fields were set in bind. Clearing them releases the activity's references to its
    // views, while the click listener stays attached to the view.
    target.shopWebview = null;
    target.shopTvShopDetails = null;
    target.shopImageBg = null;
    target.shopCvPhoto = null;
    target.shopTVName = null;
    target.shopTopLl = null;
  }
}

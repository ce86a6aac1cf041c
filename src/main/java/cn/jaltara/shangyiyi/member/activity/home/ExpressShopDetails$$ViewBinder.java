/*
 * Connects ExpressShopDetails to its layout: bind looks up each required view by id, casts it into
 * the matching field and registers click forwarding; unbind clears those fields again. The three
 * clickable views (follow label, checkout tip, cart bar) all forward to the single onViewClicked,
 * which then switches on the view id. bind must run after setContentView, since it finds views in
 * the inflated layout; onCreate does this through ButterKnife.bind(this).
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly.
 */
public class ExpressShopDetails$$ViewBinder<T extends ExpressShopDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every field here must exist in activity_expressshop. castView then converts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.express_shop_details_image_bg, "field 'expressShopDetailsImageBg'");
    target.expressShopDetailsImageBg = finder.castView(view, R.id.express_shop_details_image_bg, "field 'expressShopDetailsImageBg'");
    view = finder.findRequiredView(source, R.id.express_shop_details_item_image, "field 'expressShopDetailsItemImage'");
    target.expressShopDetailsItemImage = finder.castView(view, R.id.express_shop_details_item_image, "field 'expressShopDetailsItemImage'");
    view = finder.findRequiredView(source, R.id.express_shop_details_item_tv_name, "field 'expressShopDetailsItemTvName'");
    target.expressShopDetailsItemTvName = finder.castView(view, R.id.express_shop_details_item_tv_name, "field 'expressShopDetailsItemTvName'");
    view = finder.findRequiredView(source, R.id.express_shop_details_item_rating, "field 'expressShopDetailsItemRating'");
    target.expressShopDetailsItemRating = finder.castView(view, R.id.express_shop_details_item_rating, "field 'expressShopDetailsItemRating'");
    view = finder.findRequiredView(source, R.id.express_shop_details_item_tv_num, "field 'expressShopDetailsItemTvNum'");
    target.expressShopDetailsItemTvNum = finder.castView(view, R.id.express_shop_details_item_tv_num, "field 'expressShopDetailsItemTvNum'");
    // This view is both a field and a click target, which is why its description names the method
    // too.
    view = finder.findRequiredView(source, R.id.express_shop_details_tv_guanzhu, "field 'expressShopDetailsTvGuanzhu' and method 'onViewClicked'");
    target.expressShopDetailsTvGuanzhu = finder.castView(view, R.id.express_shop_details_tv_guanzhu, "field 'expressShopDetailsTvGuanzhu'");
    // The debouncing listener ignores a repeated click that arrives before the previous one is
    // handled, so double taps do not start two requests or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_shop_details_gridview, "field 'expressShopDetailsGridview'");
    target.expressShopDetailsGridview = finder.castView(view, R.id.express_shop_details_gridview, "field 'expressShopDetailsGridview'");
    view = finder.findRequiredView(source, R.id.express_shop_details_tvCost, "field 'expressShopDetailsTvCost'");
    target.expressShopDetailsTvCost = finder.castView(view, R.id.express_shop_details_tvCost, "field 'expressShopDetailsTvCost'");
    view = finder.findRequiredView(source, R.id.express_shop_details_tvTips, "field 'expressShopDetailsTvTips' and method 'onViewClicked'");
    target.expressShopDetailsTvTips = finder.castView(view, R.id.express_shop_details_tvTips, "field 'expressShopDetailsTvTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_shop_details_bottom, "field 'expressShopDetailsBottom' and method 'onViewClicked'");
    target.expressShopDetailsBottom = finder.castView(view, R.id.express_shop_details_bottom, "field 'expressShopDetailsBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_shop_details_imgCart, "field 'expressShopDetailsImgCart'");
    target.expressShopDetailsImgCart = finder.castView(view, R.id.express_shop_details_imgCart, "field 'expressShopDetailsImgCart'");
    view = finder.findRequiredView(source, R.id.express_shop_details_tvCount, "field 'expressShopDetailsTvCount'");
    target.expressShopDetailsTvCount = finder.castView(view, R.id.express_shop_details_tvCount, "field 'expressShopDetailsTvCount'");
    view = finder.findRequiredView(source, R.id.express_shop_details_bottomSheetLayout, "field 'expressShopDetailsBottomSheetLayout'");
    target.expressShopDetailsBottomSheetLayout = finder.castView(view, R.id.express_shop_details_bottomSheetLayout, "field 'expressShopDetailsBottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.tv_full_data, "field 'mTvFullData'");
    target.mTvFullData = finder.castView(view, R.id.tv_full_data, "field 'mTvFullData'");
    view = finder.findRequiredView(source, R.id.tv_send_price, "field 'mTvSendPrice'");
    target.mTvSendPrice = finder.castView(view, R.id.tv_send_price, "field 'mTvSendPrice'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views; the click listeners are
   * left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.expressShopDetailsImageBg = null;
    target.expressShopDetailsItemImage = null;
    target.expressShopDetailsItemTvName = null;
    target.expressShopDetailsItemRating = null;
    target.expressShopDetailsItemTvNum = null;
    target.expressShopDetailsTvGuanzhu = null;
    target.expressShopDetailsGridview = null;
    target.expressShopDetailsTvCost = null;
    target.expressShopDetailsTvTips = null;
    target.expressShopDetailsBottom = null;
    target.expressShopDetailsImgCart = null;
    target.expressShopDetailsTvCount = null;
    target.expressShopDetailsBottomSheetLayout = null;
    target.mTvFullData = null;
    target.mTvSendPrice = null;
  }
}

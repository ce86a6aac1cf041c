/*
 * Connects the eight annotated fields of StoreEatOldOrderDetailsActivity to their views. bind
 * looks up each id in source through the finder, which fails when a required view is missing. It
 * then casts the view to the field's declared type, so a view of another class under that id shows
 * up as an error at bind time rather than later. unbind nulls every field again.
 */
package cn.jaltara.shangyiyi.member.activity.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.view.InnerListview;

public class StoreEatOldOrderDetailsActivity$$ViewBinder<T extends StoreEatOldOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is resolved once per bind, and the description string names the field so that a
   * failure shows which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dish_message, "field 'tvDishMessage'");
    target.tvDishMessage = finder.castView(view, R.id.tv_dish_message, "field 'tvDishMessage'");
    view = finder.findRequiredView(source, R.id.sumbit_waimai_listview, "field 'sumbitWaimaiListview'");
    target.sumbitWaimaiListview = finder.castView(view, R.id.sumbit_waimai_listview, "field 'sumbitWaimaiListview'");
    view = finder.findRequiredView(source, R.id.tv_manjian, "field 'tvManjian'");
    target.tvManjian = finder.castView(view, R.id.tv_manjian, "field 'tvManjian'");
    view = finder.findRequiredView(source, R.id.rl_manjian_info, "field 'rlManjianInfo'");
    target.rlManjianInfo = finder.castView(view, R.id.rl_manjian_info, "field 'rlManjianInfo'");
    view = finder.findRequiredView(source, R.id._tv_youhui, "field 'TvYouhui'");
    target.TvYouhui = finder.castView(view, R.id._tv_youhui, "field 'TvYouhui'");
    view = finder.findRequiredView(source, R.id.rl_favourable_quan, "field 'rlFavourableQuan'");
    target.rlFavourableQuan = finder.castView(view, R.id.rl_favourable_quan, "field 'rlFavourableQuan'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_price_bottom, "field 'tvPriceBottom'");
    target.tvPriceBottom = finder.castView(view, R.id.tv_price_bottom, "field 'tvPriceBottom'");
  }

  /**
   * Drops the activity's references to these views; after it, every field here is null and must
   * not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvDishMessage = null;
    target.sumbitWaimaiListview = null;
    target.tvManjian = null;
    target.rlManjianInfo = null;
    target.TvYouhui = null;
    target.rlFavourableQuan = null;
    target.tvCost = null;
    target.tvPriceBottom = null;
  }
}

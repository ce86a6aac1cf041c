/*
 * Connects TodayPriceDetailsActivity to its layout. bind finds each view by resource id, casts it
 * to the field's type and stores it on the activity; for five ids it also sets a click listener
 * that forwards to onViewClicked. unbind drops every stored reference. ButterKnife.bind(this) in
 * onCreate finds this class from the activity's class name plus the $$ViewBinder suffix, and must
 * run after setContentView so the ids can be found.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;

/**
 * T is bounded by TodayPriceDetailsActivity so the view fields and onViewClicked can be reached
 * directly. Those members must therefore not be private in the activity, or these assignments
 * would not compile.
 */
public class TodayPriceDetailsActivity$$ViewBinder<T extends TodayPriceDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in, here the activity passed to
     * ButterKnife.bind. A single local view variable is reused for every lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the field when the id is missing from the
        // layout. castView throws the same kind of error when the view's class does not match the
        // field. The description strings are used only in those messages.
        view = finder.findRequiredView(source, R.id.group_details_tv_price, "field 'groupDetailsTvPrice'");
        target.groupDetailsTvPrice = finder.castView(view, R.id.group_details_tv_price, "field 'groupDetailsTvPrice'");
        view = finder.findRequiredView(source, R.id.group_details_tv_img_details, "field 'groupDetailsTvImgDetails' and method 'onViewClicked'");
        target.groupDetailsTvImgDetails = finder.castView(view, R.id.group_details_tv_img_details, "field 'groupDetailsTvImgDetails'");
        // DebouncingOnClickListener ignores clicks that follow an accepted one until the main
        // thread runs its next posted task. A fast double tap therefore runs onViewClicked only
        // once and does not, for example, submit two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_details_ratingbar, "field 'groupDetailsRatingbar'");
        target.groupDetailsRatingbar = finder.castView(view, R.id.group_details_ratingbar, "field 'groupDetailsRatingbar'");
        view = finder.findRequiredView(source, R.id.group_details_tv_shop_price, "field 'groupDetailsTvShopPrice'");
        target.groupDetailsTvShopPrice = finder.castView(view, R.id.group_details_tv_shop_price, "field 'groupDetailsTvShopPrice'");
        view = finder.findRequiredView(source, R.id.group_details_image_call, "field 'groupDetailsImageCall' and method 'onViewClicked'");
        target.groupDetailsImageCall = finder.castView(view, R.id.group_details_image_call, "field 'groupDetailsImageCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_details_innlistview, "field 'groupDetailsInnlistview'");
        target.groupDetailsInnlistview = finder.castView(view, R.id.group_details_innlistview, "field 'groupDetailsInnlistview'");
        view = finder.findRequiredView(source, R.id.group_details_tv_buy, "field 'groupDetailsTvBuy' and method 'onViewClicked'");
        target.groupDetailsTvBuy = finder.castView(view, R.id.group_details_tv_buy, "field 'groupDetailsTvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_details_scrollview, "field 'groupDetailsScrollview'");
        target.groupDetailsScrollview = finder.castView(view, R.id.group_details_scrollview, "field 'groupDetailsScrollview'");
        view = finder.findRequiredView(source, R.id.group_details_rl_back, "field 'groupDetailsRlBack' and method 'onViewClicked'");
        target.groupDetailsRlBack = finder.castView(view, R.id.group_details_rl_back, "field 'groupDetailsRlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent of the others, so their order does not matter, and the
        // activity reads none of these fields until bind returns.
        view = finder.findRequiredView(source, R.id.group_details_countdownView, "field 'groupDetailsCountdownView'");
        target.groupDetailsCountdownView = finder.castView(view, R.id.group_details_countdownView, "field 'groupDetailsCountdownView'");
        view = finder.findRequiredView(source, R.id.group_details_title_image, "field 'groupDetailsTitleImage'");
        target.groupDetailsTitleImage = finder.castView(view, R.id.group_details_title_image, "field 'groupDetailsTitleImage'");
        view = finder.findRequiredView(source, R.id.group_details_tv_price_yuan, "field 'groupDetailsTvPriceYuan'");
        target.groupDetailsTvPriceYuan = finder.castView(view, R.id.group_details_tv_price_yuan, "field 'groupDetailsTvPriceYuan'");
        view = finder.findRequiredView(source, R.id.group_details_tv_content, "field 'groupDetailsTvContent'");
        target.groupDetailsTvContent = finder.castView(view, R.id.group_details_tv_content, "field 'groupDetailsTvContent'");
        view = finder.findRequiredView(source, R.id.group_details_tv_name, "field 'groupDetailsTvName'");
        target.groupDetailsTvName = finder.castView(view, R.id.group_details_tv_name, "field 'groupDetailsTvName'");
        view = finder.findRequiredView(source, R.id.group_details_tv_shop_name, "field 'groupDetailsTvShopName'");
        target.groupDetailsTvShopName = finder.castView(view, R.id.group_details_tv_shop_name, "field 'groupDetailsTvShopName'");
        view = finder.findRequiredView(source, R.id.group_details_tv_time, "field 'groupDetailsTvTime'");
        target.groupDetailsTvTime = finder.castView(view, R.id.group_details_tv_time, "field 'groupDetailsTvTime'");
        // The address text is the fifth click target; the other four are the call image, the back
        // area, the picture-and-text label and the buy button.
        view = finder.findRequiredView(source, R.id.group_details_tv_address, "field 'groupDetailsTvAddress' and method 'onViewClicked'");
        target.groupDetailsTvAddress = finder.castView(view, R.id.group_details_tv_address, "field 'groupDetailsTvAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_details_tv_title, "field 'groupDetailsTvTitle'");
        target.groupDetailsTvTitle = finder.castView(view, R.id.group_details_tv_title, "field 'groupDetailsTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_usage_tip, "field 'mTvUsageTip'");
        target.mTvUsageTip = finder.castView(view, R.id.tv_usage_tip, "field 'mTvUsageTip'");
        // The divider field is declared as View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.group_details_line, "field 'groupDetailsLine'");
        target.groupDetailsLine = view;
        view = finder.findRequiredView(source, R.id.group_details_ll_title, "field 'groupDetailsLlTitle'");
        target.groupDetailsLlTitle = finder.castView(view, R.id.group_details_ll_title, "field 'groupDetailsLlTitle'");
        view = finder.findRequiredView(source, R.id.group_details_loadinglayout, "field 'groupDetailsLoadinglayout'");
        target.groupDetailsLoadinglayout = finder.castView(view, R.id.group_details_loadinglayout, "field 'groupDetailsLoadinglayout'");
    }

    /**
     * Sets every field bound above back to null, releasing the activity's references to its views.
     * The click listeners attached in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.groupDetailsTvPrice = null;
        target.groupDetailsTvImgDetails = null;
        target.groupDetailsRatingbar = null;
        target.groupDetailsTvShopPrice = null;
        target.groupDetailsImageCall = null;
        target.groupDetailsInnlistview = null;
        target.groupDetailsTvBuy = null;
        target.groupDetailsScrollview = null;
        target.groupDetailsRlBack = null;
        target.groupDetailsCountdownView = null;
        target.groupDetailsTitleImage = null;
        target.groupDetailsTvPriceYuan = null;
        target.groupDetailsTvContent = null;
        target.groupDetailsTvName = null;
        target.groupDetailsTvShopName = null;
        target.groupDetailsTvTime = null;
        target.groupDetailsTvAddress = null;
        target.groupDetailsTvTitle = null;
        target.mTvUsageTip = null;
        target.groupDetailsLine = null;
        target.groupDetailsLlTitle = null;
        target.groupDetailsLoadinglayout = null;
    }
}

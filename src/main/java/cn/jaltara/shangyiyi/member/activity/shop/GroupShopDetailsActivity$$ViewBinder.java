/*
 * Connects GroupShopDetailsActivity's annotated fields to its layout. bind looks up each id in the
 * source, fails if it is absent, casts the view to the field's type and stores it. For the call,
 * buy, back and address views it also installs a click listener that forwards to onViewClicked.
 * unbind clears the same fields. ButterKnife.bind(this) in onCreate runs bind, so the activity's
 * views are usable only after that call.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

/**
 * The bound on T lets bind write the package-private fields and call onViewClicked directly.
 */
public class GroupShopDetailsActivity$$ViewBinder<T extends GroupShopDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The message string names the field, and for clickable views also the method, in the
        // error raised when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.group_details_tv_price, "field 'groupDetailsTvPrice'");
        target.groupDetailsTvPrice = finder.castView(view, R.id.group_details_tv_price, "field 'groupDetailsTvPrice'");
        view = finder.findRequiredView(source, R.id.group_details_ratingbar, "field 'groupDetailsRatingbar'");
        target.groupDetailsRatingbar = finder.castView(view, R.id.group_details_ratingbar, "field 'groupDetailsRatingbar'");
        view = finder.findRequiredView(source, R.id.group_details_tv_shop_price, "field 'groupDetailsTvShopPrice'");
        target.groupDetailsTvShopPrice = finder.castView(view, R.id.group_details_tv_shop_price, "field 'groupDetailsTvShopPrice'");
        view = finder.findRequiredView(source, R.id.group_details_image_call, "field 'groupDetailsImageCall' and method 'onViewClicked'");
        target.groupDetailsImageCall = finder.castView(view, R.id.group_details_image_call, "field 'groupDetailsImageCall'");
        // DebouncingOnClickListener ignores further clicks on all bound views until the main
        // thread has handled the current one and re-enabled clicks, so a quick double tap does not
        // reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Buy, back and address get the same forwarding listener; onViewClicked tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.group_details_tv_buy, "field 'groupDetailsTvBuy' and method 'onViewClicked'");
        target.groupDetailsTvBuy = finder.castView(view, R.id.group_details_tv_buy, "field 'groupDetailsTvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Stored as the custom XScrollView type that initTitle needs for its scroll listener.
        view = finder.findRequiredView(source, R.id.group_details_scrollview, "field 'groupDetailsScrollview'");
        target.groupDetailsScrollview = finder.castView(view, R.id.group_details_scrollview, "field 'groupDetailsScrollview'");
        view = finder.findRequiredView(source, R.id.group_details_rl_back, "field 'groupDetailsRlBack' and method 'onViewClicked'");
        target.groupDetailsRlBack = finder.castView(view, R.id.group_details_rl_back, "field 'groupDetailsRlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // initTitle measures this image to size the title bar fade.
        view = finder.findRequiredView(source, R.id.group_details_title_image, "field 'groupDetailsTitleImage'");
        target.groupDetailsTitleImage = finder.castView(view, R.id.group_details_title_image, "field 'groupDetailsTitleImage'");
        view = finder.findRequiredView(source, R.id.group_details_tv_price_yuan, "field 'groupDetailsTvPriceYuan'");
        target.groupDetailsTvPriceYuan = finder.castView(view, R.id.group_details_tv_price_yuan, "field 'groupDetailsTvPriceYuan'");
        view = finder.findRequiredView(source, R.id.group_details_tv_name, "field 'groupDetailsTvName'");
        target.groupDetailsTvName = finder.castView(view, R.id.group_details_tv_name, "field 'groupDetailsTvName'");
        view = finder.findRequiredView(source, R.id.group_details_tv_shop_name, "field 'groupDetailsTvShopName'");
        target.groupDetailsTvShopName = finder.castView(view, R.id.group_details_tv_shop_name, "field 'groupDetailsTvShopName'");
        view = finder.findRequiredView(source, R.id.group_details_tv_time, "field 'groupDetailsTvTime'");
        target.groupDetailsTvTime = finder.castView(view, R.id.group_details_tv_time, "field 'groupDetailsTvTime'");
        view = finder.findRequiredView(source, R.id.group_details_tv_address, "field 'groupDetailsTvAddress' and method 'onViewClicked'");
        target.groupDetailsTvAddress = finder.castView(view, R.id.group_details_tv_address, "field 'groupDetailsTvAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.group_details_tv_title, "field 'groupDetailsTvTitle'");
        target.groupDetailsTvTitle = finder.castView(view, R.id.group_details_tv_title, "field 'groupDetailsTvTitle'");
        // No cast is needed because the field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.group_details_line, "field 'groupDetailsLine'");
        target.groupDetailsLine = view;
        // The title bar and the divider line bound above are the views that initTitle recolours
        // and shows or hides while scrolling.
        view = finder.findRequiredView(source, R.id.group_details_ll_title, "field 'groupDetailsLlTitle'");
        target.groupDetailsLlTitle = finder.castView(view, R.id.group_details_ll_title, "field 'groupDetailsLlTitle'");
        view = finder.findRequiredView(source, R.id.group_details_loadinglayout, "field 'groupDetailsLoadinglayout'");
        target.groupDetailsLoadinglayout = finder.castView(view, R.id.group_details_loadinglayout, "field 'groupDetailsLoadinglayout'");
    }

    /**
     * Nulls every field bound above so the activity no longer holds the views; the click listeners
     * set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.groupDetailsTvPrice = null;
        target.groupDetailsRatingbar = null;
        target.groupDetailsTvShopPrice = null;
        target.groupDetailsImageCall = null;
        target.groupDetailsTvBuy = null;
        target.groupDetailsScrollview = null;
        target.groupDetailsRlBack = null;
        target.groupDetailsTitleImage = null;
        target.groupDetailsTvPriceYuan = null;
        target.groupDetailsTvName = null;
        target.groupDetailsTvShopName = null;
        target.groupDetailsTvTime = null;
        target.groupDetailsTvAddress = null;
        target.groupDetailsTvTitle = null;
        target.groupDetailsLine = null;
        target.groupDetailsLlTitle = null;
        target.groupDetailsLoadinglayout = null;
    }
}

/*
 * Connects ShopActivity's @Bind fields and @OnClick handler to the inflated layout. bind looks up
 * each id through the Finder, casts the view to its field's type and stores it on the target. For
 * the twelve ids named in @OnClick it also installs a DebouncingOnClickListener that forwards the
 * clicked view to onViewClicked. unbind clears every field again. ButterKnife.bind(this) in
 * onCreate reaches bind, so setContentView must run first or the required lookups fail.
 */
package cn.jaltara.shangyiyi.member.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XRefreshView;
import cn.jaltara.shangyiyi.member.util.XRecycleveiw.XScrollView;
import cn.jaltara.shangyiyi.member.util.banner.Banner;
import cn.jaltara.shangyiyi.member.view.InnerListview;
import cn.jaltara.shangyiyi.member.view.LoadingLayout;
import cn.jaltara.shangyiyi.member.view.MyGridView;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;

/**
 * Assigns the target's fields directly, which is why it lives in ShopActivity's package and why
 * those fields cannot be private. T is bounded by ShopActivity so every field and onViewClicked
 * can be reached.
 */
public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One view variable is reused for every id. The string passed with each lookup names the
     * field, and the method where there is one, so that a missing view or a wrong type reports
     * which member failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, so every id listed here must exist
        // in activity_shop.
        view = (View) finder.findRequiredView(source, R.id.shop_banner, "field 'shopBanner'");
        target.shopBanner = (Banner) finder.castView(view, R.id.shop_banner, "field 'shopBanner'");
        view = (View) finder.findRequiredView(source, R.id.shop_gridview_menu, "field 'shopGridviewMenu'");
        target.shopGridviewMenu = (MyGridView) finder.castView(view, R.id.shop_gridview_menu, "field 'shopGridviewMenu'");
        view = (View) finder.findRequiredView(source, R.id.shop_tv_name, "field 'shopTvName'");
        target.shopTvName = (TextView) finder.castView(view, R.id.shop_tv_name, "field 'shopTvName'");
        view = (View) finder.findRequiredView(source, R.id.shop_ratingbar, "field 'shopRatingbar'");
        target.shopRatingbar = (SimpleRatingBar) finder.castView(view, R.id.shop_ratingbar, "field 'shopRatingbar'");
        view = (View) finder.findRequiredView(source, R.id.shop_tv_price, "field 'shopTvPrice'");
        target.shopTvPrice = (TextView) finder.castView(view, R.id.shop_tv_price, "field 'shopTvPrice'");
        view = (View) finder.findRequiredView(source, R.id.shop_tv_time, "field 'shopTvTime'");
        target.shopTvTime = (TextView) finder.castView(view, R.id.shop_tv_time, "field 'shopTvTime'");
        // The first id that is both a field and a click target. The field is set before the
        // listener is attached, and both refer to the same view.
        view = (View) finder.findRequiredView(source, R.id.shop_tv_address, "field 'shopTvAddress' and method 'onViewClicked'");
        target.shopTvAddress = (TextView) finder.castView(view, R.id.shop_tv_address, "field 'shopTvAddress'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, and passes the clicked view as
        // p0 so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_image_call, "field 'shopImageCall' and method 'onViewClicked'");
        target.shopImageCall = (ImageView) finder.castView(view, R.id.shop_image_call, "field 'shopImageCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_innerlistview_group, "field 'shopInnerlistviewGroup'");
        target.shopInnerlistviewGroup = (InnerListview) finder.castView(view, R.id.shop_innerlistview_group, "field 'shopInnerlistviewGroup'");
        view = (View) finder.findRequiredView(source, R.id.shop_xrefreshview, "field 'shopXrefreshview'");
        target.shopXrefreshview = (XRefreshView) finder.castView(view, R.id.shop_xrefreshview, "field 'shopXrefreshview'");
        // This view gets the shared click handler, but onViewClicked has no case for
        // shop_rl_feature, so a tap reaches it and falls through with no effect.
        view = (View) finder.findRequiredView(source, R.id.shop_rl_feature, "field 'shopRlFeature' and method 'onViewClicked'");
        target.shopRlFeature = (RelativeLayout) finder.castView(view, R.id.shop_rl_feature, "field 'shopRlFeature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_tv_introude, "field 'shopTvIntroude'");
        target.shopTvIntroude = (TextView) finder.castView(view, R.id.shop_tv_introude, "field 'shopTvIntroude'");
        view = (View) finder.findRequiredView(source, R.id.shop_introude_image_01, "field 'shopIntroudeImage01'");
        target.shopIntroudeImage01 = (ImageView) finder.castView(view, R.id.shop_introude_image_01, "field 'shopIntroudeImage01'");
        view = (View) finder.findRequiredView(source, R.id.shop_introude_image_02, "field 'shopIntroudeImage02'");
        target.shopIntroudeImage02 = (ImageView) finder.castView(view, R.id.shop_introude_image_02, "field 'shopIntroudeImage02'");
        // Same as the feature block: clicks on shop_rl_evaluate are forwarded but match no case in
        // onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.shop_rl_evaluate, "field 'shopRlEvaluate' and method 'onViewClicked'");
        target.shopRlEvaluate = (RelativeLayout) finder.castView(view, R.id.shop_rl_evaluate, "field 'shopRlEvaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_innerlistview_evaluate, "field 'shopInnerlistviewEvaluate'");
        target.shopInnerlistviewEvaluate = (InnerListview) finder.castView(view, R.id.shop_innerlistview_evaluate, "field 'shopInnerlistviewEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.shop_innerlistview_shop, "field 'shopInnerlistviewShop'");
        target.shopInnerlistviewShop = (InnerListview) finder.castView(view, R.id.shop_innerlistview_shop, "field 'shopInnerlistviewShop'");
        // The back control forwards here, and onViewClicked answers it with finish().
        view = (View) finder.findRequiredView(source, R.id.shop_rl_back, "field 'shopRlBack' and method 'onViewClicked'");
        target.shopRlBack = (RelativeLayout) finder.castView(view, R.id.shop_rl_back, "field 'shopRlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Collect row; onViewClicked sends it to login or to clickLike depending on the session.
        view = (View) finder.findRequiredView(source, R.id.shop_rl_collect, "field 'shopRlCollect' and method 'onViewClicked'");
        target.shopRlCollect = (RelativeLayout) finder.castView(view, R.id.shop_rl_collect, "field 'shopRlCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is declared as a plain View, so the found view is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.shop_view_line, "field 'shopViewLine'");
        target.shopViewLine = (View) view;
        view = (View) finder.findRequiredView(source, R.id.shop_ll_title, "field 'shopLlTitle'");
        target.shopLlTitle = (LinearLayout) finder.castView(view, R.id.shop_ll_title, "field 'shopLlTitle'");
        view = (View) finder.findRequiredView(source, R.id.shop_xScrollView, "field 'xScrollview'");
        target.xScrollview = (XScrollView) finder.castView(view, R.id.shop_xScrollView, "field 'xScrollview'");
        view = (View) finder.findRequiredView(source, R.id.shop_title_tv_name, "field 'shopTitleTvName'");
        target.shopTitleTvName = (TextView) finder.castView(view, R.id.shop_title_tv_name, "field 'shopTitleTvName'");
        // shopFl01 and shopFl02 forward to onViewClicked, which reads video_datas index 0 or 1, so
        // they rely on initData having hidden frames with no video.
        view = (View) finder.findRequiredView(source, R.id.shop_fl_01, "field 'shopFl01' and method 'onViewClicked'");
        target.shopFl01 = (FrameLayout) finder.castView(view, R.id.shop_fl_01, "field 'shopFl01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_fl_02, "field 'shopFl02' and method 'onViewClicked'");
        target.shopFl02 = (FrameLayout) finder.castView(view, R.id.shop_fl_02, "field 'shopFl02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_tv_stauts, "field 'shopTvStauts'");
        target.shopTvStauts = (TextView) finder.castView(view, R.id.shop_tv_stauts, "field 'shopTvStauts'");
        view = (View) finder.findRequiredView(source, R.id.shop_tv_man, "field 'shopTvMan'");
        target.shopTvMan = (TextView) finder.castView(view, R.id.shop_tv_man, "field 'shopTvMan'");
        view = (View) finder.findRequiredView(source, R.id.shop_ll_man, "field 'shopLlMan'");
        target.shopLlMan = (LinearLayout) finder.castView(view, R.id.shop_ll_man, "field 'shopLlMan'");
        view = (View) finder.findRequiredView(source, R.id.shop_tv_ling, "field 'shopTvLing'");
        target.shopTvLing = (TextView) finder.castView(view, R.id.shop_tv_ling, "field 'shopTvLing'");
        view = (View) finder.findRequiredView(source, R.id.shop_ll_ling, "field 'shopLlLing'");
        target.shopLlLing = (LinearLayout) finder.castView(view, R.id.shop_ll_ling, "field 'shopLlLing'");
        view = (View) finder.findRequiredView(source, R.id.shop_ll_activity, "field 'shopLlActivity'");
        target.shopLlActivity = (LinearLayout) finder.castView(view, R.id.shop_ll_activity, "field 'shopLlActivity'");
        view = (View) finder.findRequiredView(source, R.id.iv_address_icon, "field 'ivAddressIcon'");
        target.ivAddressIcon = (ImageView) finder.castView(view, R.id.iv_address_icon, "field 'ivAddressIcon'");
        // The collect icon forwards too, so both it and shop_rl_collect lead to clickLike after
        // the same session check.
        view = (View) finder.findRequiredView(source, R.id.shop_image_collect, "field 'shopImageCollect' and method 'onViewClicked'");
        target.shopImageCollect = (ImageView) finder.castView(view, R.id.shop_image_collect, "field 'shopImageCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shop_loadinglayout, "field 'shopLoadinglayout'");
        target.shopLoadinglayout = (LoadingLayout) finder.castView(view, R.id.shop_loadinglayout, "field 'shopLoadinglayout'");
        view = (View) finder.findRequiredView(source, R.id.shop_ll_video, "field 'shopLlVideo'");
        target.shopLlVideo = (LinearLayout) finder.castView(view, R.id.shop_ll_video, "field 'shopLlVideo'");
        view = (View) finder.findRequiredView(source, R.id.shop_details_ll_evaluate, "field 'shopDetailsLlEvaluate'");
        target.shopDetailsLlEvaluate = (LinearLayout) finder.castView(view, R.id.shop_details_ll_evaluate, "field 'shopDetailsLlEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.shop_ll_group, "field 'shopLlGroup'");
        target.shopLlGroup = (LinearLayout) finder.castView(view, R.id.shop_ll_group, "field 'shopLlGroup'");
        // Binding order here does not follow field order in ShopActivity and does not matter,
        // since all lookups finish before bind returns to onCreate.
        view = (View) finder.findRequiredView(source, R.id.tv_comment_loadmore, "field 'mTvCommentLoadmore' and method 'onViewClicked'");
        target.mTvCommentLoadmore = (TextView) finder.castView(view, R.id.tv_comment_loadmore, "field 'mTvCommentLoadmore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_tuangou_loadmore, "field 'mTvTuangouLoadmore' and method 'onViewClicked'");
        target.mTvTuangouLoadmore = (TextView) finder.castView(view, R.id.tv_tuangou_loadmore, "field 'mTvTuangouLoadmore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_bg is the view that initView asks to take focus.
        view = (View) finder.findRequiredView(source, R.id.shop_rl_bg, "field 'rl_bg'");
        target.rl_bg = (RelativeLayout) finder.castView(view, R.id.shop_rl_bg, "field 'rl_bg'");
        // The last of the twelve click targets; tv_cnxh reloads similar shops through initShops.
        view = (View) finder.findRequiredView(source, R.id.tv_cnxh, "field 'tv_cnxh' and method 'onViewClicked'");
        target.tv_cnxh = (TextView) finder.castView(view, R.id.tv_cnxh, "field 'tv_cnxh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops every view reference but leaves the click listeners on the views. Once it has run, any
     * ShopActivity code that touches a view field, such as a late network callback, throws
     * NullPointerException.
     */
    @Override
    public void unbind(final T target) {
        // Fields are nulled in the same order bind filled them; the order has no effect on the
        // result.
        target.shopBanner = null;
        target.shopGridviewMenu = null;
        target.shopTvName = null;
        target.shopRatingbar = null;
        target.shopTvPrice = null;
        target.shopTvTime = null;
        target.shopTvAddress = null;
        target.shopImageCall = null;
        target.shopInnerlistviewGroup = null;
        target.shopXrefreshview = null;
        target.shopRlFeature = null;
        target.shopTvIntroude = null;
        target.shopIntroudeImage01 = null;
        target.shopIntroudeImage02 = null;
        target.shopRlEvaluate = null;
        target.shopInnerlistviewEvaluate = null;
        target.shopInnerlistviewShop = null;
        target.shopRlBack = null;
        target.shopRlCollect = null;
        // shopViewLine is cleared like the rest even though it was assigned without a cast.
        target.shopViewLine = null;
        target.shopLlTitle = null;
        target.xScrollview = null;
        target.shopTitleTvName = null;
        target.shopFl01 = null;
        target.shopFl02 = null;
        target.shopTvStauts = null;
        target.shopTvMan = null;
        target.shopLlMan = null;
        target.shopTvLing = null;
        target.shopLlLing = null;
        target.shopLlActivity = null;
        target.ivAddressIcon = null;
        target.shopImageCollect = null;
        target.shopLoadinglayout = null;
        target.shopLlVideo = null;
        target.shopDetailsLlEvaluate = null;
        target.shopLlGroup = null;
        target.mTvCommentLoadmore = null;
        target.mTvTuangouLoadmore = null;
        target.rl_bg = null;
        // After this last field, no reference to the layout's views remains on the target.
        target.tv_cnxh = null;
    }
}

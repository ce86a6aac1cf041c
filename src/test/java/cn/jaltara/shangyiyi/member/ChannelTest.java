package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.commonality.GuideViewActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.activity.home.CataSearchActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookCommentActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.home.ShopIntroduceActivity;
import cn.jaltara.shangyiyi.member.activity.home.WelfareActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.PayCookActivity;
import cn.jaltara.shangyiyi.member.activity.shop.HotPushActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopRecommendActivity;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.TCLivePlayerActivity;
import standin.server.Store;

/** Home channels: food channel, cookbooks, shop introductions, business map, coupons, live video. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** The app started, on the home tab. */
    static Launcher home() {
        Launcher app = Launcher.start();
        if (app.current() instanceof GuideViewActivity) {
            ((ViewPager) app.view(R.id.viewPager)).setCurrentItem(2);
            app.settle().click(shown(app.current().getWindow().getDecorView(), R.id.bt_finish));
        }
        return app;
    }

    static View shown(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shown(((ViewGroup) v).getChildAt(i), id);
        }
        return found;
    }

    /** The live grid shown on the home page. */
    static AdapterView<?> grid(Launcher app) {
        return (AdapterView<?>) shown(app.current().getWindow().getDecorView(), R.id.recycleview_item_gridview);
    }

    /** The view with this id on the pager's current page. */
    @SuppressWarnings("unchecked")
    static <T extends View> T page(Launcher app, int pagerId, int id) {
        ViewPager vp = app.view(pagerId);
        return (T) ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(id);
    }

    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shop names of the hot list ("a,b,"). */
    static String names(Launcher app) {
        StringBuilder names = new StringBuilder();
        for (JavaBean shop : ((HotPushActivity) app.current()).datas) {
            names.append(shop.getJavabean3()).append(',');
        }
        return names.toString();
    }


    static Store store() {
        return Launcher.server().store();
    }

    static String extra(Launcher app, String key) {
        return app.current().getIntent().getStringExtra(key);
    }

    /** Logs in with phone on the LoginActivity in front; the member's id. */
    static String logIn(Launcher app, String phone) {
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn(phone);
        return store().where("members", "mobi", phone).get(0).optString("id");
    }

    @Test
    public void browseFoodChannel() {
        Launcher app = home().click(R.id.home_tv_cate);
        RecyclerView shops = app.view(R.id.cate_all_fg_recycleview);
        RecyclerView videos = app.view(R.id.cate_all_fg_gridview);
        AdapterView<?> cookbooks = app.view(R.id.cate_all_listview);
        assertEquals(4, shops.getAdapter().getItemCount());
        assertEquals(5, videos.getAdapter().getItemCount());
        assertEquals(3, cookbooks.getCount());
        assertEquals("百年老字号", text(row(shops, 0), R.id.all_item_tv_label));
        row(shops, 0).performClick();
        app.settle();
        assertTrue(app.current() instanceof ShopIntroduceActivity);
        assertEquals("400", extra(app, "shop_id"));
        assertEquals("老城根羊肉泡馍", extra(app, "shop_name"));
        int reads = store().find("video", "310").optInt("read_nums");
        app.back().click(row(videos, 0));
        assertTrue(app.current() instanceof Mp4PlayerActivity);
        assertEquals(Launcher.server().url() + "/video/310.mp4", extra(app, "url"));
        assertEquals(reads + 1, store().find("video", "310").optInt("read_nums"));
        app.back().click(R.id.cate_all_tv_recommend);
        ViewPager pager = app.view(R.id.cate_channel_viewPage);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(4, ((RecyclerView) page(app, R.id.cate_channel_viewPage, R.id.recycleview_line_item_recycleview)).getAdapter().getItemCount());
        app.click(((TabLayout) app.view(R.id.cate_channel_tablayout)).getTabAt(2).view);
        RecyclerView all = page(app, R.id.cate_channel_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals("胡辣汤的勾芡", text(row(all, 5), R.id.food_item_recycleview_tv_name));
        pager.setCurrentItem(3);
        all = page(app.settle(), R.id.cate_channel_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals("香煎牛排", text(row(all, 0), R.id.cookbook_item_tv_title));
        app.click(row(all, 6));
        assertTrue(app.current() instanceof CookBookDetailsActivity);
        assertEquals("620", extra(app, "COOK_BOOK_ID"));
    }

    @Test
    public void searchFoodChannel() {
        Launcher app = home().click(R.id.home_tv_cate).click(R.id.title_search_tv);
        assertTrue(app.current() instanceof CataSearchActivity);
        boolean ok = app.view(R.id.cata_search_et_input).requestFocus();
        System.out.println("DEBUG focus " + ok + " " + app.current().getCurrentFocus() + " " + app.view(R.id.cata_search_et_input).isFocusable()+ app.view(R.id.cata_search_et_input).isShown() + app.view(R.id.cata_search_et_input).isFocused() + (app.view(R.id.cata_search_et_input).getRootView() == app.current().getWindow().getDecorView()) + app.current().getWindow().getDecorView().findFocus() + app.current().getWindow());
        app.type(R.id.cata_search_et_input, "泡馍").click(R.id.cata_search_btn_search);
        RecyclerView found = page(app, R.id.cata_search_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("秦味面馆", text(row(found, 1), R.id.recommend_item_tv_name));
        ((ViewPager) app.view(R.id.cata_search_viewPage)).setCurrentItem(1);
        app.settle().type(R.id.cata_search_et_input, "面").click(R.id.cata_search_btn_search);
        found = page(app, R.id.cata_search_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("油泼面三分钟", text(row(found, 0), R.id.food_item_recycleview_tv_name));
        ((ViewPager) app.view(R.id.cata_search_viewPage)).setCurrentItem(2);
        app.settle().type(R.id.cata_search_et_input, "鸡").click(R.id.cata_search_btn_search);
        found = page(app, R.id.cata_search_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("宫保鸡丁", text(row(found, 0), R.id.cookbook_item_tv_title));
        app.type(R.id.cata_search_et_input, "").click(R.id.cata_search_btn_search);
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void likeVideoAsksLoginFirst() {
        Launcher app = home().click(R.id.home_tv_cate);
        RecyclerView videos = app.view(R.id.cate_all_fg_gridview);
        app.click(row(videos, 1).findViewById(R.id.food_item_ll_collect));
        String me = logIn(app, "13900000701");
        app.back().click(R.id.home_tv_cate);
        videos = app.view(R.id.cate_all_fg_gridview);
        app.click(row(videos, 1).findViewById(R.id.food_item_ll_collect));
        List<JSONObject> mine = store().where("collect", "member_id", me);
        assertEquals(1, mine.size());
        assertEquals("video", mine.get(0).optString("type"));
        assertEquals("311", mine.get(0).optString("collect_id"));
        ((ViewPager) app.view(R.id.cate_channel_viewPage)).setCurrentItem(2);
        RecyclerView all = page(app.settle(), R.id.cate_channel_viewPage, R.id.recycleview_line_item_recycleview);
        assertEquals("13", text(row(all, 1), R.id.food_item_tv_collect));
        app.click(row(all, 1).findViewById(R.id.food_item_ll_collect));
        assertEquals("12", text(row(all, 1), R.id.food_item_tv_collect));
        assertTrue(store().where("collect", "member_id", me).isEmpty());
    }

    @Test
    public void readCookbookCollectReviewsAndBuy() {
        Launcher app = home().click(R.id.home_tv_cate);
        ((AdapterView<?>) app.view(R.id.cate_all_listview)).performItemClick(null, 0, 0);
        app.settle();
        assertEquals("香煎牛排", app.text(R.id.title_context));
        assertEquals("张主厨", app.text(R.id.cookbook_details_tv_name));
        assertEquals("3人评价", app.text(R.id.cookbook_details_tv_ping));
        assertEquals(2, ((AdapterView<?>) app.view(R.id.cookbook_details_user_innerlistview)).getCount());
        assertEquals("购买视频（¥19.9）", app.text(R.id.cookbook_details_tv_buy));
        app.click(R.id.title_right_image);
        String me = logIn(app, "13900000702");
        assertTrue(app.current() instanceof CookBookDetailsActivity);
        app.click(R.id.title_right_image);
        List<JSONObject> mine = store().where("collect", "member_id", me);
        assertEquals("cookbook 626", mine.get(0).optString("type") + " " + mine.get(0).optString("collect_id"));
        app.click(R.id.cookbook_details_ll_pinglun);
        assertTrue(app.current() instanceof CookBookCommentActivity);
        RecyclerView replies = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(3, replies.getAdapter().getItemCount());
        assertEquals("火候讲得很清楚，照着做成功了", text(row(replies, 0), R.id.ckbk_comment_item_tv_comment));
        app.back().click(R.id.lin_person_describe);
        assertTrue(app.current() instanceof DoyenHomeActivity);
        assertEquals("613", extra(app, "cookerId"));
        app.back().click(R.id.cookbook_details_tv_buy);
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit));
        assertTrue(app.current() instanceof PayCookActivity);
        assertEquals("19.9 626 香煎牛排", extra(app, "price") + " " + extra(app, "cookbook_id") + " " + extra(app, "cookbook_name"));
        assertEquals(Launcher.server().url() + "/img/cooker613.png", extra(app, "cookbook_icon"));
    }

    @Test
    public void famousAndHotShopsThenIntroduction() {
        Launcher app = home().click(R.id.home_tv_recommend);
        assertTrue(app.current() instanceof ShopRecommendActivity);
        RecyclerView list = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(4, list.getAdapter().getItemCount());
        app.click(row(list, 2));
        assertEquals("秦味面馆", app.text(R.id.title_context));
        assertEquals(Launcher.server().url() + "/wap_page?type=shop_recommend&id=403",
                shadowOf((android.webkit.WebView) app.view(R.id.shop_webview)).getLastLoadedUrl());
        app.click(R.id.shop_tv_shop_details);
        assertTrue(app.current() instanceof ShopActivity);
        assertEquals("403", extra(app, "SHOP_ID"));
        app.back().back().back().click(R.id.home_tv_hot);
        list = app.view(R.id.recycleview_line_item_recycleview);
        assertTrue(names(app).endsWith("老城根羊肉泡馍,回坊烤肉,秦味面馆,长安火锅,终南山农家菜,"));
        assertTrue(!names(app).contains("速递"));
        app.click(row(list, names(app).split(",").length - 1));
        assertEquals("404", extra(app, "SHOP_ID"));
    }

    @Test
    public void claimCouponAsksLoginFirst() {
        Launcher app = home().click(R.id.home_tv_welfare);
        assertTrue(app.current() instanceof WelfareActivity);
        assertEquals(5, ((TabLayout) app.view(R.id.coupon_tablayout)).getTabCount());
        assertEquals(2, ((ViewPager) app.view(R.id.coupon_viewpage)).getCurrentItem());
        RecyclerView hot = app.back().click(R.id.home_tv_hot).view(R.id.recycleview_line_item_recycleview);
        app.click(row(hot, names(app).split(",").length - 5));
        assertEquals("400", extra(app, "SHOP_ID"));
        AdapterView<?> menu = app.view(R.id.shop_gridview_menu);
        menu.performItemClick(menu.getChildAt(6), 6, 6);
        assertTrue(app.settle().current() instanceof CouponActivity);
        assertEquals("优惠券", app.text(R.id.title_context));
        RecyclerView list = app.view(R.id.coupon_new_recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        app.click(row(list, 0).findViewById(R.id.fg_coupon_item_tv_get));
        String me = logIn(app, "13900000703");
        assertTrue(app.current() instanceof CouponActivity);
        int stock = store().find("coupon_offer", "350").optInt("stock_nums");
        app.click(row(list, 0).findViewById(R.id.fg_coupon_item_tv_get));
        List<JSONObject> mine = store().where("coupon", "member_id", me);
        assertEquals("CP350 0 5 50", mine.get(0).optString("code") + " " + mine.get(0).optString("status") + " "
                + mine.get(0).optString("price") + " " + mine.get(0).optString("full_price"));
        assertEquals("限量领取" + (stock - 1) + "张", text(row(list, 0), R.id.fg_coupon_item_tv_num));
    }

    @Test
    public void liveRoomAndReplay() {
        Launcher app = home();
        TabLayout tabs = app.view(R.id.home_tablayout);
        tabs.getTabAt(1).select();
        AdapterView<?> rooms = grid(app.settle());
        assertEquals(2, rooms.getCount());
        rooms.performItemClick(null, 0, 0);
        logIn(app.settle(), "13900000704");
        rooms = grid(app);
        assertEquals(2, rooms.getCount());
        rooms.performItemClick(null, 0, 0);
        assertTrue(app.settle().current() instanceof TCLivePlayerActivity);
        assertEquals(Launcher.server().url() + "/live/360.flv", extra(app, "play_url"));
        assertEquals("member400 老城根羊肉泡馍", extra(app, "pusher_id") + " " + extra(app, "pusher_name"));
        app.back();
        tabs.getTabAt(2).select();
        rooms = grid(app.settle());
        assertEquals(3, rooms.getCount());
        int count = store().find("video_room_recording", "371").optInt("count");
        rooms.performItemClick(null, 1, 1);
        assertTrue(app.settle().current() instanceof Mp4PlayerActivity);
        assertEquals(Launcher.server().url() + "/video/record371.mp4", extra(app, "url"));
        assertEquals(count + 1, store().find("video_room_recording", "371").optInt("count"));
        app.back();
        assertEquals(3, rooms.getCount());
    }
}

/*
 * End-to-end Robolectric checks of the home channels. Each test starts from the main screen
 * through Launcher, taps real views, then asserts on the screen, the front activity's intent
 * extras and the server's store. An action that needs an account is tapped first while logged out.
 * logIn then asserts that the login screen came up, signs in and returns the member's id, and the
 * action is tapped again. Counters the server raises, such as read numbers, stock or play counts,
 * are read before the tap, so the assertion checks a change of exactly one.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookCommentActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.HotPushActivity;
import cn.jaltara.shangyiyi.member.activity.shop.PayCookActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.adapter.CardAdapter;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.Mp4PlayerActivity;
import cn.jaltara.shangyiyi.member.xiaozhibo.play.TCLivePlayerActivity;
import standin.server.Store;

/** Home channels: food channel, cookbooks, shop introductions, business map, coupons, live video. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Searches the current window's whole decor view for id through Launcher.shown and casts to
     * whatever view type the caller expects; a wrong type fails with ClassCastException at the
     * call site.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Launcher app, int id) {
        return (T) Launcher.shown(app.current().getWindow().getDecorView(), id);
    }

    /** The list on the current page of the pager. */
    static RecyclerView list(Launcher app, int pagerId) {
        // Settles first, then takes the fragment the pager adapter gives for the current item and
        // finds the shared list id inside that fragment's view.
        ViewPager vp = app.settle().view(pagerId);
        View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        return (RecyclerView) page.findViewById(R.id.recycleview_line_item_recycleview);
    }

    /** Row i of the list, scrolled into view. */
    static View row(RecyclerView list, int i) {
        // The test drives no frames, so measure and layout are forced at the list's current size.
        // Only after that does a holder exist for position i; before it,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, including rows that are not laid out yet.
     */
    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static Store store() {
        return Launcher.server().store();
    }

    static String url(String path) {
        return Launcher.server().url() + path;
    }

    /** The web page the WebView (id) of the front activity last loaded, as the server sends it. */
    static String page(Launcher app, int id) throws Exception {
        // Fetches the last loaded URL itself and reads the whole reply as UTF-8, so the assertion
        // sees the page body rather than just its address.
        try (java.io.InputStream in = new java.net.URL(shadowOf((WebView) app.view(id)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String extra(Launcher app, String key) {
        return app.current().getIntent().getStringExtra(key);
    }

    /** Logs in with phone on the LoginActivity in front; the member's id. */
    static String logIn(Launcher app, String phone) {
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn(phone);
        // Takes the first members record whose mobi equals phone, so each phone is expected to
        // match one member.
        return store().where("members", "mobi", phone).get(0).optString("id");
    }

    /** From home to the hot list, on to the shop with this id. */
    static Launcher hotShop(Launcher app, String id) {
        RecyclerView hot = app.click(R.id.home_tv_hot).view(R.id.recycleview_line_item_recycleview);
        int i = 0;
        // Walks the hot list's data until getJavabean1 equals id; if nothing matches, datas.get
        // throws once i passes the end and the test fails.
        while (!id.equals(((HotPushActivity) app.current()).datas.get(i).getJavabean1())) {
            i++;
        }
        return app.click(row(hot, i));
    }

    @Test
    public void browseFoodChannel() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_cate);
        RecyclerView shops = app.view(R.id.cate_all_fg_recycleview);
        RecyclerView videos = app.view(R.id.cate_all_fg_gridview);
        assertEquals(4, count(shops));
        assertEquals(5, count(videos));
        assertEquals(3, ((AdapterView<?>) app.view(R.id.cate_all_listview)).getCount());
        app.click(row(shops, 0));
        assertEquals("400 老城根羊肉泡馍", extra(app, "shop_id") + " " + extra(app, "shop_name"));
        // Read before the video is opened, so the later check proves that one open adds exactly
        // one read.
        int reads = store().find("video", "310").optInt("read_nums");
        app.back().click(row(videos, 0));
        assertTrue(app.current() instanceof Mp4PlayerActivity);
        assertEquals(url("/video/310.mp4"), extra(app, "url"));
        assertEquals(reads + 1, store().find("video", "310").optInt("read_nums"));
        app.back().click(R.id.cate_all_tv_recommend);
        assertEquals(4, count(list(app, R.id.cate_channel_viewPage)));
        // Selecting tab 2 and moving the pager to page 3 both end on a seven-row list, and row 6
        // of it opens the cookbook with COOK_BOOK_ID 620.
        app.click(((TabLayout) app.view(R.id.cate_channel_tablayout)).getTabAt(2).view);
        RecyclerView all = list(app, R.id.cate_channel_viewPage);
        assertEquals(7, count(all));
        ((ViewPager) app.view(R.id.cate_channel_viewPage)).setCurrentItem(3);
        all = list(app, R.id.cate_channel_viewPage);
        assertEquals(7, count(all));
        assertEquals("香煎牛排", text(row(all, 0), R.id.cookbook_item_tv_title));
        app.click(row(all, 6));
        assertEquals("620", extra(app, "COOK_BOOK_ID"));
    }

    @Test
    public void searchFoodChannel() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_cate).click(R.id.title_search_tv);
        shadowOf((Activity) app.current()).setCurrentFocus(app.view(R.id.cata_search_et_input));
        // The same query box serves every pager page: the first search gives two shop rows, and
        // searching again after moving to page 2 gives one cookbook.
        app.type(R.id.cata_search_et_input, "泡馍").click(R.id.cata_search_btn_search);
        RecyclerView found = list(app, R.id.cata_search_viewPage);
        assertEquals(2, count(found));
        assertEquals("秦味面馆", text(row(found, 1), R.id.recommend_item_tv_name));
        ((ViewPager) app.view(R.id.cata_search_viewPage)).setCurrentItem(2);
        app.settle().type(R.id.cata_search_et_input, "鸡").click(R.id.cata_search_btn_search);
        found = list(app, R.id.cata_search_viewPage);
        assertEquals(1, count(found));
        assertEquals("宫保鸡丁", text(row(found, 0), R.id.cookbook_item_tv_title));
        // An empty search still leaves one row on the current page.
        app.type(R.id.cata_search_et_input, "").click(R.id.cata_search_btn_search);
        assertEquals(1, count(list(app, R.id.cata_search_viewPage)));
    }

    @Test
    public void likeVideoAsksLoginFirst() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_cate);
        // This first tap happens while logged out and must lead to the login screen, which logIn
        // asserts.
        app.click(row((RecyclerView) app.view(R.id.cate_all_fg_gridview), 1).findViewById(R.id.food_item_ll_collect));
        String me = logIn(app, "13900000701");
        app.click(row((RecyclerView) app.view(R.id.cate_all_fg_gridview), 1).findViewById(R.id.food_item_ll_collect));
        List<JSONObject> mine = store().where("collect", "member_id", me);
        assertEquals("video 311", mine.get(0).optString("type") + " " + mine.get(0).optString("collect_id"));
        ((ViewPager) app.view(R.id.cate_channel_viewPage)).setCurrentItem(2);
        RecyclerView all = list(app, R.id.cate_channel_viewPage);
        int likes = Integer.parseInt(text(row(all, 1), R.id.food_item_tv_collect));
        // Tapping the like of an entry this member already likes undoes it: the shown number drops
        // by one and the member's collect rows are gone.
        app.click(row(all, 1).findViewById(R.id.food_item_ll_collect));
        assertEquals(String.valueOf(likes - 1), text(row(all, 1), R.id.food_item_tv_collect));
        assertTrue(store().where("collect", "member_id", me).isEmpty());
    }

    @Test
    public void readCookbookCollectReviewsAndBuy() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_cate);
        ((AdapterView<?>) app.view(R.id.cate_all_listview)).performItemClick(null, 0, 0);
        assertEquals("香煎牛排", app.settle().text(R.id.title_context));
        assertEquals("3人评价", app.text(R.id.cookbook_details_tv_ping));
        assertEquals("购买视频（¥19.9）", app.text(R.id.cookbook_details_tv_buy));
        // The collect icon in the title bar asks for login first; once logged in, the same icon
        // keeps the details screen in front and stores a cookbook collect for 626.
        app.click(R.id.title_right_image);
        String me = logIn(app, "13900000702");
        assertTrue(app.click(R.id.title_right_image).current() instanceof CookBookDetailsActivity);
        List<JSONObject> mine = store().where("collect", "member_id", me);
        assertEquals("cookbook 626", mine.get(0).optString("type") + " " + mine.get(0).optString("collect_id"));
        assertTrue(app.click(R.id.cookbook_details_ll_pinglun).current() instanceof CookBookCommentActivity);
        RecyclerView replies = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(3, count(replies));
        assertEquals("火候讲得很清楚，照着做成功了", text(row(replies, 0), R.id.ckbk_comment_item_tv_comment));
        assertTrue(app.back().click(R.id.lin_person_describe).current() instanceof DoyenHomeActivity);
        assertEquals("613", extra(app, "cookerId"));
        app.back().click(R.id.cookbook_details_tv_buy);
        // Confirming the buy dialog opens the payment screen, with price, id, name and the
        // cooker's image URL as extras.
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit));
        assertTrue(app.current() instanceof PayCookActivity);
        assertEquals("19.9 626 香煎牛排", extra(app, "price") + " " + extra(app, "cookbook_id") + " " + extra(app, "cookbook_name"));
        assertEquals(url("/img/cooker613.png"), extra(app, "cookbook_icon"));
    }

    @Test
    public void famousAndHotShopsThenIntroduction() throws Exception {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_recommend);
        RecyclerView list = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(4, count(list));
        app.click(row(list, 2));
        assertEquals("秦味面馆", app.text(R.id.title_context));
        // The shop's web page body must contain the description stored for shop 403.
        assertTrue(page(app, R.id.shop_webview).contains(store().find("shop", "403").optString("description")));
        assertTrue(app.click(R.id.shop_tv_shop_details).current() instanceof ShopActivity);
        assertEquals("403", extra(app, "SHOP_ID"));
        // Three backs return to the main screen, from which hotShop finds shop 404 in the hot
        // list.
        hotShop(app.back().back().back(), "404");
        assertEquals("404", extra(app, "SHOP_ID"));
    }

    @Test
    public void claimWelfareCouponAsksLoginFirst() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_welfare);
        assertTrue(app.current() instanceof CouponActivity);
        assertEquals("福利中心", app.text(R.id.title_context));
        RecyclerView list = app.view(R.id.coupon_new_recycleview);
        // The list shows every coupon offer in the store.
        assertEquals(store().table("coupon_offer").size(), count(list));
        app.click(row(list, 3).findViewById(R.id.fg_coupon_item_tv_get));
        String me = logIn(app, "13900000703");
        // Stock is read after login but before the claim, so the decrease of one is checked
        // against the count the claim changes.
        int stock = store().find("coupon_offer", "353").optInt("stock_nums");
        app.click(row(list, 3).findViewById(R.id.fg_coupon_item_tv_get));
        List<JSONObject> coupons = store().where("coupon", "member_id", me);
        // The newest coupon is the last of the member's coupons; its code, status, prices and type
        // name are compared as one string.
        JSONObject mine = coupons.get(coupons.size() - 1);
        assertEquals("CP353 0 3 20 通用券", mine.optString("code") + " " + mine.optString("status") + " "
                + mine.optString("price") + " " + mine.optString("full_price") + " " + mine.optJSONObject("type").optString("name"));
        assertEquals("限量领取" + (stock - 1) + "张", text(row(list, 3), R.id.fg_coupon_item_tv_num));
        // Claiming the same offer a second time must show the already-claimed message.
        app.click(row(list, 3).findViewById(R.id.fg_coupon_item_tv_get));
        assertTrue(MineTest.shows(app, "您已领取过该优惠券"));
    }

    @Test
    public void businessCircleShopsAsCardsOnTheMap() {
        Launcher app = Launcher.startToMain();
        TextView circle = (TextView) ((ViewGroup) app.view(R.id.home_ll_circle)).getChildAt(0);
        assertEquals("钟楼商圈", circle.getText().toString());
        assertEquals("340", extra(app.click(circle), "circle_id"));
        ViewPager cards = app.view(R.id.business_viewpage);
        CardAdapter adapter = (CardAdapter) cards.getAdapter();
        // Markers are read from the activity's field by reflection, under the field name as it
        // stands.
        List<Marker> markers = ReflectionHelpers.getField(app.current(), "marKers");
        assertEquals(4, adapter.getCount());
        assertEquals(4, markers.size());
        cards.setCurrentItem(1);
        app.settle();
        // Moving to card 1 gives marker 1 the selected icon and points the camera at latitude
        // 34.26.
        assertEquals(R.mipmap.icon_marker_selectes, markers.get(1).getIcon().getResId());
        assertEquals(34.26, ((MapView) app.view(R.id.business_mapview)).getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals("老城根羊肉泡馍", text(adapter.getCardViewAt(1), R.id.business_item_tv_name));
        // Card 1 sends SHOP_ID 400, while card 0 opens ExpressShopDetails with shop_id 200, so
        // cards lead to different screens.
        assertEquals("400", extra(app.click(adapter.getCardViewAt(1)), "SHOP_ID"));
        cards.setCurrentItem(0);
        app.back().click(adapter.getCardViewAt(0));
        assertTrue(app.current() instanceof ExpressShopDetails);
        assertEquals("200", extra(app, "shop_id"));
    }

    @Test
    public void liveRoomAndReplay() {
        Launcher app = Launcher.startToMain();
        TabLayout tabs = app.view(R.id.home_tablayout);
        tabs.getTabAt(1).select();
        AdapterView<?> rooms = shown(app.settle(), R.id.recycleview_item_gridview);
        assertEquals(2, rooms.getCount());
        // The first room tap while logged out leads to login; the grid is looked up again
        // afterwards, before the real tap.
        rooms.performItemClick(null, 0, 0);
        logIn(app.settle(), "13900000704");
        rooms = shown(app, R.id.recycleview_item_gridview);
        rooms.performItemClick(null, 0, 0);
        assertTrue(app.settle().current() instanceof TCLivePlayerActivity);
        assertEquals(url("/live/360.flv"), extra(app, "play_url"));
        assertEquals("member400 老城根羊肉泡馍", extra(app, "pusher_id") + " " + extra(app, "pusher_name"));
        app.back();
        tabs.getTabAt(2).select();
        rooms = shown(app.settle(), R.id.recycleview_item_gridview);
        assertEquals(3, rooms.getCount());
        // The recording's play count is taken before the tap, so opening it must add exactly one.
        int seen = store().find("video_room_recording", "371").optInt("count");
        rooms.performItemClick(null, 1, 1);
        assertTrue(app.settle().current() instanceof Mp4PlayerActivity);
        assertEquals(url("/video/record371.mp4"), extra(app, "url"));
        assertEquals(seen + 1, store().find("video_room_recording", "371").optInt("count"));
        app.back();
        // After returning from the player, the recordings grid still holds three rooms.
        assertEquals(3, rooms.getCount());
    }
}

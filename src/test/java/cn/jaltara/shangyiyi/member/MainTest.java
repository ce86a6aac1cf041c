/*
 * Drives the main screen and the home tab from a fresh start on a 360dp by 1600dp screen. It
 * covers tab switching, the update dialog and its download request, the new-member coupon prompt,
 * the home entries, switching to the located city, shop search, and reading and deleting messages.
 * The opens helper clicks a view, checks which screen opened, keeps that screen's intent and
 * returns to MainActivity, so many entries can be tried one after another from the same main
 * screen. Expected counts and names are mostly taken from the server store, so the checks follow
 * its data.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.home.BusinessActivity;
import cn.jaltara.shangyiyi.member.activity.home.CateChannelAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.DisCountShopActivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressActivity;
import cn.jaltara.shangyiyi.member.activity.home.MessageActivity;
import cn.jaltara.shangyiyi.member.activity.home.NewMessageAcitivty;
import cn.jaltara.shangyiyi.member.activity.home.SearchAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.SearchResultActivity;
import cn.jaltara.shangyiyi.member.activity.home.TodayCheapActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyCouponActivity;
import cn.jaltara.shangyiyi.member.activity.shop.GroupShopDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.HotPushActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopRecommendActivity;
import cn.jaltara.shangyiyi.member.activity.shop.TodayPriceDetailsActivity;
import cn.jaltara.shangyiyi.member.fragment.Search.SearchResultAllFragment;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.view.SelectCityDialog;
import standin.server.Store;

/** Main screen and home tab: each job from the app's start (WelcomeActivity, first-run guide). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MainTest {
    /**
     * Every query here runs against the same server store that the app talks to.
     */
    private final Store store = Launcher.server().store();

    /** Taps the view, checks the screen it opens, goes back; returns the intent that opened it. */
    static Intent opens(Launcher app, View v, Class<? extends Activity> screen) {
        app.click(v);
        assertTrue(screen.getSimpleName(), screen.isInstance(app.current()));
        // The intent must be read before back(), because afterwards current() is MainActivity
        // again.
        Intent intent = app.current().getIntent();
        app.back();
        // Each opened screen has to return to the main screen, otherwise the next opens call would
        // start from the wrong place.
        assertTrue(app.current() instanceof MainActivity);
        return intent;
    }

    /**
     * Returns the i-th child of the view group; for a RecyclerView this counts only rows that are
     * currently laid out.
     */
    static View row(Launcher app, int listId, int i) {
        return ((ViewGroup) app.view(listId)).getChildAt(i);
    }

    @Test
    public void startShowsMainAndSwitchesTabs() {
        Launcher app = Launcher.startToMain();
        assertTrue(app.current() instanceof MainActivity);
        ViewPager pager = app.view(R.id.main_viewPager);
        int[] tabs = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            app.click(app.tab(tabs[i]));
            assertEquals(new int[]{1, 2, 3, 0}[i], pager.getCurrentItem());
        }
        assertTrue(app.view(R.id.home_tv_search).isShown());
        app.click(app.tab(2));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsIt() {
        Launcher app = Launcher.startToMain();
        // The version check dialog is the latest dialog shown once startup ends.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本检测", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        assertEquals("1.1版：修复已知问题，优化首页体验", ((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString());
        app.click(dialog.findViewById(R.id.dialog_tv_submit));
        assertFalse(dialog.isShowing());
        DownloadManager dm = (DownloadManager) app.current().getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest DownloadManager request must target the server's apk path for version 1.1.
        assertEquals(Launcher.server().url() + "/apk/member-1.1.apk",
                shadowOf(shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void newMemberGetsCouponPrompt() {
        Launcher app = Launcher.startToMain();
        // Logging in with the number 13600136101 leaves the coupon prompt dialog showing over the
        // main screen.
        app.click(app.tab(4)).click(R.id.fg_my_ll_login).logIn("13600136101");
        assertTrue(app.current() instanceof MainActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        app.click(dialog.findViewById(R.id.dialog_new_accout_image_icon));
        assertTrue(app.current() instanceof MyCouponActivity);
        assertEquals("领取成功", app.toast());
        // After the prompt is tapped, has_login is saved as "1".
        assertEquals("1", DefaultShared.getStringValue(RuntimeEnvironment.getApplication(), "has_login", ""));
        RecyclerView unused = ChannelTest.shown(app, R.id.recycleview_line_item_recycleview);
        // The coupon just claimed is the only unused one, and its use button leads to
        // DisCountShopActivity.
        assertEquals(1, unused.getAdapter().getItemCount());
        assertEquals("满30可减", ((TextView) unused.getChildAt(0).findViewById(R.id.mycoupon_item_tv_full)).getText().toString());
        app.click(unused.getChildAt(0).findViewById(R.id.mycoupon_item_tv_use));
        assertTrue(app.current() instanceof DisCountShopActivity);
    }

    @Test
    public void homePageShowsIndexAndOpensEntries() {
        Launcher app = Launcher.startToMain();
        assertTrue(app.view(R.id.home_banner).isShown());
        // There is one circle row for each business_circle store row with citycode "029".
        assertEquals(store.where("business_circle", "citycode", "029").size(), ((ViewGroup) app.view(R.id.home_ll_circle)).getChildCount());
        assertEquals("340", opens(app, row(app, R.id.home_ll_circle, 0), BusinessActivity.class).getStringExtra("circle_id"));
        Intent today = opens(app, row(app, R.id.home_ll_today, 0), TodayPriceDetailsActivity.class);
        // The first today row opens a goods group whose channel is seckill.
        assertEquals("seckill", store.find("goods_group", today.getStringExtra("group_id")).optString("channel"));
        Intent group = opens(app, row(app, R.id.home_ll_group, 0), GroupShopDetailsActivity.class);
        assertEquals(store.find("goods_group", group.getStringExtra("group_id")).optString("shop_id"), group.getStringExtra("shop_id"));
        // The ids and screens lists pair up by index; 消息 and 资讯 both open LoginActivity because no
        // one is logged in.
        int[] ids = {R.id.home_tv_cate, R.id.home_tv_express, R.id.home_tv_today, R.id.home_tv_welfare, R.id.home_tv_hot,
                R.id.home_tv_recommend, R.id.home_tv_search, R.id.home_tv_message, R.id.home_tv_news};
        List<Class<? extends Activity>> screens = Arrays.asList(CateChannelAcitivity.class, ExpressActivity.class,
                TodayCheapActivity.class, CouponActivity.class, HotPushActivity.class, ShopRecommendActivity.class,
                SearchAcitivity.class, LoginActivity.class, LoginActivity.class);
        for (int i = 0; i < ids.length; i++) {
            opens(app, app.view(ids[i]), screens.get(i));
        }
        TabLayout tabs = app.view(R.id.home_tablayout);
        // Choosing the third home tab, then settling, swaps the scroll content for the live
        // container.
        tabs.getTabAt(2).select();
        app.settle();
        assertTrue(app.view(R.id.home_live_container).isShown());
        assertFalse(app.view(R.id.home_scroll).isShown());
    }

    @Test
    public void homeOffersToSwitchToLocatedCity() {
        assertEquals("西安", Launcher.startToMain().text(R.id.home_tv_city));
        // With location.city set, the start still shows 西安 until the city offered by
        // SelectCityDialog is accepted; finally clears the property so other tests see the
        // default.
        System.setProperty("location.city", "咸阳市");
        try {
            Launcher app = Launcher.startToMain();
            assertEquals("西安", app.text(R.id.home_tv_city));
            // Every shown dialog is checked because the update dialog may be open too; only a
            // SelectCityDialog that is still showing gets its select button clicked.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof SelectCityDialog && d.isShowing()) {
                    app.click(d.findViewById(R.id.tv_select));
                }
            }
            // 咸阳市 is shown without the 市 suffix.
            assertEquals("咸阳", app.text(R.id.home_tv_city));
        } finally {
            System.clearProperty("location.city");
        }
    }

    /** Names in the search result list of the first ("all") page: the shops with keyword in name or tags. */
    List<String> names(Launcher app, String keyword) {
        // The expected list is built in store order, so the assertion also checks the order of the
        // rows.
        List<String> names = new ArrayList<>(), expected = new ArrayList<>();
        RecyclerView list = app.view(R.id.search_result_fg_recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.hot_item_tv_name)).getText().toString());
        }
        for (JSONObject shop : store.table("shop")) {
            // The name and the tags array's text are joined, so a keyword matches in either one;
            // for example 泡馍 matches the name 老城根羊肉泡馍. A missing tags array adds the text "null".
            if ((shop.optString("name") + shop.optJSONArray("tags_arr")).contains(keyword)) {
                expected.add(shop.optString("name"));
            }
        }
        assertEquals(expected, names);
        return names;
    }

    @Test
    public void searchShopsByKeyword() {
        // Searching with no keyword shows a toast and stays on SearchAcitivity.
        Launcher app = Launcher.startToMain().click(R.id.home_tv_search).click(R.id.btn_search);
        assertTrue(app.current() instanceof SearchAcitivity);
        assertEquals("请输入搜索内容", app.toast());
        app.type(R.id.et_input, "速递").click(R.id.btn_search);
        assertTrue(app.current() instanceof SearchResultActivity);
        assertEquals(3, names(app, "速递").size());
        shadowOf((Activity) app.current()).setCurrentFocus(app.view(R.id.search_result_et_input));
        // An empty keyword on the result screen gives a different toast, ending in a full-width
        // exclamation mark.
        app.type(R.id.search_result_et_input, "").click(R.id.search_result_btn_search);
        assertEquals("请输入搜索内容！", app.toast());
        app.type(R.id.search_result_et_input, "泡馍").click(R.id.search_result_btn_search);
        assertEquals(2, names(app, "泡馍").size());
        ((TabLayout) app.view(R.id.search_result_tablayout)).getTabAt(1).select();
        // The second tab's fragment is also a SearchResultAllFragment; its first datum's
        // getJavabean3 holds the shop name.
        app.settle();
        SearchResultAllFragment cate = (SearchResultAllFragment) ((SearchResultActivity) app.current())
                .getSupportFragmentManager().getFragments().get(1);
        assertEquals("老城根羊肉泡馍", cate.datas.get(0).getJavabean3());
        // Searching again from the second tab must refresh the first page to the new keyword's
        // shops.
        app.type(R.id.search_result_et_input, "速递").click(R.id.search_result_btn_search);
        names(app, "速递");
    }

    @Test
    public void readAndDeleteMessages() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_message).logIn("13800138000");
        int unread = 0;
        // The unread count is the number of this member's news rows whose is_read is "0".
        for (JSONObject n : store.where("news", "member_id", "1")) {
            unread += "0".equals(n.optString("is_read")) ? 1 : 0;
        }
        assertEquals("消息(" + unread + ")", app.text(R.id.home_tv_message));
        app.click(R.id.home_tv_message);
        assertTrue(app.current() instanceof MessageActivity);
        int all = store.where("news", "member_id", "1").size();
        assertEquals(all, ((RecyclerView) app.view(R.id.recycleview_line_item_recycleview)).getChildCount());
        int i = 0;
        // Finds the first row whose unread marker is visible; at least one unread row must exist,
        // or the loop runs past the list.
        while (row(app, R.id.recycleview_line_item_recycleview, i).findViewById(R.id.img_isreader).getVisibility() != View.VISIBLE) {
            i++;
        }
        app.click(row(app, R.id.recycleview_line_item_recycleview, i));
        // Opening a message hides its marker, and the badge on the main screen drops by one.
        assertEquals(View.GONE, row(app, R.id.recycleview_line_item_recycleview, i).findViewById(R.id.img_isreader).getVisibility());
        assertEquals("消息(" + (unread - 1) + ")", app.back().text(R.id.home_tv_message));
        app.click(R.id.home_tv_message);
        // Deleting the first row removes one news row from the store.
        app.click(row(app, R.id.recycleview_line_item_recycleview, 0).findViewById(R.id.iv_delete));
        assertEquals("消息删除成功", app.toast());
        assertEquals(all - 1, store.where("news", "member_id", "1").size());
        app.back().click(R.id.home_tv_news);
        assertTrue(app.current() instanceof NewMessageAcitivty);
        RecyclerView orders = app.view(R.id.recycleview_line_item_recycleview);
        int count = 0;
        for (JSONObject n : store.where("news", "member_id", "1")) {
            // Only news whose nested type id is "order" appear on this screen.
            count += "order".equals(n.optJSONObject("type").optString("id")) ? 1 : 0;
        }
        assertEquals(count, orders.getChildCount());
        // A long press opens selection mode, so two rows can be checked and deleted together,
        // which brings the total to all minus 3.
        orders.getChildAt(0).findViewById(R.id.lin_p).performLongClick();
        app.settle();
        app.click(orders.getChildAt(0).findViewById(R.id.checkBox)).click(orders.getChildAt(1).findViewById(R.id.checkBox));
        app.click(R.id.base_right_delete);
        assertEquals(all - 3, store.where("news", "member_id", "1").size());
        assertEquals(count - 2, orders.getChildCount());
        // A row's own delete menu removes one more row, which brings the total to all minus 4.
        app.click(orders.getChildAt(0).findViewById(R.id.right_menu));
        assertEquals(all - 4, store.where("news", "member_id", "1").size());
        assertEquals(count - 3, orders.getChildCount());
    }
}

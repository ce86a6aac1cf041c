/*
 * Drives the chef-booking tab end to end under Robolectric, using the Launcher harness. Each test
 * calls custom() to open bottom tab 1, optionally logging in. It then walks a user flow and checks
 * screen text, toasts, intent extras and the order records the local server stored. The helpers
 * find the cuisine list inside the visible tab fragment and read its rows by building adapter
 * views. Checks therefore see the adapter's data, not only the rows laid out on screen.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.custom.DoyenHomeActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PublishDemandActivity;
import cn.jaltara.shangyiyi.member.activity.custom.SearchCookActivity;
import cn.jaltara.shangyiyi.member.activity.custom.SetMealDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.custom.SubscribeActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.UserLocationActivity;
import cn.jaltara.shangyiyi.member.fragment.CustomTabFragment;

/** The 定制 tab: chefs by cuisine and sort, search, a chef's page and follow, booking, a demand. */
@RunWith(RobolectricTestRunner.class)
public class ChefTest {

    /** From the start to the 定制 tab, logged in as phone when given. */
    private Launcher custom(String phone) {
        // startToMain runs the launcher activity and the first-run guide, so MainActivity is in
        // front before the tab is tapped.
        Launcher app = Launcher.startToMain();
        app.click(app.tab(1));
        // A null phone leaves the user logged out, which tests like chefPageAndFollow need so that
        // a later tap reaches the login screen.
        if (phone != null) {
            // While logged out, the right header button leads to LoginActivity; once logged in,
            // the same button opens the demand screen, as publishDemand shows.
            app.click(R.id.lin_right);
            assertTrue(app.current() instanceof LoginActivity);
            app.logIn(phone);
        }
        return app;
    }

    /** The list of the cuisine tab shown. */
    private static ListView chefs(Launcher app) {
        // The cuisine pages are nested inside a tab page, so this searches two fragment levels.
        // getUserVisibleHint picks the page the pager shows, so after another tab is selected a
        // fresh call returns that tab's list.
        for (Fragment page : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof CustomTabFragment && f.getUserVisibleHint()) {
                    return (ListView) f.getView().findViewById(R.id.custom_tab_lv);
                }
            }
        }
        // Reached when no visible CustomTabFragment exists, for example when another bottom tab is
        // in front.
        throw new AssertionError("no cuisine tab shown");
    }

    /**
     * Builds row i afresh with no convertView, so rows that are scrolled off or not yet laid out
     * can still be read; id must name a TextView in the row layout.
     */
    private static String row(ListView list, int i, int id) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Joins every adapter row's tv_name with commas, in adapter order; an empty adapter gives "".
     * Three rows give, for example, "刘大姐,李厨,王大厨".
     */
    private static String names(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(out.length() == 0 ? "" : ",").append(row(list, i, R.id.tv_name));
        }
        return out.toString();
    }

    /** Taps the row of the latest dialog (sheet or picker) that shows text. */
    @Test
    public void browseChefsByCuisineAndSort() {
        // Browsing needs no login, so this test stays logged out throughout.
        Launcher app = custom(null);
        TabLayout tabs = app.view(R.id.custom_tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("川菜", tabs.getTabAt(0).getText().toString());
        ListView list = chefs(app);
        // The first tab's default order comes from the server data; row 2 is then used to check
        // the sales, grade and hours fields.
        assertEquals("刘大姐,李厨,王大厨", names(list));
        assertEquals("月销：156单", row(list, 2, R.id.tv_sale_nums));
        assertEquals("4.6分", row(list, 2, R.id.tv_grade));
        assertEquals("工作时间：周一到周日09:00-21:00", row(list, 2, R.id.tv_time));
        // Each sort header reloads the list, so the order is read again after every tap. The first
        // sales tap gives one order, and a second tap on it restores the default order.
        app.click(R.id.rl_synthesize);
        assertEquals("王大厨,李厨,刘大姐", names(chefs(app)));
        app.click(R.id.rl_sales);
        assertEquals("王大厨,李厨,刘大姐", names(chefs(app)));
        app.click(R.id.rl_sales);
        assertEquals("刘大姐,李厨,王大厨", names(chefs(app)));
        app.click(R.id.rl_price);
        assertEquals("李厨,王大厨,刘大姐", names(chefs(app)));
        // Selecting the tab and then settling lets the pager show the new page and its request
        // finish before chefs() looks for the visible list.
        tabs.getTabAt(1).select();
        app.settle();
        assertEquals("赵师傅,陈师傅", names(chefs(app)));
        // A null view is passed with position 1 and id 1; the started screen's cookerId extra
        // shows which chef the row maps to.
        chefs(app).performItemClick(null, 1, 1);
        app.settle();
        assertEquals("611", app.current().getIntent().getStringExtra("cookerId"));
    }

    @Test
    public void searchChefsByName() {
        // The test logs in first, so the left header leads straight to search.
        Launcher app = custom("13800138000");
        app.click(R.id.lin_left);
        assertTrue(app.current() instanceof SearchCookActivity);
        // The search screen reuses the custom_tab_lv id; all keeps the unfiltered count so the
        // list can be compared after the input is cleared.
        ListView list = app.view(R.id.custom_tab_lv);
        int all = list.getAdapter().getCount();
        assertTrue(all >= 6);
        // An empty query shows a prompt toast instead of searching.
        app.click(R.id.btn_search);
        assertEquals("请输入搜索内容", app.toast());
        app.type(R.id.search_result_et_input, "师傅").click(R.id.btn_search);
        assertEquals("赵师傅,陈师傅", names(list));
        View first = list.getAdapter().getView(0, null, list);
        // The first result's feature grid is read through its adapter, so its first item is
        // checked even if the grid is not laid out.
        assertEquals("宴席", ((android.widget.GridView) first.findViewById(R.id.custom_item_gridview)).getAdapter().getItem(0));
        // Clearing the field restores the full list without pressing search; type() settles, so
        // the refresh triggered by the text change has finished.
        app.type(R.id.search_result_et_input, "");
        assertEquals(all, list.getAdapter().getCount());
    }

    @Test
    public void chefPageAndFollow() {
        Launcher app = custom(null);
        // Position 2 is the third chef in the default order shown in browseChefsByCuisineAndSort.
        chefs(app).performItemClick(null, 2, 2);
        app.settle();
        assertTrue(app.current() instanceof DoyenHomeActivity);
        assertEquals("王大厨", app.text(R.id.tv_name));
        // The fan count is read first, so the checks hold whatever count the server starts with.
        int fans = Integer.parseInt(app.text(R.id.tv_like_num));
        TabLayout tabs = app.view(R.id.doyen_home_tablayout);
        // The first tab's custom view shows 3, matching the three cookbook items below.
        assertEquals("3", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_doyen_number)).getText().toString());
        RecyclerView books = app.view(R.id.doyen_cookbook_recyclerview);
        assertEquals(3, books.getAdapter().getItemCount());
        tabs.getTabAt(1).select();
        app.settle();
        RecyclerView replies = app.view(R.id.doyen_comment_recyclerview);
        assertEquals(3, replies.getAdapter().getItemCount());
        // Following while logged out opens login; after logIn the login screen finishes and
        // Launcher resumes the chef page under it.
        app.click(R.id.ll_like);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn("13800138000");
        assertTrue(app.current() instanceof DoyenHomeActivity);
        // The first tap follows and adds one fan; the second unfollows and returns the count to
        // its first value.
        app.click(R.id.ll_like);
        assertEquals("关注成功", app.toast());
        assertEquals(String.valueOf(fans + 1), app.text(R.id.tv_like_num));
        app.click(R.id.ll_like);
        assertEquals("取消关注成功", app.toast());
        assertEquals(String.valueOf(fans), app.text(R.id.tv_like_num));
    }

    @Test
    public void bookChef() throws Exception {
        // The test expects this account to have no chosen address at first, so the nickname starts
        // empty.
        Launcher app = custom("13900139000");
        chefs(app).performItemClick(null, 2, 2);
        app.settle().click(R.id.rl_booking_home);
        assertTrue(app.current() instanceof SubscribeActivity);
        assertEquals("", app.text(R.id.tv_nickname));
        // Submit checks address, then time, then meal. Each toast confirms one missing field
        // before the test fills it.
        app.click(R.id.tv_subscribe);
        assertEquals("获取地址信息失败,请重新选择!", app.toast());
        app.click(R.id.ll_user_location);
        assertTrue(app.current() instanceof UserLocationActivity);
        // Tapping the first saved address returns to SubscribeActivity with that address's name
        // shown.
        app.click(((RecyclerView) app.view(R.id.user_location_recycleview)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_user_location_item));
        assertEquals("李小厨", app.text(R.id.tv_nickname));
        app.click(R.id.tv_subscribe);
        assertEquals("请选择预约时间!", app.toast());
        app.click(R.id.rl_select_time);
        // The picker's confirm button accepts its default, and the test checks only that the shown
        // time ends in " 9:00".
        app.dialogTap("确定");
        assertTrue(app.text(R.id.tv_time).endsWith(" 9:00"));
        app.click(R.id.tv_subscribe);
        assertEquals("请选择套餐!", app.toast());
        app.click(R.id.rl_select_setmeal);
        RecyclerView meals = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(2, meals.getAdapter().getItemCount());
        // The first meal opens its details, and buying from there returns to SubscribeActivity
        // with that meal filled in.
        app.click(meals.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(app.current() instanceof SetMealDetailsActivity);
        assertEquals("川味四人餐", app.text(R.id.tv_setmeal_name));
        app.click(R.id.group_details_tv_buy);
        assertTrue(app.current() instanceof SubscribeActivity);
        assertEquals("川味四人餐", app.text(R.id.tv_set_meal_name));
        app.click(R.id.rl_daigo_food).type(R.id.et_remarks, "少放辣").click(R.id.tv_subscribe);
        assertTrue(app.current() instanceof PayOrderActivity);
        Intent pay = app.current().getIntent();
        assertEquals("398", pay.getStringExtra("price"));
        // The order is read back from the server store by the order_id extra, to check the meal
        // id, address id, goods type id and remark.
        JSONObject order = Launcher.server().store().find("order", pay.getStringExtra("order_id"));
        assertEquals("640", order.getString("cooker_set_meal_id"));
        assertEquals("691", order.getJSONObject("address_data").getString("id"));
        assertEquals("1", order.getJSONObject("goods_type").getString("id"));
        assertEquals("少放辣", order.getString("info"));
    }

    @Test
    public void publishDemand() throws Exception {
        Launcher app = custom("13800138000");
        app.click(R.id.lin_right);
        assertTrue(app.current() instanceof PublishDemandActivity);
        // The nickname is prefilled from the account and later compared with the stored order's
        // address name.
        String who = app.text(R.id.tv_nickname);
        assertTrue(!who.isEmpty());
        app.click(R.id.tv_right);
        assertTrue(app.current() instanceof WebCommuntityActivity);
        // ChannelTest.page reads the WebView's loaded content, which must contain the server's
        // user_notice page.
        assertTrue(ChannelTest.page(app, R.id.web_communtity_webview).contains(Launcher.server().store().find("pages", "user_notice").getString("content")));
        app.back();
        // Publish validates in order: number of diners, then budget, then a minimum of 300 (200
        // fails, 500 passes), then feature.
        app.click(R.id.tv_publish);
        assertEquals("请选择就餐人数", app.toast());
        app.click(R.id.rl_select_eat_number);
        app.dialogTap("3-4人");
        app.click(R.id.tv_publish);
        assertEquals("请输入预算金额", app.toast());
        app.type(R.id.et_price, "200").click(R.id.tv_publish);
        assertEquals("金额不能小于300", app.toast());
        app.type(R.id.et_price, "500").click(R.id.tv_publish);
        assertEquals("请选择您喜欢的特色", app.toast());
        app.click(R.id.rl_select_feature);
        app.dialogTap("宴席");
        // Time is set last; the test expects no toast for it, and publish goes straight to
        // payment.
        app.click(R.id.rl_select_time);
        app.dialogTap("确定");
        app.click(R.id.tv_publish);
        assertTrue(app.current() instanceof PayOrderActivity);
        Intent pay = app.current().getIntent();
        assertEquals("500", pay.getStringExtra("price"));
        // orderType "publish" marks the payment as a demand, and the stored order carries type "6"
        // with the chosen diner count.
        assertEquals("publish", pay.getStringExtra("orderType"));
        JSONObject order = Launcher.server().store().find("order", pay.getStringExtra("order_id"));
        assertEquals("6", order.getString("type"));
        assertEquals("3-4人", order.getString("join_nums"));
        assertEquals(who, order.getJSONObject("address_data").getString("name"));
    }
}

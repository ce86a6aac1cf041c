/*
 * Drives the 订单 tab from launch, logged in as 13800138000 (member 1), and checks the recent-order
 * lists, the eight per-type order lists with their step tabs, the detail screens and the order
 * actions against the server's store. orders reaches the tab, list opens a menu entry and selects
 * a step tab, and ids reads the order ids held by the page fragment on screen. With those ids,
 * order finds a row by order id rather than by screen position, and act taps a named action button
 * in a row or on a detail screen. recentOrdersAndListsByTypeAndStep removes the order it adds in a
 * finally block, and shareForCoupon resets ShareAction.shared the same way.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.umeng.socialize.ShareAction;

import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.ChefToHomeActivity;
import cn.jaltara.shangyiyi.member.activity.order.ChefTohomeOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.GroupSaleOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.OrderOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.OrderTakeOutActivity;
import cn.jaltara.shangyiyi.member.activity.order.ProductExpressActivity;
import cn.jaltara.shangyiyi.member.activity.order.RecentOrderActivity;
import cn.jaltara.shangyiyi.member.activity.order.SecKillOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatActivity;
import cn.jaltara.shangyiyi.member.activity.order.StoreEatOrderDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.view.SimpleRatingBar;
import standin.server.Store;
import standin.server.rules.OrderRules;

/** The 订单 tab: recent orders, lists by type and step, details, and the order actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Server store shared by the tests: they read orders and members from it, and several tests
     * change it.
     */
    private final Store store = Launcher.server().store();
    /**
     * The activity expected for each menu position 0 to 7. Positions 2 and 3 share
     * GroupSaleOrderActivity, and 5 and 6 share ChefToHomeActivity.
     */
    private static final Class<?>[] HOSTS = {StoreEatActivity.class, OrderTakeOutActivity.class, GroupSaleOrderActivity.class,
            GroupSaleOrderActivity.class, ProductExpressActivity.class, ChefToHomeActivity.class, ChefToHomeActivity.class,
            OrderOrderActivity.class};

    /** From the start to the 订单 tab, logged in as the test member. */
    static Launcher orders() {
        Launcher app = Launcher.startToMain();
        // Taps the tab at index 3.
        app.click(app.tab(3));
        // Logs in only when the tab shows its login prompt, so the call also works when a session
        // is already active.
        if (app.view(R.id.fg_order_ll_login).isShown()) {
            app.click(R.id.fg_order_tv_login).logIn("13800138000");
        }
        return app;
    }

    private static View row(Launcher app, RecyclerView rv, int pos) {
        // Scrolls so that the row for pos gets laid out, then lets the app run via later(50).
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        rv.scrollToPosition(pos);
        app.later(50);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Menu entry pos of the 订单 tab, then its step tab named step. */
    static Launcher list(Launcher app, int pos, String step) {
        app.click(row(app, (RecyclerView) app.view(R.id.order_menu_recycleview), pos));
        // Checks that the menu position opened the activity listed for it in HOSTS.
        assertEquals(HOSTS[pos], app.current().getClass());
        return tab(app, step);
    }

    private static Launcher tab(Launcher app, String step) {
        TabLayout tabs = app.view(R.id.order_steps_tablayout);
        // Selects every tab whose label equals step. When no label matches, the current tab stays
        // selected, and settle lets the page load before the method returns.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().equals(step)) {
                tabs.getTabAt(i).select();
            }
        }
        return app.settle();
    }

    private static Fragment page(Launcher app) {
        ViewPager pager = app.view(R.id.order_steps_viewpager);
        // Asks the pager adapter for the fragment at the current item. ids and order read this
        // fragment's datas field and its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static List<String> ids(Launcher app) {
        List<String> out = new ArrayList<>();
        // Reads the fragment's datas list by reflection. Each entry's getJavabean1 is compared to
        // order ids, so the list holds the ids of the loaded orders in row order.
        for (JavaBean b : ReflectionHelpers.<List<JavaBean>>getField(page(app), "datas")) {
            out.add(b.getJavabean1());
        }
        return out;
    }

    static View order(Launcher app, String id) {
        // Maps the order id to its position in the page's list, fails with the id if it is absent,
        // then fetches the row from the page's own RecyclerView.
        int pos = ids(app).indexOf(id);
        assertTrue("no order " + id, pos >= 0);
        return row(app, (RecyclerView) page(app).getView().findViewById(R.id.recycleview_line_item_recycleview), pos);
    }

    /** Taps the action named name in a row or on a detail screen (null: the front screen). */
    static void act(Launcher app, View in, String name) {
        // A null row means the front activity's window. The three grids are checked in order, and
        // the first cell whose button label equals name is clicked through performItemClick.
        // settle then lets the result load, and an AssertionError follows when no grid has the
        // action.
        View root = in == null ? app.current().getWindow().getDecorView() : in;
        for (int id : new int[]{R.id.fg_store_eat_item_gridview, R.id.fg_takout_eat_item_gridview, R.id.order_details_stauts_gridview}) {
            GridView grid = (GridView) root.findViewById(id);
            for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++) {
                // Builds each cell from the adapter instead of reading laid-out children, so cells
                // that are not on screen are found too.
                View b = grid.getAdapter().getView(i, null, grid);
                if (tv(b, R.id.order_late_item_tv_btn).equals(name)) {
                    grid.performItemClick(b, i, i);
                    app.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no action " + name);
    }

    private static String tv(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Gives null once the order has been deleted from the store.
     */
    private JSONObject stored(String id) {
        return store.find("order", id);
    }

    @Test
    public void recentOrdersAndListsByTypeAndStep() throws Exception {
        // Adds a type 4 order for member 1 at shop 400 in step 0. Its add_time is one hour ahead
        // in epoch seconds, so it is the newest order and the expected first recent row.
        JSONObject added = store.add("order", new JSONObject().put("member_id", "1").put("type", "4").put("shop_id", "400")
                .put("step", new JSONObject().put("id", "0")).put("price", "9.9")
                .put("add_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
        try {
            // The shop id list 402, gives the recently viewed list exactly one shop, expected to
            // show as 长安火锅.
            DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "shopIdList", "402,");
            Launcher app = orders();
            ListView look = app.view(R.id.fg_order_latelook_listivew);
            assertEquals(1, look.getAdapter().getCount());
            assertEquals("长安火锅", tv(look.getAdapter().getView(0, null, look), R.id.hot_item_tv_name));
            ListView recent = app.view(R.id.fg_order_listivew);
            // Footer views are left out of the count, so the recent list itself must hold 5
            // orders.
            assertEquals(5, recent.getAdapter().getCount() - recent.getFooterViewsCount());
            View first = recent.getAdapter().getView(0, null, recent);
            // Name, type with price, and status are joined with spaces; the added order shows its
            // 9.9 price as ¥9.90.
            assertEquals("老城根羊肉泡馍 订单类型：快递 价格：¥9.90 待付款", tv(first, R.id.order_late_item_tv_name) + " "
                    + tv(first, R.id.order_late_item_tv_info) + " " + tv(first, R.id.order_late_item_tv_time) + " "
                    + tv(first, R.id.order_late_item_tv_stauts));
            app.click(R.id.zjdd_tv_ckgd);
            assertEquals(RecentOrderActivity.class, app.current().getClass());
            RecyclerView all = app.view(R.id.recycleview_line_item_recycleview);
            // The full recent list must hold every stored order of member 1.
            assertEquals(store.where("order", "member_id", "1").size(), all.getAdapter().getItemCount());
            // The first row is the added order, so tapping it must open its shop, 400.
            app.click(row(app, all, 0));
            assertEquals(ShopActivity.class, app.current().getClass());
            assertEquals("400", app.current().getIntent().getStringExtra("SHOP_ID"));
            app.back().back();
            // For each of the 8 menu entries, the 全部 tab must show member 1's orders whose type id
            // equals the menu position as a string. The 待付款 tab must show only orders in step 0.
            for (int pos = 0; pos < 8; pos++) {
                list(app, pos, "全部");
                assertEquals(6, ((TabLayout) app.view(R.id.order_steps_tablayout)).getTabCount());
                List<String> mine = new ArrayList<>();
                for (JSONObject o : store.where("order", "member_id", "1")) {
                    if (OrderRules.typeId(o).equals(String.valueOf(pos))) {
                        mine.add(o.getString("id"));
                    }
                }
                // At most 10 orders load at first, so with 12 matching orders 10 are shown, and
                // with 3 all 3 are shown.
                assertEquals(Math.min(10, mine.size()), ids(app).size());
                assertTrue(mine.containsAll(ids(app)));
                // The added order has type 4, so only position 4 must include it.
                assertTrue(pos != 4 || ids(app).contains(added.getString("id")));
                tab(app, "待付款");
                for (String id : ids(app)) {
                    assertEquals("0", OrderRules.stepId(stored(id)));
                }
                app.back();
            }
        } finally {
            // Removes the added order even when an assertion fails, so other tests see the store
            // without it.
            store.remove("order", added.getString("id"));
        }
    }

    @Test
    public void orderDetailsOfEachKind() {
        // Order 700 from menu entry 0 opens StoreEatOrderDetailsActivity with its table and total.
        Launcher app = list(orders(), 0, "全部");
        app.click(order(app, "700"));
        assertEquals(StoreEatOrderDetailsActivity.class, app.current().getClass());
        assertEquals("老城根羊肉泡馍", app.text(R.id.shop_order_details_tv_name));
        assertEquals("大厅,A01", app.text(R.id.shop_order_details_tv_info));
        assertEquals("¥ 51.00", app.text(R.id.shop_order_details_tv_heji));
        list(app.back().back(), 2, "全部");
        app.click(order(app, "703"));
        assertEquals(SecKillOrderDetailsActivity.class, app.current().getClass());
        assertEquals("秦味面馆", app.text(R.id.seckill_order_details_tv_name));
        assertEquals("套餐价： ¥39.90", app.text(R.id.tv_seckill_price));
        list(app.back().back(), 5, "全部");
        app.click(order(app, "706"));
        // Entry 5's order 706 opens a screen whose intent carries type 0, with the combo name and
        // the chef's name.
        assertEquals("0", app.current().getIntent().getStringExtra("type"));
        assertEquals("八人家宴套餐", app.text(R.id.combo_tv_name));
        assertEquals("王大厨", app.text(R.id.seckill_order_details_tv_name));
        list(app.back().back(), 6, "全部");
        app.click(order(app, "711"));
        assertEquals(ChefTohomeOrderDetailsActivity.class, app.current().getClass());
        assertEquals("川味家常", app.text(R.id.tv_sel_meal_name));
        assertEquals("3", app.text(R.id.tv_eat_people));
    }

    @Test
    public void cancelWithReason() throws Exception {
        Launcher app = list(orders(), 1, "待付款");
        // Cancels 709 and then picks the reason at list position 1 before finishing.
        act(app, order(app, "709"), "取消订单");
        ((ListView) app.view(R.id.commplain_listview)).performItemClick(null, 1, 1);
        app.click(R.id.commplan_tv_finish);
        assertEquals("订单取消成功", app.toast());
        // The cancelled order must leave the 待付款 list, store the chosen reason text, and appear
        // under 已取消.
        assertFalse(ids(app).contains("709"));
        assertEquals("信息填写错误", stored("709").getString("cancel_reason"));
        tab(app, "已取消");
        assertTrue(ids(app).contains("709"));
    }

    @Test
    public void complainFromDetails() {
        Launcher app = list(orders(), 2, "待评价");
        app.click(order(app, "710"));
        // The complaint block stays hidden until a complaint is filed, and then it shows the
        // complaint as being handled.
        assertFalse(app.view(R.id.ll_complaint_layout).isShown());
        act(app, null, "投诉");
        app.click(R.id.commplan_tv_finish);
        assertEquals("订单投诉成功", app.toast());
        assertEquals(SecKillOrderDetailsActivity.class, app.current().getClass());
        assertTrue(app.view(R.id.ll_complaint_layout).isShown());
        assertEquals("投诉处理中", app.text(R.id.tv_complaint_state));
    }

    @Test
    public void reviewAnOrder() {
        Launcher app = list(orders(), 1, "待评价");
        // Opens the review for 702. The rating bar is then set to 4 in code, not by touch.
        act(app, order(app, "702"), "评价");
        ((SimpleRatingBar) app.view(R.id.evaluate_rating)).setRating(4);
        app.type(R.id.evaluate_edittext, "毛肚新鲜").click(R.id.evaluate_tv_submit);
        // The reviewed order leaves 待评价 and, under 已完成, its details must show the saved text and a
        // rating of 4 within 0.01.
        assertFalse(ids(app).contains("702"));
        tab(app, "已完成");
        app.click(order(app, "702"));
        assertEquals("毛肚新鲜", app.text(R.id.tv_evaluate_content));
        assertEquals(4f, ((SimpleRatingBar) app.view(R.id.evaluate_rating)).getRating(), 0.01);
    }

    @Test
    public void deleteAfterConfirming() {
        Launcher app = list(orders(), 6, "已取消");
        act(app, order(app, "707"), "删除订单");
        // Deleting asks for confirmation first, and only the dialog's submit button removes the
        // order.
        assertEquals("您确定要删除该订单吗？", tv(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tv_content));
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit));
        // The order must be gone from the store and from the list.
        assertNull(stored("707"));
        assertFalse(ids(app).contains("707"));
    }

    @Test
    public void confirmReceipt() {
        Launcher app = list(orders(), 4, "待收货");
        act(app, order(app, "705"), "确认收货");
        assertFalse(ids(app).contains("705"));
        // Confirming receipt moves the stored order to step 2 and takes it off the 待收货 list.
        assertEquals("2", OrderRules.stepId(stored("705")));
    }

    @Test
    public void completeFromDetails() {
        Launcher app = list(orders(), 0, "进行中");
        app.click(order(app, "701"));
        // A null row makes act search the detail screen's status grid.
        act(app, null, "确认完成");
        assertEquals("待评价", app.text(R.id.order_details_stauts_tv_stauts));
        // After going back, the 进行中 list must no longer hold 701.
        assertFalse(ids(app.back()).contains("701"));
    }

    @Test
    public void payOpensPayment() {
        Launcher app = list(orders(), 7, "待付款");
        act(app, order(app, "708"), "去支付");
        assertEquals(PayOrderActivity.class, app.current().getClass());
        // The payment screen must receive the order's price and id as intent extras.
        assertEquals("100.00 708", app.current().getIntent().getStringExtra("price") + " "
                + app.current().getIntent().getStringExtra("order_id"));
    }

    @Test
    public void shareForCoupon() throws Exception {
        Launcher app = list(orders(), 3, "已完成");
        act(app, order(app, "704"), "分享");
        // With ShareAction.shared false, the share attempt must end in the WEIXIN failure toast.
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_wx));
        assertEquals("WEIXIN 分享失败啦", app.toast());
        // Setting ShareAction.shared lets the second share succeed. The finally block sets it
        // back, so later tests start with it false.
        ShareAction.shared = true;
        try {
            act(app, order(app, "704"), "分享");
            app.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qq));
        } finally {
            ShareAction.shared = false;
        }
        assertEquals(WebCommuntityActivity.class, app.current().getClass());
        // The success URL is built by APPUrl.orderShareOK from the coupon code, shop 404 and
        // member 1's stored session, and the loaded page must show that code.
        assertEquals(APPUrl.orderShareOK("SY20250704", "404", store.find("members", "1").optString("session")),
                app.current().getIntent().getStringExtra("INTENT_EXTRA_URL"));
        assertTrue(ChannelTest.page(app, R.id.web_communtity_webview).contains("<h1>分享成功</h1><p>优惠码 SY20250704"));
    }
}

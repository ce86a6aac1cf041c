/*
 * Runs restaurant flows from the app's start: search, shop page, menu cells, cart, ordering,
 * reservation, queue, table code, bill and service calls. The static helpers, main, shop, menu,
 * tapRow, order, scan, pickTime and withoutSlots, are also used by PayTest and other tests to
 * reach screens. Tests check toasts, screens, the Intents the app started and the Store rows the
 * server wrote. paying ties the newest order to member "400", the account the tests log in with
 * through PHONE.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import cn.jaltara.shangyiyi.member.activity.commonality.QrcodeActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.home.CouponActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.me.MyLineUpActivity;
import cn.jaltara.shangyiyi.member.activity.shop.LineUpActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopItemDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitCommentActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitOrderTakeOutActivity;
import cn.jaltara.shangyiyi.member.view.shopcat.ShoppingCartActivity;
import standin.server.Rule;
import standin.server.Store;

/** Restaurant page and ordering jobs, each from the app's start (home page search → shop page). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private final Store store = Launcher.server().store();
    /**
     * paying looks up orders for member "400", so it relies on this phone number's account having
     * that id.
     */
    private static final String PHONE = "13400134000";

    /** The app started on MainActivity, logged in on the 我的 tab when asked. */
    static Launcher main(boolean login) {
        Launcher app = Launcher.startToMain();
        // Logging in goes through the 我的 tab (tab 4), then returns to the home tab (tab 0).
        return login ? app.click(app.tab(4)).click(R.id.fg_my_ll_login).logIn(PHONE).click(app.tab(0)) : app;
    }

    /** From the start: home search for the keyword, open the result named name. */
    static Launcher shop(String keyword, String name, boolean login) {
        Launcher app = main(login);
        app.click(R.id.home_tv_search).type(R.id.et_input, keyword).click(R.id.btn_search);
        // Tapping with tapId 0 taps the whole result row named name.
        tapRow(app, R.id.search_result_fg_recycleview, R.id.hot_item_tv_name, name, 0);
        assertTrue(app.current() instanceof ShopActivity);
        return app;
    }

    /** Taps the shop page's menu cell (预约, 排队, 点餐, 买单, 外卖, 店铺直播, 优惠券, 服务). */
    static Launcher menu(Launcher app, int position) {
        AdapterView<?> grid = app.view(R.id.shop_gridview_menu);
        // getChildAt(position) treats the grid's first child as cell 0, so it relies on the whole
        // menu being laid out from the top.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // settle lets the screen the cell opens appear before the caller checks app.current().
        return app.settle();
    }

    static Intent lastStarted(Launcher app) {
        // Returns the newest started Intent; if nothing was started, get(-1) throws.
        return app.started().get(app.started().size() - 1);
    }

    /** The pay screen was opened last, for the member's newest order; answers that order. */
    JSONObject paying(Launcher app, String price) {
        Intent pay = lastStarted(app);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The newest order is taken as the last of member 400's orders in the Store's order.
        List<JSONObject> all = store.where("order", "member_id", "400");
        JSONObject o = all.get(all.size() - 1);
        assertEquals(o.optString("id"), pay.getStringExtra("order_id"));
        // The price extra is compared as text, so "38.0" and "38.00" differ.
        assertEquals(price, pay.getStringExtra("price"));
        return o;
    }

    /** Taps the view with the text in the latest dialog (sheet or picker). */
    /** Taps the view tapId (0: the row) of the shown list row whose nameId view shows name. */
    static void tapRow(Launcher app, int listId, int nameId, String name, int tapId) {
        ViewGroup list = app.view(listId);
        // Only rows currently laid out as children are searched; with no match, the AssertionError
        // names the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                app.click(tapId == 0 ? row : row.findViewById(tapId));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** In the cart: adds one of each named dish (first category), then settles. */
    static void order(Launcher app, String... dishes) {
        assertTrue(app.current() instanceof ShoppingCartActivity);
        for (String d : dishes) {
            // Each name taps the row's add button once, so a repeated name adds that dish twice.
            tapRow(app, R.id.shopping_cart_lv_goods, R.id.shopping_cart_goods_tv_name, d, R.id.cart_line_tv_add);
        }
        app.click(R.id.shopping_cart_tv_submit);
    }

    /** The scanner (a stand-in) decodes a table code: URL-safe Base64 of the JSON text. */
    static void scan(Launcher app, String json) {
        ((ZBarView) app.view(R.id.zbarview)).onDecoded(Base64.encodeToString(json.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
        // onDecoded receives the URL-safe, unwrapped Base64 of json, and settle lets the screen
        // the code opens appear.
        app.settle();
    }

    static void pickTime(Launcher app, int rowId) {
        // Opens the time picker and confirms whatever it preselects.
        app.click(rowId).click(ShadowDialog.getLatestDialog().findViewById(R.id.two_step_tv_ok));
    }

    static boolean pickerShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only if the latest dialog exists, is showing and holds the picker's confirm view.
        return d != null && d.isShowing() && d.findViewById(R.id.two_step_tv_ok) != null;
    }

    /** Runs the steps while the server answers the serving days without slots, then as before. */
    static void withoutSlots(Runnable steps) {
        // The server's rule map is read by reflection so the current serve_time rule can be put
        // back afterwards.
        Map<String, Rule> rules = ReflectionHelpers.getField(Launcher.server(), "rules");
        Rule served = rules.get("Shop/serve_time");
        // The replacement answers a single day, "今天", with an empty slot list.
        Launcher.server().on("Shop/serve_time", c -> new JSONArray().put(new JSONObject().put("name", "今天").put("list", new JSONArray())));
        try {
            steps.run();
        } finally {
            // The old rule returns in finally, even when a step's assertion fails.
            Launcher.server().on("Shop/serve_time", served);
        }
    }

    @Test
    public void viewShopReviewsAndSimilarShops() {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", false);
        assertEquals("营业中", app.text(R.id.shop_tv_stauts));
        assertEquals("营业时间：10:00--22:00", app.text(R.id.shop_tv_time));
        assertEquals("该店铺有2张优惠券可领", app.text(R.id.shop_tv_ling));
        assertEquals(2, ((ListView) app.view(R.id.shop_innerlistview_evaluate)).getAdapter().getCount());
        ListView similar = app.view(R.id.shop_innerlistview_shop);
        assertEquals(3, similar.getAdapter().getCount());
        View first = similar.getAdapter().getView(0, null, similar);
        assertEquals("秦味面馆", ((TextView) first.findViewById(R.id.hot_item_tv_name)).getText().toString());
        app.click(R.id.shop_image_call);
        // The call button starts an Intent whose data is the shop's tel: number.
        assertEquals("tel:02988000400", lastStarted(app).getDataString());
        app.click(R.id.shop_tv_address);
        assertEquals("34.260", lastStarted(app).getStringExtra("storeLat"));
        // back returns from the map screen to the shop page before the comments' load-more is
        // tapped.
        app.back().click(R.id.tv_comment_loadmore);
        assertTrue(app.current() instanceof ShopItemDetailsActivity);
        assertEquals(10, ((RecyclerView) app.view(R.id.recycleview_line_item_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void favouriteNeedsLoginAndToggles() {
        Launcher app = shop("烤肉", "回坊烤肉", false);
        app.click(R.id.shop_rl_collect);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn(PHONE);
        assertTrue(app.current() instanceof ShopActivity);
        app.click(R.id.shop_rl_collect);
        assertEquals("收藏成功", app.toast());
        // One collect row for shop 401 after favouriting, and none after un-favouriting.
        assertEquals(1, store.where("collect", "collect_id", "401").size());
        app.click(R.id.shop_image_collect);
        assertEquals("取消收藏成功", app.toast());
        assertEquals(0, store.where("collect", "collect_id", "401").size());
    }

    @Test
    public void closedShopRefusesButShowsCoupons() {
        Launcher app = shop("火锅", "长安火锅", true);
        assertEquals("休息中", app.text(R.id.shop_tv_stauts));
        // Cells 0 to 4 and 7 refuse with a toast on a closed shop; cell 6 (coupons) still opens
        // CouponActivity.
        for (int i : new int[]{0, 1, 2, 3, 4, 7}) {
            menu(app, i);
            assertEquals("休息中不可操作！", app.toast());
            assertTrue(app.current() instanceof ShopActivity);
        }
        menu(app, 6);
        assertTrue(app.current() instanceof CouponActivity);
    }

    @Test
    public void orderTakeOutWithCoupon() {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", false);
        menu(app, 4);
        order(app, "腊汁肉夹馍", "腊汁肉夹馍");
        // Submitting the cart while logged out goes to login first; after login the cart must be
        // submitted again.
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn(PHONE).click(R.id.shopping_cart_tv_submit);
        assertTrue(app.current() instanceof SubmitOrderTakeOutActivity);
        assertEquals("陕西省西安市莲湖区西大街钟楼饭店3楼", app.text(R.id.sumbit_waimai_tv_address));
        assertEquals("¥31.0", app.text(R.id.sumbit_waimai_tv_price_bottom));
        app.click(R.id.sumbit_waimai_tv_button);
        // The form checks the delivery time first, then the diner count.
        assertEquals("请选择配送时间", app.toast());
        pickTime(app, R.id.sumbit_waimai_rl_time);
        app.click(R.id.sumbit_waimai_tv_button);
        assertEquals("请输入就餐人数", app.toast());
        app.type(R.id.sumbit_waimai_tv_number, "2").click(R.id.rl_favourable_quan);
        tapRow(app, R.id.recycleview_line_item_recycleview, R.id.mycoupon_item_tv_type, "老城根羊肉泡馍", R.id.mycoupon_item_tv_use);
        assertTrue(app.current() instanceof SubmitOrderTakeOutActivity);
        // The coupon lowers the total from ¥31.0 to ¥26.0.
        assertEquals("¥26.0", app.text(R.id.sumbit_waimai_tv_price_bottom));
        app.click(R.id.rl_favourable_quan);
        tapRow(app, R.id.recycleview_line_item_recycleview, R.id.mycoupon_item_tv_type, "老城根羊肉泡馍", R.id.mycoupon_item_tv_use);
        // Choosing the same coupon again leaves ¥26.0, so the reduction is not applied twice.
        assertEquals("¥26.0", app.text(R.id.sumbit_waimai_tv_price_bottom));
        // One more dish from the order list raises the amount sent to the pay screen to 38.0.
        tapRow(app, R.id.sumbit_waimai_listview, R.id.tv_dish_name, "腊汁肉夹馍", R.id.tvAdd);
        app.click(R.id.sumbit_waimai_tv_button);
        JSONObject o = paying(app, "38.0");
        assertEquals("1", o.optString("type"));
        assertEquals("38.00", o.optString("price"));
        // Submitting marks coupon 400's status "1".
        assertEquals("1", store.find("coupon", "400").optString("status"));
    }

    @Test
    public void takeOutChargesDeliveryAgainBelowFreeDelivery() {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", true);
        withoutSlots(() -> {
            order(menu(app, 4), "羊肉泡馍", "羊肉泡馍");
            // With no slots, tapping the time row twice opens no picker.
            app.click(R.id.sumbit_waimai_rl_time).click(R.id.sumbit_waimai_rl_time);
            assertFalse(pickerShown());
        });
        assertEquals("¥0.0", app.text(R.id.sumbit_waimai_tv_peisongfei));
        assertEquals("¥53.0", app.text(R.id.sumbit_waimai_tv_price_bottom));
        app.click(((ListView) app.view(R.id.sumbit_waimai_listview)).getChildAt(0).findViewById(R.id.tvMinus));
        // Removing one dish drops the order below free delivery, so the ¥5.0 fee appears.
        assertEquals("¥5.0", app.text(R.id.sumbit_waimai_tv_peisongfei));
        app.click(R.id.sumbit_waimai_rl_time).click(R.id.sumbit_waimai_rl_time);
        // With the normal serve_time answer back, the picker opens and its day picker's maximum is
        // 1.
        assertEquals(1, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.two_step_np_base)).getMaxValue());
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.two_step_tv_ok));
        app.type(R.id.sumbit_waimai_tv_number, "1").click(R.id.sumbit_waimai_tv_button);
        assertEquals("35.00", paying(app, "35.0").optString("price"));
    }

    @Test
    public void takeOutAgainAfterACancelledPaymentOrdersTheNewCart() throws Exception {
        Launcher app = main(true);
        // Each row holds the keyword, shop name, expected shop id, dish, expected goods id and
        // expected price.
        String[][] carts = {{"面馆", "秦味面馆", "403", "优质泡馍", "422", "43.0"},
                {"烤肉", "回坊烤肉", "401", "优质泡馍", "408", "47.0"}};
        for (String[] cart : carts) {
            app.click(R.id.home_tv_search).type(R.id.et_input, cart[0]).click(R.id.btn_search);
            tapRow(app, R.id.search_result_fg_recycleview, R.id.hot_item_tv_name, cart[1], 0);
            order(menu(app, 4), cart[3]);
            pickTime(app, R.id.sumbit_waimai_rl_time);
            app.type(R.id.sumbit_waimai_tv_number, "1").click(R.id.sumbit_waimai_tv_button);
            JSONObject o = paying(app, cart[5]);
            assertEquals(cart[2], o.optString("shop_id"));
            // The order must carry this cart's shop and dish, not the previous, cancelled one.
            assertEquals(cart[4], o.getJSONArray("goods_data").getJSONObject(0).optString("id"));
            // Leaving the pay screen and confirming with "确定" lands on the orders tab (page 2)
            // before the next shop's cart is built.
            app.back().dialogTap("确定");
            assertEquals(2, ((ViewPager) app.view(R.id.main_viewPager)).getCurrentItem());
            app.click(app.tab(0));
        }
    }

    /** From the start to 老城根羊肉泡馍's reservation, filled in for two in the free 大厅. */
    private static Launcher hall(boolean loggedIn) {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", loggedIn);
        menu(app, 0);
        // The diner count and phone are filled in before the time and area, which the submit
        // checks ask for later.
        app.type(R.id.et_number, "2").type(R.id.et_mobile, PHONE);
        pickTime(app, R.id.rl_select_time);
        app.click(R.id.rl_select_location);
        return app.dialogTap("大厅");
    }

    @Test
    public void reserveAFreeSeatTellsAndCloses() {
        Launcher app = hall(true).click(R.id.btn_remark);
        assertEquals("提交订单", app.text(R.id.tv_submit));
        int orders = store.where("order", "member_id", "400").size();
        app.click(R.id.tv_submit);
        assertEquals("预订成功", app.toast());
        // A free seat submitted without dishes gives a toast and one more order, and no comment
        // screen follows.
        assertFalse(app.current() instanceof SubmitCommentActivity);
        assertEquals(orders + 1, store.where("order", "member_id", "400").size());
    }

    @Test
    public void reserveTableWithAndWithoutDishes() {
        // page is a second name for the same Launcher; the lambda needs a variable that is never
        // reassigned, and app is reassigned further down.
        Launcher app = shop("泡馍", "老城根羊肉泡馍", true), page = app;
        withoutSlots(() -> menu(page, 0).click(R.id.rl_select_time));
        assertFalse(pickerShown());
        app.click(R.id.rl_select_time).click(R.id.btn_remark);
        // The checks come in a fixed order: diner count, time, phone, phone format, then seat.
        assertEquals("请输入就餐人数!", app.toast());
        app.type(R.id.et_number, "4").click(R.id.btn_remark);
        assertEquals("请选择就餐时间!", app.toast());
        pickTime(app, R.id.rl_select_time);
        app.click(R.id.btn_remark);
        assertEquals("请输入手机号!", app.toast());
        app.type(R.id.et_mobile, "1380013").click(R.id.btn_remark);
        assertEquals("请输入正确的手机号!", app.toast());
        app.type(R.id.et_mobile, PHONE).click(R.id.btn_remark);
        assertEquals("请选择餐位!", app.toast());
        app.click(R.id.rl_select_location);
        app.dialogTap("包间");
        app.click(R.id.btn_remark);
        assertTrue(app.current() instanceof SubmitCommentActivity);
        assertEquals("去结算", app.text(R.id.tv_submit));
        app.click(R.id.tv_submit);
        // A 包间 reservation opens the pay screen at "50" and stores the area name on the order.
        JSONObject seat = paying(app, "50");
        assertEquals("包间", seat.optString("shop_area_name"));

        app = hall(false).click(R.id.btn_remark_and_shop);
        order(app, "羊肉泡馍", "腊汁肉夹馍");
        assertEquals("大厅", app.text(R.id.tv_location));
        app.click(R.id.sumbit_waimai_tv_button);
        JSONObject dishes = paying(app, "40.0");
        // Reserving with dishes stores an order of type "7" with both dishes and a price of 40.00.
        assertEquals("7", dishes.optString("type"));
        assertEquals(2, dishes.optJSONArray("goods_data").length());
        assertEquals("40.00", dishes.optString("price"));
    }

    @Test
    public void takeQueueNumber() {
        Launcher app = shop("面馆", "秦味面馆", true);
        menu(app, 1);
        assertTrue(app.current() instanceof LineUpActivity);
        // Before taking a number, the waiting count reads "0"; taking one gives "A1", and a second
        // try is refused.
        assertEquals("0", app.text(R.id.lineup_tv_numbers));
        app.click(R.id.line_up_btn_give);
        assertEquals("请输入就餐人数.", app.toast());
        app.type(R.id.edt_jcrs, "3").click(R.id.line_up_btn_give);
        assertEquals("领取成功", app.toast());
        assertEquals("A1", app.text(R.id.tv_ph));
        app.click(R.id.line_up_btn_give);
        assertEquals("您已领取号码.", app.toast());
        app.back();
        // Once a number is held, the same menu cell opens MyLineUpActivity instead.
        menu(app, 1);
        assertTrue(app.current() instanceof MyLineUpActivity);
        assertEquals("A1", app.text(R.id.my_lineup_tv_number));
    }

    @Test
    public void scanTableCodeToEatInThenAddDishes() {
        Launcher app = main(false);
        app.click(app.tab(2));
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn(PHONE);
        // The camera permission is granted before the scan tab opens the scanner.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String code = "{\"value\":\"402\",\"type\":\"1\",\"shop_id\":\"401\"}";
        app.click(app.tab(2));
        scan(app, code);
        order(app, "羊肉泡馍");
        // The table code's type and value fill the table's area, "大厅", and its table number "A01"
        // ends up on the order.
        assertEquals("大厅", app.text(R.id.tv_table_area_name));
        app.click(R.id.sumbit_waimai_tv_button);
        JSONObject o = paying(app, "28.0");
        assertEquals("A01", o.optString("shop_table_nums"));

        app = main(false);
        app.click(app.tab(2));
        assertTrue(app.current() instanceof QrcodeActivity);
        ((ZBarView) app.view(R.id.zbarview)).onDecoded("http://example.com/menu");
        app.settle();
        // Text that is not a table code gives the "无效的二维码" toast.
        assertEquals("无效的二维码", app.toast());
        scan(app, code);
        // Scanning the same table again offers "加菜" for the open order.
        app.dialogTap("加菜");
        order(app, "优质泡馍");
        app.click(R.id.order_late_item_ll);
        assertEquals(1, ((ListView) app.view(R.id.sumbit_waimai_listview)).getAdapter().getCount());
        // The earlier order's detail lists its one dish at ¥ 28.00.
        assertEquals("¥ 28.00", app.text(R.id.tv_price_bottom));
        app.back();
        app.click(R.id.sumbit_waimai_tv_button);
        // The new dish goes onto the same order id. o was read before the dish was added, so these
        // checks rely on the Store updating that same record object.
        assertEquals(o.optString("id"), lastStarted(app).getStringExtra("order_id"));
        assertEquals(2, o.optJSONArray("goods_data").length());
        assertEquals("66.00", o.optString("goods_price"));
    }

    @Test
    public void addDishesFromOrderList() {
        Launcher app = OrderTest.list(OrderTest.orders(), 0, "待付款");
        OrderTest.act(app, OrderTest.order(app, "700"), "加菜");
        assertTrue(app.current() instanceof ShoppingCartActivity);
        Intent cart = app.current().getIntent();
        // "加菜" on order 700 passes the order id and shop name to the cart screen.
        assertEquals("700", cart.getStringExtra("eatOrderId"));
        assertEquals("老城根羊肉泡馍", cart.getStringExtra("name"));
    }

    @Test
    public void payBill() {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", true);
        menu(app, 3);
        app.click(R.id.btn_pay);
        // An empty amount gives a toast; 88 then opens the pay screen with type "storePay", 88.0
        // and shop id "400".
        assertEquals("请输入消费总额！", app.toast());
        app.type(R.id.et_money, "88").click(R.id.btn_pay);
        Intent pay = lastStarted(app);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("storePay", pay.getStringExtra("type"));
        assertEquals(88.0, pay.getDoubleExtra("payPrice", 0), 0.001);
        assertEquals("400", pay.getStringExtra("shopId"));
    }

    @Test
    public void callForService() {
        Launcher app = shop("泡馍", "老城根羊肉泡馍", true);
        menu(app, 7);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_et_nums)).setText("2");
        app.dialogTap("催菜");
        assertEquals("店铺已接受到您的需求，请稍后！", app.toast());
        List<JSONObject> calls = store.where("shop_service", "info", "催菜");
        assertEquals(2, calls.get(calls.size() - 1).optInt("nums"));
    }
}

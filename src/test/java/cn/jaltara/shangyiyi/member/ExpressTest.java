/*
 * Exercises the home page's shopping channels from the app's start: fresh-food express, today's
 * specials, and group and timed deals. Each test reaches its screen through Launcher.startToMain
 * or homeRow and taps through the flow. It checks item counts, text and toasts, then the order,
 * coupon and follow records the local server stored. tap and count find an AdapterView through
 * Launcher.shown, so only the copy on the visible pager page is used, and record reads one stored
 * row by table and id. Login happens at the first buy or follow tap, through logIn on
 * LoginActivity.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.home.DelicacyCategoryActivity;
import cn.jaltara.shangyiyi.member.activity.home.DeluxeTrendActivity;
import cn.jaltara.shangyiyi.member.activity.home.DisCountShopActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressActivity;
import cn.jaltara.shangyiyi.member.activity.home.ExpressShopDetails;
import cn.jaltara.shangyiyi.member.activity.home.HotSkuActivity;
import cn.jaltara.shangyiyi.member.activity.home.NavigationActivity;
import cn.jaltara.shangyiyi.member.activity.home.NewShopActivity;
import cn.jaltara.shangyiyi.member.activity.home.SD_ShopDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.home.TodayCheapActivity;
import cn.jaltara.shangyiyi.member.activity.home.TodayNewDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.activity.shop.GroupShopDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.activity.shop.SubmitExpressOrderActivity;
import cn.jaltara.shangyiyi.member.activity.shop.TodayPriceDetailsActivity;

/** Home channels (1): fresh-food express, today's specials, group deals - each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

    /** Taps row i of the shown AdapterView with this id. */
    static Launcher tap(Launcher app, int id, int i) {
        // shown() skips ViewPager pages that are not current, so an id repeated across pages
        // resolves to the visible one; if nothing is found, the cast passes a null and the next
        // line throws.
        AdapterView<?> list = (AdapterView<?>) Launcher.shown(app.current().getWindow().getDecorView(), id);
        // Passes a freshly built row view with position and id i, as a real tap would supply the
        // view. settle() then creates any activity the click started and waits for its requests.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return app.settle();
    }

    static int count(Launcher app, int id) {
        // Counts adapter items, not laid-out children, so rows off screen are included.
        return ((AdapterView<?>) Launcher.shown(app.current().getWindow().getDecorView(), id)).getAdapter().getCount();
    }

    @Test
    public void browseExpress() throws Exception {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_express);
        assertTrue(app.current() instanceof ExpressActivity);
        // The three sections of the express page each hold four items in the server data.
        assertEquals(4, count(app, R.id.express_menu_gridview));
        assertEquals(4, count(app, R.id.express_product_gridview));
        assertEquals(4, count(app, R.id.express_innerlistview));
        tap(app, R.id.express_menu_gridview, 2);
        assertTrue(app.current() instanceof DelicacyCategoryActivity);
        assertEquals(2, count(app, R.id.category_gridview));
        // Each back() destroys the finished screen and resumes the express page under it, so the
        // next click finds that page's views.
        app.back().click(R.id.express_tv_product);
        assertTrue(app.current() instanceof HotSkuActivity);
        assertEquals(4, count(app, R.id.recycleview_item_gridview));
        app.back().click(R.id.today_tv_express);
        assertTrue(app.current() instanceof DeluxeTrendActivity);
        assertEquals(7, count(app, R.id.recycleview_item_gridview));
        tap(app, R.id.recycleview_item_gridview, 0);
        assertTrue(app.current() instanceof SD_ShopDetailsActivity);
        assertEquals("红富士苹果", app.text(R.id.sd_shop_details_tv_name));
        // The first trend item's page must show the description of express_goods record 200, which
        // ties that item to that record.
        assertTrue(ChannelTest.page(app, R.id.sd_shop_details_webview).contains(record("express_goods", "200").getString("description")));
        // Two backs are needed: one from the details screen to the trend list, and one from the
        // list to the express page.
        app.back().back();
        tap(app, R.id.express_innerlistview, 1);
        assertTrue(app.current() instanceof ExpressShopDetails);
        // Shop id and grid count are joined into one string, so a single assert checks both: row 1
        // opens shop 101, which has 3 goods.
        assertEquals("101 3", app.current().getIntent().getStringExtra("shop_id") + " "
                + ((GridView) app.view(R.id.express_shop_details_gridview)).getAdapter().getCount());
    }

    /** The stand-in's stored record. */
    static JSONObject record(String table, String id) {
        // Returns the stored JSONObject; getString on it throws JSONException for a missing key,
        // which is why the tests declare throws Exception.
        return Launcher.server().store().find(table, id);
    }

    @Test
    public void buyOneProduct() throws Exception {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_express);
        // Minus at zero quantity only warns, which checks the lower bound before anything is
        // bought.
        tap(app, R.id.express_product_gridview, 1).click(R.id.tvMinus);
        assertEquals("不能再减啦", app.toast());
        // Paying while logged out opens login; after logIn the details screen is back in front,
        // and paying with quantity zero warns.
        app.click(R.id.sd_shop_details_btn_pay);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn("13900000200").click(R.id.sd_shop_details_btn_pay);
        assertEquals("请添加购买数量", app.toast());
        // Two add taps set the quantity to 2 before the order screen opens.
        app.click(R.id.tvAdd).click(R.id.tvAdd).click(R.id.sd_shop_details_btn_pay);
        assertTrue(app.current() instanceof SubmitExpressOrderActivity);
        assertEquals("¥74.8", app.text(R.id.tv_price));
        // Two coupons are listed as usable. The second fails its minimum-spend check with a toast,
        // and the first applies, taking the price from 74.8 to 69.8.
        assertEquals("2张可用", app.text(R.id.tv_youhui));
        app.click(R.id.rl_youhui);
        RecyclerView coupons = app.view(R.id.recycleview_line_item_recycleview);
        app.click(coupons.getChildAt(1).findViewById(R.id.mycoupon_item_tv_use));
        assertEquals("消费金额未能达到标准", app.toast());
        app.click(coupons.getChildAt(0).findViewById(R.id.mycoupon_item_tv_use));
        assertTrue(app.current() instanceof SubmitExpressOrderActivity);
        assertEquals("¥69.8", app.text(R.id.tv_price));
        app.type(R.id.et_info, "少放冰").click(R.id.rl_button);
        // The intent is read after the submit click has settled, so it belongs to the payment
        // screen that click opened.
        Intent pay = app.current().getIntent();
        assertTrue(app.current() instanceof PayOrderActivity);
        assertEquals("69.8", pay.getStringExtra("price"));
        JSONObject order = record("order", pay.getStringExtra("order_id"));
        // The stored order keeps quantity "2" and a two-decimal price "69.80", while the intent
        // carries "69.8". Coupon 200's status is "1" after it has been used.
        assertEquals("2", order.getJSONArray("goods_data").getJSONObject(0).getString("nums"));
        assertEquals("69.80", order.getString("price"));
        assertEquals("少放冰", order.getString("info"));
        assertEquals("1", record("coupon", "200").getString("status"));
    }

    @Test
    public void orderNeedsAddress() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_express);
        tap(app, R.id.express_product_gridview, 0).click(R.id.sd_shop_details_btn_pay);
        // The test expects this account to have no address, so the select-location prompt shows,
        // and submit warns and stays on the order screen.
        app.logIn("13900000299").click(R.id.tvAdd).click(R.id.sd_shop_details_btn_pay);
        assertTrue(app.view(R.id.tv_select_location).isShown());
        app.click(R.id.rl_button);
        assertEquals("获取地址信息失败,请稍后重试!", app.toast());
        assertTrue(app.current() instanceof SubmitExpressOrderActivity);
    }

    @Test
    public void cartAndFollow() throws Exception {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_express);
        // Following a shop needs login; after logIn the second tap follows, and the collect table
        // gains exactly one row with collect_id 200.
        tap(app, R.id.express_innerlistview, 2).click(R.id.express_shop_details_tv_guanzhu);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn("13900000200").click(R.id.express_shop_details_tv_guanzhu);
        assertEquals("已关注", app.text(R.id.express_shop_details_tv_guanzhu));
        assertEquals(1, Launcher.server().store().where("collect", "collect_id", "200").size());
        // Before anything is in the cart, the tips button leaves the shop screen in front; later,
        // with goods added, the same button opens the order screen.
        app.click(R.id.express_shop_details_tvTips);
        assertTrue(app.current() instanceof ExpressShopDetails);
        // later(50) advances the looper clock so delayed loading and layout finish before
        // getChildAt reads the grid; each add waits the same way.
        GridView goods = app.later(50).view(R.id.express_shop_details_gridview);
        // Two adds on item 0 and one on item 1 give a count of 3 in two cart lines; minus on the
        // first line then leaves 2.
        app.click(goods.getChildAt(0).findViewById(R.id.shops_item_tv_add)).later(50);
        app.click(goods.getChildAt(0).findViewById(R.id.shops_item_tv_add)).later(50);
        app.click(goods.getChildAt(1).findViewById(R.id.shops_item_tv_add)).later(50);
        assertEquals("3", app.text(R.id.express_shop_details_tvCount));
        app.click(R.id.express_shop_details_bottom).later(50);
        RecyclerView lines = app.view(R.id.selectRecyclerView);
        assertEquals(2, lines.getAdapter().getItemCount());
        app.click(lines.getChildAt(0).findViewById(R.id.cart_line_tv_minus));
        assertEquals("2", app.text(R.id.express_shop_details_tvCount));
        app.click(R.id.express_shop_details_tvTips);
        assertTrue(app.current() instanceof SubmitExpressOrderActivity);
        app.click(R.id.rl_button);
        assertTrue(app.current() instanceof PayOrderActivity);
        JSONObject order = record("order", app.current().getIntent().getStringExtra("order_id"));
        assertEquals(2, order.getJSONArray("goods_data").length());
        assertEquals("27.70", order.getString("price"));
        // The intent's price is parsed as a double with a tolerance, because its text format may
        // differ from the stored "27.70".
        assertEquals(27.7, Double.parseDouble(app.current().getIntent().getStringExtra("price")), 0.001);
    }

    @Test
    public void todaySpecials() throws Exception {
        // The extra 50 ms lets content posted with a delay load before the strip is read.
        Launcher app = Launcher.startToMain().click(R.id.home_tv_today).later(50);
        assertTrue(app.current() instanceof TodayCheapActivity);
        RecyclerView strip = app.view(R.id.today_new_recycleview);
        // The new-items strip holds five entries, and the discount list only needs to be
        // non-empty.
        assertEquals(5, strip.getAdapter().getItemCount());
        assertTrue(count(app, R.id.today_discount_recycleview) > 0);
        app.click(R.id.today_tv_new).later(50);
        assertTrue(app.current() instanceof NewShopActivity);
        GridView all = app.view(R.id.recycleview_item_gridview);
        assertEquals(6, all.getAdapter().getCount());
        // The second card opens details for 草莓礼盒, and the rel_canGo section stays hidden on that
        // screen.
        app.click(all.getChildAt(1).findViewById(R.id.lin_pp));
        assertTrue(app.current() instanceof TodayNewDetailsActivity);
        assertEquals("草莓礼盒", app.text(R.id.sd_shop_details_tv_name));
        assertTrue(!app.view(R.id.rel_canGo).isShown());
        // Two backs return to TodayCheapActivity, whose discount button opens the shop list.
        app.back().back().click(R.id.today_tv_discount);
        assertTrue(app.current() instanceof DisCountShopActivity);
        RecyclerView shops = app.later(50).view(R.id.search_result_fg_recycleview);
        assertTrue(shops.getAdapter().getItemCount() > 0);
        app.click(shops.getChildAt(0));
        assertTrue(app.current() instanceof ShopActivity);
        app.back();
        // strip was captured earlier. TodayCheapActivity is resumed rather than rebuilt, so its
        // first child is still attached and tappable.
        app.back().click(strip.getChildAt(0));
        // One item is added, and paying first hits login; after logIn a second pay opens the order
        // screen, and submit stores an order of type "4".
        app.click(R.id.tvAdd).click(R.id.sd_shop_details_btn_pay).logIn("13900000200").click(R.id.sd_shop_details_btn_pay);
        app.click(R.id.rl_button);
        assertTrue(app.current() instanceof PayOrderActivity);
        JSONObject order = record("order", app.current().getIntent().getStringExtra("order_id"));
        assertEquals("苹果尝鲜装", order.getJSONArray("goods_data").getJSONObject(0).getString("name"));
        assertEquals("4", order.getString("type"));
    }

    /** Opens row i of the home page's section list with this id. */
    static Launcher homeRow(int id, int i) {
        // Clicks child i of a home section container directly, since these sections are plain
        // ViewGroups rather than adapter lists.
        Launcher app = Launcher.startToMain();
        return app.click(((ViewGroup) app.view(id)).getChildAt(i));
    }

    @Test
    public void groupDealAndMap() throws Exception {
        Launcher app = homeRow(R.id.home_ll_group, 0);
        assertTrue(app.current() instanceof GroupShopDetailsActivity);
        assertEquals("双人羊肉泡馍套餐", app.text(R.id.group_details_tv_name));
        app.click(R.id.group_details_tv_address);
        assertTrue(app.current() instanceof NavigationActivity);
        // The map camera's centre must match the deal's shop coordinates to within 1e-6.
        CameraPosition camera = ((MapView) app.view(R.id.navigation_mapview)).getMap().getCameraPosition();
        assertEquals(34.26, camera.target.latitude, 1e-6);
        assertEquals(108.94, camera.target.longitude, 1e-6);
        // After login, buying a group deal opens payment directly, with no order screen; the order
        // has type "2" and goods_group_id "230".
        app.back().click(R.id.group_details_tv_buy);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn("13900000200").click(R.id.group_details_tv_buy);
        assertTrue(app.current() instanceof PayOrderActivity);
        assertEquals("49.9", app.current().getIntent().getStringExtra("price"));
        JSONObject order = record("order", app.current().getIntent().getStringExtra("order_id"));
        assertEquals("2", order.getString("type"));
        assertEquals("230", order.getString("goods_group_id"));
    }

    @Test
    public void seckillDeal() throws Exception {
        Launcher app = homeRow(R.id.home_ll_today, 0);
        assertTrue(app.current() instanceof TodayPriceDetailsActivity);
        assertEquals(3, count(app, R.id.group_details_innlistview));
        // The countdown shows HH:MM:SS. After later(2000) moves the looper clock by two seconds
        // the text must differ, which shows it ticks on that clock.
        String left = app.text(R.id.group_details_countdownView);
        assertTrue(left.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(!left.equals(app.later(2000).text(R.id.group_details_countdownView)));
        assertTrue(app.text(R.id.tv_usage_tip).startsWith("使用日期：2030-01-01"));
        // The deal's content is read from the server before the detail page opens, so the WebView
        // text can be compared with it.
        String content = record("goods_group", app.current().getIntent().getStringExtra("group_id")).getString("content");
        app.click(R.id.group_details_tv_img_details);
        assertTrue(app.current() instanceof WebCommuntityActivity);
        assertTrue(ChannelTest.page(app, R.id.web_communtity_webview).contains(content));
        // A timed deal is bought the same way as a group deal, and the stored order has type "3"
        // with price "19.9".
        app.back().click(R.id.group_details_tv_buy).logIn("13900000200").click(R.id.group_details_tv_buy);
        assertTrue(app.current() instanceof PayOrderActivity);
        JSONObject order = record("order", app.current().getIntent().getStringExtra("order_id"));
        assertEquals("3", order.getString("type"));
        assertEquals("19.9", order.getString("price"));
    }
}

/*
 * Drives the app's payment screens under Robolectric against the Store behind Launcher.server(),
 * checking both the screen reached and the records that changed. Each test reaches a pay screen
 * from the app's start through helpers in OrderTest, ShopTest and MineTest. It then sets
 * StandInServer.paid or PayTask.resultStatus to decide whether the payment goes through. The
 * fields note the touched order, balance and card values and the money_log length when the test
 * instance is built. The @After method writes them back and resets both switches, so later tests
 * in the same JVM see unpaid orders and the original amounts.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.PaySuccessAcitivity;
import cn.jaltara.shangyiyi.member.activity.custom.PayOrderActivity;
import cn.jaltara.shangyiyi.member.activity.home.CookBookDetailsActivity;
import cn.jaltara.shangyiyi.member.activity.me.TopUpActivity;
import cn.jaltara.shangyiyi.member.activity.shop.PayCookActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import standin.server.StandInServer;
import standin.server.Store;

/** Payment: an order, a bill, a cookbook's video and a top-up; unpaid unless a test says paid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Store store = Launcher.server().store();

    /** What a payment changes: [record, key, value before the test]. */
    private final Object[][] kept = {keep("order", "700", "pay"), keep("order", "708", "pay"), keep("members", "1", "money"),
            keep("vip_card", "821", "money"), keep("vip_card", "822", "money")};
    private final int ledger = store.table("money_log").size();

    private Object[] keep(String table, String id, String key) {
        JSONObject r = store.find(table, id);
        return new Object[]{r, key, r.opt(key)};
    }

    /** Unpaid again, and the orders, balance, cards and ledger as they were, for the tests that follow in this JVM. */
    @After
    public void unpaid() throws Exception {
        // Both switches go back to their unpaid settings; a test that sets either one relies on
        // this to leave no trace.
        StandInServer.paid = false;
        // With "6001", the Alipay paths here end on the "交易已取消" toast, as the first half of the
        // top-up test expects.
        PayTask.resultStatus = "6001";
        for (Object[] k : kept) {
            ((JSONObject) k[0]).put((String) k[1], k[2]);
        }
        // Removes every ledger entry past the count taken at construction, which are the entries
        // this test's payments appended.
        store.table("money_log").subList(ledger, store.table("money_log").size()).clear();
    }

    /** From the start: the 订单 tab's unpaid eat-in order 700 (price 51.00), on the pay screen. */
    private static Launcher payOrder700() {
        // Opens the order list under "待付款" and taps "去支付" on order 700's row.
        Launcher app = OrderTest.list(OrderTest.orders(), 0, "待付款");
        OrderTest.act(app, OrderTest.order(app, "700"), "去支付");
        assertTrue(app.current() instanceof PayOrderActivity);
        return app;
    }

    /** Lets the Alipay worker thread answer: real time for the thread, then the main looper. */
    private static Launcher alipay(Launcher app, int payButton) {
        // Clears earlier toasts, so a toast from a previous step is not taken as Alipay's answer.
        org.robolectric.shadows.ShadowToast.reset();
        app.click(payButton);
        // Polls at most 200 rounds of 10 ms, about two seconds in all. It stops as soon as a toast
        // or the success screen appears; if neither comes, the caller's next assertion fails.
        for (int i = 0; i < 200 && app.toast() == null && !(app.current() instanceof PaySuccessAcitivity); i++) {
            try {
                // A real sleep gives the background payment thread time to run, which advancing
                // the looper alone does not provide.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            // Runs 10 ms of main-looper work so the thread's posted result reaches the screen.
            app.later(10);
        }
        return app;
    }

    @Test
    public void payOrderEachWayEndsUnpaidThenPaidShowsSuccess() {
        Launcher app = payOrder700();
        assertEquals("订单编号:SY20250700", app.text(R.id.tv_order_number));
        assertEquals("老城根羊肉泡馍", app.text(R.id.tv_order_type));
        // StandInServer.paid is still false, so paying with the screen's preselected way leaves
        // the app on the pay screen.
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PayOrderActivity);
        app.click(R.id.rl_wechat).click(R.id.rl_pay);
        assertTrue(app.current() instanceof PayOrderActivity);
        // PayTask.resultStatus is still "6001", so Alipay ends with the cancel toast and the
        // order's pay id stays "0".
        alipay(app.click(R.id.rl_alipay), R.id.rl_pay);
        assertEquals("交易已取消", app.toast());
        assertEquals("0", store.find("order", "700").optJSONObject("pay").optString("id"));

        StandInServer.paid = true;
        // The balance row shows the member price, 51.00 × 0.95 = 48.45.
        app.click(R.id.rl_user_yue);
        assertEquals("确认支付 ¥48.45", app.text(R.id.tv_pay_price));
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
        // Once paid, the order's pay id reads "1" and the member balance reads 80.05.
        assertEquals("1", store.find("order", "700").optJSONObject("pay").optString("id"));
        assertEquals("80.05", store.find("members", "1").optString("money"));
    }

    @Test
    public void alipayPaidInATestShowsSuccess() {
        Launcher app = payOrder700();
        // StandInServer.paid stays false here; setting only the Alipay status is enough to reach
        // the success screen.
        PayTask.resultStatus = "9000";
        alipay(app.click(R.id.rl_alipay), R.id.rl_pay);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
    }

    @Test
    public void balanceBelowPriceAsksToTopUp() throws Exception {
        JSONObject me = store.find("members", "1");
        String money = me.optString("money");
        // 10.00 is below the order's 51.00, so the pay button answers with the top-up toast
        // instead of opening a payment.
        me.put("money", "10.00");
        try {
            payOrder700().click(R.id.rl_pay);
            // The toast is read through ShadowToast directly because this test does not use the
            // alipay helper.
            assertEquals("余额不足，请充值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            // The finally block restores the balance even when the assertion fails; @After also
            // restores it from kept.
            me.put("money", money);
        }
    }

    @Test
    public void memberWithoutDiscountPaysTheFullPriceFromTheBalanceRow() throws Exception {
        JSONObject level = store.find("members", "1").optJSONObject("level");
        String discount = level.optString("discount");
        // A discount of "1" means no reduction, so the balance row must show the same price as the
        // first screen.
        level.put("discount", "1");
        try {
            Launcher app = payOrder700();
            String full = app.text(R.id.tv_pay_price);
            assertEquals(full, app.click(R.id.rl_user_yue).text(R.id.tv_pay_price));
        } finally {
            level.put("discount", discount);
        }
    }

    @Test
    public void leavingAsksThenReturnsToTheOrdersTab() {
        Launcher app = payOrder700();
        app.back();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消本次支付？", ((TextView) ask.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        // The positive button confirms leaving; settle lets the switch back to MainActivity finish
        // before the page index is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(2, ((ViewPager) app.view(R.id.main_viewPager)).getCurrentItem());
    }

    @Test
    public void payBillWithMemberDiscountShowsInTheLedger() throws Exception {
        Launcher app = ShopTest.menu(ShopTest.shop("泡馍", "老城根羊肉泡馍", false), 3).logIn("13800138000");
        // Menu cell 3 is the bill; 100 is typed as the amount to pay.
        ShopTest.menu(app, 3).type(R.id.et_money, "100").click(R.id.btn_pay);
        assertTrue(app.current() instanceof PayOrderActivity);
        JSONObject me = store.find("members", DefaultShared.getStringValue(app.current(), "userId", ""));
        double discount = me.optJSONObject("level").optDouble("discount");
        // The expected price follows the member's level discount, formatted to two places; with
        // 0.95 it would be "确认支付 ¥95.00".
        assertEquals(String.format("确认支付 ¥%.2f", 100 * discount), app.text(R.id.tv_pay_price));
        // Counts the member's shop_pay rows before paying, so exactly one new row can be checked
        // afterwards.
        int records = store.where("shop_pay", "member_id", me.optString("id")).size();
        // The first press is unpaid and stays on the pay screen; only the second, after paid is
        // set, reaches success.
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PayOrderActivity);
        StandInServer.paid = true;
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
        assertEquals(records + 1, store.where("shop_pay", "member_id", me.optString("id")).size());
        app = MineTest.mine(null).click(R.id.fg_my_ll_money).click(R.id.tv_right);
        // The balance history must list the payment as a negative amount with the same formatting.
        assertTrue(MineTest.shows(app, String.format("-%.2f", 100 * discount)));
        List<JSONObject> ledger = store.where("money_log", "member_id", me.optString("id"));
        // The newest ledger entry's curr must equal the member's balance after the payment.
        assertEquals(me.optString("money"), ledger.get(ledger.size() - 1).optString("curr"));
    }

    @Test
    public void shopCardTakesTheCardDiscountForBillAndOrder() {
        Launcher app = ShopTest.menu(ShopTest.shop("泡馍", "老城根羊肉泡馍", false), 3).logIn("13800138000");
        ShopTest.menu(app, 3).type(R.id.et_money, "120").click(R.id.btn_pay).click(R.id.rl_store);
        // Card 821 shows 300.00 at 9.5折, so 120 costs 120 × 0.95 = 114.00 and leaves 300.00 −
        // 114.00 = 186.00 on the card.
        assertEquals("(当前余额300.00,9.5折）", app.text(R.id.tv_store_zhekou));
        assertEquals("确认支付 ¥114.00", app.text(R.id.tv_pay_price));
        StandInServer.paid = true;
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
        assertEquals("186.00", store.find("vip_card", "821").optString("money"));

        // StandInServer.paid stays true from the bill, so the second payment, for order 708 on
        // card 822, goes straight through.
        app = OrderTest.list(OrderTest.orders(), 7, "待付款");
        OrderTest.act(app, OrderTest.order(app, "708"), "去支付");
        app.click(R.id.rl_store);
        assertEquals("确认支付 ¥88.00", app.text(R.id.tv_pay_price));
        app.click(R.id.rl_pay);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
        assertEquals("0.00", store.find("vip_card", "822").optString("money"));
    }

    @Test
    public void buyACookbookVideo() {
        Launcher app = Launcher.startToMain().click(R.id.home_tv_cate);
        ((android.widget.AdapterView<?>) app.view(R.id.cate_all_listview)).performItemClick(null, 0, 0);
        // settle lets the details screen open before its title image is tapped, and that tap leads
        // to login.
        app.settle().click(R.id.title_right_image);
        app.logIn("13800138000");
        app.click(R.id.cookbook_details_tv_buy);
        // The buy button opens a dialog; its submit view leads to PayCookActivity.
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit));
        assertTrue(app.current() instanceof PayCookActivity);
        StandInServer.paid = true;
        app.click(R.id.rl_pay);
        // A paid purchase returns to the cookbook details and adds one cookbook_order row for
        // member 1.
        assertTrue(app.current() instanceof CookBookDetailsActivity);
        assertEquals(1, store.where("cookbook_order", "member_id", "1").size());
    }

    @Test
    public void topUpEndsUnpaidThenPaidShowsSuccess() {
        Launcher app = MineTest.mine("13800138000").click(R.id.fg_my_ll_money).click(R.id.balance_btn_topup);
        assertTrue(app.current() instanceof TopUpActivity);
        app.type(R.id.top_up_et_money, "12.34");
        // The first Alipay attempt uses the "6001" status from @After, so it shows the cancel
        // toast.
        alipay(app.click(R.id.top_up_ll_zfb), R.id.topUp_btn_finish);
        assertEquals("交易已取消", app.toast());
        PayTask.resultStatus = "9000";
        // The pay way stays selected, so only the status and the finish button change for the
        // second try.
        alipay(app, R.id.topUp_btn_finish);
        assertTrue(app.current() instanceof PaySuccessAcitivity);
    }
}

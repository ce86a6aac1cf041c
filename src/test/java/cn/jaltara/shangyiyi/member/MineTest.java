/*
 * Drives the app under Robolectric from launch to the 我的 tab and checks each job reached from
 * there against the server's store: the profile and nickname, logging out, settings, feedback,
 * balance and ledger, shop payments, club cards, points, withdrawals, team and VIP levels. Each
 * test starts with mine, which logs in through the login screen only when given a phone number.
 * The Launcher calls chained after that return the same Launcher, so taps, typing and back presses
 * run in the order written. shown, shows and walk search the front activity's view tree for
 * visible views, and row taps a laid-out RecyclerView child.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.WebCommuntityActivity;
import cn.jaltara.shangyiyi.member.activity.me.*;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;

/** The 我的 tab's jobs (profile, settings, money, club cards, points, VIP), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The app started and on the 我的 tab, logged in there (as a user would) unless phone is null. */
    static Launcher mine(String phone) {
        // Starts from the launched app and taps the tab labelled 我的, so the tab is reached the way
        // a user reaches it.
        Launcher app = Launcher.startToMain().clickText("我的");
        if (phone != null) {
            // Logging in goes through the tab's own login entry. The LoginActivity check makes a
            // changed entry point fail here rather than inside logIn.
            app.click(R.id.fg_my_ll_login);
            assertTrue(app.current() instanceof LoginActivity);
            app.logIn(phone);
        }
        return app;
    }

    /** The shown view with this id in the front activity, or null. */
    static View shown(Launcher app, int id) {
        // Searches the whole window from its decor view. With text null, walk matches on id alone.
        return walk(app.current().getWindow().getDecorView(), id, null);
    }

    /** Whether a shown text view of the front activity reads exactly text. */
    static boolean shows(Launcher app, String text) {
        // Passes id 0 because walk ignores the id whenever text is non-null.
        return walk(app.current().getWindow().getDecorView(), 0, text) != null;
    }

    /**
     * Depth-first search that checks a view before its children. A view matches when it is shown
     * and, with text null, has the id, or, with text set, is a TextView whose text equals it
     * exactly. Children of a hidden view are still visited but cannot match, because isShown is
     * false under a hidden ancestor. The loop stops at the first hit, so the earliest match in
     * child order wins, and null comes back when nothing matches.
     */
    static View walk(View v, int id, String text) {
        if (v.isShown() && (text == null ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = walk(((ViewGroup) v).getChildAt(i), id, text);
        }
        return found;
    }

    /**
     * index counts the list's currently laid-out children, not adapter positions, so 0 is the
     * first row on screen.
     */
    static Launcher row(Launcher app, int list, int index) {
        return app.click(((RecyclerView) app.view(list)).getChildAt(index));
    }

    @Test
    public void profileSummaryAfterLogin() {
        // Starts logged out, so tapping the money entry must route through login and then land
        // back on MainActivity with this member's profile filled in.
        Launcher app = mine(null);
        assertEquals("登录/注册", app.text(R.id.fg_my_tv_login));
        app.click(R.id.fg_my_ll_money);
        assertTrue(app.current() instanceof LoginActivity);
        app.logIn("13800138000");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("食客小王", app.text(R.id.tv_nickname));
        assertEquals("黄金会员", app.text(R.id.tv_vip_type));
        assertEquals("128.50", app.text(R.id.fg_my_tv_money_num));
        assertEquals("2", app.text(R.id.fg_my_tv_vip_num));
    }

    @Test
    public void editNicknameEmptyRefused() {
        // This member's nickname field shows the masked phone: the first three and last four
        // digits are kept and the middle four become asterisks.
        Launcher app = mine("13712340001").click(R.id.fg_my_fl_photo);
        assertEquals("137****0001", app.text(R.id.perfect_tv_nickname));
        assertEquals("13712340001", app.text(R.id.perfect_tv_mobile));
        // Finishing with the field empty must raise the toast and leave NickNameActivity in front.
        // Only after text is typed does finish return to the profile screen.
        app.click(R.id.perfect_ll_nickname).click(R.id.nickname_btn_finish);
        assertEquals("昵称不能为空", app.toast());
        assertTrue(app.current() instanceof NickNameActivity);
        app.type(R.id.nickname_et, "夜宵达人").click(R.id.nickname_btn_finish);
        assertEquals("夜宵达人", app.text(R.id.perfect_tv_nickname));
        // back() returns to the 我的 tab, which must show the new nickname too, so the edit has to
        // reach both screens.
        assertEquals("夜宵达人", app.back().text(R.id.tv_nickname));
    }

    @Test
    public void logOut() {
        Launcher app = mine("13712340002").click(R.id.fg_my_ll_setting).click(R.id.setting_tv_exit);
        assertTrue(app.current() instanceof LoginActivity);
        // Locally, userSession reads back as the default empty string once logged out.
        assertEquals("", DefaultShared.getStringValue(app.current(), "userSession", ""));
        assertEquals("登录/注册", app.back().text(R.id.fg_my_tv_login));
        // On the server, the member's stored row must have no session left.
        assertTrue(Launcher.server().store().where("members", "mobi", "13712340002").get(0).isNull("session"));
    }

    @Test
    public void settingsCacheUpdateAndAbout() throws Exception {
        // Writes 2048 bytes into the app cache directory before launch, so settings must show a
        // size other than 0K, and clearing must bring it to 0K.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        Launcher app = mine(null).click(R.id.fg_my_ll_setting);
        assertFalse("0K".equals(app.text(R.id.setting_tv_clean)));
        // Logged out, the exit entry must not be shown, while the update tag must be.
        assertEquals(null, shown(app, R.id.setting_tv_exit));
        assertEquals("0K", app.click(R.id.setting_rl_clean).text(R.id.setting_tv_clean));
        assertTrue(shown(app, R.id.tv_version_update_tag) != null);
        app.click(R.id.setting_rl_versions);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The version dialog is dismissed so that the next taps reach the settings activity.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(app.click(R.id.setting_rl_about).current() instanceof WebCommuntityActivity);
        assertTrue(ChannelTest.page(app, R.id.web_communtity_webview).contains("<h1>关于我们</h1>"));
    }

    @Test
    public void sendFeedbackEmptyRefused() {
        Launcher app = mine(null).click(R.id.fg_my_ll_setting).click(R.id.setting_rl_advice).click(R.id.advice_btn);
        assertEquals("请输入您要反馈给我们的消息!", app.toast());
        app.type(R.id.advice_edittext, "希望多些夜宵店").click(R.id.advice_btn);
        assertEquals("提交成功,感谢您的反馈!", app.toast());
        assertTrue(app.current() instanceof SettingActivity);
        // Exactly one advice row with this content must exist, so a duplicate submit fails the
        // test.
        assertEquals(1, Launcher.server().store().where("advice", "content", "希望多些夜宵店").size());
    }

    @Test
    public void balanceAndLedger() {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_money);
        assertEquals("¥128.50", app.text(R.id.balance_tv_money));
        app.click(R.id.tv_right);
        // The ledger is opened from the title's right-hand text and must list both a debit and a
        // credit entry.
        assertTrue(shows(app, "余额支付") && shows(app, "-71.50") && shows(app, "账户充值") && shows(app, "+200.00"));
        // Logged in elsewhere since: the refused reply still closes the loading dialog.
        app.back().back();
        // Member 1 is the account logged in here. Dropping its stored session makes the server
        // refuse the next request.
        Launcher.server().store().find("members", "1").remove("session");
        app.click(R.id.fg_my_ll_money);
        // The latest dialog is the loading dialog opened by the tap, and it must be closed after
        // the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payAtShopRecords() {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_pay);
        assertTrue(shows(app, "老城根羊肉泡馍") && shows(app, "-56.00") && shows(app, "回坊烤肉") && shows(app, "-43.00"));
    }

    @Test
    public void clubCardsAndChainShops() {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_vip);
        assertTrue(shows(app, "回坊美食-连锁店  2家") && shows(app, "¥88.00") && shows(app, "8.8折") && shows(app, "NO.40000123"));
        // The first card row opens its chain's shop list, which must hold exactly the two chain
        // shops and not other shops.
        row(app, R.id.recycleview_line_item_recycleview, 0);
        assertTrue(shows(app, "回坊烤肉") && shows(app, "长安火锅") && !shows(app, "老城根羊肉泡馍"));
        // The first shop row opens ShopActivity, which must receive that shop's id in its SHOP_ID
        // extra.
        row(app, R.id.search_result_fg_recycleview, 0);
        assertTrue(app.current() instanceof ShopActivity);
        assertEquals("401", app.current().getIntent().getStringExtra("SHOP_ID"));
    }

    @Test
    public void clubCardRecords() {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_vip).click(R.id.title_right);
        TabLayout tabs = app.view(R.id.club_details_tablayout);
        // The records screen has one tab per card, named after the chain. The +300.00 entry must
        // not be visible while the first tab is shown.
        assertEquals(2, tabs.getTabCount());
        assertEquals("回坊美食", tabs.getTabAt(0).getText().toString());
        assertTrue(shows(app, "回坊烤肉消费") && shows(app, "-12.00") && !shows(app, "+300.00"));
    }

    @Test
    public void pointsAndLog() throws Exception {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_jifen);
        assertEquals("260", app.text(R.id.my_integral_textview));
        assertTrue(shows(app, "积分提现") && shows(app, "-50") && shows(app, "消费赠送") && shows(app, "+290"));
        // The friend entry opens a dialog whose 查看二维码 item loads a page that must contain the
        // /watch_promotion/1 path followed by an image.
        app.click(R.id.my_integral_rl_friend).dialogTap("查看二维码");
        assertTrue(ChannelTest.page(app, R.id.web_communtity_webview).contains("/watch_promotion/1<br><img"));
    }

    @Test
    public void withdrawPointsWithChecks() throws Exception {
        // This member starts with 10.00 withdrawable, which bounds the amounts checked below.
        Launcher app = mine("13700137001").click(R.id.fg_my_ll_jifen).click(R.id.my_integral_tv_tixian);
        assertEquals("可提现余额 10.00", app.text(R.id.withdraw_tv_money));
        // Each pair is an amount to type and the toast the first step must raise: empty, zero, and
        // 10.5, which exceeds the 10.00 maximum.
        String[][] amounts = {{"", "提现金额不能为空"}, {"0", "提现金额必须大于0"}, {"10.5", "超过最大提现金额"}};
        for (String[] a : amounts) {
            assertEquals(a[1], app.type(R.id.withdraw_et_money, a[0]).click(R.id.next_btn).toast());
        }
        // 4 passes the amount checks and opens the details form. There, the name is checked before
        // the account.
        app.type(R.id.withdraw_et_money, "4").click(R.id.next_btn).click(R.id.withdraw_btn);
        assertEquals("姓名不能为空", app.toast());
        assertEquals("请输入支付宝账号", app.type(R.id.withdraw_et_name, "陈明").click(R.id.withdraw_btn).toast());
        assertEquals("提现申请成功", app.type(R.id.withdraw_pay, "chen@alipay.test").click(R.id.withdraw_btn).toast());
        // A successful request clears the name field.
        assertEquals("", app.text(R.id.withdraw_et_name));
        // The second request goes by bank for 6, so 4 + 6 uses the whole 10.00.
        app.back().click(R.id.rl_bank).type(R.id.withdraw_et_money, "6").click(R.id.next_btn);
        assertEquals("请选择银行", app.type(R.id.withdraw_et_name, "陈明").click(R.id.withdraw_btn).toast());
        app.click(R.id.tv_bank_name);
        // The bank picker is a popup window. Position 1 is chosen, and the label must then show
        // that bank.
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lst_pop);
        banks.performItemClick(null, 1, 1);
        assertEquals("中国建设银行", app.text(R.id.tv_bank_name));
        assertEquals("银行卡号不能为空", app.click(R.id.withdraw_btn).toast());
        assertEquals("提现申请成功", app.type(R.id.withdraw_et_number, "6227000011112222").click(R.id.withdraw_btn).toast());
        // The records screen must list both requests, the bank one and the account one, as applied
        // for.
        app.click(R.id.title_right_image);
        assertTrue(shows(app, "中国建设银行") && shows(app, "6.00") && shows(app, "支付宝") && shows(app, "已申请  "));
        // After 4 + 6 are withdrawn, member 801's stored total_integral must read 0.
        assertEquals("0", Launcher.server().store().find("members", "801").getString("total_integral"));
    }

    @Test
    public void withdrawalRecordsAndTeam() {
        Launcher app = mine("13800138000").click(R.id.fg_my_ll_jifen).click(R.id.my_integral_rl_team);
        // The team count shows 2 members, and both must be listed by phone or nickname.
        assertEquals("2人", app.text(R.id.my_team_tv_num));
        assertTrue(shows(app, "13700137001") && shows(app, "阿杰"));
        // Back on the points screen, the withdrawal screen's records list this member's earlier
        // completed bank withdrawal.
        app.back().click(R.id.my_integral_tv_tixian).click(R.id.title_right_image);
        assertTrue(shows(app, "中国工商银行") && shows(app, "+5.00") && shows(app, "提现成功  "));
    }

    @Test
    public void vipLevelsAndBenefits() {
        Launcher app = mine("13800138000").click(R.id.fg_my_image);
        assertTrue(app.current() instanceof VipEquityActivity);
        assertEquals("食客小王", app.text(R.id.tv_user_name));
        // From VipEquityActivity, the grade screen shows the current level with its amount and
        // must also list the higher 钻石会员 level with its price and discount.
        app.click(R.id.tv_vip_grade);
        assertEquals("黄金会员", app.text(R.id.tv_vip_name));
        assertEquals("600.00", app.text(R.id.vip_grade_tv));
        assertTrue(shows(app, "钻石会员") && shows(app, "¥5000.00") && shows(app, "8.5折"));
        // Two backs return to the 我的 tab, where the VIP equity and manage-money entries are
        // checked.
        app.back().back().click(R.id.fg_my_ll_vip_equity);
        assertEquals("食客小王", app.text(R.id.integral_tv_name));
        assertTrue(app.back().click(R.id.fg_my_ll_manage_money).current() instanceof ManageMoneyActivity);
    }
}

/*
 * Checks the 我的 tab's lists for a seeded member, each test starting from MineTest.mine with a
 * phone number. Each test reads a list, acts on one row, then compares both the list and the
 * server store. The list helper finds the RecyclerView either on a ViewPager page or on the front
 * activity. The in helper forces a layout so that the wanted row has a bound view holder before it
 * is read or clicked. The store queries use member id 900 for the member whose phone number is ME.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.custom.PublishDemandActivity;
import cn.jaltara.shangyiyi.member.activity.me.*;
import cn.jaltara.shangyiyi.member.activity.shop.ShopActivity;
import standin.server.Store;

/** The 我的 tab's lists (coupons, addresses, follows, collections, bought cookbooks, queue tickets), each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineListTest {

    static final String ME = "13900000900";

    /**
     * The store is looked up on each call rather than kept in a field.
     */
    static Store store() {
        return Launcher.server().store();
    }

    /** The list (id) of the ViewPager's page index, or of the front activity when index < 0. */
    static RecyclerView list(Launcher app, int index, int id) {
        if (index < 0) {
            return app.view(id);
        }
        // The pager is searched again on each call, because the front activity changes between
        // calls.
        ViewPager vp = findPager(app.current().getWindow().getDecorView());
        // Switching pages without animation and then settling lets the page's fragment create its
        // view before getView is used.
        vp.setCurrentItem(index, false);
        app.settle();
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        return (RecyclerView) f.getView().findViewById(id);
    }

    static ViewPager findPager(View v) {
        // Searches depth first in child order and returns the first ViewPager found, or null; the
        // loop condition stops at views that are not groups.
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = findPager(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    static View in(RecyclerView list, int row, int id) {
        // After scrolling, a fixed 480 by 800 pixel measure and layout makes the RecyclerView bind
        // the row; an unbound position would have no view holder here.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 480, list.getTop() + 800);
        View r = list.findViewHolderForAdapterPosition(row).itemView;
        return id == 0 ? r : r.findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void couponsByStatusAndUse() {
        Launcher app = MineTest.mine(ME);
        // The badge of 2 matches the two rows on the unused page.
        assertEquals("2", app.text(R.id.fg_my_tv_coupon_num));
        app.click(R.id.fg_my_ll_coupon);
        assertTrue(app.current() instanceof MyCouponActivity);
        RecyclerView unused = list(app, 0, R.id.recycleview_line_item_recycleview);
        assertEquals(2, unused.getAdapter().getItemCount());
        assertEquals("老城根羊肉泡馍", text(in(unused, 0, R.id.mycoupon_item_tv_type)));
        assertEquals("满40可减", text(in(unused, 0, R.id.mycoupon_item_tv_full)));
        assertEquals("全场通用", text(in(unused, 1, R.id.mycoupon_item_tv_type)));
        // Pages 1 and 2 each hold one coupon.
        assertEquals(1, list(app, 1, R.id.recycleview_line_item_recycleview).getAdapter().getItemCount());
        assertEquals(1, list(app, 2, R.id.recycleview_line_item_recycleview).getAdapter().getItemCount());
        // The page 0 list is fetched again after the other pages were shown.
        unused = list(app, 0, R.id.recycleview_line_item_recycleview);
        app.click(in(unused, 0, R.id.mycoupon_item_tv_use));
        assertTrue(app.current() instanceof ShopActivity);
        assertEquals("400", app.current().getIntent().getStringExtra("SHOP_ID"));
    }

    @Test
    public void addEditDeleteAndDefaultAddress() {
        // A separate member is used, so the address list starts empty and ends with the one row
        // added here.
        Launcher app = MineTest.mine("13900000950").click(R.id.fg_my_ll_address);
        assertTrue(app.current() instanceof UserLocationActivity);
        // Each save shows the first missing field, in this order: name, gender, phone, phone
        // format, area, detail.
        app.click(R.id.rl_add_location).click(R.id.rl_save);
        assertEquals("请输入收件人姓名!", app.toast());
        app.type(R.id.edit_username, "钱多").click(R.id.rl_save);
        assertEquals("请选择您的性别!", app.toast());
        app.click(R.id.tv_sex);
        app.dialogTap("女士");
        app.click(R.id.rl_save);
        assertEquals("请输入收件人电话!", app.toast());
        app.type(R.id.edit_mobile, "12345").click(R.id.rl_save);
        assertEquals("请输入正确的电话号码!", app.toast());
        app.type(R.id.edit_mobile, "13900000951").click(R.id.rl_save);
        assertEquals("请选择所在地区!", app.toast());
        app.click(R.id.tv_select_location);
        assertTrue(app.current() instanceof SelectLocationActivity);
        app.type(R.id.select_location_et_location, "钟楼").type(R.id.select_location_et_building, "开元商城").click(R.id.select_location_btn_ok);
        app.click(R.id.rl_save);
        assertEquals("请输入详细地址!", app.toast());
        app.type(R.id.edit_detail_location, "5楼").click(R.id.rl_save);
        assertTrue(app.current() instanceof UserLocationActivity);
        RecyclerView rows = app.view(R.id.user_location_recycleview);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("钱多", text(in(rows, 0, R.id.tv_username)));
        // The shown location is the building followed by the detail: 开元商城 plus 5楼.
        assertEquals("开元商城5楼", text(in(rows, 0, R.id.tv_location)));
        String id = store().where("address", "mobi", "13900000951").get(0).optString("id");

        // Marking the row as default sets is_default "1" in the store.
        app.click(in(rows, 0, R.id.rl_check_default_location));
        assertEquals("1", store().find("address", id).optString("is_default"));

        app.click(in(rows, 0, R.id.rl_edit));
        assertEquals("钱多", app.text(R.id.edit_username));
        app.type(R.id.edit_username, "钱少").click(R.id.rl_save);
        // The list is looked up again after returning from the edit screen.
        rows = app.view(R.id.user_location_recycleview);
        assertEquals("钱少", text(in(rows, 0, R.id.tv_username)));

        app.click(in(rows, 0, R.id.rl_delete));
        // Delete asks for confirmation; submitting removes the store row, and find then returns
        // null.
        app.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_submit));
        assertEquals(null, store().find("address", id));
        assertEquals(0, ((RecyclerView) app.view(R.id.user_location_recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void newDefaultWhilePickingForAnOrder() {
        Launcher app = MineTest.mine(ME);
        // Tab 1's right button opens PublishDemandActivity, which shows the default address's
        // contact, 李收.
        app.click(app.tab(1)).click(R.id.lin_right);
        assertTrue(app.current() instanceof PublishDemandActivity);
        assertEquals("李收", app.text(R.id.tv_nickname));
        app.click(R.id.ll_into_user_location);
        RecyclerView rows = app.view(R.id.user_location_recycleview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Making the second address the default returns to the order screen with that address's
        // contact, and address 905 loses its default flag.
        app.click(in(rows, 1, R.id.rl_check_default_location));
        assertTrue(app.current() instanceof PublishDemandActivity);
        assertEquals("周藏", app.text(R.id.tv_nickname));
        assertEquals("0", store().find("address", "905").optString("is_default"));
    }

    @Test
    public void followedChefsUnfollow() {
        Launcher app = MineTest.mine(ME).click(R.id.fg_my_ll_attention);
        RecyclerView rows = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals("王大厨", text(in(rows, 0, R.id.attention_item_tv_discount)));
        // Unfollowing the only chef removes one collect row for member 900 and empties the list.
        int before = store().where("collect", "member_id", "900").size();
        app.click(in(rows, 0, R.id.right_menu));
        assertEquals(before - 1, store().where("collect", "member_id", "900").size());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void collectedShopsCookbooksVideos() {
        Launcher app = MineTest.mine(ME).click(R.id.fg_my_ll_collect);
        assertTrue(app.current() instanceof CollectAcitivty);
        // Pages 0, 1 and 2 list collected shops, cookbooks and videos; each is emptied in turn.
        RecyclerView shops = list(app, 0, R.id.recycleview_line_item_recycleview);
        assertEquals("老城根羊肉泡馍", text(in(shops, 0, R.id.collect_shop_item_tv_name)));
        RecyclerView books = list(app, 1, R.id.recycleview_line_item_recycleview);
        assertEquals("宫保鸡丁", text(in(books, 0, R.id.cookbook_item_tv_title)));
        // On this page the evaluate view removes the cookbook from the collection, as the count of
        // 0 shows.
        app.click(in(books, 0, R.id.cookbook_item_tv_evaluate));
        assertEquals(0, books.getAdapter().getItemCount());
        RecyclerView videos = list(app, 2, R.id.recycleview_line_item_recycleview);
        assertEquals(1, videos.getAdapter().getItemCount());
        app.click(in(videos, 0, R.id.food_item_ll_collect));
        assertEquals(0, videos.getAdapter().getItemCount());
        shops = list(app, 0, R.id.recycleview_line_item_recycleview);
        app.click(in(shops, 0, R.id.right_menu));
        assertEquals(0, shops.getAdapter().getItemCount());
        // After shops, cookbooks and videos are removed, only cooker collections remain for member
        // 900.
        for (JSONObject c : store().where("collect", "member_id", "900")) {
            assertEquals("cooker", c.optString("type"));
        }
    }

    @Test
    public void boughtCookbookReview() {
        Launcher app = MineTest.mine(ME).click(R.id.fg_my_ll_cookbook);
        RecyclerView rows = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("菜谱名称：宫保鸡丁", text(in(rows, 0, R.id.cookbook_item_tv_name)));
        // Submitting a review marks cookbook order 911 as replied.
        app.click(in(rows, 0, R.id.cookbook_item_tv_evaluate));
        assertTrue(app.current() instanceof CookEvaluateActivity);
        app.type(R.id.cook_evalute_edittext, "好吃").click(R.id.cook_evalute_tv_submit);
        assertEquals("评价完成", app.toast());
        assertEquals("1", store().find("cookbook_order", "911").optString("is_reply"));
        // Clicking the whole row opens the cookbook details, and from there its comments.
        app.click(in(rows, 0, 0)).click(R.id.cookbook_details_ll_pinglun);
        RecyclerView replies = app.view(R.id.recycleview_line_item_recycleview);
        assertEquals("收藏家 好吃", text(in(replies, 0, R.id.ckbk_comment_item_tv_name)) + " " + text(in(replies, 0, R.id.ckbk_comment_item_tv_comment)));
    }

    @Test
    public void queueTicketCancel() {
        Launcher app = MineTest.mine(ME).click(R.id.fg_my_ll_line_up);
        ListView rows = app.view(R.id.commplain_listview);
        assertEquals(2, rows.getAdapter().getCount());
        // ListView rows are read as direct children, which works because both rows are laid out.
        assertEquals("店铺热线:02988000400", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_mobile)).getText().toString());
        // The second ticket refuses with a toast; the first opens MyLineUpActivity for ticket A9.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("该号码不可操作!", app.toast());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        app.settle();
        assertTrue(app.current() instanceof MyLineUpActivity);
        assertEquals("A9", app.text(R.id.my_lineup_tv_number));
        app.click(R.id.my_lineup_tv_cancle);
        assertEquals("已取消排队", app.toast());
        // Cancelling sets ticket 913's status to "2".
        assertEquals("2", store().find("shop_number", "913").optString("status"));
    }
}

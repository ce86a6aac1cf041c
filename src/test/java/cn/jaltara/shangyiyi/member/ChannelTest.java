package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jaltara.shangyiyi.member.activity.commonality.GuideViewActivity;
import cn.jaltara.shangyiyi.member.activity.home.CateChannelAcitivity;
import cn.jaltara.shangyiyi.member.activity.home.ShopIntroduceActivity;

/** Home channels: food channel, cookbooks, shop introductions, business map, coupons, live video. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** The app started, on the home tab. */
    static Launcher home() {
        Launcher app = Launcher.start();
        if (app.current() instanceof GuideViewActivity) {
            ((ViewPager) app.view(R.id.viewPager)).setCurrentItem(2);
            app.settle().click(shown(app, R.id.bt_finish));
        }
        return app;
    }

    /** The shown view with this id in the front activity (pages of a pager share ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Launcher app, int id) {
        return (T) shown(app.current().getWindow().getDecorView(), id);
    }

    /** The view with this id on the current page of the pager. */
    @SuppressWarnings("unchecked")
    static <T extends View> T page(Launcher app, int pagerId, int id) {
        ViewPager vp = app.view(pagerId);
        return (T) ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(id);
    }

    static View shown(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shown(((ViewGroup) v).getChildAt(i), id);
        }
        return found;
    }

    @Test
    public void browseFoodChannel() {
        Launcher app = home().click(R.id.home_tv_cate);
        assertTrue(app.current() instanceof CateChannelAcitivity);
        RecyclerView shops = shown(app, R.id.cate_all_fg_recycleview);
        assertEquals(4, shops.getAdapter().getItemCount());
        RecyclerView videos = shown(app, R.id.cate_all_fg_gridview);
        assertEquals(5, videos.getAdapter().getItemCount());
        shops.getChildAt(0).performClick();
        app.settle();
        assertTrue(app.current() instanceof ShopIntroduceActivity);
    }
}

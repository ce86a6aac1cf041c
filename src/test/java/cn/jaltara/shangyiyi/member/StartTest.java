/*
 * Checks the first and second launches of the app in one test. The first launch must stop on the
 * guide, which has three pages and starts on the first, and must have stored city code 029 and the
 * coordinates 34.263161 and 108.948024. The second launch must go straight to MainActivity.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jaltara.shangyiyi.member.activity.commonality.GuideViewActivity;
import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.util.DefaultShared;

/** The start: splash, the first-run guide, and a later start that goes on at once. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsGuideAndKeepsTheFixLaterStartGoesOn() {
        // Both launches run inside this one test, so whatever the first one stores is still
        // present when the second runs. Splitting them into two tests would lose that state.
        Launcher app = Launcher.start();
        assertTrue(app.current() instanceof GuideViewActivity);
        ViewPager guide = app.view(R.id.viewPager);
        assertEquals(3, guide.getAdapter().getCount());
        assertEquals(0, guide.getCurrentItem());
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("029", DefaultShared.getStringValue(ctx, "userCode", ""));
        assertEquals("34.263161", DefaultShared.getStringValue(ctx, "lat", ""));
        assertEquals("108.948024", DefaultShared.getStringValue(ctx, "lon", ""));

        // This only passes if the first launch left behind whatever marks the guide as seen.
        assertTrue(Launcher.start().current() instanceof MainActivity);
    }
}

package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;

/** Main screen and home tab: each job from the app's start (WelcomeActivity, first-run guide). */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static View tab(Launcher app, int i) {
        return ((ViewGroup) app.view(R.id.bottomTabView)).getChildAt(i);
    }

    @Test
    public void startShowsMainAndSwitchesTabs() {
        Launcher app = Launcher.startToMain();
        assertTrue(app.current() instanceof MainActivity);
        ViewPager pager = app.view(R.id.main_viewPager);
        int[] tabs = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            app.click(tab(app, tabs[i]));
            assertEquals(new int[]{1, 2, 3, 0}[i], pager.getCurrentItem());
        }
        assertTrue(app.view(R.id.home_tv_search).isShown());
        app.click(tab(app, 2));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void updateCheckOffersNewVersionAndDownloadsIt() {
        Launcher app = Launcher.startToMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本检测", ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        assertEquals("1.1版：修复已知问题，优化首页体验", ((TextView) dialog.findViewById(R.id.dialog_tv_content)).getText().toString());
        app.click(dialog.findViewById(R.id.dialog_tv_submit));
        assertTrue(!dialog.isShowing());
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Launcher.server().url() + "/apk/member-1.1.apk",
                shadowOf(dm).getRequest(shadowOf(dm).getRequestCount()).getUri().toString());
    }
}

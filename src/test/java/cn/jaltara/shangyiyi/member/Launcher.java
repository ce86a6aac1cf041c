package cn.jaltara.shangyiyi.member;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import cn.jaltara.shangyiyi.member.activity.commonality.GuideViewActivity;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import standin.server.StandInServer;
import standin.server.rules.AccountRules;

/**
 * Test harness: runs the app as Android would, against the stand-in server (Launcher.server()).
 * Launcher.start(): the launcher activity, clock run until it hands over; startToMain(): then
 * through the first-run guide to MainActivity; open(Class, Intent|null): one activity directly.
 * app.settle(): idles the main looper until no OkHttpUtil request is in flight, creating and resuming
 *   each activity the app starts and destroying each finished one (result to its for-result caller,
 *   the one below resumed). app.later(ms): clock runs ms, then settles. Actions settle after:
 * app.click(id|View) (shown, enabled, clickable only), clickText(text), type(id, text), back(),
 *   logIn(phone) (on LoginActivity). Reads: current(), view(id), text(id), toast(), started().
 * Tests: @RunWith(RobolectricTestRunner.class), PAUSED looper; this package's robolectric.properties
 * makes Launcher.App (MyApplication after starting the server, so app.server is set) the Application.
 */
public class Launcher {

    /* No test reaches an address but 127.0.0.1: other hosts (images some screens name) go to a dead proxy. */
    static {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** MyApplication, with the stand-in server started (and app.server set) before it runs. */
    public static class App extends MyApplication {
        @Override
        public void onCreate() {
            server();
            super.onCreate();
        }
    }

    private static class Entry {
        ActivityController<? extends Activity> c;
        Entry caller;
        int request;
    }

    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private Activity any;

    /** A new run: requests a failed test left behind no longer count. */
    private Launcher() {
        inFlight().set(0);
    }

    private static AtomicInteger inFlight() {
        return ReflectionHelpers.getStaticField(OkHttpUtil.class, "IN_FLIGHT");
    }

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Launcher start() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Launcher l = new Launcher();
        l.push(main, null, -1);
        l.settle();
        for (int i = 0; i < 100 && l.current() != null && l.current().getComponentName().equals(main.getComponent()); i++) {
            l.later(100);
        }
        return l;
    }

    public static Launcher startToMain() {
        Launcher l = start();
        ViewPager guide = l.current() instanceof GuideViewActivity ? l.<ViewPager>view(R.id.viewPager) : null;
        if (guide != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            l.settle();
            for (int i = 0; i < guide.getChildCount(); i++) {
                View finish = guide.getChildAt(i).findViewById(R.id.bt_finish);
                if (finish != null && finish.isShown()) {
                    return l.click(finish);
                }
            }
        }
        return l;
    }

    public static Launcher open(Class<? extends Activity> cls, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
        Launcher l = new Launcher();
        l.push(i, null, -1);
        return l.settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        return stack.isEmpty() ? null : (T) top().c.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        return (T) current().findViewById(id);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public List<Intent> started() {
        return started;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public Launcher settle() {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) {
                continue;
            }
            if (inFlight().get() <= 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                // ButterKnife ignores clicks until a posted runnable runs; one lost with a failed test's
                // looper (or a detached view) would mute every later click in this JVM.
                ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
                return this;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("settle: requests still in flight after 20 s");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Launcher later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return settle();
    }

    public Launcher click(int id) {
        View v = view(id);
        if (v == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceName(id));
        }
        return click(v);
    }

    public Launcher click(View v) {
        if (!v.isShown() || !v.isEnabled() || !v.isClickable()) {
            throw new AssertionError("view can't be tapped: " + v);
        }
        v.performClick();
        return settle();
    }

    public Launcher clickText(String text) {
        View v = find(current().getWindow().getDecorView(), text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no text shown: " + text);
        }
        return click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public Launcher type(int id, String text) {
        ((TextView) view(id)).setText(text);
        return settle();
    }

    public Launcher back() {
        current().onBackPressed();
        return settle();
    }

    /** The bottom bar's child i of MainActivity (0 home, 1 定制, 2 scan, 3 订单, 4 我的). */
    public View tab(int i) {
        return ((ViewGroup) view(R.id.bottomTabView)).getChildAt(i);
    }

    /** Taps the first view of the latest dialog that shows text. */
    public Launcher dialogTap(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no " + text);
        }
        return click(found.get(0));
    }

    /** The shown view with this id under v, or null; of a ViewPager's pages only the current one counts. */
    public static View shown(View v, int id) {
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (!(v instanceof ViewPager) || ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                    || ReflectionHelpers.<Integer>getField(child.getLayoutParams(), "position") == ((ViewPager) v).getCurrentItem()) {
                found = shown(child, id);
            }
        }
        return found;
    }

    /** Logs in on the LoginActivity in front: phone, code request, the stand-in's code, login. */
    public Launcher logIn(String phone) {
        type(R.id.login_et_phone, phone).click(R.id.login_tv_code);
        return type(R.id.login_et_code, AccountRules.CODE).click(R.id.login_btn);
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private void push(Intent intent, Entry caller, int request) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
        Entry old = stack.isEmpty() ? null : top();
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception ignored) {
        }
        for (int i = stack.size() - 1; mode != ActivityInfo.LAUNCH_MULTIPLE && i >= 0; i--) {
            if (stack.get(i).c.get().getClass() == cls && (i == stack.size() - 1 || mode != ActivityInfo.LAUNCH_SINGLE_TOP)) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).c.get().finish();
                }
                follow();
                stack.get(i).c.newIntent(intent);
                return;
            }
        }
        if (old != null) {
            old.c.pause();
        }
        Entry e = new Entry();
        e.caller = caller;
        e.request = request;
        e.c = Robolectric.buildActivity(cls, intent).setup();
        any = e.c.get();
        stack.add(e);
        if (old != null) {
            old.c.stop();
        }
    }

    /** Follows the activities started and finished since the last call; true when any were. */
    private boolean follow() {
        boolean moved = false;
        List<IntentForResult> fresh = new ArrayList<>();
        for (IntentForResult r; any != null && (r = shadowOf(any).getNextStartedActivityForResult()) != null; ) {
            fresh.add(0, r);
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        for (IntentForResult r : fresh) {
            started.add(r.intent);
            ComponentName cn = r.intent.getComponent();
            if (cn != null && cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                push(r.intent, stack.isEmpty() ? null : top(), r.requestCode);
                moved = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.c.get().isFinishing()) {
                continue;
            }
            moved = true;
            boolean front = i == stack.size() - 1;
            stack.remove(i);
            if (!front) {
                e.c.destroy();
                continue;
            }
            e.c.pause();
            Entry below = stack.isEmpty() ? null : top();
            if (below != null) {
                below.c.restart();
            }
            if (e.request >= 0 && stack.contains(e.caller)) {
                shadowOf(e.caller.c.get()).callOnActivityResult(e.request,
                        shadowOf(e.c.get()).getResultCode(), shadowOf(e.c.get()).getResultIntent());
            }
            if (below != null) {
                below.c.resume();
            }
            e.c.stop().destroy();
        }
        return moved;
    }
}

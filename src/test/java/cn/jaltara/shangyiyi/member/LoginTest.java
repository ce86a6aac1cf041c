/*
 * Walks the login screen from the 我的 tab and checks each outcome against the local server's store
 * and the app's saved preferences. The first test covers four steps in order: an empty phone
 * number, a badly formed one, a valid number whose SMS code is sent and counted down, and then a
 * wrong code followed by the right one. The second test calls OkHttpUtil directly. It checks that
 * an unknown session reaches onSuccess with re_code "2" and that an unknown endpoint reaches
 * onError.
 */
package cn.jaltara.shangyiyi.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tencent.TIMManager;

import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.MainActivity;
import cn.jaltara.shangyiyi.member.activity.me.LoginActivity;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Reads here see the rows that the app's own requests wrote to the same server.
     */
    private final Store store = Launcher.server().store();

    @Test
    public void logInWithPhoneAndSmsCodeFromMyTab() throws Exception {
        Launcher app = Launcher.startToMain().clickText("我的").click(R.id.fg_my_ll_login);
        LoginActivity login = app.current();
        Context ctx = RuntimeEnvironment.getApplication();
        int dialogs = ShadowDialog.getShownDialogs().size();
        app.click(R.id.login_tv_code);
        assertEquals("手机号码不能为空!", app.toast());
        app.type(R.id.login_et_phone, "12800138000").click(R.id.login_tv_code);
        assertEquals("你输入的手机号格式不正确,请重新输入!", app.toast());
        app.type(R.id.login_et_code, "1234").click(R.id.login_btn);
        assertEquals("你输入的手机号格式不正确,请重新输入!", app.toast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(store.where("sms_codes", "mobi", "12800138000").isEmpty());

        // Counting the existing rows first keeps the check independent of earlier sends; one click
        // must add exactly one row.
        int codes = store.where("sms_codes", "mobi", "13800138000").size();
        app.type(R.id.login_et_phone, "13800138000").click(R.id.login_tv_code);
        assertEquals(codes + 1, store.where("sms_codes", "mobi", "13800138000").size());
        TextView code = app.view(R.id.login_tv_code);
        assertTrue(code.getText().toString().startsWith("已发送"));
        assertFalse(code.isClickable());
        // Advancing 121000 ms of virtual time must end the countdown: the label returns to 再次获取
        // and the button becomes clickable again.
        app.later(121000);
        assertEquals("再次获取", code.getText().toString());
        assertTrue(code.isClickable());

        // A wrong code shows a toast, saves no session and leaves the login screen open.
        app.type(R.id.login_et_code, "0000").click(R.id.login_btn);
        assertEquals("验证码错误", app.toast());
        assertEquals("", DefaultShared.getStringValue(ctx, "userSession", ""));
        assertFalse(login.isFinishing());
        // With 1234 the login succeeds, and the member's fields from store row "1" land in the
        // preferences.
        app.type(R.id.login_et_code, "1234").click(R.id.login_btn);
        JSONObject member = store.find("members", "1");
        assertEquals(member.getString("session"), DefaultShared.getStringValue(ctx, "userSession", ""));
        assertEquals("食客小王", DefaultShared.getStringValue(ctx, "nick_name", ""));
        assertEquals(Launcher.server().url() + "/img/member_1.png", DefaultShared.getStringValue(ctx, "user_icon", ""));
        assertEquals("1", DefaultShared.getStringValue(ctx, "userId", ""));
        // The discount is read from the member's nested level object and is saved under the key
        // spelled userDiacount.
        assertEquals(member.getJSONObject("level").getString("discount"), DefaultShared.getStringValue(ctx, "userDiacount", ""));
        // The IM login name is "member_" followed by the member id.
        assertEquals("member_1", TIMManager.getInstance().getLoginUser());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void unknownSessionIsRefusedAndUnknownEndpointFails() throws Exception {
        Launcher app = Launcher.open(LoginActivity.class, null);
        // Slot 0 receives the success body and slot 1 the error message; an array lets the
        // anonymous callback write them.
        final String[] got = new String[2];
        OkHttpUtil.HttpCallback cb = new OkHttpUtil.HttpCallback() {
            public void onSuccess(String data) {
                got[0] = data;
            }

            public void onError(String msg) {
                got[1] = msg;
            }
        };
        // The session "none" matches no member, yet the reply still reaches onSuccess, carrying
        // re_code "2".
        new OkHttpUtil(app.current()).post(APPUrl.URL + APPUrl.Member_update_registration_id,
                AES.map_encode(new JSONObject().put("session", "none").put("registration_id", "x")), cb);
        // Waits for the asynchronous callback before got is read.
        app.settle();
        assertEquals("2", new JSONObject(got[0]).getString("re_code"));
        // A path the server does not serve must end in onError, so got[1] is set.
        new OkHttpUtil(app.current()).post(APPUrl.URL + "Nothing/here", AES.map_encode(new JSONObject()), cb);
        app.settle();
        assertNotNull(got[1]);
    }
}

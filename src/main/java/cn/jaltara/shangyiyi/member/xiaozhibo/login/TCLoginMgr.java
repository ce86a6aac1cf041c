package cn.jaltara.shangyiyi.member.xiaozhibo.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaltara.shangyiyi.member.MyApplication;
import cn.jaltara.shangyiyi.member.util.DefaultShared;

import com.tencent.TIMManager;

/**
 * Signs the member in to instant messaging with the identifier and signature the login reply gave.
 * Results go to the one registered callback, posted to the main thread, so only a callback still
 * set at delivery time hears them.
 */
public class TCLoginMgr {

    private static final TCLoginMgr instance = new TCLoginMgr();
    private final TCUserInfo lastUserInfo = new TCUserInfo();
    private TCLoginCallback callback;

    public static TCLoginMgr getInstance() {
        return instance;
    }

    public void setTCLoginCallback(TCLoginCallback callback) {
        this.callback = callback;
    }

    public void removeTCLoginCallback() {
        this.callback = null;
    }

    /**
     * An empty identifier or signature fails with code -1; otherwise the IM user becomes
     * identifier.
     */
    public void imLogin(String identifier, String userSig) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            deliver(false, -1, "identifier or userSig is empty");
            return;
        }
        TIMManager.getInstance().login(identifier);
        lastUserInfo.identifier = identifier;
        deliver(true, 0, "");
    }

    /** Logs in with the identifier and signature the last member login stored. */
    public void checkCacheAndLogin() {
        Context ctx = MyApplication.getApplication();
        imLogin(DefaultShared.getStringValue(ctx, "tencentImIdentifier", ""),
                DefaultShared.getStringValue(ctx, "tencentImUsersig", ""));
    }

    public void logout() {
        TIMManager.getInstance().logout();
    }

    /** The user of the last IM login; before any, the one stored by the last member login. */
    public TCUserInfo getLastUserInfo() {
        Context ctx = MyApplication.getApplication();
        if (lastUserInfo.identifier == null && ctx != null) {
            lastUserInfo.identifier = DefaultShared.getStringValue(ctx, "tencentImIdentifier", "");
        }
        return lastUserInfo;
    }

    private void deliver(final boolean success, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TCLoginCallback cb = callback;
                if (cb == null) {
                    return;
                }
                if (success) {
                    cb.onSuccess();
                } else {
                    cb.onFailure(code, msg);
                }
            }
        });
    }

    public static class TCUserInfo {
        public String identifier;
    }

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }
}

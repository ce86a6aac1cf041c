/*
 * Stand-in for the Umeng share SDK's share request (social share is a service that can't run
 * here). No platform can be reached, so share() reports onError with a "not available" Throwable,
 * on the main thread, as the real SDK does when the target app is missing. onStart is not
 * reported because no share starts. Only a test may set shared to true: the share then reports
 * onStart and onResult, as a share that went through.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public static volatile boolean shared = false;

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shared) {
                    l.onStart(p);
                    l.onResult(p);
                } else {
                    l.onError(p, new UnsupportedOperationException("share to " + p + " is not available here"));
                }
            }
        });
    }
}

package cn.jaltara.shangyiyi.member.util.XRecycleveiw.utils;

import android.util.Log;

/**
 * Log helper of the refresh-view package.
 */
public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

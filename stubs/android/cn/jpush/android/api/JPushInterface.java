/*
 * Stand-in for the JPush push service SDK, which can't run here: there is no push registration,
 * so no registration id is ever given.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}

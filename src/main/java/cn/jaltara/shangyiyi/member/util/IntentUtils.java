/*
 * Starts an activity of the given class from the given activity, optionally with extras, or starts
 * it and finishes the caller.
 */
package cn.jaltara.shangyiyi.member.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities; a given Bundle is flattened into the Intent's extras.
 */
public class IntentUtils {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivityAndFinish(Activity activity, Class<?> cls) {
        // The new activity is started before finish, so the caller closes only after launching it.
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }
}

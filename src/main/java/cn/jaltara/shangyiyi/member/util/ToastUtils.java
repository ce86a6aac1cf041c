/*
 * Shows a message as a short-duration Toast in the given context.
 */
package cn.jaltara.shangyiyi.member.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

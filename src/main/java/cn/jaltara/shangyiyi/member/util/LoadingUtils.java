/*
 * Builds a loading dialog from a layout with a message, shows it at once and returns it so the
 * caller can close it.
 */
package cn.jaltara.shangyiyi.member.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

/**
 * A small modal progress dialog with a message.
 */
public class LoadingUtils {

    /** Creates and shows the loading dialog. */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.dialog_loading_utils, null);
        ((TextView) view.findViewById(R.id.loading_utils_tv_msg)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Back cancels it, but a tap outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or hidden dialog is ignored, so calling this twice has no effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

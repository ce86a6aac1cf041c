/*
 * Wraps one Snackbar for chained calls. Short creates it with a short duration, info and above
 * restyle or reposition its view, and show displays it, so show comes last in the chain.
 */
package cn.jaltara.shangyiyi.member.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small fluent wrapper over Snackbar.
 */
public class SnackbarUtils {

    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarUtils Short(View view, String message) {
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_SHORT));
    }

    /** Info style: blue background, white text. */
    public SnackbarUtils info() {
        View view = snackbar.getView();
        // Only the background and the action-button text color are set; the message text keeps its
        // default color.
        view.setBackgroundColor(0xFF2196F3);
        snackbar.setActionTextColor(Color.WHITE);
        return this;
    }

    /**
     * Places the snackbar just above anchor (offset pixels higher), with the given side margins.
     */
    public SnackbarUtils above(View anchor, int offset, int marginLeft, int marginRight) {
        View content = anchor.getRootView().findViewById(android.R.id.content);
        if (content == null) {
            content = anchor.getRootView();
        }
        int[] anchorLoc = new int[2];
        int[] contentLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        content.getLocationOnScreen(contentLoc);
        // The bottom margin is the distance from the anchor's top to the content's bottom plus
        // offset. E.g. content bottom 1920, anchor top 1800 and offset 10 give 130, so the
        // snackbar ends 10px above the anchor. This reads current screen positions, so the anchor
        // must already be laid out.
        int bottom = contentLoc[1] + content.getHeight() - anchorLoc[1] + offset;
        ViewGroup.LayoutParams lp = snackbar.getView().getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(marginLeft, mlp.topMargin, marginRight, Math.max(bottom, 0));
            snackbar.getView().setLayoutParams(mlp);
        }
        return this;
    }

    public void show() {
        snackbar.show();
    }
}

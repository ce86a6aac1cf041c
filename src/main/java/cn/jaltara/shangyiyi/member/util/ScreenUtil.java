package cn.jaltara.shangyiyi.member.util;

import android.content.res.Resources;

/**
 * Screen metrics without a Context.
 */
public class ScreenUtil {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}

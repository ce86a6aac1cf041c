package cn.jaltara.shangyiyi.member.util;

import android.text.TextUtils;

import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;

/**
 * String checks.
 */
public class StringUtil {

    /** True if the text is a mainland mobile number (APPUrl.REGEX_MOBILEPHONE). */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches(APPUrl.REGEX_MOBILEPHONE);
    }
}

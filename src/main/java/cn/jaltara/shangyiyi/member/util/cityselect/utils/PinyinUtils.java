/*
 * Maps a pinyin string to a one-letter or label heading, chosen by its first character.
 */
package cn.jaltara.shangyiyi.member.util.cityselect.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
        /**
         * Only the first character counts: a Latin letter is upper-cased, so "beijing" gives "B";
         * "1" gives "热门"; "0", any other character, null or empty input give "定位".
         */
        public static String getFirstLetter(String pinyin) {
            String result = "定位";
            if (TextUtils.isEmpty(pinyin)) {
                result="定位";
            } else {
                String assci=pinyin.substring(0, 1);
                Pattern patternIsChar=Pattern.compile("^[A-Za-z]+$");
                if(patternIsChar.matcher(assci).matches()){
                    result=assci.toUpperCase();
                }else if("0".equals(assci)){
                    result="定位";
                }else if("1".equals(assci)){
                    result="热门";
                }else
                    result="定位";
            }
            return result;
        }
}

/*
 * Splits the raw payment result on ';' and keeps the text between a key's "={" and the last '}' of
 * its part.
 */
package cn.jaltara.shangyiyi.member.alipay;

import android.text.TextUtils;

/**
 * Alipay's synchronous result, parsed from the string PayTask.pay returns, e.g.
 * "resultStatus={9000};memo={};result={...}". Missing parts stay null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because "resultStatus..." also starts with
            // "result"; in the other order the status part would go to the result branch.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // For "memo={abc}" the prefix "memo={" is 6 chars and the last '}' is at 9, giving "abc";
        // a part without the exact prefix or a closing brace gives null.
        int end = part.lastIndexOf("}");
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

}

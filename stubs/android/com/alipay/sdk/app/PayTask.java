/*
 * Stand-in for the Alipay SDK's payment task (Alipay is a payment service that can't run here).
 * pay answers at once with an Alipay-style result string; the status is "6001" (the user
 * cancelled, nothing paid). Only a test may set resultStatus to another status, e.g. "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String memo = "9000".equals(status) ? "" : "用户中途取消";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}

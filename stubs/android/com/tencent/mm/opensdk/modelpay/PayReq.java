/*
 * Stand-in for the WeChat OpenSDK's payment request (WeChat Pay is a service that can't run here):
 * the fields the server's prepay answer fills in.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

/*
 * Stand-in for the WeChat OpenSDK's request base class (WeChat Pay is a service that can't run
 * here).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}

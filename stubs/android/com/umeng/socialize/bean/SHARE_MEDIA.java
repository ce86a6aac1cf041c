/*
 * Stand-in for the Umeng share SDK's platform list (social share is a service that can't run here).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}

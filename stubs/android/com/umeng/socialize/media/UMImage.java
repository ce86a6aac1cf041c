/*
 * Stand-in for the Umeng share SDK's image media (social share is a service that can't run here).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

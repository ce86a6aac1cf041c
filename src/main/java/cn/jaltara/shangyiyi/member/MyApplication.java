package cn.jaltara.shangyiyi.member;

import android.app.Application;
import android.content.Context;

import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;

/**
 * The app's Application: keeps its own instance so that code without a Context (APPUrl,
 * ShareUtils) can reach one. The system property "app.server" (e.g. http://127.0.0.1:8080), when
 * given, points APPUrl's server addresses at that host, keeping their paths.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String server = System.getProperty("app.server");
        if (server != null && server.length() > 0) {
            APPUrl.URL = onServer(server, APPUrl.URL);
            APPUrl.UPLOAD_URL = onServer(server, APPUrl.UPLOAD_URL);
            APPUrl.H5_URL = onServer(server, APPUrl.H5_URL);
            APPUrl.SHARE_URL = onServer(server, APPUrl.SHARE_URL);
            APPUrl.PROMO_URL = onServer(server, APPUrl.PROMO_URL);
        }
    }

    private static String onServer(String server, String url) {
        return server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    public static Context getApplication() {
        return instance;
    }
}

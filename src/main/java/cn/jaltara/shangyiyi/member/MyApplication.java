package cn.jaltara.shangyiyi.member;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its own instance so that code without a Context (APPUrl,
 * ShareUtils) can reach one.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getApplication() {
        return instance;
    }
}

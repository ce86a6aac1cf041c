/*
 * Shows a full-screen loading page, starts location updates, and after one second moves on either
 * to the guide screen or to MainActivity, based on a stored first-entry flag. Each successful
 * location callback saves city code, latitude and longitude to DefaultShared for later screens and
 * keeps them in fields. The handler copies whatever those fields hold when it fires, so if no fix
 * has arrived yet the extras carry 0.0 coordinates and null city values. Key presses are ignored
 * while this page is shown.
 */
package cn.jaltara.shangyiyi.member.activity.commonality;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.DefaultShared;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.socialize.utils.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends Activity implements AMapLocationListener {
    /**
     * Key in the my_pref preferences that holds the guide flag; this class only reads it.
     */
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    /**
     * Message codes for mHandler: SWITCH_MAINACTIVITY opens MainActivity, and SWITCH_GUIDACTIVITY
     * opens GuideViewActivity.
     */
    private static final int SWITCH_MAINACTIVITY = 1000;
    private static final int SWITCH_GUIDACTIVITY = 1001;
    private String cityName;
    private static final int sleepTime = 2000;
    private double lon;
    private double lat;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private String cityCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //请求Window特性
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        int flag= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Window window = getWindow();
        window.setFlags(flag, flag);
        setContentView(R.layout.activity_loading);
        initGuide();
        initLocation();
    }

    /**
     * 设置定位监听
     */
    private void initLocation() {
        // Requests high-accuracy fixes every 5000 ms, each delivered to onLocationChanged on this
        // activity.
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }


    /**
     * 引导界面
     */
    private void initGuide() {
        // The class name is passed, but isFirstEnter only checks that it is non-empty; the result
        // does not depend on it.
        boolean mFirst = isFirstEnter(this.getApplicationContext(), this.getClass().getName());
        if (mFirst) {
            // Both routes wait 1000 ms, which gives the location client a short window to deliver
            // a first fix before its fields are copied into the Intent.
            mHandler.sendEmptyMessageDelayed(SWITCH_GUIDACTIVITY, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1000);
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent mIntent;
            // Both cases send the same four extras and finish this page, so back navigation never
            // returns to it.
            switch (msg.what) {
                //切换到主界面
                case SWITCH_MAINACTIVITY:
                    mIntent = new Intent();
                    mIntent.setClass(WelcomeActivity.this, MainActivity.class);
                    mIntent.putExtra("cityName",cityName);
                    mIntent.putExtra("lat", lat);
                    mIntent.putExtra("lon", lon);
                    mIntent.putExtra("cityCode",cityCode);
                    startActivity(mIntent);
                    finish();
                    break;
                //切换到引导页面
                case SWITCH_GUIDACTIVITY:
                    mIntent = new Intent();
                    mIntent.setClass(WelcomeActivity.this, GuideViewActivity.class);
                    mIntent.putExtra("cityName",cityName);
                    mIntent.putExtra("lat", lat);
                    mIntent.putExtra("lon", lon);
                    mIntent.putExtra("cityCode",cityCode);
                    startActivity(mIntent);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns false for a null context or an empty class name. Otherwise it returns true unless
     * the stored value equals "false", ignoring case, so a missing key (read as "") counts as a
     * first entry.
     */
    private boolean isFirstEnter(Context context, String className) {

        if (context == null || className == null || "".equalsIgnoreCase(className)) {
            return false;
        }
        //获取SharedPreferences对象
        SharedPreferences mPreferences = context.getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        String mResultStr = mPreferences.getString(KEY_GUIDE_ACTIVITY, "");
        //取得相应的值，不为"false"时视为首次进入
        return !mResultStr.equalsIgnoreCase("false");

    }

    /**
     * 按键响应，在WelcomeActivity禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Super is not called, so no key, back included, gets default handling here, and this page
        // cannot be left by key press before the handler fires.
        return false;//禁用返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix; any other code is only logged, and earlier field
        // and preference values stay as they were.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                amapLocation.getAccuracy();//获取精度信息
                cityName = amapLocation.getCity();
                cityCode = amapLocation.getCityCode();
                // Stored as strings, e.g. latitude 34.5 is saved as "34.5"; QrcodeActivity reads
                // these same keys back with its own defaults.
                DefaultShared.putStringValue(WelcomeActivity.this, "userCode", cityCode);
                DefaultShared.putStringValue(WelcomeActivity.this, "lat", lat + "");
                DefaultShared.putStringValue(WelcomeActivity.this, "lon", lon + "");

                // A trailing 市 is stripped before display, e.g. "XX市" becomes "XX"; names without
                // it are kept as they are.
                if (!TextUtils.isEmpty(cityName) && cityName.endsWith("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}

/*
 * Stand-in for the AMap location SDK's client. Location is a device: this client delivers a fix
 * from a setting on the main thread, once when started and then every interval unless the option
 * asks for one fix only. The system properties location.lat, location.lon, location.city and
 * location.cityCode give the fix; the defaults are the app's own fallback (lat 34.263161,
 * lon 108.948024, city code 029).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) {
                return;
            }
            listener.onLocationChanged(currentFix());
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(deliver);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(Double.parseDouble(System.getProperty("location.lat", "34.263161")));
        fix.setLongitude(Double.parseDouble(System.getProperty("location.lon", "108.948024")));
        fix.setCity(System.getProperty("location.city", "西安市"));
        fix.setCityCode(System.getProperty("location.cityCode", "029"));
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}

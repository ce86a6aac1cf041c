/*
 * Shows the shops of one business circle both as a swipeable card pager and as markers on an AMap
 * map, and keeps the two in step. onCreate first prepares the map and its location source, then
 * reads the request parameters, then posts a request whose reply fills the lists datas, latLngs
 * and markerOptionLs, with one entry per shop in the same order. Because index i means the same
 * shop in every list and on pager page i, page changes and marker clicks map to each other by
 * index. Each one swaps the selected and normal marker icons and recentres the camera. The MapView
 * is forwarded every lifecycle call, and location is requested on activate and stopped on pause.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.activity.commonality.APPUrl;
import cn.jaltara.shangyiyi.member.activity.commonality.BaseActivity;
import cn.jaltara.shangyiyi.member.adapter.CardFragmentPagerAdapter;
import cn.jaltara.shangyiyi.member.util.AES;
import cn.jaltara.shangyiyi.member.util.DefaultShared;
import cn.jaltara.shangyiyi.member.util.JavaBean;
import cn.jaltara.shangyiyi.member.util.OkHttpUtil;
import cn.jaltara.shangyiyi.member.view.ShadowTransformer;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, ViewPager.OnPageChangeListener,
        AMap.OnMarkerClickListener {


    @Bind(R.id.business_mapview)
    MapView businessMapview;
    @Bind(R.id.business_viewpage)
    ViewPager businessViewpage;
    private TextView tv_content;
    /**
     * These are request parameters filled in initView; lon and lat stay strings because they are
     * only joined into the request text.
     */
    private String cityCode;
    private String lon;
    private String lat;
    private String circleId;
    private AMap aMap;
    /**
     * The map hands this listener in through activate, and deactivate sets it back to null, so a
     * location result that arrives late is dropped.
     */
    private OnLocationChangedListener mListener;
    /**
     * The client is built lazily in activate and destroyed and cleared in deactivate, so every
     * reactivation gets a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private CardFragmentPagerAdapter pagerAdapter;
    /**
     * Shop cards in the order the server sent them; index i here matches latLngs, marKers and
     * pager page i.
     */
    private List<JavaBean> datas;
    private ShadowTransformer fragmentCardShadowTransformer;
    private List<LatLng> latLngs;
    /**
     * Holds the markers returned by addMarkers, in the same order as markerOptionLs.
     */
    private List<Marker> marKers;
    private ArrayList<MarkerOptions> markerOptionLs;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);
        // The map must exist before initData runs, because the success callback adds markers to
        // aMap and moves its camera.
        initMap(savedInstanceState);
        // initView reads the values that initData sends, so it has to run first.
        initView();
        initData();
    }


    private void initView() {
        tv_content = (TextView) findViewById(R.id.title_context);
        tv_content.setText("城市中心");
        // Each value comes from shared preferences and falls back to a fixed default when nothing
        // is stored.
        cityCode = DefaultShared.getStringValue(this, "userCode", "029");
        lat = DefaultShared.getStringValue(this, "lat", "34.263161");
        lon = DefaultShared.getStringValue(this, "lon", "108.948024");
        // This is null when the starting intent has no circle_id extra, and it is then sent as is.
        circleId = getIntent().getStringExtra("circle_id");

    }

    private void initData() {
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("citycode", cityCode);
            // Location is sent as a single string with longitude first; the defaults above give
            // "108.948024,34.263161".
            requestJson.put("location", lon + "," + lat);
            requestJson.put("business_circle_id", circleId);
            requestJson.put("img_arr", 1);
            Map<String, Object> map = AES.map_encode(requestJson);
            new OkHttpUtil(this).post(APPUrl.URL + APPUrl.Common_shop_list, map, new OkHttpUtil.HttpCallback() {


                // A failed request leaves the screen unchanged: no cards, no markers and no pager
                // listener.
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onSuccess(String data) throws JSONException {

                    // getString and getJSONArray throw JSONException when a key is missing, so one
                    // incomplete shop ends the whole parse.
                    JSONObject json = new JSONObject(data);
                    JSONArray re_result = json.getJSONArray("re_result");
                    // All lists are rebuilt on each reply, so their indices start again from zero.
                    datas = new ArrayList<JavaBean>();
                    latLngs = new ArrayList<LatLng>();
                    marKers = new ArrayList<Marker>();
                    markerOptionLs = new ArrayList<MarkerOptions>();
                    for (int i = 0; i < re_result.length(); i++) {
                        JSONObject itemJson = (JSONObject) re_result.get(i);
                        // JavaBean slots: 1 id, 2 shop_type, 3 name, 4 logo, 5
                        // consumption_per_person, 6 street, 7 lon, 8 lat, 9 score, 10 sale_nums,
                        // 11 dis_info, 12 first image, with the tags in the list.
                        JavaBean javaBean = new JavaBean();
                        String shopId = itemJson.getString("id");
                        javaBean.setJavabean1(shopId);
                        String shop_type = itemJson.getString("shop_type");
                        javaBean.setJavabean2(shop_type);
                        String name = itemJson.getString("name");
                        javaBean.setJavabean3(name);
                        String logo = itemJson.getString("logo");
                        javaBean.setJavabean4(logo);
                        String consumption_per_person = itemJson.getString("consumption_per_person");
                        javaBean.setJavabean5(consumption_per_person);
                        String street = itemJson.getString("street");
                        javaBean.setJavabean6(street);
                        // These locals hide the activity's lon and lat fields and hold this shop's
                        // own coordinates, not the user's.
                        String lon = itemJson.getString("lon");
                        javaBean.setJavabean7(lon);
                        String lat = itemJson.getString("lat");
                        javaBean.setJavabean8(lat);
                        String score = itemJson.getString("score");
                        javaBean.setJavabean9(score);
                        String sale_nums = itemJson.getString("sale_nums");
                        javaBean.setJavabean10(sale_nums);
                        JSONArray tags_arr = itemJson.getJSONArray("tags_arr");
                        ArrayList<String> tags = new ArrayList<String>();
                        for (int j = 0; j < tags_arr.length(); j++) {
                            String tag = (String) tags_arr.get(j);
                            tags.add(tag);
                        }
                        javaBean.setList(tags);
                        String dis_info = itemJson.getString("dis_info");
                        javaBean.setJavabean11(dis_info);
                        JSONArray img_arr = itemJson.getJSONArray("img_arr");
                        // Only the first entry of img_arr is kept.
                        javaBean.setJavabean12((String) img_arr.get(0));
                        datas.add(javaBean);
                        // Coordinates arrive as strings and are parsed here; LatLng takes latitude
                        // first.
                        double lats=Double.parseDouble(lat);
                        double lons=Double.parseDouble(lon);
                        LatLng latLng=new LatLng(lats,lons);
                        MarkerOptions markerOptions=new MarkerOptions();
                        // The first shop starts with the selected icon because the pager opens on
                        // page 0.
                        if(i==0){
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_selectes));
                        }else{
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_norm));
                        }
                        markerOptions.position(latLng);
                        markerOptionLs.add(markerOptions);
                        latLngs.add(latLng);
                    }
                    // With no shops the pager is hidden and no markers or listeners are set, so
                    // marKers stays an empty list.
                    if (datas.size() > 0) {
                        pagerAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(), datas,
                                dpToPixels(2, getApplicationContext()));
                        fragmentCardShadowTransformer = new ShadowTransformer(businessViewpage, pagerAdapter);
                        fragmentCardShadowTransformer.enableScaling(true);
                        businessViewpage.setAdapter(pagerAdapter);
                        businessViewpage.setPageTransformer(false, fragmentCardShadowTransformer);
                        // Up to three pages on each side of the current one are kept alive.
                        businessViewpage.setOffscreenPageLimit(3);
                        businessViewpage.setOnPageChangeListener(BusinessActivity.this);
                        // addMarkers returns the markers in the same order as the options, which
                        // keeps marker i tied to page i.
                        marKers=aMap.addMarkers(markerOptionLs,true);
                        aMap.setOnMarkerClickListener(BusinessActivity.this);
                        // Centres the map on the first shop, which is already marked as selected,
                        // and keeps the current zoom.
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngs.get(0)));
                    } else {
                        businessViewpage.setVisibility(View.GONE);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap is used.
        businessMapview.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = businessMapview.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Registering this activity as the location source makes the map call activate and
            // deactivate when my-location is switched on or off.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }

    }

    /**
     * Multiplies dp by the screen density; for example, 2 dp at density 2.0 gives 4.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        aMap.getProjection().toScreenLocation(latLng);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is built only when none exists, so a repeated activate reuses the running
        // request, though mListener is still replaced.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // One-shot mode gives a single fix, so onLocationChanged normally runs once per
            // activation.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    @Override
    public void deactivate() {
        // The listener is cleared first, so onLocationChanged ignores any result that arrives
        // after this point.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

        // Clearing the field lets the next activate build a new client.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // Only error code 0 counts as success. The fix then goes to the map's location layer
            // and the camera jumps there at zoom 16, which can move the view away from the first
            // shop.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                LatLng curLatlng = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng,
                        16f));
            } else {
                // Failures are only logged, with the error code and info.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        businessMapview.onDestroy();
        // The client is already null here if onPause has run deactivate.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        businessMapview.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        businessMapview.onPause();
        // Location updates stop whenever the screen is paused; they start again when the map calls
        // activate.
        deactivate();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        businessMapview.onSaveInstanceState(outState);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page i selects marker i. Every marker's icon is reset, so only that one shows as
        // selected, and then the camera centres on that shop.
        for (int i=0;i<marKers.size();i++){
            if(position==i){
                marKers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_selectes));
            }else{
                marKers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_norm));
            }
        }

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngs.get(position)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the clicked marker's index by equality and moves the pager to it; when the page
        // changes, onPageSelected repeats the icon update.
        for(int i=0;i<marKers.size();i++){
            if(marker.equals(marKers.get(i))){
                businessViewpage.setCurrentItem(i);
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_selectes));
            }else{
                marKers.get(i).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_norm));
            }
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
        }
        // Returning false reports the click as not consumed.
        return false;
    }

}

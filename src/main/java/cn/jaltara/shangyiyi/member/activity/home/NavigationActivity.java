/*
 * Puts one marker on an AMap MapView for a shop and centres the camera on it at zoom 16. A button
 * hands the same point to any installed map app. The activity forwards onCreate, onResume,
 * onPause, onDestroy and onSaveInstanceState to the matching MapView methods, so the map's state
 * follows the screen's lifecycle.
 */
package cn.jaltara.shangyiyi.member.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jaltara.shangyiyi.member.R;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows a shop on the map: the extras "storeLat"/"storeLon" (strings) place its marker and the
 * camera, "logo" is shown below the map. The navigate button hands the point to a map app through
 * a geo: intent.
 */
public class NavigationActivity extends AppCompatActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        mapView = (MapView) findViewById(R.id.navigation_mapview);
        // This must be called with the saved state before getMap is used below.
        mapView.onCreate(savedInstanceState);

        // The coordinates arrive as strings. A missing or non-numeric extra makes parseDouble
        // throw and onCreate fail, so callers have to send both values.
        final double lat = Double.parseDouble(getIntent().getStringExtra("storeLat"));
        final double lon = Double.parseDouble(getIntent().getStringExtra("storeLon"));
        LatLng shop = new LatLng(lat, lon);
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();
        options.add(new MarkerOptions().position(shop)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_selectes)));
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // The false flag leaves the camera where it is, and the moveCamera call below sets the
        // view instead.
        mapView.getMap().addMarkers(options, false);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 16f));

        String logo = getIntent().getStringExtra("logo");
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).load(logo).into((ImageView) findViewById(R.id.navigation_iv_logo));
        }
        findViewById(R.id.navigation_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.navigation_btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a shop at 34.26, 108.94 this builds geo:34.26,108.94?q=34.26,108.94. The q
                // part asks the map app to place a pin there as well as centre on it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NavigationActivity.this, "未找到可用的地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}

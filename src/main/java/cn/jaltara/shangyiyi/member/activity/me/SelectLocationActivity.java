/*
 * Lets the user confirm where a delivery address is. A map marks the last saved position, and two
 * fields take the region text and the building. lat and lon are read once in onCreate, and nothing
 * on this screen changes them, so confirm always returns either the stored fix or the default
 * values. The activity forwards each lifecycle call to the MapView.
 */
package cn.jaltara.shangyiyi.member.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import cn.jaltara.shangyiyi.member.R;
import cn.jaltara.shangyiyi.member.util.DefaultShared;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Picks the place of a delivery address. The map shows the current fix (DefaultShared "lat"/"lon");
 * the region text starts as the caller's "USER_LOCATION" and the building is typed in. Confirm
 * returns result code 2 with "location", "building" and the fix as "lat"/"lon" (doubles).
 */
public class SelectLocationActivity extends AppCompatActivity {

    private MapView mapView;
    private EditText etLocation;
    private EditText etBuilding;
    /**
     * These are set once in onCreate and returned unchanged by the confirm button.
     */
    private double lat;
    private double lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        mapView = (MapView) findViewById(R.id.select_location_mapview);
        etLocation = (EditText) findViewById(R.id.select_location_et_location);
        etBuilding = (EditText) findViewById(R.id.select_location_et_building);
        // This must run with the saved state before the map is used.
        mapView.onCreate(savedInstanceState);

        // The stored values are strings. When none has been saved, the given default strings are
        // parsed instead. A stored value that is not numeric makes parseDouble throw.
        lat = Double.parseDouble(DefaultShared.getStringValue(this, "lat", "34.263161"));
        lon = Double.parseDouble(DefaultShared.getStringValue(this, "lon", "108.948024"));
        LatLng here = new LatLng(lat, lon);
        ArrayList<MarkerOptions> options = new ArrayList<MarkerOptions>();
        options.add(new MarkerOptions().position(here)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_selectes)));
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        mapView.getMap().addMarkers(options, false);
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16f));

        // A missing extra leaves the field empty, and the user can edit it before confirming.
        etLocation.setText(getIntent().getStringExtra("USER_LOCATION"));
        findViewById(R.id.select_location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.select_location_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("location", etLocation.getText().toString());
                data.putExtra("building", etBuilding.getText().toString());
                data.putExtra("lat", lat);
                data.putExtra("lon", lon);
                // The caller must check for result code 2. Leaving through the back button
                // finishes without a result, so no address data comes back.
                setResult(2, data);
                finish();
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

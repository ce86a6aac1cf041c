/*
 * Stand-in for the AMap 3D map SDK's map controller (the map SDK renders with OpenGL and native
 * code, which can't run here). It keeps the markers, the camera (target and zoom) and the
 * my-location layer: with a location source set, turning my-location on calls the source's
 * activate, and the fixes it reports are drawn by the MapView stand-in. The map view deactivates
 * the source on pause and activates it again on resume.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView view;
    final ArrayList<Marker> markers = new ArrayList<Marker>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10f;
    Location myLocation;
    OnMarkerClickListener markerClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean active;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.invalidate();
        }
    };

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    view.invalidate();
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            resume();
        } else {
            pause();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * Adds one marker per option, in order; with moveToCenter the camera moves to their mean
     * position.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        double lat = 0;
        double lon = 0;
        for (MarkerOptions option : options) {
            Marker marker = new Marker(option, redraw);
            added.add(marker);
            lat += marker.getPosition().latitude;
            lon += marker.getPosition().longitude;
        }
        markers.addAll(added);
        if (moveToCenter && !added.isEmpty()) {
            target = new LatLng(lat / added.size(), lon / added.size());
        }
        view.invalidate();
        return added;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    void resume() {
        if (myLocationEnabled && locationSource != null && !active) {
            active = true;
            locationSource.activate(locationListener);
        }
    }

    void pause() {
        if (active) {
            active = false;
            locationSource.deactivate();
        }
    }
}

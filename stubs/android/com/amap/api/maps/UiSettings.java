/*
 * Stand-in for the AMap 3D map SDK's UI settings (the map SDK can't run here): the stand-in map
 * view draws no controls, so the settings are only kept.
 */
package com.amap.api.maps;

public class UiSettings {

    boolean zoomControlsEnabled = true;
    boolean myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}

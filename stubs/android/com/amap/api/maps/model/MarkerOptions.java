/*
 * Stand-in for the AMap 3D map SDK's marker options (the map SDK can't run here).
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    BitmapDescriptor icon;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}

/*
 * Stand-in for the AMap 3D map SDK's marker icon (the map SDK can't run here): names the drawable
 * resource that the map view draws for a marker.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

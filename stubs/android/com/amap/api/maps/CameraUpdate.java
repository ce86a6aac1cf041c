/*
 * Stand-in for the AMap 3D map SDK's camera move (the map SDK can't run here): a new target and,
 * unless NaN, a new zoom.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

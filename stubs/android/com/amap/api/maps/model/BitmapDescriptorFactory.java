/*
 * Stand-in for the AMap 3D map SDK's icon factory (the map SDK can't run here).
 */
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}

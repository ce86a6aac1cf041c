/*
 * Stand-in for the AMap 3D map SDK's projection (the map SDK can't run here): Web Mercator around
 * the camera target, at 256 px per tile and 2^zoom tiles, with the target at the view's centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, map.zoom);
        double x = worldX(latLng.longitude) - worldX(map.target.longitude);
        double y = worldY(latLng.latitude) - worldY(map.target.latitude);
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + x * scale),
                (int) Math.round(map.view.getHeight() / 2.0 + y * scale));
    }

    private static double worldX(double lon) {
        return (lon + 180) / 360;
    }

    private static double worldY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

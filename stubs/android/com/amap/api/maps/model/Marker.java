/*
 * Stand-in for the AMap 3D map SDK's marker (the map SDK can't run here): a position and an icon
 * that the stand-in map view draws; changing the icon redraws the map.
 */
package com.amap.api.maps.model;

public class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;
    private final Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.icon = options.icon;
        this.onChange = onChange;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}

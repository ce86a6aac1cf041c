/*
 * Stand-in for the AMap 3D map SDK's location source (the map SDK can't run here): the map calls
 * activate when its my-location layer is on, and the source reports fixes to the listener.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

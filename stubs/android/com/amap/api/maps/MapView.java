/*
 * Stand-in for the AMap 3D map SDK's map view (the real one renders tiles with OpenGL and native
 * code, which can't run here). It draws a plain background, each marker's icon (or a dot) at its
 * projected position and the my-location fix as a blue dot. A tap on a marker goes to the map's
 * marker-click listener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE9E5DC);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * This does nothing here because the constructor already built the map. The SDK's map view
     * requires this call before its map is used.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.resume();
    }

    public void onPause() {
        map.pause();
    }

    /**
     * This only stops the location layer, whereas the SDK's onDestroy also releases the map's
     * rendering resources.
     */
    public void onDestroy() {
        map.pause();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Drawable icon = null;
            if (marker.getIcon() != null) {
                try {
                    icon = getResources().getDrawable(marker.getIcon().getResId());
                } catch (RuntimeException e) {
                    icon = null;
                }
            }
            if (icon != null && icon.getIntrinsicWidth() > 0) {
                int w = icon.getIntrinsicWidth();
                icon.setBounds(p.x - w / 2, p.y - icon.getIntrinsicHeight(), p.x + w / 2, p.y);
                icon.draw(canvas);
            } else {
                paint.setColor(0xFFE8541E);
                canvas.drawCircle(p.x, p.y, 8 * density, paint);
            }
        }
        if (map.myLocation != null) {
            Point p = projection.toScreenLocation(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(0xFF2F7BEA);
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            float radius = 24 * getResources().getDisplayMetrics().density;
            Projection projection = map.getProjection();
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                Point p = projection.toScreenLocation(marker.getPosition());
                if (Math.abs(event.getX() - p.x) <= radius && event.getY() <= p.y + radius / 2
                        && event.getY() >= p.y - 2 * radius) {
                    map.markerClickListener.onMarkerClick(marker);
                    break;
                }
            }
        }
        // Every touch is consumed, but the camera never pans or zooms, unlike the SDK's gesture
        // handling. Only a tap released near a marker has any effect.
        return true;
    }
}

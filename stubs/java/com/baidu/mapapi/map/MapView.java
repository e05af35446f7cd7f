// Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView): a plain view in place of the map renderer.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Draws its map's markers and the device's position on a plain background around the status's centre
 * point (Web Mercator scale: 256 dp span the world at zoom 0, doubling each level). A tap turns into the
 * point under the finger for the listener's onMapClick; a drag moves the centre and, when the finger lifts, the
 * listener's onMapStatusChangeFinish gets the new status.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Destroys the view: drops the markers and the listener. */
    public void onDestroy() {
        map.markers.clear();
        map.listener = null;
    }

    /** Pauses the view; a plain view has nothing to pause. */
    public void onPause() {
    }

    /** Resumes the view; a plain view has nothing to resume. */
    public void onResume() {
    }

    /** Pixels per degree of longitude at the current zoom. */
    private double scale() {
        return 256.0 * getResources().getDisplayMetrics().density * Math.pow(2, map.status.zoom) / 360.0;
    }

    /** Pixels per degree of latitude near the centre (Mercator stretches latitude by 1 / cos). */
    private double latitudeScale() {
        return scale() / Math.cos(Math.toRadians(map.status.target.latitude));
    }

    private float screenX(double longitude) {
        return (float) (getWidth() / 2.0 + (longitude - map.status.target.longitude) * scale());
    }

    private float screenY(double latitude) {
        return (float) (getHeight() / 2.0 - (latitude - map.status.target.latitude) * latitudeScale());
    }

    private LatLng pointAt(float x, float y) {
        return new LatLng(map.status.target.latitude - (y - getHeight() / 2.0) / latitudeScale(),
                map.status.target.longitude + (x - getWidth() / 2.0) / scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.myLocationEnabled && map.myLocation != null) {
            float x = screenX(map.myLocation.longitude);
            float y = screenY(map.myLocation.latitude);
            paint.setColor(0xFF3F8CFF);
            canvas.drawCircle(x, y, 6 * getResources().getDisplayMetrics().density, paint);
        }
        for (MarkerOptions marker : map.markers) {
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = getContext().getDrawable(marker.icon.resId);
            if (icon == null) {
                continue;
            }
            // The image stands on the point: centred across, bottom edge on it.
            int x = (int) screenX(marker.position.longitude);
            int y = (int) screenY(marker.position.latitude);
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            icon.setBounds(x - w / 2, y - h, x + w / 2, y);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The centre moves against the finger, so the ground follows it.
                    map.status = new MapStatus(pointAt(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY)), map.status.zoom);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (map.listener != null) {
                        map.listener.onMapStatusChangeFinish(map.status);
                    }
                } else {
                    performClick();
                    if (map.listener != null) {
                        map.listener.onMapClick(pointAt(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

// Stand-in for the Baidu location SDK's location client (com.baidu.location.LocationClient): the device's own position from Android's LocationManager.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Delivers the device's position from LocationManager (GPS when the option asks for it, and the network
 * provider) to the registered listener on the main thread, at most once per the option's scan span.
 * The location permissions must be granted before start.
 */
public final class LocationClient {
    /** How far the nearest listed place may be for a fix to carry its address, in metres. */
    private static final int ADDRESS_RADIUS = 1000;

    private final LocationManager manager;
    private BDAbstractLocationListener listener;
    private LocationClientOption option = new LocationClientOption();

    // All four methods are written out: before API 29 the last three have no default.
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The user agreed to the privacy terms; nothing to keep, as the stand-in sends nothing off the device. */
    public static void setAgreePrivacy(boolean agreed) {
    }

    /** Registers the listener for fixes. */
    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    /** Sets the option. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating: the last known position first, then updates. */
    @SuppressLint("MissingPermission")
    public void start() {
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.getAllProviders().contains(provider)
                    || (provider.equals(LocationManager.GPS_PROVIDER) && !option.openGps)) {
                continue;
            }
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
            manager.requestLocationUpdates(provider, option.scanSpan, 0f, deviceListener, Looper.getMainLooper());
        }
        if (last != null) {
            deliver(last);
        }
    }

    /** Stops locating. */
    public void stop() {
        manager.removeUpdates(deviceListener);
    }

    private void deliver(Location location) {
        if (listener == null) {
            return;
        }
        PoiInfo place = option.needAddress
                ? Places.nearest(new LatLng(location.getLatitude(), location.getLongitude()), ADDRESS_RADIUS)
                : null;
        listener.onReceiveLocation(place == null
                ? new BDLocation(location, "", "", "")
                : new BDLocation(location, place.address, place.province, place.city));
    }
}

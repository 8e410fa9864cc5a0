/*
 * Feeds GPS fixes from the platform LocationManager to any number of listeners through one shared
 * instance, which is itself the platform listener. Registering adds a listener and asks for
 * updates. Each fix replaces the stored LocationInfo, which getCurrentLocationInfo returns later,
 * and is then pushed to a copy of the listener list.
 */
package com.jh.amaplocationcomponent.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Location through Android's own LocationManager (a stand-in for the map SDK's locator). Each fix
 * is kept as the current location and handed to the registered listeners; without location
 * permission or service a listener gets error "13".
 */
public class LocationUtils implements LocationListener {
    private static final LocationUtils INSTANCE = new LocationUtils();
    private final List<JHLocationListener> listeners = new ArrayList<>();
    /**
     * Null until the first fix arrives.
     */
    private LocationInfo currentLocationInfo;

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    public LocationInfo getCurrentLocationInfo() {
        return currentLocationInfo;
    }

    public void registerListener(Context context, JHLocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            listeners.add(listener);
            // A minimum time and distance of zero ask for every fix, and the main looper makes
            // onLocationChanged run on the main thread.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
        } catch (RuntimeException e) {
            listeners.remove(listener);
            listener.onError("13", e.getMessage());
        }
    }

    /**
     * This only drops the listener; updates keep arriving and still refresh the stored location.
     */
    public void unregisterListener(JHLocationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The address text is just the coordinates joined by a comma, so 31.2 and 121.5 give
        // "31.2,121.5"; the time is when the fix was handled, not the fix's own time.
        currentLocationInfo = new LocationInfo(location.getLatitude(), location.getLongitude(),
                location.getLatitude() + "," + location.getLongitude(), System.currentTimeMillis());
        // The loop runs over a copy, so a listener can unregister itself inside its callback
        // without a ConcurrentModificationException.
        for (JHLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(currentLocationInfo, false);
        }
    }

    /**
     * Provider status and on/off changes are ignored; only fixes are passed on.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}

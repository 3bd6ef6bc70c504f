package com.fenrotra.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known location of the device.
 */
public class GPSUtils {

    private static GPSUtils sInstance;
    private final LocationManager locationManager;

    private GPSUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized GPSUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GPSUtils(context);
        }
        return sInstance;
    }

    /**
     * The newest last known fix of the enabled providers, or null when there is none or location
     * is not permitted.
     */
    public Location getLocation() {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // no location permission
                continue;
            }
            if (location == null) continue;
            if (best == null || location.getTime() > best.getTime()) {
                best = location;
            }
        }
        return best;
    }

    /**
     * true when the GPS or the network provider is on.
     */
    public boolean isLocationProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}

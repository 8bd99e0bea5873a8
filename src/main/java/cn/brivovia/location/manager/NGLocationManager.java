/*
 * Builds an NGLocationInfo from the freshest last-known fix among the enabled providers, then
 * fills in province and city by reverse geocoding. Permission errors and geocoder failures are
 * logged and swallowed. Callers therefore get either null or coordinates whose place names may be
 * unset.
 */
package cn.brivovia.location.manager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.location.model.NGLocationInfo;

import java.util.List;

/**
 * The device's last known location, from any location provider, with its province and city.
 */
public final class NGLocationManager {

    private NGLocationManager() {
    }

    /** Null when no provider has a location (or the app may not read it). */
    public static NGLocationInfo getLastLocation() {
        Context context = EventCenter.getInstance().getEnvironment().getApplicationContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the fix with the latest getTime
            // wins; for example, a network fix from 10 s ago beats a GPS fix from 5 min ago.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // A missing permission ends the search with whatever was found before the exception,
            // which is usually nothing.
            StatLog.debug(e);
        }
        if (best == null) {
            return null;
        }
        NGLocationInfo info = new NGLocationInfo();
        info.latitude = best.getLatitude();
        info.longitude = best.getLongitude();
        try {
            // At most one address is requested, and only its admin area and locality are used.
            List<Address> addresses = new Geocoder(context).getFromLocation(info.latitude, info.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                info.province = addresses.get(0).getAdminArea();
                info.cityName = addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            StatLog.debug(e);
        }
        return info;
    }
}

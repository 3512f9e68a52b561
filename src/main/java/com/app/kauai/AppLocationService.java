package com.app.kauai;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Answers the last known location of a provider. For an enabled provider it also asks for
 * updates, so the next answer is fresher; a disabled provider gives null.
 */
public class AppLocationService implements LocationListener {

	// Updates at most every two minutes and after at least 10 m of movement.
	private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
	private static final float MIN_DISTANCE_FOR_UPDATE = 10;

	private final LocationManager locationManager;

	public AppLocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Throws SecurityException without a location permission; the callers catch it.
	 */
	public Location getLocation(String provider) {
		if (locationManager.isProviderEnabled(provider)) {
			locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
			return locationManager.getLastKnownLocation(provider);
		}
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
	}
}

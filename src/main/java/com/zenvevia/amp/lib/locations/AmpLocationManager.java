package com.zenvevia.amp.lib.locations;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import javax.inject.Inject;

public class AmpLocationManager {

	@Inject
	public AmpLocationManager() {
	}

	/**
	 * The device's last fix for that provider, null when there is none.
	 */
	public Location getLastKnownLocation(String provider, Activity ctx) {
		LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.getLastKnownLocation(provider);
	}
}

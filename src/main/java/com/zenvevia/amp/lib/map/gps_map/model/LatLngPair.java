/*
 * Immutable latitude/longitude pair with public final fields, stored as given.
 */
package com.zenvevia.amp.lib.map.gps_map.model;

public class LatLngPair
{
    public final double latitude;
    public final double longitude;

    public LatLngPair(final double latitude, final double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

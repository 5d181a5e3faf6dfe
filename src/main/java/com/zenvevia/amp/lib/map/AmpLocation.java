/*
 * Immutable record of a map place: the id of its item, a name and coordinates, all set once in the
 * constructor and read through getters. Latitude and longitude are stored as given, with no range
 * check.
 */
package com.zenvevia.amp.lib.map;

/**
 * A named place on the map that belongs to an item.
 */
public class AmpLocation
{
    private final int itemId;
    private final String name;
    private final double latitude;
    private final double longitude;

    public AmpLocation(final int itemId, final String name, final double latitude, final double longitude)
    {
        this.itemId = itemId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getItemId()
    {
        return itemId;
    }

    public String getName()
    {
        return name;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }
}

package com.zenvevia.amp.lib.map.gps_map.controller;

import android.graphics.Bitmap;

import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The map that markers are put on. No map SDK is here: the controller keeps its markers and what
 * is known of them, and draws nothing.
 */
public class MapController
{
    // Where a marker's icon meets its position unless the caller says: the middle of its bottom edge.
    private static final float ANCHOR_U = 0.5f;
    private static final float ANCHOR_V = 1.0f;

    private final List<MapMarker> markers = new ArrayList<MapMarker>();
    private final MarkerInfoMap markerInfoMap = new MarkerInfoMap();

    public MapMarker addMarker(final double latitude, final double longitude, final String title, final Bitmap icon, final boolean visible, final boolean draggable)
    {
        return put(new MapMarker(this, new LatLngPair(latitude, longitude), title, null, icon, 0, ANCHOR_U, ANCHOR_V, visible, draggable));
    }

    public MapMarker addMarker(final double latitude, final double longitude, final String title, final int iconId, final boolean draggable)
    {
        return put(new MapMarker(this, new LatLngPair(latitude, longitude), title, null, null, iconId, ANCHOR_U, ANCHOR_V, true, draggable));
    }

    public MapMarker addMarker(final double latitude, final double longitude, final String title, final String description, final float anchorU, final float anchorV, final int iconId)
    {
        return put(new MapMarker(this, new LatLngPair(latitude, longitude), title, description, null, iconId, anchorU, anchorV, true, false));
    }

    public MapMarker addMarker(final double latitude, final double longitude, final String title, final String description, final float anchorU, final float anchorV, final boolean visible, final Bitmap icon)
    {
        return put(new MapMarker(this, new LatLngPair(latitude, longitude), title, description, icon, 0, anchorU, anchorV, visible, false));
    }

    private MapMarker put(final MapMarker marker)
    {
        markers.add(marker);
        return marker;
    }

    public void saveMarkerInfo(final MapMarker marker, final int itemId, final MarkerType markerType)
    {
        markerInfoMap.put(marker, new MarkerInfoMap.MarkerInfo(itemId, markerType));
    }

    public void removeMarker(final MapMarker marker)
    {
        markers.remove(marker);
        markerInfoMap.remove(marker);
    }

    /**
     * The markers on this map, in the order they were put on it.
     */
    public List<MapMarker> getMarkers()
    {
        return markers;
    }

    public MarkerInfoMap getMarkerInfoMap()
    {
        return markerInfoMap;
    }
}

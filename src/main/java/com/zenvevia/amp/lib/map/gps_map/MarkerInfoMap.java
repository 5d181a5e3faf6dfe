package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.HashMap;

/**
 * What is known of each marker on a map: the item it belongs to and its type.
 */
public class MarkerInfoMap extends HashMap<MapMarker, MarkerInfoMap.MarkerInfo>
{
    public enum MarkerType
    {
        LOCATION, CHALLENGE
    }

    public static class MarkerInfo
    {
        public final int itemId;
        public final MarkerType markerType;

        public MarkerInfo(final int itemId, final MarkerType markerType)
        {
            this.itemId = itemId;
            this.markerType = markerType;
        }
    }
}

/*
 * Keeps a list of the markers it places on a map through a MapController, so they can later be
 * hidden, shown or removed as a group. The many addMarker overloads fill in defaults (the LOCATION
 * type, the stored icon, visible, not draggable, item id 0) and pass down to a few core overloads.
 * Each core overload creates the marker through the controller, records its item id and type with
 * saveMarkerInfo, then appends it to the list. The two-argument constructor or init must run
 * before any add, since only they set the controller, icon and list; the no-argument constructor
 * leaves all three null.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocationMarkers
{
    public static final String TAG = "LocationMarkers";
    
    /**
     * Holds only markers created by this class's addMarker overloads; it is null until init or the
     * two-argument constructor runs, which is why the removal and visibility methods check for
     * null.
     */
    private List<MapMarker> markers;
    private MapController mapController;
    /**
     * Default bitmap for the overloads that take neither a Bitmap nor an icon id.
     */
    private Bitmap icon;
    
    public LocationMarkers()
    {
    }
    
    public LocationMarkers(final MapController mapController, final Bitmap icon)
    {
        this.icon = icon;
        this.mapController = mapController;
        this.markers = new ArrayList<MapMarker>();
    }
    
    /**
     * Replaces the list with a fresh one, so markers tracked before this call drop out of the list
     * but are not removed from the map.
     */
    public void init(final MapController mapController, final Bitmap icon)
    {
        this.icon = icon;
        this.mapController = mapController;
        this.markers = new ArrayList<MapMarker>();
    }
    
    public MapMarker addMarker(final String title, final LatLngPair point)
    {
        return addMarker(title, point, MarkerType.LOCATION);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point)
    {
        return addMarker(title, itemId, point, MarkerType.LOCATION);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final Bitmap bitmapIcon, final boolean visible)
    {
        return addMarker(title, itemId, point, MarkerType.LOCATION, visible, bitmapIcon, false);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final boolean visible)
    {
        return addMarker(title, itemId, point, MarkerType.LOCATION, visible, icon, false);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point)
    {
    	return addMarker(title, itemId, description, point, MarkerType.LOCATION);
    }

    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point, Bitmap markerIcon, float anchorU, float anchorV)
    {
    	return addMarker(title, itemId, description, point, markerIcon, anchorU, anchorV, MarkerType.LOCATION);
    }
    
    public MapMarker addMarker(final String title, final LatLngPair point, final MarkerType markerType)
    {
        // An item id of 0 is stored when the caller supplies none.
        return addMarker(title, 0, point, markerType);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType)
    {
        return addMarker(title, itemId, point, markerType, true, icon, false);
    }
    
    /**
     * Unlike the other Bitmap overloads, this one tags the marker CHALLENGE rather than LOCATION.
     */
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final Bitmap bitmapIcon)
    {
        return addMarker(title, itemId, point, MarkerType.CHALLENGE, true, bitmapIcon, false);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType, final int iconId)
    {
    	return addMarker(title, itemId, point, markerType, iconId, false);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType, final Bitmap bitmapIcon, final boolean draggable)
    {
    	return addMarker(title, itemId, point, markerType, true, bitmapIcon, draggable);
    }
    
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType, final boolean draggable)
    {
    	return addMarker(title, itemId, point, markerType, true, icon, draggable);
    }
    
    /**
     * Visibility is passed to the controller and then set again on the returned marker. The marker
     * is registered with saveMarkerInfo before it joins the list.
     */
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType, final boolean visible, final Bitmap bitmapIcon, final boolean draggable)
    {
    	final MapMarker marker = mapController.addMarker(point.latitude, point.longitude, title, bitmapIcon, visible, draggable);
        marker.setVisible(visible);
        mapController.saveMarkerInfo(marker, itemId, markerType);
        markers.add(marker);
        return marker;
    }
    
    /**
     * Creates the marker with the stored default icon and only then sets the snippet text.
     */
    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point, final MarkerType markerType)
    {
    	final MapMarker marker = addMarker(title, itemId, point, markerType);
    	marker.setSnippet(description);
    	return marker;
    }
    
    /**
     * Takes the icon as an id rather than a Bitmap and passes no visibility, so visibility is left
     * to the controller.
     */
    public MapMarker addMarker(final String title, final int itemId, final LatLngPair point, final MarkerType markerType, final int iconId, final boolean draggable)
    {
    	final MapMarker marker = mapController.addMarker(point.latitude, point.longitude, title, iconId, draggable);
    	mapController.saveMarkerInfo(marker, itemId, markerType);
        markers.add(marker);
        return marker;
    }
    
    /**
     * anchorU and anchorV are passed straight to the controller along with the description and
     * icon id.
     */
    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point, final int iconId, float anchorU, float anchorV, final MarkerType markerType)
    {
    	final MapMarker marker = mapController.addMarker(point.latitude, point.longitude, title, description, anchorU, anchorV, iconId);
    	mapController.saveMarkerInfo(marker, itemId, markerType);
        markers.add(marker);
        return marker;
    }
    
    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point, final Bitmap bitmapIcon, float anchorU, float anchorV, final MarkerType markerType)
    {
    	return addMarker(title, itemId, description, point, bitmapIcon, anchorU, anchorV, markerType, true);
    }
    
    /**
     * Every Bitmap-and-anchor overload ends here. visible defaults to true through the overload
     * above.
     */
    public MapMarker addMarker(final String title, final int itemId, final String description, final LatLngPair point, final Bitmap bitmapIcon, float anchorU, float anchorV, final MarkerType markerType, final boolean visible)
    {
    	final MapMarker marker = mapController.addMarker(point.latitude, point.longitude, title, description, anchorU, anchorV, visible, bitmapIcon);
    	mapController.saveMarkerInfo(marker, itemId, markerType);
        markers.add(marker);
        return marker;
    }

    /**
     * Only later adds use the new controller. Markers already in the list keep the controller they
     * were created with.
     */
    public void setMap(MapController mapController)
    {
        this.mapController = mapController;
    }
    
    /**
     * A null marker, or a list that was never created, makes this a no-op. A marker missing from
     * the list is still removed from the map and destroyed.
     */
    public void removeMarker(MapMarker marker)
    {
        if (marker != null && markers != null)
        {
            markers.remove(marker);
            marker.remove();
            marker.destroy();
        }
    }
    
    /**
     * The loop only reads the list, and a new empty list replaces it afterwards.
     */
    public void removeMarkers()
    {
        if (markers != null)
        {
        	for (MapMarker marker : markers)
            {
                marker.remove();
                marker.destroy();
            }
            this.markers = new ArrayList<MapMarker>();
        }
    }

    /**
     * Also true before the list has been created.
     */
    public boolean isEmpty()
    {
        return markers == null || markers.size() == 0;
    }

    public void setAllInvisible()
    {
        if(markers != null)
        {
            for(MapMarker marker : markers)
            {
                marker.setVisible(false);
            }
        }
    }
    
    public void setAllVisible()
    {
        if(markers != null)
        {
            for(MapMarker marker : markers)
            {
                marker.setVisible(true);
            }
        }
    }
    
    public void addMarkers(final List<AmpLocation> locations)
    {
        addMarkers(locations, true);
    }
    
    /**
     * Each location's item is looked up by id. If the item has a mappinpath extra, the pin image
     * is loaded and the marker is added inside the callback, so such markers can appear after this
     * method returns and out of list order. Otherwise the marker is added at once with the default
     * icon. Both paths go through the Bitmap-and-visible or visible overloads, so every marker
     * gets the LOCATION type.
     */
    public void addMarkers(final List<AmpLocation> locations, final boolean visible)
    {
        for (final AmpLocation location : locations)
        {
        	final Item item = ItemManager.getItemForId(location.getItemId());
        	String mapPinPath = item.getItemExtraProperty("mappinpath");
            if(!Utils.isNullOrEmpty(mapPinPath))
            {
            	ImageFinder.getDrawable(mapPinPath, new ImageFinder.DrawableLoadedListener()
            	{   			
    				@Override
    				public void onDrawableLoaded(Drawable backgroundDrawable) 
    				{
    					// The fallback of -1 applies when no mappinmaxdimension setting exists.
    					// A width that is not positive leaves the pin at its own size.
    					int mapPinMaxDimen = -1;
    					// The setting is read in dp and converted to pixels by the display
    					// density. For example, 40 at density 2.0 gives 80 px, while the fallback
    					// of -1 gives a negative width.
    					int mapPinWidth = (int)(SettingsManager.getIntegerSetting(item.getId(), "mappinmaxdimension", mapPinMaxDimen)*LibraryApplication.context.getResources().getDisplayMetrics().density);
    					
    					Bitmap pinBitmap = Utils.convertDrawableToBitmap(backgroundDrawable);
					
						// The scale keeps the aspect ratio. For example, with mapPinWidth 80 and a
						// 160 by 120 drawable, the scale is 0.5 and the pin becomes 80 by 60; with
						// a width that is not positive, the scale is 1.
						float scale = mapPinWidth > 0 ? ((float)mapPinWidth)/backgroundDrawable.getIntrinsicWidth() : 1;
    					pinBitmap = Bitmap.createScaledBitmap(pinBitmap, (int)(backgroundDrawable.getIntrinsicWidth()*scale), (int)(backgroundDrawable.getIntrinsicHeight()*scale), true);
    					
    					// Runs when the drawable has loaded, using the location and visible values
    					// captured from the enclosing loop.
    					addMarker(location.getName(), location.getItemId(), new LatLngPair(location.getLatitude(), location.getLongitude()), pinBitmap, visible);
    				}
    			});
            }
            else
            	addMarker(location.getName(), location.getItemId(), new LatLngPair(location.getLatitude(), location.getLongitude()), visible);
        }
    }
    
    /**
     * Builds the title, item id and position from the location. It goes through the
     * Bitmap-and-visible overload, so the marker is typed LOCATION.
     */
    public MapMarker addMarker(final AmpLocation location, Bitmap bitmapIcon, final boolean visible)
    {
    	return addMarker(location.getName(), location.getItemId(), new LatLngPair(location.getLatitude(), location.getLongitude()), bitmapIcon, visible);
    }
}

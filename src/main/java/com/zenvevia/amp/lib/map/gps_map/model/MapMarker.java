package com.zenvevia.amp.lib.map.gps_map.model;

import android.graphics.Bitmap;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

/**
 * One marker on a MapController's map. Its icon is either a Bitmap or an icon id.
 */
public class MapMarker
{
    private final MapController map;
    private final LatLngPair position;
    private final String title;
    private String snippet;
    private Bitmap icon;
    private final int iconId;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private final boolean draggable;

    public MapMarker(final MapController map, final LatLngPair position, final String title, final String snippet, final Bitmap icon, final int iconId, final float anchorU, final float anchorV, final boolean visible, final boolean draggable)
    {
        this.map = map;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
        this.iconId = iconId;
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.visible = visible;
        this.draggable = draggable;
    }

    public LatLngPair getPosition()
    {
        return position;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSnippet()
    {
        return snippet;
    }

    public void setSnippet(final String snippet)
    {
        this.snippet = snippet;
    }

    public Bitmap getIcon()
    {
        return icon;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(final boolean visible)
    {
        this.visible = visible;
    }

    public boolean isDraggable()
    {
        return draggable;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove()
    {
        map.removeMarker(this);
    }

    /**
     * Lets go of the icon. The bitmap is not recycled, for markers share the default icon.
     */
    public void destroy()
    {
        icon = null;
    }
}

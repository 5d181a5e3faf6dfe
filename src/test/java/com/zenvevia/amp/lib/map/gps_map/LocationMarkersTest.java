/*
 * Robolectric tests of LocationMarkers, run against real MapController instances, with results
 * read back from each controller's marker list and info map. The first test covers each addMarker
 * form, visibility switching, removal and moving to another map. The second places AmpLocations:
 * an item whose settings give a pin size gets its own scaled pin, and the rest get the default
 * icon.
 */
package com.zenvevia.amp.lib.map.gps_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationMarkersTest
{
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty
     * controller and a fresh 4x4 default icon.
     */
    private final MapController map = new MapController();
    private final Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    /** Checks the marker is on the map with that title, latitude, icon and recorded info. */
    private static void assertOnMap(final MapController onMap, final MapMarker marker, final String title, final double latitude, final Bitmap markerIcon, final int itemId, final MarkerType markerType)
    {
        assertTrue(onMap.getMarkers().contains(marker));
        assertEquals(title, marker.getTitle());
        // A delta of 0 demands an exact match, which the small whole-number coordinates allow.
        assertEquals(latitude, marker.getPosition().latitude, 0);
        // assertSame: the marker must hold that very bitmap object, not an equal copy.
        assertSame(markerIcon, marker.getIcon());
        // If no info was saved for the marker, get returns null and the field access throws, so
        // the test errors out.
        assertEquals(itemId, onMap.getMarkerInfoMap().get(marker).itemId);
        assertEquals(markerType, onMap.getMarkerInfoMap().get(marker).markerType);
    }

    @Test
    public void markersGoOnTheMapAndComeOff()
    {
        final LocationMarkers markers = new LocationMarkers();
        // Before init gives it a map, a new LocationMarkers holds no markers.
        assertTrue(markers.isEmpty());
        markers.init(map, icon);
        // The short form is expected to use the default icon, item id 0 and type LOCATION, as
        // checked below.
        final MapMarker gate = markers.addMarker("Gate", new LatLngPair(1, 2));
        final Bitmap quizIcon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Giving the marker its own icon is expected to record it as CHALLENGE with that icon.
        final MapMarker quiz = markers.addMarker("Quiz", 7, new LatLngPair(3, 4), quizIcon);
        final MapMarker hidden = markers.addMarker("Hidden", 8, new LatLngPair(5, 6), false);
        final MapMarker lions = markers.addMarker("Lions", 3, "Big cats", new LatLngPair(7, 8), MarkerType.CHALLENGE);
        assertOnMap(map, gate, "Gate", 1, icon, 0, MarkerType.LOCATION);
        assertOnMap(map, quiz, "Quiz", 3, quizIcon, 7, MarkerType.CHALLENGE);
        assertOnMap(map, lions, "Lions", 7, icon, 3, MarkerType.CHALLENGE);
        assertEquals("Big cats", lions.getSnippet());
        // The false argument makes that marker start hidden; the others start visible.
        assertTrue(gate.isVisible() && !hidden.isVisible());
        markers.setAllVisible();
        assertTrue(hidden.isVisible());
        markers.setAllInvisible();
        // setAllInvisible must reach all four markers, including the one that setAllVisible just
        // showed.
        assertFalse(gate.isVisible() || quiz.isVisible() || hidden.isVisible() || lions.isVisible());

        markers.removeMarker(gate);
        // Removal must clear both the controller's list and its info map.
        assertFalse(map.getMarkers().contains(gate) || map.getMarkerInfoMap().containsKey(gate));
        final MapController otherMap = new MapController();
        markers.setMap(otherMap);
        assertOnMap(otherMap, markers.addMarker("Later", 9, new LatLngPair(9, 9)), "Later", 9, icon, 9, MarkerType.LOCATION);
        // After setMap, new markers go to the other map. The first map keeps its three markers:
        // four were added and gate was removed.
        assertEquals(3, map.getMarkers().size());
        markers.removeMarkers();
        // removeMarkers must clear markers on both maps, so LocationMarkers tracks every marker it
        // made, whichever map it went to.
        assertTrue(markers.isEmpty() && map.getMarkers().isEmpty() && otherMap.getMarkers().isEmpty());
        // The six-argument form with true gives a draggable marker.
        assertTrue(markers.addMarker("Feeding", 4, new LatLngPair(0, 0), MarkerType.LOCATION, 5, true).isDraggable());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void locationsGetTheirItemsPinOrTheDefaultIcon()
    {
        new LocationMarkers(map, icon).addMarkers(Arrays.asList(new AmpLocation(1, "Gate", 1, 2), new AmpLocation(3, "Lion House", 3, 4)));
        assertOnMap(map, map.getMarkers().get(0), "Gate", 1, icon, 1, MarkerType.LOCATION);
        final MapMarker lions = map.getMarkers().get(1);
        // Passing the marker's own icon leaves the icon check to the size checks below.
        assertOnMap(map, lions, "Lion House", 3, lions.getIcon(), 3, MarkerType.LOCATION);
        // The 20x30 pin at mappinmaxdimension 40 and density 2.0.
        assertEquals(80, lions.getIcon().getWidth());
        // Both sides grow by the same factor of 4 (20 to 80, 30 to 120), so the pin keeps its 2:3
        // shape.
        assertEquals(120, lions.getIcon().getHeight());
        // Without mappinmaxdimension the pin keeps its own size.
        LibraryApplication.getContentSection("itemsettings").remove("3");
        // Same controller, so this marker is third, at index 2, after the two placed above.
        new LocationMarkers(map, icon).addMarkers(Arrays.asList(new AmpLocation(3, "Lion House", 3, 4)));
        assertEquals(20, map.getMarkers().get(2).getIcon().getWidth());
    }
}

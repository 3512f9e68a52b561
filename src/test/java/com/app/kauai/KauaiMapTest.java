/*
 * Checks the map tab's markers by reading their tags. Each marker is an ImageView in the tile view
 * tagged with a double[] of latitude, longitude, pin code and json_pos. Pin code 0 is the user's
 * location and codes 1 to 3 are the safety categories. shownWith writes a filter string to the
 * default shared preferences under "filterarray" and clicks the map tab, then returns the json_pos
 * of every marker shown, sorted. locate puts a last known fix into the shadow LocationManager for
 * one provider, and the other test classes call it to set up location.
 */
package com.app.kauai;

import static com.app.kauai.TabHostActivityTest.clickTab;
import static com.app.kauai.TabHostActivityTest.current;
import static com.app.kauai.TabHostActivityTest.launch;
import static com.app.kauai.TabHostActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The Kauai Map tab: its pins, the saved filter, the bubbles and the location button. */
@RunWith(RobolectricTestRunner.class)
public class KauaiMapTest {

    /** json_pos of the beaches by safety category: Lifeguarded, Use Caution, Swimming is not recommended. */
    static final List<Integer> GREEN = Arrays.asList(0, 5, 6, 10, 11, 12, 14, 17, 18, 20);
    /**
     * All three lists are in ascending order because shownWith sorts before it compares.
     */
    static final List<Integer> YELLOW = Arrays.asList(1, 2, 3, 4, 7, 8, 21, 23);
    static final List<Integer> RED = Arrays.asList(9, 13, 15, 16, 19, 22);
    /**
     * Indexed by pin code: 0 is the location pin, then green, yellow and red, in the same order as
     * GREEN, YELLOW and RED at code - 1.
     */
    private static final int[] PINS = {R.drawable.mylocs, R.drawable.pingreen, R.drawable.pinyellow, R.drawable.pinred};

    /** Puts the last known network location (null for none), which the app's callers read when GPS has none. */
    static void locate(Double lat, Double lng) {
        locate(LocationManager.NETWORK_PROVIDER, lat, lng);
    }

    static void locate(String provider, Double lat, Double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // Permission is granted on every call, so any test that sets a fix can also read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled even when the fix is cleared, so a null fix means an enabled
        // provider with no location.
        shadowOf(lm).setProviderEnabled(provider, true);
        Location location = null;
        if (lat != null) {
            location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
        }
        // Passing a null location clears that provider's last known fix.
        shadowOf(lm).setLastKnownLocation(provider, location);
    }

    private static KauaiMapActivity map() {
        return (KauaiMapActivity) current(KauaiMapGroupActivity.KauaiMapGroupStack);
    }

    /** The map's markers, each tagged {lat, long, pin code, json_pos}. */
    private static List<ImageView> markers(KauaiMapActivity map) {
        List<ImageView> found = new ArrayList<>();
        // Only children tagged with a double[] count as markers, so other views in the tile view
        // are skipped.
        ViewGroup tiles = map.getTileView();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (tiles.getChildAt(i).getTag() instanceof double[]) {
                found.add((ImageView) tiles.getChildAt(i));
            }
        }
        return found;
    }

    private static double[] tag(View marker) {
        return (double[]) marker.getTag();
    }

    /** The beaches (json_pos) that the map shows after the given filter is saved and the map tab is clicked. */
    private static List<Integer> shownWith(TabHostActivity host, String filter) {
        // commit writes synchronously, so the saved filter is in place before the tab click
        // redraws the map.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("filterarray", filter).commit();
        clickTab(host, 0);
        List<Integer> shown = new ArrayList<>();
        for (ImageView marker : markers(map())) {
            // Index 3 holds json_pos as a double, and the cast truncates it to int.
            shown.add((int) tag(marker)[3]);
        }
        // Sorting makes the result independent of the order in which markers were added.
        shown.sort(null);
        return shown;
    }

    private static List<Integer> list(Integer... positions) {
        return Arrays.asList(positions);
    }

    @Test
    public void mapShowsAColouredPinABeachAndABubbleOpensItsDetailsInTheMapTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TabHostActivity host = launch();
        List<ImageView> markers = markers(map());
        // 24 markers, one per beach, with no location pin because the location button was not
        // pressed.
        assertEquals(24, markers.size());
        TreeSet<Integer> beaches = new TreeSet<>();
        for (ImageView marker : markers) {
            int code = (int) tag(marker)[2], pos = (int) tag(marker)[3];
            beaches.add(pos);
            // The pin code selects the category list at code - 1 and the drawable at PINS[code].
            // For example, code 1 must be in GREEN and drawn with pingreen.
            assertTrue(Arrays.asList(GREEN, YELLOW, RED).get(code - 1).contains(pos));
            assertEquals(PINS[code], shadowOf(marker.getDrawable()).getCreatedFromResId());
        }
        // 24 distinct json_pos values, so no beach has two markers.
        assertEquals(24, beaches.size());

        // json_pos 18 is Poipu Beach Park.
        ImageView poipu = markers.stream().filter(m -> tag(m)[3] == 18).findFirst().get();
        poipu.performClick();
        ViewGroup tiles = map().getTileView();
        // The bubble is added as the last child of the tile view.
        View bubble = tiles.getChildAt(tiles.getChildCount() - 1);
        assertTrue(bubble instanceof BubbleCallout);
        // The bubble's text is the beach name followed directly by its status.
        assertEquals("Poipu Beach ParkLifeguarded", text(bubble));
        ((ViewGroup) bubble).getChildAt(0).performClick();
        // The details are pushed onto the map group's stack, so tab 0 stays current and the host's
        // relativeLayoutFrame is hidden.
        BeachDetails details = (BeachDetails) current(KauaiMapGroupActivity.KauaiMapGroupStack);
        assertEquals("Poipu Beach Park", text(details.findViewById(R.id.beach_name)));
        assertEquals(0, TabHostActivity.tabs.getCurrentTab());
        assertEquals(View.GONE, host.findViewById(R.id.relativeLayoutFrame).getVisibility());
    }

    @Test
    public void filterBySafetyCategoryShowsOnlyThatCategory() {
        TabHostActivity host = launch();
        // The filter reads "[one_N, two_N, three_N]": one_ picks the safety category (1 green, 2
        // yellow, 3 red), two_ an activity and three_ a facility, and 0 applies no filter for that
        // part.
        assertEquals(GREEN, shownWith(host, "[one_1, two_0, three_0]"));
        assertEquals(YELLOW, shownWith(host, "[one_2, two_0, three_0]"));
        assertEquals(RED, shownWith(host, "[one_3, two_0, three_0]"));
        assertEquals(24, shownWith(host, "[one_0, two_0, three_0]").size());
    }

    @Test
    public void filterByActivityShowsOnlyBeachesWithThatActivity() {
        TabHostActivity host = launch();
        // All three categories are listed at once, so only the activity narrows the markers.
        String all = "[one_1, one_2, one_3, ";
        assertEquals(list(0, 1, 3, 5, 6, 7, 8, 11, 14, 18, 20, 21, 23), shownWith(host, all + "two_1, three_0]"));
        assertEquals(list(1, 2, 11, 14, 16, 18, 20, 21, 23), shownWith(host, all + "two_2, three_0]"));
        assertEquals(list(0, 3, 4, 6, 7, 8, 10, 12, 17, 18, 21, 22), shownWith(host, all + "two_3, three_0]"));
    }

    @Test
    public void filterByFacilityShowsOnlyBeachesWithThatFacilityAlsoUnderAnActivity() {
        TabHostActivity host = launch();
        // Filters combine: green beaches that have facility 2 leave only 14, 18 and 20.
        assertEquals(list(14, 18, 20), shownWith(host, "[one_1, two_0, three_2]"));
        assertEquals(list(9, 13, 19, 22), shownWith(host, "[one_3, two_0, three_1]"));
        assertEquals(list(3, 7, 21), shownWith(host, "[one_2, two_3, three_1]"));
    }

    @Test
    public void locationButtonMarksTheCurrentLocationOnlyOnTheIsland() {
        locate(22.05, -159.35);
        // Both providers have a fix, and the marker takes the GPS latitude 21.9, so the GPS fix is
        // used over the network one.
        locate(LocationManager.GPS_PROVIDER, 21.9, -159.5);
        TabHostActivity host = launch();
        host.findViewById(R.id.buttonLocation).performClick();
        List<ImageView> markers = markers(map());
        // 25 markers: the 24 beaches plus the location pin, tagged with code 0 and json_pos -1.
        assertEquals(25, markers.size());
        ImageView me = markers.stream().filter(m -> tag(m)[2] == 0).findFirst().get();
        assertEquals(-1.0, tag(me)[3], 0);
        assertEquals(21.9, tag(me)[0], 0);
        assertEquals(R.drawable.mylocs, shadowOf(me.getDrawable()).getCreatedFromResId());
        // On the island no alert shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With GPS cleared, the network fix far off Kauai is used, and the on-island alert appears
        // instead of a pin.
        locate(LocationManager.GPS_PROVIDER, null, null);
        locate(21.3069, -157.8583);
        host.findViewById(R.id.buttonLocation).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This feature only works when you are on the island.", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        // With no fix from either provider the "could not find" alert shows. Only its start is
        // checked.
        locate(null, null);
        host.findViewById(R.id.buttonLocation).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Device could not find the location!"));
    }
}

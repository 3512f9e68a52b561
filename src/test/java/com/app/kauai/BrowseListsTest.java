/*
 * Exercises the Browse tab's lists through the tab host. openList clicks a view on the Browse
 * group's current screen and returns the screen that comes out on top. row, rows and tap work on
 * that screen's listviewBeach by asking its adapter for row views. Expected names come from the
 * beaches string array, so each shore is given as indexes into it. Sorting by distance uses the
 * last known location set through KauaiMapTest.locate; with a fix off the island or no GPS fix, an
 * alert shows instead. BeachDetailsTest and OceanReportTest reuse these helpers.
 */
package com.app.kauai;

import static com.app.kauai.TabHostActivityTest.clickTab;
import static com.app.kauai.TabHostActivityTest.current;
import static com.app.kauai.TabHostActivityTest.launch;
import static com.app.kauai.TabHostActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The Browse tab's beach lists: the four shores, all beaches A-Z and by distance. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListsTest {

    /**
     * Indexes into this array match the json_pos values in KauaiMapTest: 18 is Poipu Beach Park in
     * both.
     */
    private static final String[] NAMES = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.beaches);

    /** The status colour of each safety category, as the lists and BeachDetails show it. */
    static int colour(String codeName) {
        // Any text other than the two named categories falls through to red, so "Swimming is not
        // recommended" and any unexpected text both give rgb(232, 13, 17).
        return codeName.equals("Lifeguarded") ? Color.rgb(80, 190, 51)
                : codeName.equals("Use Caution") ? Color.rgb(228, 168, 42) : Color.rgb(232, 13, 17);
    }

    static Activity openList(int id) {
        // The result is the new top of the Browse stack. If the click pushed nothing, it is the
        // same screen that was clicked.
        current(BrowseGroupActivity.BrowseGroupStack).findViewById(id).performClick();
        return current(BrowseGroupActivity.BrowseGroupStack);
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listviewBeach);
        // With a null convertView the adapter inflates a fresh row on each call, so the row
        // reflects the current data without laying out or scrolling the list.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Collects the text of the given view in every row, in adapter order.
     */
    static List<String> rows(Activity screen, int id) {
        ListView list = screen.findViewById(R.id.listviewBeach);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(text(row(screen, i).findViewById(id)));
        }
        return texts;
    }

    static void tap(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listviewBeach);
        // The position is passed as both the position and the row id of the item click.
        list.performItemClick(row(screen, position), position, position);
    }

    @Test
    public void eachShoreListsItsBeachesInOrderWithTheirStatusAndOpensTheirDetails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TabHostActivity host = launch();
        clickTab(host, 1);
        // Each shore pairs its button id with the beach indexes in the order its list must show
        // them. Together the four shores cover all 24 indexes, 0 to 23, once each.
        Object[][] shores = {
                {R.id.textViewNorth, new int[] {11, 5, 23, 17, 6, 3, 1, 8, 16}},
                {R.id.textViewEast, new int[] {0, 10, 9, 14, 7}},
                {R.id.textViewSouth, new int[] {15, 22, 4, 18, 21, 2}},
                {R.id.textViewWest, new int[] {20, 13, 12, 19}}};
        for (Object[] shore : shores) {
            int[] order = (int[]) shore[1];
            Activity list = openList((Integer) shore[0]);
            List<String> expected = new ArrayList<>();
            for (int i : order) {
                expected.add(NAMES[i]);
            }
            assertEquals(expected, rows(list, R.id.textViewTitle));
            for (int i = 0; i < order.length; i++) {
                TextView status = row(list, i).findViewById(R.id.textViewStatus);
                // Each row's colour is checked against its own status text, so the check holds for
                // any category.
                assertEquals(colour(status.getText().toString()), status.getCurrentTextColor());
            }
            // Tapping the last row covers the far end of the list. The clickTab at the end of the
            // loop then returns the Browse tab to the shore buttons for the next shore.
            tap(list, order.length - 1);
            Activity details = current(BrowseGroupActivity.BrowseGroupStack);
            assertTrue(details instanceof BeachDetails);
            assertEquals(NAMES[order[order.length - 1]], text(details.findViewById(R.id.beach_name)));
            // The details open inside the Browse tab (index 1), not in another tab.
            assertEquals(1, TabHostActivity.tabs.getCurrentTab());
            clickTab(host, 1);
        }
        // Opening the north list again after the loop still gives beaches 11, 5 and 23 first.
        assertEquals(Arrays.asList("Kee (Haena State Park)", "Haena Beach Park", "Tunnels Beach (Makua)"),
                rows(openList(R.id.textViewNorth), R.id.textViewTitle).subList(0, 3));
    }

    @Test
    public void allBeachesAreInFileOrderWithASideIndexAndByDistanceOnlyOnTheIsland() {
        // The fix is Poipu's own point, so Poipu comes first at 0.00 mi once the list is sorted by
        // distance.
        KauaiMapTest.locate(21.8733, -159.4544);
        TabHostActivity host = launch();
        host.findViewById(R.id.buttonLocation).performClick();
        clickTab(host, 1);
        // layoutEast opens the list of all beaches, while textViewEast opens the east shore.
        Activity all = openList(R.id.layoutEast);
        assertEquals(Arrays.asList(NAMES), rows(all, R.id.textViewTitle));

        ViewGroup index = all.findViewById(R.id.side_index);
        // The side index has one letter per initial, read here as a single string.
        assertEquals("ABHKLMPST", text(index));
        // The child at index 3 is K, and clicking it selects Kalapaki Beach in the list.
        index.getChildAt(3).performClick();
        assertEquals("Kalapaki Beach", NAMES[((ListView) all.findViewById(R.id.listviewBeach)).getSelectedItemPosition()]);

        all.findViewById(R.id.buttonDistance).performClick();
        // Distances are shown with two decimals and a " mi" suffix.
        List<String> names = rows(all, R.id.textViewTitle), miles = rows(all, R.id.distance);
        assertEquals(24, names.size());
        assertEquals(Arrays.asList("Poipu Beach Park", "Brennecke Beach", "Sheraton (Poipu Beach)"), names.subList(0, 3));
        assertEquals(Arrays.asList("0.00 mi", "0.14 mi", "0.45 mi"), miles.subList(0, 3));
        // Each distance is at most the next one, so the list is sorted in ascending order.
        for (int i = 1; i < miles.size(); i++) {
            assertTrue(Float.parseFloat(miles.get(i - 1).replace(" mi", "")) <= Float.parseFloat(miles.get(i).replace(" mi", "")));
        }
        // Kee, on the north shore, is the farthest from Poipu and comes last, at index 23.
        assertEquals("Kee (Haena State Park)", names.get(23));

        all.findViewById(R.id.buttonBack).performClick();
        // With a fix far off Kauai, the distance button shows the on-island alert instead of
        // sorting.
        KauaiMapTest.locate(21.3069, -157.8583);
        openList(R.id.layoutEast).findViewById(R.id.buttonDistance).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This feature only works when you are on the island.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void distancesComeFromTheGpsFixInAnyLocaleAndWithoutAFixTheSettingsAlertShows() {
        // Clearing the network fix leaves the GPS fix as the only location.
        KauaiMapTest.locate(null, null);
        KauaiMapTest.locate(LocationManager.GPS_PROVIDER, 21.8733, -159.4544);
        Locale locale = Locale.getDefault();
        // The sort must still work under a German default locale, where decimals print with a
        // comma.
        Locale.setDefault(Locale.GERMANY);
        try {
            TabHostActivity host = launch();
            clickTab(host, 1);
            Activity all = openList(R.id.layoutEast);
            all.findViewById(R.id.buttonDistance).performClick();
            assertEquals(Arrays.asList("Poipu Beach Park", "Brennecke Beach", "Sheraton (Poipu Beach)"),
                    rows(all, R.id.textViewTitle).subList(0, 3));
        } finally {
            // Restored in finally so that other tests run under the original default locale.
            Locale.setDefault(locale);
        }

        current(BrowseGroupActivity.BrowseGroupStack).findViewById(R.id.buttonBack).performClick();
        // GPS is enabled but has no fix, and the network fix is still cleared, so the distance
        // button shows the GPS settings alert.
        KauaiMapTest.locate(LocationManager.GPS_PROVIDER, null, null);
        openList(R.id.layoutEast).findViewById(R.id.buttonDistance).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is not enabled! Want to go to settings menu?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void listsAndDetailsShowWithoutALocationPermission() {
        // No permission is granted here, yet the full list and a beach's details still open.
        TabHostActivity host = launch();
        clickTab(host, 1);
        Activity all = openList(R.id.layoutEast);
        assertEquals(Arrays.asList(NAMES), rows(all, R.id.textViewTitle));
        tap(all, 4);
        assertEquals(NAMES[4], text(current(BrowseGroupActivity.BrowseGroupStack), R.id.beach_name));
    }

    @Test
    public void equalDistancesCompareEqual() {
        // For equal distances DistanceComp returns 0 in both directions, as a Comparator must for
        // sorting.
        DistanceAlls first = new DistanceAlls(), second = new DistanceAlls();
        first.setDistance(1.5f);
        second.setDistance(1.5f);
        assertEquals(0, new DistanceComp().compare(first, second));
        assertEquals(0, new DistanceComp().compare(second, first));
    }
}

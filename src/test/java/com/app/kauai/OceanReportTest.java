/*
 * Serves a sample report from a ReportServer, points the app's "ocean_report_url" and
 * "weather_api" preferences at it, then launches the tab host and waits for the launch fetch.
 * sample loads a properties file and rewrites report.time to 8:15 am Hawaii time on a chosen day,
 * and surf overwrites the surf of the first stations. Fetches finish off the main thread, so await
 * runs the main looper and sleeps until the expected value shows. The tests read back the banner,
 * the Ocean Report tab's table and icons, the per-shore averages stored in shared preferences, and
 * the wave heights in beach lists. The server is stopped after each test.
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
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.kauai.stub.ReportServer;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Properties;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ocean report from the stand-in server: the launch banner, the Ocean Report tab and the wave heights. */
@RunWith(RobolectricTestRunner.class)
public class OceanReportTest {

    /**
     * Report times are built and compared in Hawaii time, so "Today" and "Yesterday" hold whatever
     * zone the test machine runs in.
     */
    static final ZoneId HAWAII = ZoneId.of("Pacific/Honolulu");
    static final String ADVISORY = "High Surf Warning for north facing shores of Kauai until 6 PM HST Friday.";
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, stopped in
     * stopServer.
     */
    final ReportServer server = new ReportServer();

    /** The sample input with its report made at 8:15 am Hawaii time on the given day there. */
    static Properties sample(LocalDate day) throws IOException {
        Properties input = ReportServer.loadInput(Path.of("stubs/server/sample-report.properties"));
        // report.time is written as an ISO-8601 instant, the form Instant.toString gives.
        input.setProperty("report.time", day.atTime(8, 15).atZone(HAWAII).toInstant().toString());
        return input;
    }

    static Properties surf(Properties input, String... stations) {
        for (int i = 0; i < stations.length; i++) {
            // Station keys start at 1, and stations past the given heights keep the sample's
            // values.
            input.setProperty("station." + (i + 1) + ".surf", stations[i]);
        }
        return input;
    }

    /** Starts the server on the input and points both settings at it. */
    static void serve(ReportServer server, Properties input) throws IOException {
        // start returns the server's base URL. The report setting gets "/ocean_report/" added, and
        // the weather setting gets the base alone.
        String base = server.start(input);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ocean_report_url", base + "/ocean_report/").putString("weather_api", base).commit();
    }

    /** Runs the main looper while the background fetches go on, until actual gives expected (10 s at most). */
    static void await(Supplier<Object> actual, Object expected) throws InterruptedException {
        // At most 500 rounds of 20 ms each, about 10 s, ending early once the value matches. The
        // final assert then fails with both values if it never did.
        for (int i = 0; i < 500 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, actual.get());
    }

    /** Allowed as the launch asks: without a location permission BeachDetails leaves its screen empty. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static int imageOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The launcher, once its launch fetch has shown the report made at 8:15 am on the given day. */
    TabHostActivity launchFetched(String when) throws InterruptedException {
        TabHostActivity host = launch();
        // The advisories line shows the report's time, "8:15 am", followed by Today, Yesterday or
        // a weekday and date.
        await(() -> text(host, R.id.textViewAdvisories), "Advisories: Updated 8:15 am " + when);
        return host;
    }

    @After
    public void stopServer() {
        // Runs after every test, failed ones included, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void launchBannerShowsTheFetchedAdvisoryAndNorthWarningAndTheButtonsTogglePanel() throws Exception {
        serve(server, sample(LocalDate.now(HAWAII)));
        TabHostActivity host = launchFetched("Today");
        // Each shore name is set off by two spaces. One shore gives "SHORE.", and several give
        // "SHORES."
        assertEquals("HIGH SURF WARNING FOR  NORTH  FACING SHORE.", text(host, R.id.customWarning));
        assertEquals(View.VISIBLE, host.findViewById(R.id.relativealertmain).getVisibility());
        View panel = host.findViewById(R.id.textViewAlerttext);
        View close = host.findViewById(R.id.buttonAlertClose);
        View arrow = host.findViewById(R.id.downButton);
        assertEquals(View.GONE, panel.getVisibility());
        // Each round opens the panel with the arrow. The first round closes it with the close
        // button and the second with the arrow again, so the arrow toggles the panel.
        for (View closer : new View[] {close, arrow}) {
            arrow.performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.VISIBLE, close.getVisibility());
            assertEquals(ADVISORY, text(host, R.id.textViewAlerttext));
            closer.performClick();
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.GONE, close.getVisibility());
        }

        // With no shore at 6 ft the banner is hidden.
        server.setInput(surf(sample(LocalDate.now(HAWAII)), "2-4 ft.", "3-5 ft."));
        // A new launch fetches again and picks up the calmer input.
        TabHostActivity calm = launch();
        await(() -> calm.findViewById(R.id.relativealertmain).getVisibility(), View.GONE);
    }

    @Test
    public void updatedTimeReadsYesterdayOrTheDayAndDateForOlderReports() throws Exception {
        LocalDate today = LocalDate.now(HAWAII);
        // A report made the day before.
        serve(server, sample(today.minusDays(1)));
        // The readers compare the day of month alone, so on the 1st the day before shows as a date.
        launchFetched(today.getDayOfMonth() == 1 ? dayAndDate(today.minusDays(1)) : "Yesterday");
        server.setInput(sample(today.minusDays(3)));
        // A report three days old shows its short weekday and day of month instead of a relative
        // word.
        launchFetched(dayAndDate(today.minusDays(3)));
    }

    private static String dayAndDate(LocalDate day) {
        // Weekday names are in US English, so the expected text does not depend on the default
        // locale.
        return day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US) + " " + day.getDayOfMonth() + "th";
    }

    @Test
    public void shoreAveragesOfTheSurfRangesNameEachShoreAtSixFeet() throws Exception {
        // North (7 + 5) / 2 = 6, east (6 + 7) / 2 = 6.5, south 5.5, west (5.5 + 6.5) / 2 = 6.
        serve(server, surf(sample(LocalDate.now(HAWAII)), "6-8 ft.", "4-6 ft.", "5-7 ft.", "6-8 ft.", "5-6 ft.", "5-6 ft.", "6-7 ft."));
        TabHostActivity host = launchFetched("Today");
        // Shores averaging 6 ft or more are named: north 6, east 6.5 and west 6, but not south at
        // 5.5.
        assertEquals("HIGH SURF WARNING FOR  NORTH  EAST  WEST  FACING SHORES.", text(host, R.id.customWarning));
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(host);
        // Each average is saved as a float under a key naming its stations: 1 and 2 north, 3 and 4
        // east, 5 south, 6 and 7 west.
        assertEquals("6.0 6.5 5.5 6.0", stored.getFloat("st1_st2_avg", 0) + " " + stored.getFloat("st3_st4_avg", 0)
                + " " + stored.getFloat("st5_avg", 0) + " " + stored.getFloat("st6_st7_avg", 0));

        // A single height counts whole and stations 5 to 7 take decimals: north (8 + 6) / 2 = 7,
        // east 3.5, south 6, west (1.5 + 2.5) / 2 = 2.
        server.setInput(surf(sample(LocalDate.now(HAWAII)), "8+ ft.", "6 ft.", "3-5 ft.", "2-4 ft.", "5.5-6.5 ft.", "1.5 ft.", "2-3 ft."));
        TabHostActivity next = launch();
        // The launch fetch runs in the background, so the test waits for the new warning before
        // reading the stored averages.
        await(() -> text(next, R.id.customWarning), "HIGH SURF WARNING FOR  NORTH  SOUTH  FACING SHORES.");
        assertEquals("7.0 3.5 6.0 2.0", stored.getFloat("st1_st2_avg", 0) + " " + stored.getFloat("st3_st4_avg", 0)
                + " " + stored.getFloat("st5_avg", 0) + " " + stored.getFloat("st6_st7_avg", 0));
    }

    @Test
    public void oceanReportShowsTheStoredReportAndRefreshFetchesTheNextIntoTableIconsAndWarning() throws Exception {
        // Needed because the test later opens BeachDetails from the report's rows.
        allowLocation();
        serve(server, sample(LocalDate.now(HAWAII)));
        TabHostActivity host = launchFetched("Today");
        clickTab(host, 3);
        OceanReportActivity report = (OceanReportActivity) current(OceanReportGroupActivity.OceanReportGroupStack);
        // The updated line credits the report's source and gives its time.
        assertEquals("By islandoceanreport.example as of 8:15 am Today", text(report, R.id.textViewUpdated));
        // Station 1's row shows the sample's surf, wind and visibility in their own cells.
        assertEquals("6-8 ft. 10-20 kt. 10-15 ft.", text(report, R.id.txtSurf1) + " " + text(report, R.id.txtWind1)
                + " " + text(report, R.id.txtVisibility1));
        assertTrue(text(report, R.id.textViewDiscussionDesc).startsWith("A long period northwest swell"));

        // North and west at 6 ft, east at 3 ft, south at 2.5 ft.
        Properties next = surf(sample(LocalDate.now(HAWAII)), "6-6 ft.", "5-7 ft.", "3-3 ft.", "2-4 ft.", "2-3 ft.", "6-6 ft.", "6-6 ft.");
        // A new discussion and new wind and visibility for station 7 show that refresh replaces
        // every cell, not only the surf.
        next.setProperty("report.discussion", "West swell builds.");
        next.setProperty("station.7.wind", "20-30 kt.");
        next.setProperty("station.7.visibility", "5 ft.");
        server.setInput(next);
        report.findViewById(R.id.buttonRefresh).performClick();
        // The test waits for station 1's first cell to change, then checks the toast the refresh
        // shows.
        await(() -> text(report, R.id.txtSurf1), "6-6 ft.");
        assertEquals("Ocean report updated", TabHostActivityTest.text(ShadowToast.getLatestToast().getView()));
        for (int i = 1; i <= 7; i++) {
            for (String column : new String[] {"Surf", "Wind", "Visibility"}) {
                // Ids run from txtSurf1 to txtVisibility7 and are looked up by name. The matching
                // property key uses the column name in lower case.
                int id = report.getResources().getIdentifier("txt" + column + i, "id", report.getPackageName());
                assertEquals(next.getProperty("station." + i + "." + column.toLowerCase()), text(report, id));
            }
        }
        assertEquals("West swell builds.", text(report, R.id.textViewDiscussionDesc));
        // Icons follow the shore averages: north 6 and west 6 get the orange icon, east (3 + 3) /
        // 2 = 3 the yellow one, and south 2.5 icon_selected.
        assertEquals(R.drawable.icon_orange_icon, imageOf(report, R.id.imageViewNorth));
        assertEquals(R.drawable.icon_yellow, imageOf(report, R.id.imageViewEast));
        assertEquals(R.drawable.icon_selected, imageOf(report, R.id.imageViewSouth));
        assertEquals(R.drawable.icon_orange_icon, imageOf(report, R.id.imageViewWest));
        assertEquals("HIGH SURF WARNING FOR  NORTH  WEST  FACING SHORES.", text(report, R.id.customWarning));
        // The arrow opens the panel and Close closes it; Close opens it again with the stored texts.
        report.findViewById(R.id.downButton).performClick();
        report.findViewById(R.id.buttonAlertClose).performClick();
        assertEquals(View.GONE, report.findViewById(R.id.textViewAlerttext).getVisibility());
        report.findViewById(R.id.buttonAlertClose).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.textViewAlerttext).getVisibility());
        assertEquals("Advisories: Updated 8:15 am Today", text(report, R.id.textViewAdvisories));
        assertEquals(ADVISORY, text(report, R.id.textViewAlerttext));

        // Each pair gives a row on the report and the index in the beaches array of the beach that
        // row opens.
        int[][] rows = {{R.id.relativeLayout5, 5}, {R.id.relativeLayoutNorth2, 6}, {R.id.RelativeLayout03, 10},
                {R.id.relativeLayoutEast2, 14}, {R.id.RelativeLayout05, 18}, {R.id.RelativeLayout01, 20},
                {R.id.relativeLayoutWest2, 12}};
        String[] names = report.getResources().getStringArray(R.array.beaches);
        for (int[] row : rows) {
            // The report tab is clicked again each time, so the rows are clicked on the report
            // screen and not on the details pushed before.
            clickTab(host, 3);
            current(OceanReportGroupActivity.OceanReportGroupStack).findViewById(row[0]).performClick();
            Activity details = current(OceanReportGroupActivity.OceanReportGroupStack);
            assertTrue(details instanceof BeachDetails);
            assertEquals(names[row[1]], text(details, R.id.beach_name));
        }
        clickTab(host, 3);
        // The discussion row opens a screen that shows the full discussion text.
        current(OceanReportGroupActivity.OceanReportGroupStack).findViewById(R.id.layoutDiscussion).performClick();
        assertEquals("West swell builds.", text(current(OceanReportGroupActivity.OceanReportGroupStack), R.id.textViewDiscussion));
    }

    @Test
    public void oceanReportHidesTheBannerWhileNoShoreWarnsAndShowsItForHighSurf() throws Exception {
        serve(server, surf(sample(LocalDate.now(HAWAII)), "2-4 ft.", "3-5 ft.")); // every shore below 6 ft
        TabHostActivity host = launchFetched("Today");
        clickTab(host, 3);
        OceanReportActivity report = (OceanReportActivity) current(OceanReportGroupActivity.OceanReportGroupStack);
        View banner = report.findViewById(R.id.relativealertmain);
        // With every shore below 6 ft the banner stays hidden after the launch fetch.
        assertEquals(View.GONE, banner.getVisibility());
        server.setInput(sample(LocalDate.now(HAWAII))); // north at 8 ft
        report.findViewById(R.id.buttonRefresh).performClick();
        // A refresh alone is enough to show the banner once north reaches 8 ft, and a later calm
        // refresh hides it again.
        await(() -> banner.getVisibility(), View.VISIBLE);
        assertEquals("HIGH SURF WARNING FOR  NORTH  FACING SHORE.", text(report, R.id.customWarning));
        server.setInput(surf(sample(LocalDate.now(HAWAII)), "2-4 ft.", "3-5 ft."));
        report.findViewById(R.id.buttonRefresh).performClick();
        await(() -> banner.getVisibility(), View.GONE);
    }

    @Test
    public void refreshCountsASingleSurfHeightWhole() throws Exception {
        serve(server, sample(LocalDate.now(HAWAII)));
        TabHostActivity host = launchFetched("Today");
        clickTab(host, 3);
        OceanReportActivity report = (OceanReportActivity) current(OceanReportGroupActivity.OceanReportGroupStack);
        // North (8 + 6) / 2 = 7, east (4 + 3) / 2 = 3.5, south 6, west (1.5 + 2.5) / 2 = 2.
        server.setInput(surf(sample(LocalDate.now(HAWAII)), "8+ ft.", "6 ft.", "3-5 ft.", "2-4 ft.", "6 ft.", "1-2 ft.", "2-3 ft."));
        report.findViewById(R.id.buttonRefresh).performClick();
        // The test waits for station 1 to show the new text, which means the refresh has been
        // applied.
        await(() -> text(report, R.id.txtSurf1), "8+ ft.");
        // South is named because the single height "6 ft." counts as a whole 6, which reaches the
        // threshold.
        assertEquals("HIGH SURF WARNING FOR  NORTH  SOUTH  FACING SHORES.", text(report, R.id.customWarning));
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(report);
        assertEquals("7.0 3.5 6.0 2.0", stored.getFloat("st1_st2_avg", 0) + " " + stored.getFloat("st3_st4_avg", 0)
                + " " + stored.getFloat("st5_avg", 0) + " " + stored.getFloat("st6_st7_avg", 0));
    }

    @Test
    public void beachListsAndDetailsShowTheirStationsWaveHeightAsOfTheReport() throws Exception {
        // The fix at Poipu's point is needed for the distance sort later in this test.
        KauaiMapTest.locate(21.8733, -159.4544);
        serve(server, sample(LocalDate.now(HAWAII)));
        TabHostActivity host = launchFetched("Today");
        host.findViewById(R.id.buttonLocation).performClick();
        clickTab(host, 1);
        current(BrowseGroupActivity.BrowseGroupStack).findViewById(R.id.textViewEast).performClick();
        ListView list = current(BrowseGroupActivity.BrowseGroupStack).findViewById(R.id.listviewBeach);
        // Each beach shows its station's surf and the report's time.
        String wave = "Wave Height : 3-5 ft. as of 8:15 am Today";
        for (int row : new int[] {0, 1}) { // Anahola and Kealia, the beaches of station 3
            View shown = list.getAdapter().getView(row, null, list);
            assertEquals(wave, TabHostActivityTest.text(shown.findViewById(R.id.textViewStatusDesc)));
        }
        // Tapping Kealia opens its details, which repeat the same wave line.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity details = current(BrowseGroupActivity.BrowseGroupStack);
        assertEquals("Kealia Beach", text(details, R.id.beach_name));
        assertEquals(wave, text(details, R.id.wave_details));

        clickTab(host, 1);
        Activity all = BrowseListsTest.openList(R.id.layoutEast);
        all.findViewById(R.id.buttonDistance).performClick();
        // The row is found by name, since its place in the list depends on the distance sort.
        int beachHouse = BrowseListsTest.rows(all, R.id.textViewTitle).indexOf("Beach House Beach (Lawai Beach)");
        assertEquals("Wave Height : 1-3 ft. as of 8:15 am Today", BrowseListsTest.rows(all, R.id.textViewStatusDesc).get(beachHouse));
    }
}

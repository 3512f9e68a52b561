/*
 * Checks the Weather tab's per-place columns against forecasts that a local ReportServer serves
 * from OceanReportTest's sample properties. column gathers seven strings for one place, resolving
 * view ids by name at run time from the TODAY and TOMORROW fragments. Results are compared through
 * OceanReportTest.await with a supplier, so the views are read again on each check and not once.
 * The second test changes the served properties with setInput and presses refresh.
 */
package com.app.kauai;

import static com.app.kauai.OceanReportTest.await;
import static com.app.kauai.OceanReportTest.sample;
import static com.app.kauai.OceanReportTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.kauai.stub.ReportServer;

import java.time.LocalDate;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Weather tab's five places, read from the stand-in server's points and forecasts. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /** Princeville, Lihue, Poipu, Port Allen and Kekaha: the ids' names and the forecast grid cells of the sample. */
    static final String[] TODAY = {"pri", "lihue", "poipu", "port", "kekaha"};
    /**
     * Tomorrow's ids use different fragments for some places, such as "Prince" in place of "pri",
     * so a second array is needed. Entries line up by index with TODAY and GRIDS.
     */
    static final String[] TOMORROW = {"Prince", "Lihue", "poipu", "port", "kekaha"};
    /**
     * A forecast key is "forecast." plus a grid cell plus a period number, as the tests build it
     * below.
     */
    static final String[] GRIDS = {"61,228", "66,214", "61,208", "55,210", "49,214"};
    /**
     * Each test instance gets its own server, and stopServer stops it after every test.
     */
    final ReportServer server = new ReportServer();

    @After
    public void stopServer() {
        server.stop();
    }

    /** A place's column: today's temperature, wind, description and icon; tomorrow's temperature, wind and icon. */
    static String[] column(Activity weather, int place) {
        return new String[] {text(weather, "txt_value_" + TODAY[place]), text(weather, "txt_windValue_" + TODAY[place]),
                text(weather, "txt_shortDec_" + TODAY[place]), icon(weather, "img_icon_" + TODAY[place]),
                text(weather, "txt_temp_" + TOMORROW[place] + "Tomorrow"),
                text(weather, "txt_windValue_" + TOMORROW[place] + "Tomorrow"), icon(weather, "img_icon_tomorrow_" + TODAY[place])};
    }

    private static String text(Activity weather, String id) {
        return TabHostActivityTest.text(weather, weather.getResources().getIdentifier(id, "id", weather.getPackageName()));
    }

    private static String icon(Activity weather, String id) {
        Drawable icon = ((ImageView) weather.findViewById(
                weather.getResources().getIdentifier(id, "id", weather.getPackageName()))).getDrawable();
        // An icon is named by the resource entry that its drawable was created from, such as
        // "rain_showers", or "none" when the ImageView has no drawable.
        return icon == null ? "none" : weather.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void weatherTabShowsEachPlacesForecastAndRefreshFetchesAgainLeavingAnUnknownPointAsItWas() throws Exception {
        // The sample is built for today's date in the HAWAII zone that OceanReportTest defines.
        serve(server, sample(LocalDate.now(OceanReportTest.HAWAII)));
        TabHostActivity host = TabHostActivityTest.launch();
        TabHostActivityTest.clickTab(host, 2);
        Activity weather = TabHostActivityTest.current(WeatherGroupActivity.WeatherGroupStack);
        String[] today = {"78.0 °F, 10 to 15 mph, Rain showers, rain_showers",
                "81.0 °F, 15 to 20 mph, Partly cloudy and windy, wind_sct", "83.0 °F, 10 mph, A few clouds, few",
                "84.0 °F, 5 to 10 mph, Partly cloudy, sct", "85.0 °F, 5 to 10 mph, Fair/clear, skc"};
        String[] tomorrow = {"79.0 °F, 10 to 15 mph, sct", "82.0 °F, 10 to 15 mph, few", "84.0 °F, 10 mph, skc",
                "85.0 °F, 5 to 10 mph, bkn", "86.0 °F, 10 mph, few"};
        for (int place = 0; place < 5; place++) {
            // place changes while the loop runs, so the lambda captures a copy. The for-each loop
            // below needs no copy, because its variable is new on each pass.
            int p = place;
            await(() -> String.join(", ", column(weather, p)), today[place] + ", " + tomorrow[place]);
        }
        // Three slash-separated numbers of two, two and four digits, then a time of two-digit
        // hours and minutes.
        assertTrue(text(weather, "txt_lastUpdates").matches("Last Updated on \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        // The next forecasts: today overcast at 70 °F in 20 mph winds; Poipu's point is no longer known.
        Properties next = sample(LocalDate.now(OceanReportTest.HAWAII));
        for (String grid : GRIDS) {
            // Fields are separated by " | ": name, day, temperature, unit, wind and icon code. The
            // value "70" and the code "ovc" then show as "70.0 °F" and "Overcast, ovc".
            next.setProperty("forecast." + grid + ".1", "Today | day | 70 | F | 20 mph | ovc");
        }
        // Without this point key, Poipu, place 2, cannot be resolved on the refresh.
        next.remove("point.21.884167,-159.464167");
        server.setInput(next);
        weather.findViewById(R.id.buttonRefresh).performClick();
        for (int place : new int[] {0, 1, 3, 4}) {
            // Only today's four fields change, and tomorrow's part must stay as it was first
            // shown.
            await(() -> String.join(", ", column(weather, place)), "70.0 °F, 20 mph, Overcast, ovc, " + tomorrow[place]);
        }
        // Poipu's column is checked once, after the other places have updated, and must still
        // match its first forecast exactly.
        assertEquals(today[2] + ", " + tomorrow[2], String.join(", ", column(weather, 2)));
    }

    @Test
    public void backOnTheWeatherScreenFinishesIt() throws Exception {
        serve(server, sample(LocalDate.now(OceanReportTest.HAWAII)));
        TabHostActivity host = TabHostActivityTest.launch();
        TabHostActivityTest.clickTab(host, 2);
        Activity weather = TabHostActivityTest.current(WeatherGroupActivity.WeatherGroupStack);
        weather.onBackPressed();
        assertTrue(weather.isFinishing());
    }

    @Test
    public void iconCodeAfterTheLastSlashWithoutItsPercentGivesTheIconAndDescription() throws Exception {
        Properties input = sample(LocalDate.now(OceanReportTest.HAWAII));
        // Only the code after the last slash counts, with its ",NN" percentage dropped. For
        // example, "tsra,40/rain,20" becomes "rain", shown as "Rain". An unknown code leaves the
        // description empty and shows the blank icon.
        String[][] codes = {
                {"tsra,40/rain,20", "Rain, rain"}, {"wind_bkn", "Mostly cloudy and windy, wind_bkn"},
                {"fog,10", "Fog/mist, fog"}, {"rain_showers_hi,30", "Rain showers, rain_showers_hi"},
                {"volcanic_haze", ", facilities_blank_details"}}; // unknown: the description stays as it was (empty), the blank icon
        for (int place = 0; place < 5; place++) {
            input.setProperty("forecast." + GRIDS[place] + ".1", "Today | day | 80 | F | 10 mph | " + codes[place][0]);
        }
        serve(server, input);
        // The weather group is built on its own, without the launcher, and its current child is
        // the weather screen.
        Robolectric.buildActivity(WeatherGroupActivity.class).setup();
        Activity weather = TabHostActivityTest.current(WeatherGroupActivity.WeatherGroupStack);
        for (int place = 0; place < 5; place++) {
            int p = place;
            // Only the description and the icon, items 2 and 3 of the column, are compared.
            await(() -> column(weather, p)[2] + ", " + column(weather, p)[3], codes[place][1]);
        }
    }
}

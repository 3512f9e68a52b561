/*
 * Starts each text screen directly with Robolectric, passing the string extras BeachDetails would
 * add, and checks what the screen shows and that its back button finishes it. ColorCoding and the
 * tide report take no extras, and only the first text of their layout is checked.
 */
package com.app.kauai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The beach text screens, started with the extras BeachDetails gives them. */
@RunWith(RobolectricTestRunner.class)
public class BeachTextScreensTest {

    /**
     * The extras alternate key and value and the loop steps by two, so callers must pass an even
     * count.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start and resume, so the views are filled by the time the test reads
        // them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void activityDetailsShowsTheChosenActivityAndBackFinishes() {
        // Each case gives a title, the extra key named after that activity in lower case, and that
        // activity's text, which goes under the key next to the title and beach name.
        String[][] cases = {
                {"Swimming", "swimming", "Calm inside the reef.\\nWatch the current."},
                {"Snorkeling", "snorkeling", "Turtles on the reef."},
                {"Hiking", "hiking", "A trail along the cliffs."}};
        for (String[] c : cases) {
            BeachActivityDetails screen = start(BeachActivityDetails.class,
                    "textViewTitle", c[0], "beach_name", "Poipu Beach Park", c[1], c[2]);
            assertEquals(c[0], text(screen, R.id.textViewTitle));
            assertEquals(c[0] + " at Poipu Beach Park", text(screen, R.id.textViewSubTitle));
            // The backslash-n in the extra becomes a real newline on screen, so the expected text
            // is the same string with that pair replaced.
            assertEquals(c[2].replace("\\n", "\n"), text(screen, R.id.BeachActivityDetails));
            // Every activity gets a subtitle image as a background.
            assertNotNull(screen.findViewById(R.id.imageSubTitle).getBackground());
            screen.findViewById(R.id.buttonBack).performClick();
            assertTrue(screen.isFinishing());
        }
        // Only the image matters here: Swimming's subtitle background comes from the i_swim
        // drawable, whatever the beach or text.
        BeachActivityDetails swim = start(BeachActivityDetails.class,
                "textViewTitle", "Swimming", "beach_name", "Anini Beach Park", "swimming", "x");
        assertEquals(R.drawable.i_swim, Shadows.shadowOf(
                swim.findViewById(R.id.imageSubTitle).getBackground()).getCreatedFromResId());
    }

    @Test
    public void hazardsParkingAndHistoryShowTheirTextAndBackFinishes() {
        Activity hazards = start(BeachDetailsHazards.class, "hazards", "Strong currents.");
        Activity parking = start(BeachDetailsParking.class, "parking", "Free lot by the road.");
        Activity history = start(BeachDetailsHistory.class, "history", "An old fishing village.\\nNow a park.");
        assertEquals("Strong currents.", text(hazards, R.id.textViewAbout));
        assertEquals("Free lot by the road.", text(parking, R.id.textViewAbout));
        // As on the activity screen, history turns the backslash-n in its extra into a line break.
        assertEquals("An old fishing village.\nNow a park.", text(history, R.id.textViewAbout));
        // isFinishing turns true on the click itself, without running the looper.
        for (Activity screen : new Activity[] {hazards, parking, history}) {
            screen.findViewById(R.id.buttonBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void colorCodingAndTideReportOpenWithTheirLayouts() {
        Activity colors = Robolectric.buildActivity(ColorCoding.class).setup().get();
        Activity tides = Robolectric.buildActivity(AlohaInfoTideReportInfo.class).setup().get();
        assertEquals("Beach color coding", heading(colors));
        assertEquals("Tide Report", heading(tides));
    }

    /**
     * Reads the first child of the first child of the content frame. The layout's top view must be
     * a ViewGroup whose first child is the title TextView, or the casts fail.
     */
    private static String heading(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }
}

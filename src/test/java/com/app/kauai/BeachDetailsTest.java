/*
 * Drives BeachDetails through the real tab host under Robolectric. It launches the host, selects
 * the Browse tab and taps a row of a shore list, using helpers from BrowseListsTest and
 * TabHostActivityTest, then checks the beach screen's texts, which optional rows are visible, and
 * the intents its rows and buttons send. A click only records an intent in the shadow application,
 * so follow and nextView take that intent back out: follow builds the target screen from it, and
 * nextView checks that it is a VIEW intent. The last known location is set first through
 * KauaiMapTest.locate because the Go button's start point comes from it. The second test builds
 * BeachDetailsHistory directly with a history extra.
 */
package com.app.kauai;

import static com.app.kauai.TabHostActivityTest.clickTab;
import static com.app.kauai.TabHostActivityTest.current;
import static com.app.kauai.TabHostActivityTest.launch;
import static com.app.kauai.TabHostActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BeachDetails opened from a shore list: what it shows, its rows' screens, the surf cam and Go. */
@RunWith(RobolectricTestRunner.class)
public class BeachDetailsTest {

    /**
     * Taps the given position of the shore list opened by that shore's view id, then returns the
     * top of the Browse group's stack. The cast fails the test if the tap did not push a
     * BeachDetails. The Browse tab must already be selected, so every call follows clickTab(host,
     * 1).
     */
    private static BeachDetails open(int shore, int position) {
        BrowseListsTest.tap(BrowseListsTest.openList(shore), position);
        return (BeachDetails) current(BrowseGroupActivity.BrowseGroupStack);
    }

    /** Clicks a row and starts the screen it asks for, as the system would. */
    private static Activity follow(Activity details, int row, Class<? extends Activity> screen) {
        details.findViewById(row).performClick();
        // getNextStartedActivity takes the intent out of the shadow's queue, so each click is
        // paired with exactly one read and a later call does not see an earlier click's intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the screen on its own, so it is built from the same intent
        // and reads the extras BeachDetails put on it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks a button that hands a URL to another app and returns that intent once its action is
     * checked, so callers can inspect its data.
     */
    private static Intent nextView(View button) {
        button.performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void detailsShowTheBeachAndEachRowOpensItsScreen() {
        // This network fix becomes the Go button's start point, saddr=21.9,-159.5 below.
        KauaiMapTest.locate(21.9, -159.5);
        TabHostActivity host = launch();
        clickTab(host, 1);
        // Position 3 of the south list is beach 18 in the beaches array, Poipu Beach Park (south
        // order 15, 22, 4, 18 in BrowseListsTest).
        BeachDetails poipu = open(R.id.textViewSouth, 3);
        assertEquals("Poipu Beach Park", text(poipu, R.id.beach_name));
        TextView status = poipu.findViewById(R.id.code_name);
        assertEquals("Lifeguarded", status.getText().toString());
        // The status is tinted with the same category colour the lists use, rgb(80, 190, 51) for
        // Lifeguarded.
        assertEquals(BrowseListsTest.colour("Lifeguarded"), status.getCurrentTextColor());
        // The details screen shows a shortened about text ending in "  ...", while the About
        // screen opened below shows the full sentence.
        assertEquals("A sand spit joins two crescent beaches.  ...", text(poipu, R.id.textViewAbout));
        // RelativeLayout02 is the Hiking row. Poipu has none, so the row is hidden, while Kee
        // below shows it and it opens Hiking details.
        assertEquals(View.GONE, poipu.findViewById(R.id.RelativeLayout02).getVisibility());
        assertEquals("Keep clear of monk seals.", text(poipu, R.id.TextViewHazards));
        assertEquals("Lot on Hoone Road.", text(poipu, R.id.textViewParking));
        assertEquals("A resort area since the 1960s.", text(poipu, R.id.textViewHistory));
        // getCreatedFromResId names the drawable resource the image was loaded from, so this
        // checks that Poipu's own facilities picture is shown.
        assertEquals(R.drawable.facilities_poipu_details,
                shadowOf(((ImageView) poipu.findViewById(R.id.facilitiesImage)).getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) poipu.findViewById(R.id.imageViewMyLocation)).getDrawable());
        assertEquals(2, ((Gallery) poipu.findViewById(R.id.mygallery01)).getAdapter().getCount());
        assertEquals("..", text(poipu, R.id.image_count));
        assertEquals("Shop and dine in Poipu.", text(poipu, R.id.textView2));
        assertEquals(View.VISIBLE, poipu.findViewById(R.id.relativeLayoutAdvertisement).getVisibility());
        assertEquals(View.VISIBLE, poipu.findViewById(R.id.surfcams).getVisibility());
        // Only the scheme is checked: the surf cam opens an https page through a VIEW intent.
        assertEquals("https", nextView(poipu.findViewById(R.id.surfcams)).getData().getScheme());

        // Each row gives the layout to click, the activity name expected in the subtitle, the
        // activity's text, and the TextView that previews that text on BeachDetails.
        Object[][] activities = {{R.id.relativeLayout3, "Swimming", "Calm keiki pool.", R.id.textViewSwiming},
                {R.id.RelativeLayout01, "Snorkeling", "Reef fish and turtles.", R.id.textViewSnorkeling},
                {R.id.RelativeLayout04, "Bodyboarding", "Small waves at the east end.", R.id.textViewBodyboarding}};
        for (Object[] row : activities) {
            assertEquals(View.VISIBLE, poipu.findViewById((Integer) row[0]).getVisibility());
            assertEquals(row[2], text(poipu, (Integer) row[3]));
            // follow builds a new BeachActivityDetails for each row, and its subtitle reads
            // "<activity> at <beach name>".
            Activity screen = follow(poipu, (Integer) row[0], BeachActivityDetails.class);
            assertEquals(row[1] + " at Poipu Beach Park", text(screen, R.id.textViewSubTitle));
            assertEquals(row[2], text(screen, R.id.BeachActivityDetails));
        }
        assertEquals("A sand spit joins two crescent beaches.",
                text(follow(poipu, R.id.relativeLayoutAbout, BeachDetailsAbout.class), R.id.textViewAbout));
        assertEquals(7, ((ListView) follow(poipu, R.id.layoutFacilities, BeachDetailsFacilities.class)
                .findViewById(R.id.listviewFacilities)).getAdapter().getCount());
        assertEquals("Keep clear of monk seals.", text(follow(poipu, R.id.layoutHazards, BeachDetailsHazards.class), R.id.textViewAbout));
        assertEquals("Lot on Hoone Road.", text(follow(poipu, R.id.layoutParking, BeachDetailsParking.class), R.id.textViewAbout));
        assertEquals("A resort area since the 1960s.", text(follow(poipu, R.id.layoutHistory, BeachDetailsHistory.class), R.id.textViewAbout));
        // The Go intent carries a directions URL from the current fix (saddr) to the beach's
        // coordinates (daddr 21.8733,-159.4544, the point BrowseListsTest uses to put Poipu at
        // 0.00 mi).
        assertEquals("http://maps.google.com/?saddr=21.9,-159.5&daddr=21.8733,-159.4544",
                nextView(poipu.findViewById(R.id.buttonGo)).getDataString());
        // After the network fix is cleared, only the GPS provider has a fix. The same screen then
        // sends saddr=21.95,-159.45, so Go reads the location on each click, not once when the
        // screen opens.
        KauaiMapTest.locate(null, null);
        KauaiMapTest.locate(LocationManager.GPS_PROVIDER, 21.95, -159.45);
        assertEquals("http://maps.google.com/?saddr=21.95,-159.45&daddr=21.8733,-159.4544",
                nextView(poipu.findViewById(R.id.buttonGo)).getDataString());

        // Clicking the Browse tab again lets open start from the shore buttons once more, as the
        // loop in BrowseListsTest also does.
        clickTab(host, 1);
        // Position 0 of the north list is beach 11, Kee.
        BeachDetails kee = open(R.id.textViewNorth, 0);
        assertEquals("Kee (Haena State Park)", text(kee, R.id.beach_name));
        // Kee has no bodyboarding row and no surf cam, so both views are gone.
        assertEquals(View.GONE, kee.findViewById(R.id.RelativeLayout04).getVisibility());
        assertEquals(View.GONE, kee.findViewById(R.id.surfcams).getVisibility());
        assertEquals("Hiking at Kee (Haena State Park)",
                text(follow(kee, R.id.RelativeLayout02, BeachActivityDetails.class), R.id.textViewSubTitle));
    }

    @Test
    public void historyShowsItsMarkupWithLineBreaksAndLinks() {
        // In Java source the extra holds a literal backslash followed by n, and the screen turns
        // it into a line break. It also renders the HTML: the bold tags disappear from the text
        // and the anchor becomes a URLSpan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeachDetailsHistory.class)
                .putExtra("history", "Built in <b>1920</b>.\\nSee <a href=\"https://history.example/\">the archive</a>.");
        TextView history = Robolectric.buildActivity(BeachDetailsHistory.class, intent).setup().get().findViewById(R.id.textViewAbout);
        assertEquals("Built in 1920.\nSee the archive.", history.getText().toString());
        // Spans are collected over the whole text, and the first URLSpan carries the anchor's
        // href.
        URLSpan[] links = ((Spanned) history.getText()).getSpans(0, history.length(), URLSpan.class);
        assertEquals("https://history.example/", links[0].getURL());
    }
}

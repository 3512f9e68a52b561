/*
 * Drives the launcher through Robolectric and checks what each tab group shows: the tab names and
 * their order, the child that each group's LocalActivityManager holds, the map frame's visibility,
 * the no-connection dialog, the saved filter preference, location listeners across pause and
 * resume, and the rating prompt. The helpers launch, current and clickTab idle the main looper
 * before they return, so starts and clicks that were posted have run before a test reads any
 * state. WeatherTest reuses these helpers and text. Tab state is read through TabHostActivity's
 * static tabWidget and tabs fields and through each group's static stack field.
 */
package com.app.kauai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app started at its launcher, TabHostActivity, with its five tab groups. */
@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

    static TabHostActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle then runs the
        // work those callbacks posted, such as a group starting its first child.
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * The intent carries no extras, so it has no splash_id; the rating test passes one through the
     * other overload.
     */
    static TabHostActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class));
    }

    /** The child that a tab's group shows now. */
    static Activity current(ActivityGroup group) {
        // Idling first lets a pending child start finish, so getCurrentActivity returns the screen
        // that was just started and not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return group.getLocalActivityManager().getCurrentActivity();
    }

    static void clickTab(TabHostActivity host, int index) {
        // Clicking the indicator view, as a user would, makes the tab host change tabs through its
        // own handling, and the idle lets the selected group start or reset its child.
        TabHostActivity.tabWidget.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    /**
     * A TextView gives its text, a ViewGroup gives its children's texts joined depth-first with no
     * separator, and any other view, or null, gives "". For example, an indicator that holds an
     * icon and a TextView reading "Browse" gives "Browse".
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void launchShowsFiveTabsWithTheMapSelectedAndAsksForLocation() {
        TabHostActivity host = launch();
        String[] names = {"Kauai Map", "Browse", "Weather", "Ocean Report", "Aloha Info"};
        // Indicator texts are read through text(View), so a tab view that wraps its label in a
        // layout still matches.
        assertEquals(5, TabHostActivity.tabWidget.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(TabHostActivity.tabWidget.getChildTabViewAt(i)));
        }
        assertEquals(0, TabHostActivity.tabs.getCurrentTab());
        assertTrue(current(KauaiMapGroupActivity.KauaiMapGroupStack) instanceof KauaiMapActivity);
        assertEquals(View.VISIBLE, host.findViewById(R.id.relativeLayoutFrame).getVisibility());
        // Only the first permission of the last request is compared.
        assertTrue(shadowOf((Activity) host).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void eachTabShowsItsFirstScreenAndResetsItsGroupWhenClickedAgain() {
        TabHostActivity host = launch();
        // Each pair is a tab index and its expected first screen. The map tab comes last, so the
        // loop also checks that the frame turns visible again after the other tabs.
        Object[][] tabs = {
                {1, BrowseActivity.class}, {2, WeatherActivity.class}, {3, OceanReportActivity.class},
                {4, AlohaInfoActivity.class}, {0, KauaiMapActivity.class}};
        for (Object[] tab : tabs) {
            int index = (Integer) tab[0];
            clickTab(host, index);
            assertEquals(index, TabHostActivity.tabs.getCurrentTab());
            // The host's own LocalActivityManager holds the selected tab's group, and current then
            // reads that group's child.
            ActivityGroup group = (ActivityGroup) host.getLocalActivityManager().getCurrentActivity();
            assertSame(tab[1], current(group).getClass());
            // The frame that holds the filter button shows only on the map tab, index 0, and is
            // GONE on the other four.
            assertEquals(index == 0 ? View.VISIBLE : View.GONE,
                    host.findViewById(R.id.relativeLayoutFrame).getVisibility());
        }
        // Pushes a beach list on top of Browse while its tab is selected, so that clicking the
        // same tab again can be seen to reset the group.
        clickTab(host, 1);
        BrowseGroupActivity.BrowseGroupStack.startChildActivity("BeachListN",
                new Intent(BrowseGroupActivity.BrowseGroupStack, BeachListN.class));
        assertTrue(current(BrowseGroupActivity.BrowseGroupStack) instanceof BeachListN);
        clickTab(host, 1);
        assertTrue(current(BrowseGroupActivity.BrowseGroupStack) instanceof BrowseActivity);
    }

    @Test
    public void withoutNetworkWeatherAndOceanReportShowTheNoConnectionDialog() {
        TabHostActivity host = launch();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app finds no connection when Weather or Ocean Report is
        // chosen.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int index : new int[] {2, 3}) {
            clickTab(host, index);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("No Internet Connection Found"));
            // The tab stays at 0 because the dialog appears in place of the switch. Dismissing the
            // dialog lets the next round read a new one.
            assertEquals(0, TabHostActivity.tabs.getCurrentTab());
            dialog.dismiss();
        }
    }

    @Test
    public void filterOpensInTheMapTabAndSavesTheChosenBoxes() {
        TabHostActivity host = launch();
        host.findViewById(R.id.buttonFilter).performClick();
        FilterActivity filter = (FilterActivity) current(KauaiMapGroupActivity.KauaiMapGroupStack);
        assertEquals(View.GONE, host.findViewById(R.id.relativeLayoutFrame).getVisibility());
        android.widget.CheckBox all = filter.findViewById(R.id.checkBoxOneAll);
        android.widget.CheckBox lifeguarded = filter.findViewById(R.id.CheckBoxOne_1);
        android.widget.CheckBox snorkeling = filter.findViewById(R.id.CheckBoxTwo_2);
        lifeguarded.setChecked(true);
        snorkeling.setChecked(true);
        // Checking a box in group one clears group one's All box. Unchecking the only checked box
        // of group one checks All again, even while a box in group two stays checked.
        assertFalse(all.isChecked());
        lifeguarded.setChecked(false);
        assertTrue(all.isChecked());
        lifeguarded.setChecked(true);
        filter.findViewById(R.id.buttonFilter).performClick();
        // One entry per group, the group's name and its chosen box number, with 0 where that
        // group's All box holds. Here that is one_1 and two_2 from the two checked boxes, and
        // three_0 for the untouched group.
        assertEquals("[one_1, two_2, three_0]", PreferenceManager
                .getDefaultSharedPreferences(host).getString("filterarray", ""));
        assertTrue(current(KauaiMapGroupActivity.KauaiMapGroupStack) instanceof KauaiMapActivity);
        assertEquals(View.VISIBLE, host.findViewById(R.id.relativeLayoutFrame).getVisibility());

        // The filter is reopened to show that Clear saves 0 for every group and also returns the
        // group to the map.
        host.findViewById(R.id.buttonFilter).performClick();
        filter = (FilterActivity) current(KauaiMapGroupActivity.KauaiMapGroupStack);
        filter.findViewById(R.id.buttonClear).performClick();
        assertEquals("[one_0, two_0, three_0]", PreferenceManager
                .getDefaultSharedPreferences(host).getString("filterarray", ""));
        assertTrue(current(KauaiMapGroupActivity.KauaiMapGroupStack) instanceof KauaiMapActivity);

        host.findViewById(R.id.buttonFilter).performClick();
        // RelativeLayout01 on the filter screen opens ColorCoding inside the map group.
        current(KauaiMapGroupActivity.KauaiMapGroupStack).findViewById(R.id.RelativeLayout01).performClick();
        assertTrue(current(KauaiMapGroupActivity.KauaiMapGroupStack) instanceof ColorCoding);
    }

    @Test
    public void browseOpensEachListAndEachListReturnsToBrowse() {
        // Without a location permission the list of all beaches sets no layout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TabHostActivity host = launch();
        clickTab(host, 1);
        // Each row pairs a view on the browse screen with the list it opens. The last row opens
        // BeachList, the list that needs the permission granted above.
        Object[][] lists = {
                {R.id.textViewNorth, BeachListN.class}, {R.id.textViewEast, BeachListE.class},
                {R.id.textViewSouth, BeachListS.class}, {R.id.textViewWest, BeachListW.class},
                {R.id.layoutEast, BeachList.class}};
        for (Object[] list : lists) {
            current(BrowseGroupActivity.BrowseGroupStack).findViewById((Integer) list[0]).performClick();
            Activity shown = current(BrowseGroupActivity.BrowseGroupStack);
            assertSame(list[1], shown.getClass());
            // Each list's back button must return the group to BrowseActivity before the next row
            // is clicked.
            shown.findViewById(R.id.buttonBack).performClick();
            assertTrue(current(BrowseGroupActivity.BrowseGroupStack) instanceof BrowseActivity);
        }
    }

    @Test
    public void oceanReportRowsOpenTheTideReportAndTheDiscussion() {
        TabHostActivity host = launch();
        clickTab(host, 3);
        Activity report = current(OceanReportGroupActivity.OceanReportGroupStack);
        report.findViewById(R.id.tide_report).performClick();
        // The tide report row starts an activity outside the group, so it appears as the
        // application's next started intent and not as a child of the group.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlohaInfoTideReportInfo.class.getName(), started.getComponent().getClassName());
        // The discussion row, by contrast, replaces the child inside the ocean report group.
        report.findViewById(R.id.layoutDiscussion).performClick();
        assertTrue(current(OceanReportGroupActivity.OceanReportGroupStack) instanceof OceanReportDiscussion);
    }

    @Test
    public void locationUpdatesStopWhenTheLauncherPausesOrABeachScreenCloses() {
        // The location is set before the launch so that the screens start out with a position to
        // listen from.
        KauaiMapTest.locate(21.9, -159.5);
        // The controller is kept, in place of using launch, so that the test can pause and resume
        // the same launcher.
        ActivityController<TabHostActivity> launcher = Robolectric.buildActivity(TabHostActivity.class).setup();
        assertTrue(listens(launcher.get()));
        launcher.pause();
        assertFalse(listens(launcher.get()));
        launcher.resume();
        assertTrue(listens(launcher.get()));

        clickTab(launcher.get(), 1);
        Activity list = BrowseListsTest.openList(R.id.layoutEast);
        BrowseListsTest.tap(list, 0);
        Activity details = current(BrowseGroupActivity.BrowseGroupStack);
        assertTrue(listens(list) && listens(details));
        // Back on the details screen must unregister both the details screen and the list beneath
        // it.
        details.onBackPressed();
        assertFalse(listens(list) || listens(details));
    }

    /** Whether the screen is among the location listeners of its own LocationManager. */
    private static boolean listens(Activity screen) {
        // Each activity's own LocationManager is asked, because a child of a LocalActivityManager
        // can hold a different one from the application's.
        LocationManager lm = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        return shadowOf(lm).getLocationUpdateListeners().contains(screen);
    }

    @Test
    public void everyFourthSplashLaunchAsksForARatingUntilNever() {
        // The splash_id extra marks each launch as coming from the splash screen. Only the fourth
        // such launch shows the rating dialog.
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class)
                .putExtra("splash_id", "1");
        for (int i = 1; i <= 3; i++) {
            launch(splash);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        launch(splash);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Kauai Beach Guide", shadowOf(rating).getTitle().toString());
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // reset clears the latest dialog, so the final assertNull sees only dialogs from the four
        // launches that follow. After the positive button, even the launch that would be the next
        // fourth shows none.
        ShadowAlertDialog.reset();
        for (int i = 1; i <= 4; i++) {
            launch(splash);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

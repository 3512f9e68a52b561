/*
 * Robolectric drives the tab by clicks: each test gets a fresh AlohaInfoGroupActivity, finds the
 * shown child through current(), which idles the main looper first, and clicks menu rows, More
 * Info buttons and back buttons. The parallel tables SLIDERS, PAGES and MORE_INFO are indexed by
 * menu row and page, so a row's slider, its page count and each page's button and target screen
 * come from the same indices. Every navigation step is checked by the class of the group's current
 * child.
 */
package com.app.kauai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** The Aloha Info tab, started as TabHostActivity starts it: its group, menu, sliders and screens. */
@RunWith(RobolectricTestRunner.class)
public class AlohaInfoTabTest {

    /** Per menu row: its slider, then the screen each page's More Info button opens. */
    private static final Class<?>[][] SLIDERS = {
            {BeachWaterSaftyInfo.class, AlohaInfoSafetyInfo.class, AlohaInfoRipCurrentInfo.class,
                    AlohaInfoTideReportInfo.class},
            {SafetySlider.class, ColorCoding.class, SafetySliderBeachCautions.class,
                    SafetySliderOceanSafety.class, SafetySliderRescueTubes.class,
                    SafetySliderSirenWarningSystem.class},
            {BeachExtrasSlider.class, BeachExtrasSliderChildFriendly.class,
                    BeachExtrasSliderSunFacts.class, BeachExtrasSliderBeachCamping.class,
                    BeachExtrasSliderSurfCams.class},
            {MarineLifeSlider.class, MarineLifeSliderHawaiianMonkSeals.class,
                    MarineLifeSliderHawaiianGreenSeaTurtles.class, MarineLifeSliderHawaiianDolphins.class,
                    MarineLifeSliderHumpbackWhales.class, MarineLifeSliderCoralReefs.class},
            {GoingGreenSlider.class, GoingGreenAtTheBeach.class, GoingGreenRecycling.class,
                    GoingGreenUtilities.class}};
    /**
     * Screens per slider, so PAGES[row] equals SLIDERS[row].length - 1: row 1 has SafetySlider
     * plus five screens, hence 5.
     */
    private static final int[] PAGES = {3, 5, 4, 5, 3};
    /**
     * Indexed by page: page 0 uses buttonMoreInfo1, so five ids cover the largest slider.
     */
    private static final int[] MORE_INFO = {R.id.buttonMoreInfo1, R.id.buttonMoreInfo2,
            R.id.buttonMoreInfo3, R.id.buttonMoreInfo4, R.id.buttonMoreInfo5};
    /** The joins' screens have no back button of their own: the test restarts their slider instead. */
    private static final List<Class<?>> NO_BACK = Arrays.asList(ColorCoding.class, AlohaInfoTideReportInfo.class);

    private AlohaInfoGroupActivity group;

    @Before
    public void startTheGroup() {
        // setup() runs the group through create, start and resume, so its first child is already
        // shown when a test begins.
        group = Robolectric.buildActivity(AlohaInfoGroupActivity.class).setup().get();
    }

    /** The group's current child, once the main looper has run (the pager lays out its pages). */
    private Activity current() {
        // Idling runs the tasks posted to the main thread, such as layout, before the current
        // child is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return group.getLocalActivityManager().getCurrentActivity();
    }

    private Activity openRow(int row) {
        ListView list = current().findViewById(R.id.listviewAlpha);
        // The row index serves as both position and id; no row view is passed.
        list.performItemClick(null, row, row);
        return current();
    }

    private static int resId(Drawable drawable) {
        // Compares drawables by the resource they were loaded from, so a recoloured dot is told
        // apart from an unchanged one.
        return Shadows.shadowOf(drawable).getCreatedFromResId();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void menuListsTheFiveRowsWithIconsAndSubTitles() {
        String[][] rows = {
                {"Vital Water Safety Info", "Vital Water Safety , Rip Current , Tide Report"},
                {"Safety", "Color Coding, Beach Cautions, Ocean Safety, Rescue Tubes, Sirens"},
                {"Beach Extras", "Child Friendy Beaches, Sun Facts, Camping, Surf cams"},
                {"Marine Life", "Monk Seals, Green Sea Turtles, Dolphins, Whales, Coral Reefs"},
                {"Going Green", "At the Beach, Recycling, Utilities"}};
        int[] icons = {R.drawable.lifeguard, R.drawable.aloha_blank, R.drawable.aloha_beach,
                R.drawable.aloha_marine_life, R.drawable.aloha_going_green};
        Activity menu = current();
        assertEquals(AlohaInfoActivity.class, menu.getClass());
        ListView list = menu.findViewById(R.id.listviewAlpha);
        // Three rows fit on the default screen, so each row is made by the list's adapter.
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(row, R.id.textviewTitle));
            assertEquals(rows[i][1], text(row, R.id.textViewDesc));
            assertEquals(icons[i], resId(((ImageView) row.findViewById(R.id.imageViewLeft)).getDrawable()));
        }
    }

    @Test
    public void eachRowOpensItsSliderWhoseDotsFollowThePage() {
        for (int row = 0; row < SLIDERS.length; row++) {
            Activity slider = openRow(row);
            assertEquals(SLIDERS[row][0], slider.getClass());
            ViewPager pager = slider.findViewById(R.id.guidePages);
            ViewGroup dots = slider.findViewById(R.id.viewGroup);
            assertEquals(PAGES[row], pager.getAdapter().getCount());
            // One dot per page, as SliderActivity adds them.
            assertEquals(PAGES[row], dots.getChildCount());
            // Last page first, so that every page, the first too, is reached by a move.
            for (int page = PAGES[row] - 1; page >= 0; page--) {
                pager.setCurrentItem(page);
                for (int dot = 0; dot < PAGES[row]; dot++) {
                    // Exactly one dot may be blue, the one at the page's index: after moving to
                    // page 1, dot 1 is blue and every other dot grey.
                    assertEquals(dot == page ? R.drawable.circle_blue : R.drawable.circle_gray,
                            resId(dots.getChildAt(dot).getBackground()));
                }
            }
            // The slider's back starts the menu again, which must then be the group's current
            // child.
            slider.findViewById(R.id.btnBack).performClick();
            assertEquals(AlohaInfoActivity.class, current().getClass());
        }
    }

    @Test
    public void moreInfoOpensEachScreenWhoseBackReturnsToTheSliderAndSliderBackToTheMenu() {
        for (int row = 0; row < SLIDERS.length; row++) {
            Activity slider = openRow(row);
            for (int page = 0; page < PAGES[row]; page++) {
                ((ViewPager) slider.findViewById(R.id.guidePages)).setCurrentItem(page);
                // Each page has its own button id, so this reaches the button on the page just
                // selected.
                slider.findViewById(MORE_INFO[page]).performClick();
                Activity screen = current();
                // Index 0 is the slider, so page p opens SLIDERS[row][p + 1].
                assertEquals(SLIDERS[row][page + 1], screen.getClass());
                if (NO_BACK.contains(screen.getClass())) {
                    // Starts the slider under the same id the back buttons use, so it replaces the
                    // screen as a back click would.
                    group.startChildActivity("AlohaInfoActivity", new Intent(group, SLIDERS[row][0]));
                } else {
                    View back = screen.findViewById(R.id.btnBack);
                    // The message is the screen's class name, so a failure names the screen that
                    // lacks btnBack.
                    assertNotNull(screen.getClass().getSimpleName(), back);
                    back.performClick();
                }
                // Read from the group again so the next page's lookups go to the slider now shown.
                slider = current();
                assertEquals(SLIDERS[row][0], slider.getClass());
            }
            slider.findViewById(R.id.btnBack).performClick();
            assertEquals(AlohaInfoActivity.class, current().getClass());
        }
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        // The menu's About button opens AlohaInfoAbout in the group.
        current().findViewById(R.id.buttonAbout).performClick();
        Activity about = current();
        assertEquals(AlohaInfoAbout.class, about.getClass());
        View screen = about.getWindow().getDecorView();
        assertEquals("Kauai Beaches", text(screen, R.id.textViewName));
        // AlohaInfoAbout prefixes BuildConfig.VERSION_NAME with Version, so this expectation
        // tracks the build's version name.
        assertEquals("Version 1.7", text(screen, R.id.textViewVersion));
        about.findViewById(R.id.btnBack).performClick();
        // About's back restarts the menu, like the sliders' back.
        assertEquals(AlohaInfoActivity.class, current().getClass());
    }
}

package com.app.kauai.host;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.kauai.R;
import com.app.kauai.TabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app at its launcher, TabHostActivity, in Robolectric and prints what the first screen
 * shows. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < TabHostActivity.tabWidget.getTabCount(); i++) {
            // Each indicator holds its tab layout, whose first view is the name.
            ViewGroup indicator = (ViewGroup) TabHostActivity.tabWidget.getChildTabViewAt(i);
            TextView name = (TextView) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
            tabs.append(i == TabHostActivity.tabs.getCurrentTab() ? "[" + name.getText() + "]" : name.getText()).append("  ");
        }
        System.out.println("Tabs: " + tabs.toString().trim());
        System.out.println("Selected: " + TabHostActivity.tabs.getCurrentTabTag());
        System.out.println(((TextView) host.findViewById(R.id.textViewAdvisories)).getText());
        System.out.println(((TextView) host.findViewById(R.id.customWarning)).getText());
    }
}

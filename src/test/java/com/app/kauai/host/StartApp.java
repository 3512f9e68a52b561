package com.app.kauai.host;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.kauai.R;
import com.app.kauai.TabHostActivity;
import com.app.kauai.stub.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Properties;

/**
 * Starts the app at its launcher, TabHostActivity, in Robolectric and prints what the first screen
 * shows. The ocean report and weather settings point at the stand-in ReportServer, started here on
 * the sample input with its report made at 8:15 am today. Run by the README's start command; the
 * test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Properties input = ReportServer.loadInput(Path.of("stubs/server/sample-report.properties"));
        input.setProperty("report.time",
                LocalDate.now(ZoneId.of("Pacific/Honolulu")).atTime(8, 15).atZone(ZoneId.of("Pacific/Honolulu")).toInstant().toString());
        ReportServer server = new ReportServer();
        String base = server.start(input);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ocean_report_url", base + "/ocean_report/").putString("weather_api", base).commit();
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        TextView advisories = host.findViewById(R.id.textViewAdvisories);
        // The launch fetch runs in the background and shows its result through the main looper.
        for (int i = 0; i < 500 && advisories.getText().toString().equals("Advisories: Updated "); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < TabHostActivity.tabWidget.getTabCount(); i++) {
            // Each indicator holds its tab layout, whose first view is the name.
            ViewGroup indicator = (ViewGroup) TabHostActivity.tabWidget.getChildTabViewAt(i);
            TextView name = (TextView) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0);
            tabs.append(i == TabHostActivity.tabs.getCurrentTab() ? "[" + name.getText() + "]" : name.getText()).append("  ");
        }
        System.out.println("Tabs: " + tabs.toString().trim());
        System.out.println("Selected: " + TabHostActivity.tabs.getCurrentTabTag());
        System.out.println(advisories.getText());
        System.out.println(((TextView) host.findViewById(R.id.customWarning)).getText());
        System.out.println(((TextView) host.findViewById(R.id.textViewAlerttext)).getText());
        server.stop();
    }
}

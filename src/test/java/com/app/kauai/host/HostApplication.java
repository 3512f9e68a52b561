package com.app.kauai.host;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The tests' application. On sdk 35 LocalActivityManager.startActivity fails while the flag
 * sandboxActivitySdkBasedContext is on, so every sdk sandbox flag answers false here; the tab
 * host and the group activities can then start their children. The ocean report and weather
 * addresses point at a closed local port unless a test has set them, so no test reaches a real host.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FeatureFlags off = (FeatureFlags) Proxy.newProxyInstance(FeatureFlags.class.getClassLoader(),
                new Class<?>[] {FeatureFlags.class}, (proxy, method, args) -> false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", off);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.contains("ocean_report_url")) {
            prefs.edit().putString("ocean_report_url", "http://127.0.0.1:9/ocean_report/")
                    .putString("weather_api", "http://127.0.0.1:9").commit();
        }
    }
}

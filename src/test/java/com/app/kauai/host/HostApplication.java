package com.app.kauai.host;

import android.app.Application;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The tests' application. On sdk 35 LocalActivityManager.startActivity fails while the flag
 * sandboxActivitySdkBasedContext is on, so every sdk sandbox flag answers false here; the tab
 * host and the group activities can then start their children.
 */
public class HostApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FeatureFlags off = (FeatureFlags) Proxy.newProxyInstance(FeatureFlags.class.getClassLoader(),
                new Class<?>[] {FeatureFlags.class}, (proxy, method, args) -> false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", off);
    }
}

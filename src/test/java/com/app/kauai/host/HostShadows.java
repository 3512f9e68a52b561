package com.app.kauai.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pass-through shadows: Robolectric's own shadows of TabHost, TabSpec, TabActivity and
 * ActivityGroup never start tab content given as an Intent, and its ShadowActivity answers
 * getParent() with null for a child of a LocalActivityManager. These let the framework's code run.
 * Robolectric also keeps a location state per LocationManager, and a child of a LocalActivityManager
 * gets its own; OneLocationService makes every one answer from the application's, as a device does.
 */
public final class HostShadows {

    private HostShadows() {
    }

    /** getParent() answers the real parent, the group that started the activity. */
    @Implements(Activity.class)
    public static class ParentActivity extends ShadowActivity {

        @Implementation
        @Override
        protected Activity getParent() {
            return ReflectionHelpers.getField(realActivity, "mParent");
        }
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ParentActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Providers' enabled state and last known location come from the application's LocationManager. */
    @Implements(LocationManager.class)
    public static class OneLocationService extends ShadowLocationManager {

        private static LocationManager device() {
            return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }

        @Implementation
        @Override
        protected boolean isProviderEnabled(String provider) {
            LocationManager device = device();
            return Shadow.extract(device) == this ? super.isProviderEnabled(provider) : device.isProviderEnabled(provider);
        }

        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            LocationManager device = device();
            return Shadow.extract(device) == this ? super.getLastKnownLocation(provider) : device.getLastKnownLocation(provider);
        }
    }
}

package com.app.kauai.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pass-through shadows: Robolectric's own shadows of TabHost, TabSpec, TabActivity and
 * ActivityGroup never start tab content given as an Intent, and its ShadowActivity answers
 * getParent() with null for a child of a LocalActivityManager. These let the framework's code run.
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
}

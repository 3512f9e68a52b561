package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent, which is not served: it sends nothing.
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}

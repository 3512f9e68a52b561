package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent, which is not served: it only records whether a
 * session is open, and sends nothing.
 */
public final class FlurryAgent {

    private static int openSessions;

    private FlurryAgent() {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        openSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
    }
}

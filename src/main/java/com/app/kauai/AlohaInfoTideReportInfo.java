/*
 * Displays the static tide report layout and, like the other info screens, opens a Flurry session
 * in onStart and closes it in onStop using the FlurryAPI key.
 */
package com.app.kauai;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class AlohaInfoTideReportInfo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aloha_tide_report_info);

    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

}

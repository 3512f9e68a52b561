package com.app.kauai;

import android.content.Intent;
import android.os.Bundle;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * Group host for the ocean report tab, whose children are started through AnimatedActivity.
 */
public class OceanReportGroupActivity extends AnimatedActivity{

    //Group Page
    public static OceanReportGroupActivity OceanReportGroupStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static field always holds the most recently created group instance.
        OceanReportGroupStack = this;
        startChildActivity("OceanReportGroupActivity", new Intent(this, OceanReportActivity.class));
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

    //Back presses are ignored on this page
    @Override
    public void onBackPressed() {//Do nothing
    }
}

package com.app.kauai;

import android.content.Intent;
import android.os.Bundle;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * Group host for the weather tab, whose children are started through AnimatedActivity.
 */
public class WeatherGroupActivity extends AnimatedActivity{

    //Group Page
    public static WeatherGroupActivity WeatherGroupStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static field always holds the most recently created group instance.
        WeatherGroupStack = this;
        startChildActivity("WeatherGroupActivity", new Intent(this, WeatherActivity.class));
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

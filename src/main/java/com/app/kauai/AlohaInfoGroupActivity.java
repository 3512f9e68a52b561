/*
 * Hosts the Aloha info tab as an AnimatedActivity group. On creation it records itself in a static
 * field and launches AlohaInfoActivity as its first child, and it brackets each visible period
 * with a Flurry analytics session.
 */
package com.app.kauai;

import android.content.Intent;
import android.os.Bundle;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

public class AlohaInfoGroupActivity extends AnimatedActivity{

    //Group Page
    public static AlohaInfoGroupActivity AlohaInfoGroupStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a static field so other code can reach the most recently created group instance.
        AlohaInfoGroupStack = this;
        startChildActivity("AlohaInfoGroupActivity", new Intent(this, AlohaInfoActivity.class));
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

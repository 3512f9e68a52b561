/*
 * Shows the rip current info layout with a back button that does not finish this screen. Instead
 * it asks the hosting AnimatedActivity to start BeachWaterSaftyInfo as a child, so this screen
 * must be embedded in such a host. onStart and onStop open and close a Flurry session keyed by the
 * FlurryAPI string resource.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

public class AlohaInfoRipCurrentInfo extends Activity {

    private Button btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aloha_rip_current_info);

        btnBack = (Button)findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonBack) {
                ((AnimatedActivity) getParent()).startChildActivity("AlohaInfoActivity", new Intent(AlohaInfoRipCurrentInfo.this, BeachWaterSaftyInfo.class));
            }
        });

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

/*
 * Shows the Aloha safety info layout. Its back button returns to the water safety screen by asking
 * the parent AnimatedActivity to start BeachWaterSaftyInfo under the child id AlohaInfoActivity,
 * so getParent() must be such a host. A Flurry session runs from onStart until onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

public class AlohaInfoSafetyInfo extends Activity {

	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_info_safety_info);

		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View buttonBack) {
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", new Intent(AlohaInfoSafetyInfo.this, BeachWaterSaftyInfo.class));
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

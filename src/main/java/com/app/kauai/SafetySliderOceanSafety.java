package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * Detail screen on ocean safety, opened from a SafetySlider page.
 * Must run inside an AnimatedActivity, because the back button casts getParent() to one.
 */
public class SafetySliderOceanSafety extends Activity {

	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_slider_ocean_safety);

		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		// Back starts SafetySlider again under the id "AlohaInfoActivity".
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View buttonBack) {
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", new Intent(SafetySliderOceanSafety.this, SafetySlider.class));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Started here and ended in onStop so the Flurry calls stay paired.
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}

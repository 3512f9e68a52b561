package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * A detail screen opened from a slider page: its own layout, and btnBack that starts the slider
 * again. Must run inside an AnimatedActivity, because the back button casts getParent() to one.
 */
public abstract class SliderDetailActivity extends Activity {

	private final int layout;
	private final Class<? extends Activity> slider;

	protected SliderDetailActivity(int layout, Class<? extends Activity> slider) {
		this.layout = layout;
		this.slider = slider;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);

		Button btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		// Back starts the slider again under the id "AlohaInfoActivity".
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View buttonBack) {
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", new Intent(SliderDetailActivity.this, slider));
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

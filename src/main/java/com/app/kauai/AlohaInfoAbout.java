package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * The About screen: the app's name and version. Must run inside an AnimatedActivity, because the
 * back button casts getParent() to one.
 */
public class AlohaInfoAbout extends Activity {

	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_info_about);

		// The version comes from the build, so it stays in step with the manifest.
		TextView textViewVersion = (TextView)findViewById(R.id.textViewVersion);
		textViewVersion.setText("Version " + BuildConfig.VERSION_NAME);

		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		// Back starts the menu again under the id "AlohaInfoActivity", as the sliders do.
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View buttonBack) {
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", new Intent(AlohaInfoAbout.this, AlohaInfoActivity.class));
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

package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

/**
 * Shows the forecast discussion that the ocean report fetch stored as "discussion" in the default
 * preferences. Must be started as a child of an AnimatedActivity; the back handler casts
 * getParent().
 */
public class OceanReportDiscussion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocean_report_discussion);

		((TextView) findViewById(R.id.textViewDiscussion)).setText(PreferenceManager
				.getDefaultSharedPreferences(getBaseContext()).getString("discussion", ""));

		// Back starts the ocean report again in the group.
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((AnimatedActivity) getParent()).startChildActivity("OceanReportGroupActivity",
						new Intent(OceanReportDiscussion.this, OceanReportActivity.class));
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

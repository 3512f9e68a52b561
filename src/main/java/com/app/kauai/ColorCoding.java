/*
 * Shows the color coding layout and nothing else, keeping a FlurryAgent session open from onStart
 * until onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class ColorCoding extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_coding);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// FLURRY INIT
		
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// FLURRY END
		FlurryAgent.onEndSession(this);
	}
}

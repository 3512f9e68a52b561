/*
 * Parses the facilities extra as JSON and gives the strings of its first inner array to
 * FacilitiesListAdapter for the ListView; a JSONException keeps whatever names were added before
 * it. Back only finishes this screen, and onStart and onStop pair a Flurry session.
 */
package com.app.kauai;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.app.kauai.adapter.FacilitiesListAdapter;
import com.flurry.android.FlurryAgent;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the beach's facilities from the "facilities" extra, e.g. [["restrooms","showers"]], under
 * a back button that ends the screen.
 */
public class BeachDetailsFacilities extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_beach_facilities);

		List<String> facilities = new ArrayList<String>();
		try {
			// For [["a","b"],["c"]] the list is a and b; an empty outer array, or a first element
			// that is no array, throws here and the list stays empty.
			JSONArray keys = new JSONArray(getIntent().getStringExtra("facilities")).getJSONArray(0);
			for (int i = 0; i < keys.length(); i++) {
				facilities.add(keys.getString(i));
			}
		} catch (JSONException e) {
			// A malformed value lists nothing.
		}
		((ListView) findViewById(R.id.listviewFacilities)).setAdapter(new FacilitiesListAdapter(this, facilities));

		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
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

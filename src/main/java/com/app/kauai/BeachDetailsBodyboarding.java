/*
 * Shows one beach's bodyboarding text, taken from the launching Intent's extras, as plain text in
 * the details_beach_bodyboarding layout. A Flurry analytics session runs from onStart to onStop.
 * No window feature is requested and no back button is wired, so the default title bar stays and
 * only the system back key leaves.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class BeachDetailsBodyboarding extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.details_beach_bodyboarding);
		
		Intent intent = getIntent();
		// Extras are required: a null Bundle makes the next getString throw NullPointerException.
		// A missing "bodyboarding" key yields null, which TextView.setText shows as empty text.
		Bundle data =intent.getExtras();
		
		Bundle mData = new Bundle();
		mData.putString("about", data.getString("about"));
		mData.putString("beach_name", data.getString("beach_name"));
		mData.putString("code_name", data.getString("code_name"));
		mData.putString("bodyboarding", data.getString("bodyboarding"));
		mData.putString("pin", data.getString("pin"));
		mData.putString("about", data.getString("about"));	
		mData.putString("short_description", data.getString("short_description"));
		mData.putString("full_description", data.getString("full_description"));
		mData.putString("about_short", data.getString("about_short"));
		
		mData.putString("info_image", data.getString("info_image"));
		
		mData.putString("latitude", data.getString("latitude"));
		mData.putString("longitude", data.getString("longitude"));
		mData.putString("facilities", data.getString("facilities"));	
	
		mData.putString("gallery_images_prefix", data.getString("gallery_images_prefix"));

		mData.putString("swimming", data.getString("swimming"));
		mData.putString("snorkeling", data.getString("snorkeling"));
		mData.putString("hiking", data.getString("hiking"));
		mData.putString("hazards", data.getString("hazards"));
		mData.putString("parking", data.getString("parking"));
		mData.putString("history", data.getString("history"));

		((TextView)findViewById(R.id.textViewAbout)).setText(data.getString("bodyboarding"));
	}
	
	@Override
	protected void onStart() {
		// The session key comes from resources, so every activity here reports under the same
		// Flurry project.
		super.onStart();
        
      //Flurry API key is read from the string resources
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
		
	}
	
	@Override
	protected void onStop() {
		// Pairs with onStartSession in onStart, so each visible period is counted as one session.
		super.onStop();
		// End the Flurry session started in onStart
		FlurryAgent.onEndSession(this);
	}
	
}

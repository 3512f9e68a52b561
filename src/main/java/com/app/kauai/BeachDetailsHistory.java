/*
 * Shows one beach's history text from the launching Intent's extras as HTML with clickable links,
 * in a title-less window with a back button. The literal backslash-n sequences in the text are
 * turned into HTML breaks before rendering. Any exception while rendering is swallowed, so a
 * missing or bad "history" value leaves the text empty instead of stopping the screen. A Flurry
 * analytics session runs from onStart to onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class BeachDetailsHistory extends Activity {

	Button buttonBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Has to run before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_beach_history);
		
		buttonBack = (Button)this.findViewById(R.id.buttonBack);
		
		Intent intent = getIntent();
		// Extras are required; without them data is null and the next getString call throws
		// NullPointerException outside the try below.
		Bundle data =intent.getExtras();
		Bundle mData=new Bundle();
		mData.putString("about", data.getString("about"));
		mData.putString("beach_name", data.getString("beach_name"));
		mData.putString("code_name", data.getString("code_name"));
		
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

		TextView textView = (TextView)findViewById(R.id.textViewAbout);

		// The empty catch covers a null "history", since hist.replace would throw
		// NullPointerException; the view then keeps its layout text and onCreate goes on to wire
		// the back button.
		try{

			String hist = data.getString("history");
		 	// Makes the links produced by Html.fromHtml respond to taps.
		 	textView.setMovementMethod(LinkMovementMethod.getInstance());	  
	        // Each two-character backslash-n sequence becomes <br />, a line break in the HTML.
		    textView.setText(Html.fromHtml(hist.replace("\\n", "<br />")));
	      
		}
		catch(Exception e){}
		
		TextView textViewemail = (TextView)findViewById(R.id.textViewemail);
	
		// The button and the system back key share onBackPressed.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	
	}
	

	@Override
	protected void onStart() {
		// Opens the analytics session with the key from string resources.
		super.onStart();
        
      //Flurry API key is read from the string resources
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// End the Flurry session started in onStart
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * After the default back handling, finish() ends the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}


	

}

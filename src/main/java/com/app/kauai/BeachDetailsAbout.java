/*
 * Shows one beach's "about" text, which arrives in the launching Intent's extras, as HTML with
 * clickable links, and closes when the back button is pressed. onStart and onStop open and close a
 * Flurry analytics session around the visible period. gotoBeach(id) is a separate path: it reads
 * beaches.json from the app assets, walks every entry of its "beach_list" array, and builds a
 * wave-height label for each entry from shared preferences. It then asks
 * BrowseGroupActivity.BrowseGroupStack to open BeachDetails for entry id, passing only that index.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeachDetailsAbout extends Activity {

	/**
	 * Assigned in onCreate once the layout is set; its click listener routes to onBackPressed.
	 */
	Button buttonBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, since Android throws an AndroidRuntimeException if
		// window features are requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_beach_about);
	
		buttonBack = (Button)this.findViewById(R.id.buttonBack);
		
		Intent intent = getIntent();
		// The activity must be started with extras: with none, data is null and the first
		// getString call throws NullPointerException.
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
		// Without LinkMovementMethod the anchors produced by Html.fromHtml would be drawn but
		// would not respond to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	
	 	
		    // Html.fromHtml treats real newline characters as plain whitespace, so each one is
		    // swapped for <br /> first; "Line A\nLine B" becomes "Line A<br />Line B" and shows as
		    // two lines. A missing "about" extra makes replaceAll throw NullPointerException.
		    textView.setText(Html.fromHtml(data.getString("about").replaceAll("\n", "<br />")));
			
	 		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Routes through the override below, so the on-screen button and the system back
				// key behave the same.
				onBackPressed();
			}
		});
		
		
	}


	@Override
	protected void onStart() {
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
	 * id is a zero-based index into the "beach_list" array of beaches.json, the same position
	 * later handed to BeachDetails as "json_pos".
	 */
	public void gotoBeach(int id){
		JSONArray jarr = null;
		AssetManager assetManager = getApplicationContext().getAssets();
		InputStream inputStream;
		String json;
		try {
			inputStream = assetManager.open("beaches.json");
	        // The buffer is sized from available(), and a single read call fills it, so the
	        // asset's whole content is taken to be that many bytes.
	        byte[] buffer = new byte[inputStream.available()];
	        inputStream.read(buffer);

	        //Close our InputStream
	        inputStream.close();
	        // Decodes with the platform default charset, which is UTF-8 on Android.
	        json = new String(buffer);
		} catch (IOException e1) {
			e1.printStackTrace();
			// With json empty, new JSONObject("") throws and the handler below catches it, leaving
			// jarr null. The later jarr.getJSONObject call then throws NullPointerException, which
			// the JSONException handler does not catch.
			json = "";
		}

		JSONObject jObject;
		List<String> pin = new ArrayList<String>();
		List<String> beach_name = new ArrayList<String>();
		List<String> code_name = new ArrayList<String>();
		List<String> bodyboarding = new ArrayList<String>();
		List<String> short_description = new ArrayList<String>();
		List<String> gallery_images_prefix = new ArrayList<String>();
		List<String> direction = new ArrayList<String>();
		List<String> latitude = new ArrayList<String>();
		List<String> longitude = new ArrayList<String>();
		List<String> ad_text = new ArrayList<String>();		
		List<String> ad_url = new ArrayList<String>();		
		List<String> ad_image = new ArrayList<String>();		
		List<String> buoy = new ArrayList<String>();
		String theBeachJSON = "";
		try {
			jObject = new JSONObject(json);
			// "beach_list" is fetched as a string and parsed again into a JSONArray; getString on
			// an array value returns its JSON text.
			theBeachJSON = jObject.getString("beach_list");
			jarr = new JSONArray(theBeachJSON);
			// Each pass appends one value to every list, so index i in any list refers to jarr
			// element i. If a required key is missing, getString throws, the loop stops at that
			// entry, and the lists keep only the entries before it.
			for(int i=0;i<jarr.length();i++){
				JSONObject jo_inside = jarr.getJSONObject(i);
				pin.add(jo_inside.getString("pin"));				
				beach_name.add(jo_inside.getString("beach_name"));
				
				short_description.add(jo_inside.getString("short_description"));
				code_name.add(jo_inside.getString("code_name"));
				bodyboarding.add(jo_inside.getString("bodyboarding"));
				gallery_images_prefix.add(jo_inside.getString("gallery_images_prefix"));
				direction.add(jo_inside.getString("direction"));
				latitude.add(jo_inside.getString("gmap_lat"));
				longitude.add(jo_inside.getString("gmap_long"));
				ad_text.add(jo_inside.getString("ad_text"));				
				ad_url.add(jo_inside.getString("ad_url"));
				ad_image.add(jo_inside.getString("ad_image"));
				
				// The beach name is compared exactly against fixed names, and each group maps to
				// one preference key from st1_surf to st7_surf. Each lookup's default is the key's
				// own name, so a beach in a group with nothing saved gets, for example,
				// "st3_surf". A beach that matches no group keeps "".
				String surf_prefs= "";
				if( jo_inside.getString("beach_name").equals("Kee (Haena State Park)")
		         || jo_inside.getString("beach_name").equals("Haena Beach Park")
		         || jo_inside.getString("beach_name").equals("Tunnels Beach (Makua)")
				 ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st1_surf", "st1_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Pine Trees (Waioli Beach Park)")
				  	  || jo_inside.getString("beach_name").equals("Hanalei Pavilion Beach Park")
					  || jo_inside.getString("beach_name").equals("Black Pot Beach Park")
					  || jo_inside.getString("beach_name").equals("Anini Beach Park")
					  || jo_inside.getString("beach_name").equals("Kalihiwai Beach")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st2_surf", "st2_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Anahola Beach Park")
				  	  || jo_inside.getString("beach_name").equals("Kealia Beach")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st3_surf", "st3_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Kalapaki Beach")
				  	  || jo_inside.getString("beach_name").equals("Lydgate State Park")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st4_surf", "st4_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Beach House Beach (Lawai Beach)")
					  || jo_inside.getString("beach_name").equals("Poipu Beach Park")
					  || jo_inside.getString("beach_name").equals("Brennecke Beach")
					  || jo_inside.getString("beach_name").equals("Sheraton (Poipu Beach)")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st5_surf", "st5_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Salt Pond Beach Park")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st6_surf", "st6_surf");
				}
				else if( jo_inside.getString("beach_name").equals("Kekaha Beach Park")
					  ){
					surf_prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("st7_surf", "st7_surf");
				}
				
				// For example, "Kealia Beach" with st3_surf saved as "3 ft" becomes "Wave Height :
				// 3 ft as of " followed by the "updated" preference. Unmatched beaches add "" to
				// buoy, so buoy stays index-aligned with the other lists.
				if(!surf_prefs.equals("")){
					surf_prefs = "Wave Height : "+surf_prefs+" as of "+ PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
				}
				buoy.add(surf_prefs);					

				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
				// If id is outside the array, getJSONObject throws JSONException, the handler
				// below prints it, and no screen is launched.
				String beach_nameA = jarr.getJSONObject(id).getString("beach_name");
				
				String code_nameA = jarr.getJSONObject(id).getString("code_name");
				
				String bodyboardingA = jarr.getJSONObject(id).getString("bodyboarding");
				String pinA = jarr.getJSONObject(id).getString("pin");
				String aboutA = jarr.getJSONObject(id).getString("about");
				String about_shortA = jarr.getJSONObject(id).getString("about_short");	
				String short_descriptionA = jarr.getJSONObject(id).getString("short_description");
				String full_descriptionA = jarr.getJSONObject(id).getString("full_description");
				String latitudeA = jarr.getJSONObject(id).getString("gmap_lat");
				String longitudeA = jarr.getJSONObject(id).getString("gmap_long");
				String facilitiesA = jarr.getJSONObject(id).getString("facilities");
				String gallery_images_prefixA = jarr.getJSONObject(id).getString("gallery_images_prefix");
				String swimmingA = jarr.getJSONObject(id).getString("swimming");
				String snorkelingA = jarr.getJSONObject(id).getString("snorkeling");
				String hikingA = jarr.getJSONObject(id).getString("hiking");
				String hazardsA = jarr.getJSONObject(id).getString("hazards");
				String parkingA = jarr.getJSONObject(id).getString("parking");				
				String historyA = jarr.getJSONObject(id).getString("history");

				String latitudeA_map = jarr.getJSONObject(id).getString("gmap_lat");
				String longitudeA_map= jarr.getJSONObject(id).getString("gmap_long");
				String ad_textA = jarr.getJSONObject(id).getString("ad_text");
				String ad_urlA = jarr.getJSONObject(id).getString("ad_text");
				String ad_imageA = jarr.getJSONObject(id).getString("ad_text");
		
					// Only the index travels in the extras, as a decimal string: id 4 gives
					// "json_pos" = "4".
					int json_pos = id;
					Intent launchIntent;
					Bundle mb = new Bundle();
					mb.putString("json_pos", Integer.toString(json_pos));					
					// BrowseGroupActivity.BrowseGroupStack serves both as the Intent's context and
					// as the host whose startChildActivity shows BeachDetails under the id
					// "BrowseGroupActivity".
					launchIntent = new Intent(BrowseGroupActivity.BrowseGroupStack, BeachDetails.class).putExtras(mb);
					BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", launchIntent);
					
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		 
	}
	
	/**
	 * Reached from both the system back key and buttonBack; after the default handling, finish()
	 * closes this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	

}

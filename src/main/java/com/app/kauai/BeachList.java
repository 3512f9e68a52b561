/*
 * Shows the beaches from the bundled beaches.json asset in a ListView, either in file order with a
 * letter index or ordered by distance from the device, and opens a detail screen when a row is
 * tapped. onCreate reads the asset and tries to get a location, storing it as the current_lat and
 * current_long preferences. It then fills parallel per-field lists and hands them to
 * BeachListAdapter. The A-Z and Distance buttons each re-read and re-parse the asset and set a new
 * adapter on the same ListView; the Distance build first ranks beaches by their distance from
 * gpsLocation. Each row tap ends in gotoBeach, which starts BeachDetails inside
 * BrowseGroupActivity.BrowseGroupStack with the beach's index in the JSON array.
 */
package com.app.kauai;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.app.kauai.adapter.BeachListAdapter;
import com.app.kauai.adapter.BeachListDistanceAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that also acts as the click listener for the letter views of the side index and
 * as the LocationListener registered in onCreate.
 */
public class BeachList extends Activity implements OnClickListener, LocationListener {
	/**
	 * Both names refer to the same ListView, R.id.listviewBeach; list2 is assigned only when the
	 * distance list is built.
	 */
	ListView list,list2;
	/**
	 * Maps a first letter to the first position in R.array.beaches that starts with it, in array
	 * order; getIndexList builds it and onClick reads it.
	 */
	Map<String,Integer> mapIndex;
	/**
	 * Beach array from the latest parse of beaches.json, replaced by onCreate and by each A-Z or
	 * Distance build; the distance item listener searches it by name to recover an index.
	 */
	JSONArray mArray=null;
	JSONArray mArray2=null;
	
	//gps
	LocationManager locationManager;
	/**
	 * Provider picked by getBestProvider from the fine, high-power criteria; it is used only to
	 * request updates and read the last known location.
	 */
	String provider;
	AppLocationService appLocationService;
	/**
	 * Location used for all distances, set once in onCreate from GPS, or from network if GPS gives
	 * null. It stays null if location set-up fails, and then the Distance button shows the
	 * settings dialog.
	 */
	Location gpsLocation=null;
	/**
	 * Whole meters to the beach measured last in the distance loop; it is written and read only
	 * inside that loop.
	 */
	int wholeMeters;
	
    /**
     * Builds the default A-Z list in this order: read the asset, attempt a location fetch, turn
     * each beach into parallel lists, wire the buttons, set the adapter and draw the letter index.
     * Any location failure ends in the empty catch, so the list still appears without a location.
     * A parse failure leaves the lists empty and the list blank.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //1.build the json based on the beaches details
		//Read text from file
		AssetManager a = this.getAssets(); 
		String response;
		try {
			// The whole asset is read into one buffer sized by available() and decoded with the
			// platform default charset. On IOException the response is empty, so the JSONObject
			// constructor below throws and its catch leaves every list empty.
			InputStream in = a.open("beaches.json");
			int size = in.available();
			byte[] buffer = new byte[size];
			in.read(buffer);
			in.close();
			response = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			response="";
		}
		
        //get current location
        try{
        	locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Criteria for a fine, high-power provider
			Criteria criteria = new Criteria();
			// The criteria ask for fine accuracy with speed and bearing; passing false to
			// getBestProvider lets it also return a provider that is currently disabled.
			criteria.setPowerRequirement(Criteria.POWER_HIGH);
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setSpeedRequired(true);
			criteria.setBearingRequired(true);
			criteria.setCostAllowed(true);
	
			// Getting the reference of Best Provider for the Criteria
			provider = locationManager.getBestProvider(criteria, false);
	
			if (ActivityCompat.checkSelfPermission(BeachList.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(BeachList.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// without a location permission the catch below skips the rest of the location set-up
				throw new SecurityException("No location permission");
			}
			Location mLastLocation = locationManager.getLastKnownLocation(provider);
	
			// Check that a provider was found
			if (provider != null && !provider.equals("")) {
	
				// Updates are requested at most every 500 ms and only after at least 1 m of
				// movement; onDestroy removes them.
				locationManager.requestLocationUpdates(provider, 500, 1, this);
	
				if (mLastLocation != null)
					onLocationChanged(mLastLocation);
	
			}
	
			// gpsLocation falls back to the network provider only when the GPS lookup returns
			// null.
			appLocationService = new AppLocationService(BeachList.this);
	
			gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
			if (gpsLocation == null)
				gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);
	
			// If both lookups returned null, getLatitude throws and the empty catch skips storing
			// current_lat and current_long, which keep any values stored earlier.
			PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("current_lat", Double.toString(gpsLocation.getLatitude())).apply();
			PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("current_long", Double.toString(gpsLocation.getLongitude())).apply();
		}catch (Exception e){}
		//array lists to put beaches details
    	List<String> pin=new ArrayList<String>();
    	// Parallel lists: index i of each holds one field of beach i, so every list must grow
    	// exactly once per beach for the adapter rows to line up.
    	List<String> beach_name=new ArrayList<String>();
    	List<String> code_name=new ArrayList<String>();
    	List<String> bodyboarding=new ArrayList<String>();
    	List<String> thumb_prefix=new ArrayList<String>();
    	List<String> short_desc=new ArrayList<String>();
    	List<String> direction=new ArrayList<String>();
    	List<String> wave_height = new ArrayList<String>();

		//ad details
		List<String> ad_text=new ArrayList<>();
		List<String> ad_image=new ArrayList<>();
		List<String> ad_url=new ArrayList<>();
		List<String> gmap_lat=new ArrayList<>();
		List<String> gmap_long=new ArrayList<>();

    	try {
            JSONObject jsonRootObject = new JSONObject(response);
 
            //Get the instance of JSONArray that contains JSONObjects
            String beach_str=jsonRootObject.getString("beach_list"); 
            mArray = new JSONArray(beach_str);
            // Each getString throws JSONException when its key is missing, which ends the whole
            // loop; beaches added before that point stay in the lists.
            for(int i=0;i<mArray.length();i++){
            	JSONObject jsonObject = mArray.getJSONObject(i);
                pin.add(jsonObject.getString("pin"));
                beach_name.add(jsonObject.getString("beach_name"));
                short_desc.add(jsonObject.getString("short_description"));
                code_name.add(jsonObject.getString("code_name"));
				bodyboarding.add(jsonObject.getString("bodyboarding"));
				thumb_prefix.add(jsonObject.getString("gallery_images_prefix"));
				direction.add(jsonObject.getString("direction"));
				gmap_lat.add(jsonObject.getString("gmap_lat"));
				gmap_long.add(jsonObject.getString("gmap_long"));
				ad_text.add(jsonObject.getString("ad_text"));
				ad_url.add(jsonObject.getString("ad_url"));
				ad_image.add(jsonObject.getString("ad_image"));
				//get wave height
				String st_surf = "";
				String sf = "";
				// Each beach name selects one of seven preference keys, st1_surf to st7_surf; a
				// name outside these groups leaves st_surf empty. Each key's default is the key
				// name itself, so a grouped beach gets a non-empty value unless an empty string is
				// stored. For example, Kealia Beach reads st3_surf; with st3_surf set to 2-3 ft
				// and updated set to 8:00, the row text is Wave Height : 2-3 ft as of 8:00.
				if(jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf", "st1_surf");
				}else if(jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");
				}else if(jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf", "st3_surf");
				}else if(jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
				}else if(jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") || jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}else if(jsonObject.getString("beach_name").equals("Salt Pond Beach Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf","st6_surf");
				}else if(jsonObject.getString("beach_name").equals("Kekaha Beach Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf","st7_surf");
				}

				if(!st_surf.equals("")){
					sf = "Wave Height : "+st_surf+ " as of " + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
				}
				// An empty string is added as well, so wave_height stays aligned with the other
				// lists.
				wave_height.add(sf);
            }

         } catch (JSONException e) {
			 e.printStackTrace();
        }	

        // setContentView has to come before the findViewById calls below, which find nothing until
        // the layout is set.
        setContentView(R.layout.list_beach);
		ImageView myLoc = (ImageView) this.findViewById(R.id.imageViewMyLocation);
		myLoc.setImageResource(android.R.color.transparent);

		// Declared final so the button listeners below can toggle the side index and each other's
		// colors.
		final LinearLayout side_index = (LinearLayout) this.findViewById(R.id.side_index);
		final Button buttonAZ 	= (Button) findViewById(R.id.buttonAZ);
		final Button buttonDistance	= (Button) findViewById(R.id.buttonDistance);
        Button back = (Button) this.findViewById(R.id.buttonBack);
        back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back acts only when BrowseGroupStack exists and has child ids. It removes every
				// child activity, clears the id, intent and view lists, then starts BrowseActivity
				// as the only child.
				if(BrowseGroupActivity.BrowseGroupStack != null){
					if(BrowseGroupActivity.BrowseGroupStack.mIdList.size()>0){
						BrowseGroupActivity.BrowseGroupStack.getLocalActivityManager().removeAllActivities();

						BrowseGroupActivity.BrowseGroupStack.mIdList.clear();
						BrowseGroupActivity.BrowseGroupStack.mIntents.clear();
						BrowseGroupActivity.BrowseGroupStack.mAnimator.removeAllViews();
						Intent newIntent = new Intent(BrowseGroupActivity.BrowseGroupStack, BrowseActivity.class);
						BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", newIntent);
					}
				}
			}
		});
		//button A-Z
		buttonAZ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The two colors are swapped between the buttons to mark A-Z as selected; the
				// Distance handler applies the reverse.
				buttonDistance.setBackgroundColor(Color.rgb(246, 240, 211));
				buttonDistance.setTextColor(Color.rgb(180, 161, 114));
				buttonAZ.setBackgroundColor(Color.rgb(180, 161, 114));
				buttonAZ.setTextColor(Color.rgb(246, 240, 211));
				//make indexer visible
				side_index.setVisibility(View.VISIBLE);
				//array lists to put beaches details
				List<String> pin=new ArrayList<String>();
				List<String> beach_name=new ArrayList<String>();
				List<String> code_name=new ArrayList<String>();
				List<String> bodyboarding=new ArrayList<String>();
				List<String> thumb_prefix=new ArrayList<String>();
				List<String> short_desc=new ArrayList<String>();
				List<String> direction=new ArrayList<String>();
				List<String> wave_height = new ArrayList<String>();
				//ad details
				List<String> ad_text=new ArrayList<>();
				List<String> ad_image=new ArrayList<>();
				List<String> ad_url=new ArrayList<>();
				List<String> gmap_lat=new ArrayList<>();
				List<String> gmap_long=new ArrayList<>();
				//1.build the json based on the beaches details
				//Read text from file
				AssetManager a = getAssets(); 
				String response;
				try {
					InputStream in = a.open("beaches.json");
					int size = in.available();
					byte[] buffer = new byte[size];
					in.read(buffer);
					in.close();
					response = new String(buffer);
				} catch (IOException e1) {
					e1.printStackTrace();
					response="";
				}
				try {
					JSONObject jsonRootObject = new JSONObject(response);
					//Get the instance of JSONArray that contains JSONObjects
					String beach_str=jsonRootObject.getString("beach_list");
					mArray = new JSONArray(beach_str);
					for(int i=0;i<mArray.length();i++){
						JSONObject jsonObject = mArray.getJSONObject(i);
						pin.add(jsonObject.getString("pin"));
						beach_name.add(jsonObject.getString("beach_name"));
						short_desc.add(jsonObject.getString("short_description"));
						code_name.add(jsonObject.getString("code_name"));
						bodyboarding.add(jsonObject.getString("bodyboarding"));
						thumb_prefix.add(jsonObject.getString("gallery_images_prefix"));
						direction.add(jsonObject.getString("direction"));
						gmap_lat.add(jsonObject.getString("gmap_lat"));
						gmap_long.add(jsonObject.getString("gmap_long"));
						ad_text.add(jsonObject.getString("ad_text"));
						ad_url.add(jsonObject.getString("ad_url"));
						ad_image.add(jsonObject.getString("ad_image"));
						//get wave height
						String st_surf = "";
						String sf = "";
						if(jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf", "st1_surf");
						}else if(jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");
						}else if(jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf", "st3_surf");
						}else if(jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
						}else if(jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") || jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
						}else if(jsonObject.getString("beach_name").equals("Salt Pond Beach Park")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf","st6_surf");
						}else if(jsonObject.getString("beach_name").equals("Kekaha Beach Park")){
							st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf","st7_surf");
						}

						if(!st_surf.equals("")){
							sf = "Wave Height : "+st_surf+ " as of " + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
						}
						wave_height.add(sf);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				//assigning the beach details to the listview adapter
				list = (ListView) findViewById(R.id.listviewBeach);
				// The new adapter replaces any distance adapter on the same ListView. Rows are in
				// file order, so a row's position equals its index in beach_list and can go
				// straight to gotoBeach.
				BeachListAdapter adapter = new BeachListAdapter(BeachList.this,beach_name,code_name,pin,thumb_prefix,short_desc,direction,wave_height);
				list.setAdapter(adapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					try {
						// gotoBeach can throw a NullPointerException when its own parse failed;
						// the exception is printed here and the tap does nothing.
						gotoBeach(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				});
			}
		});
		//button Distance
		buttonDistance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reverse of the A-Z colors, marking Distance as selected. The letter index is
				// hidden because its positions refer to file order.
				buttonDistance.setBackgroundColor(Color.rgb(180, 161, 114));
				buttonDistance.setTextColor(Color.rgb(246, 240, 211));
				buttonAZ.setBackgroundColor(Color.rgb(246, 240, 211));
				buttonAZ.setTextColor(Color.rgb(180, 161, 114));

				//hide indexer
				side_index.setVisibility(View.GONE);

				//array lists to put beaches details
				List<DistanceAlls> unsorted=new ArrayList<DistanceAlls>();

				List<String> pin=new ArrayList<String>();
				List<String> beach_name=new ArrayList<String>();
				List<String> code_name=new ArrayList<String>();
				List<String> bodyboarding=new ArrayList<String>();
				List<String> thumb_prefix=new ArrayList<String>();
				List<String> short_desc=new ArrayList<String>();
				List<String> direction=new ArrayList<String>();
				List<String> wave_height = new ArrayList<String>();
				//ad details
				List<String> ad_text=new ArrayList<>();
				List<String> ad_image=new ArrayList<>();
				List<String> ad_url=new ArrayList<>();
				List<String> gmap_lat=new ArrayList<>();
				List<String> gmap_long=new ArrayList<>();
				List<String> gmap_lat2=new ArrayList<>();
				List<String> gmap_long2=new ArrayList<>();
				List<String> distance = new ArrayList<String>();

				//1.build the json based on the beaches details
				//Read text from file
				AssetManager a = getAssets();
				String response;

				try{
					// Distance mode needs the gpsLocation found in onCreate; when it is null, the
					// GPS settings dialog is shown instead. The coordinates are stored again so
					// current_lat and current_long match the location used here.
					if (gpsLocation != null) {
						PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("current_lat", Double.toString(gpsLocation.getLatitude())).apply();
						PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("current_long", Double.toString(gpsLocation.getLongitude())).apply();

					    double latitude = gpsLocation.getLatitude();
					    double longitude = gpsLocation.getLongitude();
	
						// distances are only listed on the island
						if((int)latitude<=22 && (int)latitude >=21 && (int)longitude<=-159 && (int)longitude >=-160){
							Location loc1 = new Location("One");
							loc1.setLatitude(latitude);
							loc1.setLongitude(longitude);

							try {
								InputStream in = a.open("beaches.json");
								int size = in.available();
								byte[] buffer = new byte[size];
								in.read(buffer);
								in.close();
								response = new String(buffer);
							} catch (IOException e1) {
								e1.printStackTrace();
								response="";
							}

							try {
								JSONObject jsonRootObject = new JSONObject(response);
								//Get the instance of JSONArray that contains JSONObjects
								String beach_str=jsonRootObject.getString("beach_list");
								mArray = new JSONArray(beach_str);
								for(int i=0;i<mArray.length();i++){

									DistanceAlls e = new DistanceAlls();
									JSONObject jsonObject = mArray.getJSONObject(i);

									double beachLatitude = jsonObject.getDouble("gmap_lat");
									// Coordinates are read as doubles here, so a gmap_lat or
									// gmap_long value that is not numeric throws and ends the
									// loop.
									double beachLongitude = mArray.getJSONObject(i).getDouble("gmap_long");

									Location loc2 = new Location("Two");
									loc2.setLatitude(beachLatitude);
									loc2.setLongitude(beachLongitude);

									// distanceTo gives the distance between the two points in
									// meters.
									double distanceInMeters = loc1.distanceTo(loc2);
									// The distance is rounded to five decimals and then cut to
									// whole meters in wholeMeters.
									Double dm = Double.parseDouble(new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US)).format(distanceInMeters));
									wholeMeters = dm.intValue();
									// Meters to statute miles. For example, 2500.7 m gives wholeMeters =
									// 2500, and 2500 / 1609.344 is about 1.553 mi.
									float distanceInMiles = (wholeMeters/1609.344f);

									System.out.println("Distance is"+distanceInMiles);

									e.setBeachName(mArray.getJSONObject(i).getString("beach_name"));
									e.setDistance(distanceInMiles);
									// The original index is kept with the name and distance so
									// each sorted entry can be traced back to its place in
									// beach_list.
									e.setPosition(i);

									unsorted.add(e);

								}

								// The order of unsorted, and so the row order, is whatever
								// DistanceComp defines.
								Collections.sort(unsorted, new DistanceComp());
								for (DistanceAlls e:unsorted)
								{
									System.out.println("e--->"+e);
								}

								// For each sorted entry, the parallel lists receive the fields of
								// the beach whose name entry matches it, so row j shows the j-th
								// sorted beach.
								for(int j=0;j<unsorted.size();j++){

									for(int i=0;i<mArray.length();i++){

										if(mArray.getJSONObject(i).getString("beach_name") == unsorted.get(j).getBeachName()){
											JSONObject jsonObject = mArray.getJSONObject(i);
											pin.add(jsonObject.getString("pin"));
											beach_name.add(jsonObject.getString("beach_name"));
											short_desc.add(jsonObject.getString("short_description"));
											code_name.add(jsonObject.getString("code_name"));
											bodyboarding.add(jsonObject.getString("bodyboarding"));
											thumb_prefix.add(jsonObject.getString("gallery_images_prefix"));
											direction.add(jsonObject.getString("direction"));
											gmap_lat.add(jsonObject.getString("gmap_lat"));
											gmap_long.add(jsonObject.getString("gmap_long"));
											ad_text.add(jsonObject.getString("ad_text"));
											ad_url.add(jsonObject.getString("ad_url"));
											ad_image.add(jsonObject.getString("ad_image"));
											//get wave height
											String st_surf = "";
											String sf = "";
											if(jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf", "st1_surf");
											}else if(jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");
											}else if(jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf", "st3_surf");
											}else if(jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
											}else if(jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") || jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
											}else if(jsonObject.getString("beach_name").equals("Salt Pond Beach Park")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf","st6_surf");
											}else if(jsonObject.getString("beach_name").equals("Kekaha Beach Park")){
												st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf","st7_surf");
											}

											if(!st_surf.equals("")){
												sf = "Wave Height : "+st_surf+ " as of " + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
											}
											wave_height.add(sf);

										}

									}

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

							for (DistanceAlls e:unsorted)
							{
								System.out.println(e);
							}

							for (DistanceAlls e:unsorted)
							{
								distance.add(String.valueOf(e.getPosition()));

							}

							//assigning the beach details to the listview adapter
							list2 = (ListView) findViewById(R.id.listviewBeach);
							// The distance adapter also receives the sorted DistanceAlls list,
							// which is in the same order as the reordered field lists.
							BeachListDistanceAdapter adapter = new BeachListDistanceAdapter(BeachList.this,beach_name,code_name,pin,thumb_prefix,short_desc,direction,wave_height,unsorted);
							list2.setAdapter(adapter);

							list2.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
								try {

								    	//It will return the name of the item
								    	String myItem = (String)parent.getItemAtPosition(position);

								    	// Here position follows the sorted order rather than
								    	// beach_list, so the index for gotoBeach is recovered from
								    	// the tapped beach name.
								    	String index = null;
				
								    	// The last matching index wins. index stays null when no name
								    	// matches.
								    	for (int i = 0; i < mArray.length(); i++) { //this will iterate for each object in your array
									        if (myItem == mArray.getJSONObject(i).getString("beach_name")){
									        	index = String.valueOf(i);
									        }
									    }
				
								    	// A null index makes parseInt throw, and the catch below
								    	// skips navigation.
								    	int n = Integer.parseInt(index);
								    	gotoBeach(n);
								}catch (Exception e) {
									e.printStackTrace();

									}
								}
							});
							// The return skips the Information dialog, which is reached only when
							// the location falls outside the box.
							return;
						}
						// The dialog is built on the parent activity from getParent() rather than
						// on this activity.
						AlertDialog.Builder builder = new AlertDialog.Builder(BeachList.this.getParent());
						builder.setTitle("Information");
						builder.setMessage("This feature only works when you are on the island.").setCancelable(
								false).setNegativeButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					} else {
						// A null gpsLocation is reported as GPS being off, and the dialog offers
						// the system location settings.
						showSettingsAlert("GPS");
					}
				} catch (Exception e) {
					// Any exception in the distance build is printed, and the list keeps whatever
					// adapter it had before.
					e.printStackTrace();
				}
			}

			//gps settings
			public void showSettingsAlert(String provider) {
				// Settings opens the system location source settings and Cancel only closes the
				// dialog. The provider text is used in the title and message; for example, GPS
				// gives the title GPS SETTINGS.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(BeachList.this);

				alertDialog.setTitle(provider + " SETTINGS");

				alertDialog
						.setMessage(provider + " is not enabled! Want to go to settings menu?");

				alertDialog.setPositiveButton("Settings",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(
										Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								startActivity(intent);
							}
						});

				alertDialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});

				alertDialog.show();
			}

		});

        //assigning the beach details to the listview adapter
        list = (ListView) findViewById(R.id.listviewBeach);
    	// The initial adapter is in file order, so positions passed to gotoBeach are indexes in
    	// beach_list.
    	BeachListAdapter adapter = new BeachListAdapter(this,beach_name,code_name,pin,thumb_prefix,short_desc,direction,wave_height);
    	list.setAdapter(adapter);
    	list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
    	{	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
    		try {
				gotoBeach(position);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
    		}
    	 });
    	
    	
        //indexing
 		String[] elements 	= getResources().getStringArray(R.array.beaches);    
         List<String> elementsList 	= Arrays.asList(elements);
         // The letter index is built from R.array.beaches, not from beaches.json, so its positions
         // match list rows only while both hold the beaches in the same order.
         getIndexList(elements);
         displayIndex();
    }
    
    /**
     * Opens BeachDetails for the beach at index n of beach_list, as a child of BrowseGroupStack,
     * passing n as the json_pos string extra. It re-reads and re-parses the asset, then reads a
     * set of fields from entry n. A missing key or an index outside the array throws
     * JSONException, which is printed, and no screen opens. If parsing failed, jsonarray stays
     * null and the resulting NullPointerException reaches the caller's catch.
     */
    public void gotoBeach(int n) {
      	
    	//general info
    	
        AssetManager mgr = getApplicationContext().getAssets();
        		
        		List<String> pin=new ArrayList<String>();
            	List<String> beach_name=new ArrayList<String>();
            	List<String> code_name=new ArrayList<String>();
            	List<String> bodyboarding=new ArrayList<String>();
            	List<String> thumb_prefix=new ArrayList<String>();
            	List<String> short_desc=new ArrayList<String>();
            	List<String> direction=new ArrayList<String>();
            	List<String> wave_height=new ArrayList<String>();
            	//ad details
        		List<String> ad_text=new ArrayList<>();
        		List<String> ad_image=new ArrayList<>();
        		List<String> ad_url=new ArrayList<>();
        		List<String> gmap_lat=new ArrayList<>();
        		List<String> gmap_long=new ArrayList<>();

    	JSONArray jsonarray=null;
    	String response;
			//Read text from file
			try {

				InputStream in = mgr.open("beaches.json");
				int size = in.available();
				byte[] buffer = new byte[size];
				in.read(buffer);
				in.close();
				response = new String(buffer);
			} catch (IOException e1) {
				e1.printStackTrace();
				response="";
			}
    	
        // This is the same per-beach parse as in onCreate; jsonarray keeps the parsed array for
        // the field reads below.
        try {
            JSONObject jsonRootObject = new JSONObject(response);
 
            //Get the instance of JSONArray that contains JSONObjects
            String beach_str=jsonRootObject.getString("beach_list"); 
            JSONArray jsonArray = new JSONArray(beach_str); 
            jsonarray=jsonArray;
            for(int i=0;i<jsonArray.length();i++){
            	JSONObject jsonObject = jsonArray.getJSONObject(i);
                pin.add(jsonObject.getString("pin"));
                beach_name.add(jsonObject.getString("beach_name"));
                short_desc.add(jsonObject.getString("short_description"));
                code_name.add(jsonObject.getString("code_name"));
                bodyboarding.add(jsonObject.getString("bodyboarding"));
                thumb_prefix.add(jsonObject.getString("gallery_images_prefix"));
                direction.add(jsonObject.getString("direction"));
                gmap_lat.add(jsonObject.getString("gmap_lat"));
                gmap_long.add(jsonObject.getString("gmap_long"));
				ad_text.add(jsonObject.getString("ad_text"));
				ad_url.add(jsonObject.getString("ad_url"));
				ad_image.add(jsonObject.getString("ad_image"));
				//get wave height
				String st_surf = "";
				String sf = "";
				if(jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf", "st1_surf");
				}else if(jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");
				}else if(jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf", "st3_surf");
				}else if(jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
				}else if(jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") || jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}else if(jsonObject.getString("beach_name").equals("Salt Pond Beach Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf","st6_surf");
				}else if(jsonObject.getString("beach_name").equals("Kekaha Beach Park")){
					st_surf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf","st7_surf");
				}

				if(!st_surf.equals("")){
					sf = "Wave Height : "+st_surf+ " as of " + PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
				}
				wave_height.add(sf);

            	
            }
			
 
         } catch (JSONException e) {
             e.printStackTrace();
         }
    	
		
    	
        try {
        // Each getString throws JSONException if entry n lacks that key, so every key read here
        // must be present for navigation to happen.
        String name=jsonarray.getJSONObject(n).getString("beach_name");
        String code=jsonarray.getJSONObject(n).getString("code_name");
        String dir=jsonarray.getJSONObject(n).getString("bodyboarding");
        String pin_code=jsonarray.getJSONObject(n).getString("pin");
        String about=jsonarray.getJSONObject(n).getString("about");
        String short_about=jsonarray.getJSONObject(n).getString("about_short");
        String desc=jsonarray.getJSONObject(n).getString("short_description");
        String detailed_desc=jsonarray.getJSONObject(n).getString("full_description");
        String lat=jsonarray.getJSONObject(n).getString("gmap_lat");
        String lng=jsonarray.getJSONObject(n).getString("gmap_long");
        String facilities=jsonarray.getJSONObject(n).getString("facilities");
        String thumbs_prefix=jsonarray.getJSONObject(n).getString("gallery_images_prefix");
        String swimming=jsonarray.getJSONObject(n).getString("swimming");
        String snorkeling=jsonarray.getJSONObject(n).getString("snorkeling");
        String hiking=jsonarray.getJSONObject(n).getString("hiking");
        String hazards=jsonarray.getJSONObject(n).getString("hazards");
        String parking=jsonarray.getJSONObject(n).getString("parking");
        String history=jsonarray.getJSONObject(n).getString("history");
        String map_lat=jsonarray.getJSONObject(n).getString("gmap_lat");
        String map_long=jsonarray.getJSONObject(n).getString("gmap_long");
        String ad_txt=jsonarray.getJSONObject(n).getString("ad_text");
        String ad_img=jsonarray.getJSONObject(n).getString("ad_text");
        String ad_link=jsonarray.getJSONObject(n).getString("ad_text");
        
        // Only the index goes into the extras; none of the fields read above are passed on. The
        // child is started under the id BrowseGroupActivity, the same id the back button uses.
        Intent a = new Intent(BrowseGroupActivity.BrowseGroupStack, BeachDetails.class);
		//Adds parameters
		Bundle b=new Bundle();
        b.putString("json_pos",Integer.toString(n));
		a.putExtras(b);
		BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity",a);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    }
    

    
 /**
  * Maps each first character to the index of the first element that starts with it; later elements
  * with the same letter are ignored, and letters are case-sensitive. LinkedHashMap keeps the
  * letters in order of first appearance, which is the order displayIndex shows them in. For
  * example, Anahola, Anini, Black Pot gives A to 0 and B to 2. An empty element makes substring
  * throw.
  */
 private void getIndexList(String[] elements) {
  
   mapIndex =  new LinkedHashMap<String,Integer>();
   for (int i=0;i<elements.length;i++) {
    
    String element = elements[i];
    String index = element.substring(0,1);
    if( mapIndex.get(index) == null )
     mapIndex.put(index, i);  
   }   
   
 }

 /**
  * Inflates one side_index_item TextView per key of mapIndex, in key order, and adds it to
  * side_index with this activity as its click listener. It must run after getIndexList, because
  * mapIndex is null before that.
  */
 private void displayIndex() {
  
   LinearLayout indexLayout  = (LinearLayout) findViewById(R.id.side_index);
   TextView textView; 
   List<String> indexList = new ArrayList<String>(mapIndex.keySet());
   for (String index : indexList) {       
    textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, null);
    textView.setText(index);
    textView.setOnClickListener(this);
    indexLayout.addView(textView);    
   }   
 }
 
 /**
  * Scrolls list to the stored first position of the tapped letter. The side index is gone in
  * distance mode, so these taps arrive only while the A-Z order is shown.
  */
 @Override
 public void onClick(View view) {
  
   TextView selectedIndex = (TextView) view;
   list.setSelection(mapIndex.get(selectedIndex.getText()));  
  
 }

	 /**
	  * Converts degrees to radians; for example, 180 gives pi.
	  */
	 private double deg2rad(double deg) {
		 return deg * Math.PI / 180;
	 }
	 /**
	  * Converts radians to degrees, the inverse of deg2rad; for example, pi gives 180.
	  */
	 private double rad2deg(double rad) {
		 return rad * 180 / Math.PI;
	 }

	 /**
	  * Stops the updates that onCreate asked for.
	  */
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 locationManager.removeUpdates(this);
	 }

	 /**
	  * Updates are dropped here. Distances use gpsLocation, so the call made with the last known
	  * location in onCreate has no effect.
	  */
	 @Override
	 public void onLocationChanged(Location location) {
	 }


	 /**
	  * Provider disable, enable and status callbacks are ignored; the provider is chosen once in
	  * onCreate and not changed later.
	  */
	 @Override
	 public void onProviderDisabled(String provider) {
	 }


	 @Override
	 public void onProviderEnabled(String provider) {
	 }


	 @Override
	 public void onStatusChanged(String provider, int status, Bundle extras) {
	 }
}

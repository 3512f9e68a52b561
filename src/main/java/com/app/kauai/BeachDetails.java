/*
 * Shows one beach's detail screen built from a bundled JSON asset. onCreate reads the whole
 * "beaches.json" file, picks the entry at the "json_pos" index passed in the launching intent and
 * copies its string fields into this activity's fields. From those fields it fills text views, an
 * advertisement panel, a webcam button, a wave-height line, an info image and a swipeable photo
 * gallery with page dots. Click listeners created in onCreate read the same fields later and
 * forward them as intent extras to the about, facilities, hazards, parking, history and
 * per-activity screens. Location updates are requested during onCreate and removed in onDestroy,
 * while the Go button does its own position lookup and opens a maps route to the beach.
 */
package com.app.kauai;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.kauai.util.IamgeAdapter;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements LocationListener so that onCreate can register this activity itself for location
 * updates and onDestroy can unregister it with the same reference.
 */
public class BeachDetails extends Activity implements LocationListener {

	// JSON CODE PARSE START
	int count=0;
	/**
	 * Set from getAssets() at the start of onCreate and used for the JSON and info image reads;
	 * getBitmapFromAsset reassigns it on every call.
	 */
	AssetManager assetManager = null;
	/**
	 * Asset folder of this beach, "beaches/<prefix>/", set once the JSON is parsed; with prefix
	 * "poipu" the info image path becomes "beaches/poipu/poipu_info.jpg".
	 */
	String base_url = "";
	/**
	 * Each *_data field starts as the empty string and is overwritten from the JSON key of the
	 * same name; the emptiness checks and every click listener below read these fields rather than
	 * the JSON object.
	 */
	String beach_name_data = "";
	String jsonPos = "";
	String direction_data = "";
	String code_name_data = "";
	String pin_data = "";
	String about_data = "";
	String about_short_data = "";
	String short_description_data = "";
	String full_description_data  = "";
	String gmap_lat_data  = "";
	String gmap_long_data  = "";
	String ad_text_data  = "";
	String ad_image_data  = "";
	String ad_url_data  = "";
	String facilities_data  = "";
	String gallery_images_prefix_data = "";
	String bodyboarding_data = "";
	String swimming_data = "";
	String snorkeling_data = "";
	String hiking_data = "";
	String hazards_data = "";
	String parking_data = "";
	String history_data = "";
	JSONObject json_obj = null;
	RelativeLayout relativeLayoutAdvertisement = null;
	/**
	 * Written and then cleared on each Go button click, so it holds a fix only while that click
	 * runs.
	 */
	Location gpsLocation = null;
	AppLocationService appLocationService;
    private Gallery gallery;
        
    //CREATE MULTIPLE TEXTVIEW FOR MAINTAIN PAGE COUNT
    TextView[] page_text;    
    /**
     * Receives one dot TextView per gallery item, added in gallery order, so child i is the dot
     * for image i.
     */
    LinearLayout count_layout;
    
    IamgeAdapter imageAdapter;
	/**
	 * surfdetails and surfcams are made visible only for the beach names that have a webcam branch
	 * in onCreate.
	 */
	TextView surfdetails;
	Button surfcams;
	Button buttonBack;
	// GPS Start
    
    LocationManager locationManager;
	/**
	 * Name returned by getBestProvider in onCreate; the Go button's settings dialog also shows
	 * this field in its title and message.
	 */
	String provider; 
	// GPS END
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.details_beach);
		
		try {
			// TO RELEASE MEMORY FOR DETAILS PAGE
			System.gc();
		} catch (Exception ignore) {

		}
		
		// Kept in a field because the JSON read and the info image load below both open assets
		// through it.
		this.assetManager = getAssets();
		
		// The extras must carry "json_pos", a decimal index into beach_list, and "info_image",
		// which is only forwarded to child screens; a missing bundle throws inside the JSON try
		// below and ends setup there.
		Bundle extras = getIntent().getExtras();
		ImageView imageViewMyLocation = (ImageView)this.findViewById(R.id.imageViewMyLocation);
		
		
		TextView beachName = (TextView)this.findViewById(R.id.beach_name);
		TextView textViewCodeName = (TextView)this.findViewById(R.id.code_name);
		TextView textViewAbout = (TextView)this.findViewById(R.id.textViewAbout);
		Button buttonGo = (Button)this.findViewById(R.id.buttonGo);
		
		TextView textViewSwiming = (TextView)this.findViewById(R.id.textViewSwiming);	
		TextView textViewSnorkeling = (TextView)this.findViewById(R.id.textViewSnorkeling);	
		TextView textViewHiking = (TextView)this.findViewById(R.id.textViewHiking);	
		TextView textViewBodyboarding = (TextView)this.findViewById(R.id.textViewBodyboarding);	
		TextView textViewHazards = (TextView)this.findViewById(R.id.TextViewHazards);	
		TextView textViewParking = (TextView)this.findViewById(R.id.textViewParking);	
		TextView textViewHistory = (TextView)this.findViewById(R.id.textViewHistory);	
		
		// wave_details receives the wave-height line built near the end of onCreate.
		TextView text = (TextView)this.findViewById(R.id.wave_details);	
		
		this.surfcams = (Button)this.findViewById(R.id.surfcams);
		this.buttonBack = (Button)this.findViewById(R.id.buttonBack);
		
		this.surfdetails  = (TextView)this.findViewById(R.id.surfdetails);	
		// Back resets both tab stacks: for each group whose static instance exists and has child
		// ids, it destroys the hosted activities, clears the id and intent lists and the
		// animator's views, then starts that tab's root screen fresh. The two checks are
		// independent, so one press can reset both stacks.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(BrowseGroupActivity.BrowseGroupStack != null){
					if (BrowseGroupActivity.BrowseGroupStack.mIdList.size()>0)
					{
						BrowseGroupActivity.BrowseGroupStack.getLocalActivityManager().removeAllActivities();
						// Also clear our track variables
						BrowseGroupActivity.BrowseGroupStack.mIdList.clear();
						BrowseGroupActivity.BrowseGroupStack.mIntents.clear();
						// Clear the screen
						BrowseGroupActivity.BrowseGroupStack.mAnimator.removeAllViews();
						// Introduce the new view
						BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", new Intent(BrowseGroupActivity.BrowseGroupStack,
								BrowseActivity.class));
					}
				}
				if(KauaiMapGroupActivity.KauaiMapGroupStack != null){
					if (KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.size()>0)
					{
						KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager().removeAllActivities();
						// Also clear our track variables
						KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
						KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
						// Clear the screen
						KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();
						// Introduce the new view
						KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity", new Intent(KauaiMapGroupActivity.KauaiMapGroupStack,
								KauaiMapActivity.class));
					}
				}
			}
		});
		
		try {
			// GPS Start
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Creating an empty criteria object
			Criteria criteria = new Criteria();

			// Passing false lets a provider be returned even while it is disabled, and an empty
			// Criteria places no requirement on accuracy, power or cost.
			provider = locationManager.getBestProvider(criteria, false);
			
			// getLastKnownLocation and requestLocationUpdates need fine or coarse location
			// permission. This check comes before both calls; without either permission the catch
			// below skips them, and the screen is set up all the same.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				throw new SecurityException("No location permission");
			}
			Location location = locationManager.getLastKnownLocation(provider);
			try
			{
				// Updates are requested only for a non-empty provider name, and the cached fix is
				// forwarded after registration so the listener sees it once right away.
				if (provider != null && !provider.equals("")) {
					// Asks for updates at most every 1000 ms and after at least 1 m of movement,
					// delivered to this activity; onDestroy removes them.
					locationManager.requestLocationUpdates(provider, 1000, 1, this);
					
					if (location != null) {
						onLocationChanged(location);
					}
				}
			}catch(Exception exception){
				
			}
			//GPS END
			
		} catch (Exception e1) {
		}
		finally{
			
			// Runs on every path out of the try, including the missing-permission throw above.
			locationManager = null;
			
		}
		
		
		
		// If the asset cannot be read, str stays empty, new JSONObject then throws in the next
		// try, and the outer catch leaves the screen as the layout defines it.
		String str = "";
		try {
			InputStream is = assetManager.open("beaches.json");
			// available() is taken as the full file size and one read call fills the buffer, so
			// this step depends on the asset stream reporting and returning its whole length at
			// once.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();

			str = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Everything from here to the end of onCreate runs in this one try; the first exception,
		// such as a missing key from getString, an index outside beach_list or a non-numeric
		// json_pos, skips all remaining setup with no message.
		try {
			JSONObject jsonObject = new JSONObject(str);
			
			// beach_list is read as a string and reparsed as an array; a json_pos of "3" selects
			// the fourth beach in it.
			JSONArray beach_array = new JSONArray(jsonObject.getString("beach_list"));
			
			json_obj = beach_array.getJSONObject(Integer.parseInt(extras.getString("json_pos")));
			
			beach_name_data = json_obj.getString("beach_name");
			direction_data = json_obj.getString("direction");
			code_name_data = json_obj.getString("code_name");
			pin_data = json_obj.getString("pin");	
			about_data = json_obj.getString("about");
			about_short_data = json_obj.getString("about_short");
			short_description_data = json_obj.getString("short_description");
			full_description_data = json_obj.getString("full_description");
			gmap_lat_data = json_obj.getString("gmap_lat");
			gmap_long_data = json_obj.getString("gmap_long");
			ad_text_data = json_obj.getString("ad_text");
			ad_url_data = json_obj.getString("ad_url");
			ad_image_data = json_obj.getString("ad_image");
			facilities_data = json_obj.getString("facilities");
			gallery_images_prefix_data = json_obj.getString("gallery_images_prefix");
			bodyboarding_data = json_obj.getString("bodyboarding");
			swimming_data = json_obj.getString("swimming");
			snorkeling_data = json_obj.getString("snorkeling");
			hiking_data = json_obj.getString("hiking");
			hazards_data = json_obj.getString("hazards");
			parking_data = json_obj.getString("parking");
			history_data = json_obj.getString("history");
			// These advertisement views are looked up before the webcam chain because one webcam
			// branch and the ad block both write to them.
			relativeLayoutAdvertisement = (RelativeLayout)this.findViewById(R.id.relativeLayoutAdvertisement);
			TextView adText = (TextView) this.findViewById(R.id.textView2);
			ImageView imageAd = (ImageView) this.findViewById(R.id.imageViewAlertIcon);
			// Text views are filled here first; the length checks at the end of onCreate read this
			// text back and shorten it.
			beachName.setText(beach_name_data);
			textViewCodeName.setText(code_name_data);
			// The about text gets a trailing "  ..." at once, whatever its length, and may be
			// shortened again near the end of onCreate.
			textViewAbout.setText(about_data +"  ...");
			textViewSwiming.setText(swimming_data);
			textViewSnorkeling.setText(snorkeling_data);
			textViewHiking.setText(hiking_data);
			textViewBodyboarding.setText(bodyboarding_data);
			textViewHazards.setText(hazards_data);
			textViewParking.setText(parking_data);
			textViewHistory.setText(history_data);
			// Only the beach names matched in this chain show the webcam button and surf details;
			// every other beach leaves both as the layout sets them. Each matched branch binds the
			// button to a fixed webcam page opened through ACTION_VIEW, which lets the system
			// choose a browser.
			if (beach_name_data.equals("Black Pot Beach Park")) {
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://www.hanaleibayresort.com/live-web-camera/");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			} else if (beach_name_data.equals("Pine Trees (Waioli Beach Park)"))
			{
				// This branch also writes the ad text, before the ad block below decides whether
				// the panel stays visible.
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				adText.setText(ad_text_data);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://www.nourishhanalei.com/hanalei-webcam");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Kalapaki Beach"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("http://relay.ozolio.com/pub.cgi?cmd=query&oid=CID_IDWX000000A6&source=demo1024x576.tmpl");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Brennecke Beach"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://www.earthcam.com/usa/hawaii/kauai/?cam=kauai");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Poipu Beach Park"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://www.brenneckes.com/beach-webcam");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Sheraton (Poipu Beach)"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://marriott.ozolio.com/sheraton-kauai-resort/");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Hanalei Pavilion Beach Park"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("https://www.hanaleibayresort.com/live-web-camera/");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}else if (beach_name_data.equals("Kalapaki Beach"))
			{
				this.surfcams.setVisibility(View.VISIBLE);
				this.surfdetails.setVisibility(View.VISIBLE);
				this.surfcams.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("http://relay.ozolio.com/pub.cgi?cmd=query&oid=CID_IDWX000000A6&source=demo1024x576.tmpl");
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					}
				});
			}
			
			// An empty ad_text hides the panel for every beach. Otherwise the gallery prefix picks
			// the logo and click target; the checks are separate ifs on distinct strings, so at
			// most one runs. A prefix with no check keeps the panel with its layout image and no
			// click handler, and three prefixes hide the panel even though ad text exists.
			if (ad_text_data.equals("")) {
				relativeLayoutAdvertisement.setVisibility(View.GONE);
			} else {
				
					if (gallery_images_prefix_data.equals("beachhouse")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.beachhouses);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-a.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
					if (gallery_images_prefix_data.equals("pinetrees")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.kba);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-b.example");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
						
					}
					
					if (gallery_images_prefix_data.equals("anini")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.geralyn_nerium);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-c.example");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
							
					if (gallery_images_prefix_data.equals("hanalei")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.hanalei_logo);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// The only ad whose link comes from the JSON entry's ad_url field,
								// read from the field when the panel is clicked.
								Uri uri = Uri.parse(ad_url_data);
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
							
					if (gallery_images_prefix_data.equals("kalihiwai")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.tracys);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-d.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
					if (gallery_images_prefix_data.equals("kee")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.holoholo);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("https://www.sponsor-e.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
							
					if (gallery_images_prefix_data.equals("lydgate")) {
						relativeLayoutAdvertisement.setVisibility(View.GONE);
					}
					
					if (gallery_images_prefix_data.equals("poipu")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.poipus);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-f.example");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
					if (gallery_images_prefix_data.equals("polihale")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.polihale);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("https://www.sponsor-g.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
					if (gallery_images_prefix_data.equals("sheraton")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.hawaiian_style);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-h.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
		
					if (gallery_images_prefix_data.equals("tunnels")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.kauai_down_under);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-i.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
					
					if (gallery_images_prefix_data.equals("shipwreck")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.shipwreck_logo);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("https://www.sponsor-j.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
								
					if (gallery_images_prefix_data.equals("haena")) {
						relativeLayoutAdvertisement.setVisibility(View.GONE);
					}
							
					if (gallery_images_prefix_data.equals("kealia")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.tracys);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-d.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
								
					if (gallery_images_prefix_data.equals("mahaulepu")) {
						relativeLayoutAdvertisement.setVisibility(View.GONE);
					}
								
					if (gallery_images_prefix_data.equals("saltpond")) {
						adText.setText(ad_text_data);
						imageAd.setBackgroundResource(R.drawable.tracys);
						relativeLayoutAdvertisement.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								Uri uri = Uri.parse("http://www.sponsor-d.example/");
								Intent i = new Intent(Intent.ACTION_VIEW, uri);
								startActivity(i);
							}
						});
					}
								
			} // AD ELSE CODE END
			// Tries GPS first and then the network provider for the current position, stores it in
			// two preference files and opens a maps route from there to the beach's gmap_lat and
			// gmap_long. Any exception on the way ends in a "Please check GPS settings" toast
			// instead of leaving the screen.
			buttonGo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try {
						// A new AppLocationService is built on each click, with this activity as
						// its context.
						appLocationService = new AppLocationService(
								BeachDetails.this);

						gpsLocation = appLocationService
								.getLocation(LocationManager.GPS_PROVIDER);

						if (gpsLocation == null)
							gpsLocation = appLocationService
									.getLocation(LocationManager.NETWORK_PROVIDER);

						if (gpsLocation != null) {
							gpsLocation.getLatitude();
							gpsLocation.getLongitude();
						} else {
							showSettingsAlert("GPS");
						}
						// The same coordinates go to the private "key" file as "lat" and "long"
						// and to the default preferences as "current_lat" and "current_long";
						// commit writes the first file synchronously, while apply writes the
						// others in the background.
						SharedPreferences preferences = getSharedPreferences("key",
								MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("lat", String.valueOf(gpsLocation.getLatitude()));
						editor.putString("long", String.valueOf(gpsLocation.getLongitude()));
						editor.commit();
						PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
						.putString("current_lat", Double.toString(gpsLocation.getLatitude()))
						.apply();
						PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit()
						.putString("current_long", Double.toString(gpsLocation.getLongitude()))
						.apply();
						// saddr is the start point and daddr the destination, e.g.
						// saddr=21.9,-159.4&daddr=<gmap_lat>,<gmap_long>; the beach coordinates
						// are inserted as the raw strings from the JSON.
						String url = "http://maps.google.com/?saddr="+Double.toString(gpsLocation.getLatitude())+","+Double.toString(gpsLocation.getLongitude())+ "&daddr="+gmap_lat_data+","+gmap_long_data;
						Log.d("url", url);
						Uri uri = Uri.parse(url);
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(i);
					} catch (Exception e) {
						Toast.makeText(getBaseContext(), "Please check GPS settings",
								Toast.LENGTH_LONG).show();
					} finally {
						// Clearing both fields means no service or fix carries over into the next
						// click.
						appLocationService = null;
						gpsLocation = null;
					}
				}

				// Builds a dialog whose Settings button opens the system location-source settings
				// screen and whose Cancel button only closes the dialog.
				private void showSettingsAlert(String provider) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							BeachDetails.this);

					alert.setTitle(BeachDetails.this.provider + " SETTINGS");

					

					alert.setMessage(BeachDetails.this.provider + " is not enabled! Want to go to settings menu?");

					alert.setPositiveButton("Settings",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(intent);
								}
							});

					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					alert.show();
				}

			}); // BUTTON GO END
			
			// The activity rows pair with their texts as the checks and titles below show:
			// relativeLayout3 swimming, RelativeLayout01 snorkeling, RelativeLayout02 hiking,
			// RelativeLayout04 bodyboarding, with relativeLayout6 the section around them.
			RelativeLayout relativeLayout3 = (RelativeLayout)this.findViewById(R.id.relativeLayout3);
			RelativeLayout relativeLayout1 = (RelativeLayout)this.findViewById(R.id.RelativeLayout01);
			RelativeLayout relativeLayout6 = (RelativeLayout)this.findViewById(R.id.relativeLayout6);
			RelativeLayout RelativeLayout02 = (RelativeLayout)this.findViewById(R.id.RelativeLayout02);
			RelativeLayout RelativeLayout04 = (RelativeLayout)this.findViewById(R.id.RelativeLayout04);
			

			// A row whose text is empty is hidden; the section is hidden only when all four are
			// empty, so a single non-empty activity keeps the section showing with just that row.
			if (swimming_data.equals("")) relativeLayout3.setVisibility(View.GONE);
			if (snorkeling_data.equals("")) relativeLayout1.setVisibility(View.GONE);
			if (hiking_data.equals("")) RelativeLayout02.setVisibility(View.GONE);
			if (bodyboarding_data.equals("")) RelativeLayout04.setVisibility(View.GONE);
			// HIDE ALL LAYOUTS IF ALL LAYOUTS TEXT ARE EMPTY
			if (swimming_data.equals("") && snorkeling_data.equals("") && hiking_data.equals("") && bodyboarding_data.equals(""))
			{
				relativeLayout6.setVisibility(View.GONE);
			}
			
			// Each activity row opens BeachActivityDetails with the same set of beach extras plus
			// a textViewTitle naming the activity; the values come from the fields at click time.
			relativeLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachActivityDetails.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					intent.putExtra("textViewTitle", "Snorkeling");
					startActivity(intent);
				}
			});

			RelativeLayout02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachActivityDetails.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					intent.putExtra("textViewTitle", "Hiking");
					startActivity(intent);
				}
			});

			relativeLayout3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachActivityDetails.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					intent.putExtra("textViewTitle", "Swimming");
					startActivity(intent);
				}
			});

			RelativeLayout04.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachActivityDetails.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					// Among the activity rows, only the bodyboarding row also passes its own text
					// under "bodyboarding".
					intent.putExtra("bodyboarding", bodyboarding_data);
					intent.putExtra("textViewTitle", "Bodyboarding");
					startActivity(intent);
				}
			});
			
			TextView textViewSnorkeing = (TextView)this.findViewById(R.id.textViewSnorkeling);
			textViewSnorkeing.setText(snorkeling_data);

			ImageView facilitiesImage = (ImageView)this.findViewById(R.id.facilitiesImage);

			// The facilities picture is chosen from the gallery prefix, not from facilities_data;
			// an unknown prefix gets the blank image.
			facilitiesImage.setImageResource(getFlagResource(gallery_images_prefix_data));

			RelativeLayout relativeLayoutAbout = (RelativeLayout)this.findViewById(R.id.relativeLayoutAbout);

			relativeLayoutAbout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachDetailsAbout.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					startActivity(intent);
				}
			});
			
			RelativeLayout layoutFacilities = (RelativeLayout)this.findViewById(R.id.layoutFacilities);
			// Facilities count as missing when the text is empty or the literal "[[]]". Then the
			// row gets the not-found background, except for Brennecke Beach, which keeps its own
			// picture, imageView2 is hidden, and no click listener is set, so tapping the row does
			// nothing.
			if (facilities_data.equals(null) || facilities_data.equals("") || facilities_data.equals("[[]]"))
			{
				ImageView imageViewFacilities = (ImageView)this.findViewById(R.id.facilitiesImage);
				if(!beach_name_data.equals("Brennecke Beach"))
					imageViewFacilities.setBackgroundResource(R.drawable.facilities_not_found_bold);
				ImageView imageView = (ImageView) findViewById(R.id.imageView2);
				imageView.setVisibility(View.INVISIBLE);
			}
			else
			{
				layoutFacilities.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BeachDetails.this, BeachDetailsFacilities.class);
						intent.putExtra("about", about_data);
						intent.putExtra("beach_name", beach_name_data);
						intent.putExtra("code_name", code_name_data);
						intent.putExtra("pin", pin_data);
						intent.putExtra("about", about_data);
						intent.putExtra("short_description", short_description_data);
						intent.putExtra("full_description", short_description_data);
						intent.putExtra("about_short", about_short_data);
						intent.putExtra("info_image", extras.getString("info_image"));
						intent.putExtra("latitude", gmap_lat_data);
						intent.putExtra("longitude", gmap_long_data);
						intent.putExtra("facilities", facilities_data);
						intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
						intent.putExtra("swimming", swimming_data);
						intent.putExtra("snorkeling", snorkeling_data);
						intent.putExtra("hiking", hiking_data);
						intent.putExtra("hazards", hazards_data);
						intent.putExtra("parking", parking_data);
						intent.putExtra("history", history_data);
						startActivity(intent);
					}
				});
			}
			// The hazards, parking and history rows get their listeners whatever their text holds,
			// each opening its own screen with the shared set of beach extras.
			RelativeLayout layoutHazards = (RelativeLayout)this.findViewById(R.id.layoutHazards);

			layoutHazards.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachDetailsHazards.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					startActivity(intent);
				}
			});

			RelativeLayout layoutParking = (RelativeLayout)this.findViewById(R.id.layoutParking);

			layoutParking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachDetailsParking.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					startActivity(intent);
				}
			});

			RelativeLayout layoutHistory = (RelativeLayout)this.findViewById(R.id.layoutHistory);

			layoutHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(BeachDetails.this, BeachDetailsHistory.class);
					intent.putExtra("about", about_data);
					intent.putExtra("beach_name", beach_name_data);
					intent.putExtra("code_name", code_name_data);
					intent.putExtra("pin", pin_data);
					intent.putExtra("about", about_data);
					intent.putExtra("short_description", short_description_data);
					intent.putExtra("full_description", short_description_data);
					intent.putExtra("about_short", about_short_data);
					intent.putExtra("info_image", extras.getString("info_image"));
					intent.putExtra("latitude", gmap_lat_data);
					intent.putExtra("longitude", gmap_long_data);
					intent.putExtra("facilities", facilities_data);
					intent.putExtra("gallery_images_prefix", gallery_images_prefix_data);
					intent.putExtra("swimming", swimming_data);
					intent.putExtra("snorkeling", snorkeling_data);
					intent.putExtra("hiking", hiking_data);
					intent.putExtra("hazards", hazards_data);
					intent.putExtra("parking", parking_data);
					intent.putExtra("history", history_data);
					startActivity(intent);
				}
			});
			// Pick the surf station whose stored wave height applies to this beach
			String surf_data;
			// Beach names are grouped into seven stored stations, st1_surf to st7_surf; "Kekaha
			// Beach Park", for example, reads st7_surf. The getString default is the key itself,
			// so a station never stored shows its key name as the value, and names outside every
			// group get an empty string.
			if(beach_name_data.equals("Kee (Haena State Park)") || beach_name_data.equals("Haena Beach Park") || beach_name_data.equals("Tunnels Beach (Makua)")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_surf", "st1_surf");
			}
			else if(beach_name_data.equals("Pine Trees (Waioli Beach Park)") || beach_name_data.equals("Hanalei Pavilion Beach Park") || beach_name_data.equals("Black Pot Beach Park") || beach_name_data.equals("Anini Beach Park") || beach_name_data.equals("Kalihiwai Beach") ){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf", "st2_surf");
			}
			else if(beach_name_data.equals("Anahola Beach Park") || beach_name_data.equals("Kealia Beach")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_surf", "st3_surf");
			}
			else if(beach_name_data.equals("Kalapaki Beach") || beach_name_data.equals("Lydgate State Park")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_surf", "st4_surf");
			}
			else if(beach_name_data.equals("Beach House Beach (Lawai Beach)") || beach_name_data.equals("Poipu Beach Park") || beach_name_data.equals("Brennecke Beach") || beach_name_data.equals("Sheraton (Poipu Beach)")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf", "st5_surf");
			}
			else if(beach_name_data.equals("Salt Pond Beach Park")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st6_surf", "st6_surf");
			}
			else if(beach_name_data.equals("Kekaha Beach Park")){
				surf_data = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st7_surf", "st7_surf");
			}
			else{
				surf_data = "";
			}
			// A non-empty value gives "Wave Height : <value> as of <updated>", with updated also
			// read from the default preferences; otherwise the line is cleared.
			if(!surf_data.equals(""))
			text.setText("Wave Height : "+surf_data+" as of "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "updated"));
			else
			text.setText("");

			// JSON CODE PARSE END

			// Get Image from Assets Folder for display Info Image

			base_url = "beaches/" + gallery_images_prefix_data + "/";

			// The pin value colours the code name: pingreen gives rgb(80,190,51), pinred
			// rgb(232,13,17) and pinyellow rgb(228,168,42); any other value keeps the layout
			// colour.
			if (pin_data.equals("pingreen")) {
				textViewCodeName.setTextColor(Color.rgb(80, 190, 51));
			}
			if (pin_data.equals("pinred")) {
				textViewCodeName.setTextColor(Color.rgb(232, 13, 17));
			}
			if (pin_data.equals("pinyellow")) {
				textViewCodeName.setTextColor(Color.rgb(228, 168, 42));
			}

			InputStream ims;

			try {
				// If the info image cannot be opened, onCreate returns here, so the gallery, page
				// dots and text shortening below are not set up for that beach.
				ims = assetManager.open(base_url + gallery_images_prefix_data + "_info.jpg");

				// load image as Drawable
				Drawable d = Drawable.createFromStream(ims, null);
				// set image to ImageView
				imageViewMyLocation.setImageDrawable(d);
				ims.close();

			} catch (IOException e) {
				return;
			}

			// Checks all assets image count start
			AssetManager asset_manager = getAssets();

			count_layout	= (LinearLayout) this.findViewById(R.id.image_count);

			this.gallery = (Gallery) findViewById(R.id.mygallery01);
			Bitmap[] bitmaps = null;
			try {

				// The gallery size is two less than the number of entries in the beach's asset
				// folder; with 7 entries, imageCount is 5 and the loop loads <prefix>_1.jpg to
				// <prefix>_5.jpg into slots 0 to 4.
				int imageCount = asset_manager.list("beaches/" + gallery_images_prefix_data).length - 2;

				// If listing the folder throws, bitmaps stays null and goes to the adapter as is;
				// if one image fails to open, the loop stops and the later slots stay null.
				bitmaps = new Bitmap[imageCount];

				for (int i = 1; i <= imageCount; i++) {
					bitmaps[i - 1] = getBitmapFromAsset(base_url + gallery_images_prefix_data + "_" + i + ".jpg");
				}


			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// The adapter receives the bitmap array exactly as the loop above left it.
				this.gallery.setAdapter(new IamgeAdapter(this, bitmaps));
			
				
			
				//LOAD PAGEING COUNT START
				//SET PAGE TEXTVIEW COUNT
				  count= this.gallery.getAdapter().getCount();
				  
				  // The dots follow the adapter's count, and count is the field the selection
				  // listener loops over, so page_text and count must stay the same length.
				  page_text = new TextView[count];
				  		    
				  for(int i=0; i<count; i++)
				  {
				  // Each dot is a bold white "." at text size 100, appended to count_layout in
				  // order.
				  page_text[i] = new TextView(this);
				  page_text[i].setText(".");
				  page_text[i].setTextSize(100);
				  page_text[i].setTypeface(null, Typeface.BOLD);
				  page_text[i].setTextColor(Color.WHITE);
				   count_layout.addView(page_text[i]);
				  }	
			
				  // On every selection all dots turn white first and then the dot at the selected
				  // index turns blue, so exactly one dot is highlighted.
				  this.gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				   public void onItemSelected(
				     AdapterView<?> parent, View v, int index,
				     long id) {

				    for(int i=0; i<count; i++)
				    {
				     page_text[i].setTextColor(Color.WHITE);   
				    }
				    page_text[index].setTextColor(Color.BLUE);       
				    
				   }
				   public void onNothingSelected(AdapterView<?> arg0) {
				   }
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				try {
					//RELEASE MEMORY
					System.gc();
				} catch (Exception ignore) {
					
				}
				
			}
			
			
			// A text longer than 50 characters loses its last five characters and gains "  ...",
			// which is also five characters, so a 60-character text stays 60 characters long and
			// ends in the marker. Texts of 50 characters or fewer are left as set above.
			int aboutlength=textViewAbout.getText().length();
			if(aboutlength>50)
			{
				String about=(String) textViewAbout.getText();
				textViewAbout.setText(about.substring(0,aboutlength-5)+"  ...");
			}
			int aboutlength1=textViewAbout.getText().length();
			if(aboutlength1>50)
			{
				String about=(String) textViewAbout.getText();
				textViewAbout.setText(about.substring(0,aboutlength1-5)+"  ...");
			}
			ImageView imageView1=(ImageView) this.findViewById(R.id.imageView1);
			
			int swimminglength=textViewSwiming.getText().length();
			if(swimminglength>50)
			{
				String swimming=(String) textViewSwiming.getText();
				textViewSwiming.setText(swimming.substring(0,swimminglength-5)+"  ...");
			}
			
			int snorkelinglength=textViewSnorkeling.getText().length();
			if(snorkelinglength>50)
			{
				String snorkeling=(String) textViewSnorkeling.getText();
				textViewSnorkeling.setText(snorkeling.substring(0,snorkelinglength-5)+"  ...");
			}
			
			int hikinglength=textViewHiking.getText().length();
			if(hikinglength>50)
			{
				String hiking=(String) textViewHiking.getText();
				textViewHiking.setText(hiking.substring(0,hikinglength-5)+"  ...");
			}
			int bodyboardinglength=textViewBodyboarding.getText().length();
			if(bodyboardinglength>50)
			{
				String bodyboarding=(String) textViewBodyboarding.getText();
				textViewBodyboarding.setText(bodyboarding.substring(0,bodyboardinglength-5)+"  ...");
			}
			int hazardslength=textViewHazards.getText().length();
			if(hazardslength>50)
			{
				String hazards=(String) textViewHazards.getText();
				textViewHazards.setText(hazards.substring(0,hazardslength-5)+"  ...");
			}
			// imageView1 is tied to the parking text: it is hidden when that text is 50 characters
			// or fewer and stays visible only when the text was shortened.
			int parkinglength=textViewParking.getText().length();
			if(parkinglength>50)
			{
				String parking=(String) textViewParking.getText();
				textViewParking.setText(parking.substring(0,parkinglength-5)+"  ...");
			}
			else
			{
				imageView1.setVisibility(View.GONE);
			}
			int historylength=textViewHistory.getText().length();
			if(historylength>50)
			{
				String history=(String) textViewHistory.getText();
				textViewHistory.setText(history.substring(0,historylength-5)+"  ...");
			}

		} catch (Exception ignore) {
		}
		
	}// ONCREATE END
	
	/**
	 * Resets only the browse stack, in the same steps the back button uses, and does not call
	 * super, so when that stack is absent or has no entries the key press has no effect here.
	 */
	@Override
	public void onBackPressed() {
		if (BrowseGroupActivity.BrowseGroupStack != null) {
			if (BrowseGroupActivity.BrowseGroupStack.mIdList.size() > 0) {
				BrowseGroupActivity.BrowseGroupStack
						.getLocalActivityManager().removeAllActivities();

				BrowseGroupActivity.BrowseGroupStack.mIdList.clear();
				BrowseGroupActivity.BrowseGroupStack.mIntents.clear();
				// Clear the screen
				BrowseGroupActivity.BrowseGroupStack.mAnimator.removeAllViews();
				// Introduce the new view
				BrowseGroupActivity.BrowseGroupStack.startChildActivity(
						"BrowseGroupActivity",
						new Intent(BrowseGroupActivity.BrowseGroupStack,
								BrowseActivity.class));
			}
		}
	}

	/**
	 * Maps a gallery prefix to its facilities drawable by exact, case-sensitive match; any other
	 * prefix, the empty string included, falls through to the blank image.
	 */
	private int getFlagResource(String gallery_images_prefix_data)
	{
		if(gallery_images_prefix_data.equals("anahola")){
			return R.drawable.facilities_anahola_details;
		}else if(gallery_images_prefix_data.equals("anini")){
			return R.drawable.facilities_anini_details;
		}else if(gallery_images_prefix_data.equals("beachhouse")){
			return R.drawable.facilities_beachhouse_details;
		}else if(gallery_images_prefix_data.equals("blackpot")){
			return R.drawable.facilities_blackpot_details;
		}else if(gallery_images_prefix_data.equals("brennecke")){
			return R.drawable.facilities_brennecke_details_bold;
		}else if(gallery_images_prefix_data.equals("haena")){
			return R.drawable.facilities_haena_details;
		}else if(gallery_images_prefix_data.equals("hanalei")){
			return R.drawable.facilities_hanalei_details;
		}else if(gallery_images_prefix_data.equals("kalapaki")){
			return R.drawable.facilities_kalapaki_details;
		}else if(gallery_images_prefix_data.equals("kappa")){
			return R.drawable.facilities_kapaa_details;
		}else if(gallery_images_prefix_data.equals("kealia")){
			return R.drawable.facilities_kealia_details;
		}else if(gallery_images_prefix_data.equals("kee")){
			return R.drawable.facilities_kee_details;
		}else if(gallery_images_prefix_data.equals("kekaha")){
			return R.drawable.facilities_kekaha_details;
		}else if(gallery_images_prefix_data.equals("lucywright")){
			return R.drawable.facilities_lucywright_details;
		}else if(gallery_images_prefix_data.equals("lydgate")){
			return R.drawable.facilities_lydgate_details;
		}else if(gallery_images_prefix_data.equals("mahaulepu")){
			return R.drawable.facilities_mahaulepu_details;
		}else if(gallery_images_prefix_data.equals("moloaa")){
			return R.drawable.facilities_moloaa_details;
		}else if(gallery_images_prefix_data.equals("pinetrees")){
			return R.drawable.facilities_pinetrees_details;
		}else if(gallery_images_prefix_data.equals("poipu")){
			return R.drawable.facilities_poipu_details;
		}else if(gallery_images_prefix_data.equals("polihale")){
			return R.drawable.facilities_polihale_details;
		}else if(gallery_images_prefix_data.equals("saltpond")){
			return R.drawable.facilities_saltpond_details;
		}else if(gallery_images_prefix_data.equals("sheraton")){
			return R.drawable.facilities_sheraton_details;
		}else if(gallery_images_prefix_data.equals("shipwreck")){
			return R.drawable.facilities_shipwreck_details;
		}else if(gallery_images_prefix_data.equals("tunnels")){
			return R.drawable.facilities_tunnels_details;
		}else{
			return R.drawable.facilities_blank_details;
		}
	}
	/**
	 * Opens the named path relative to the assets root, e.g. "beaches/poipu/poipu_1.jpg", and
	 * decodes it into a Bitmap; an IOException from open reaches the caller, which is the gallery
	 * loop in onCreate.
	 */
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		assetManager = getAssets();
		InputStream istr = assetManager.open(strName);
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}

	/**
	 * Stops the updates that onCreate asked for; its locationManager field is cleared by then.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
	}

	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}

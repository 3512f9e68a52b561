/*
 * Runs the app's main five-tab screen: each tab hosts a group activity built from a name in TABS,
 * and each has its own click handler that resets that group's child stack and selects the tab by
 * hand. An ocean-advisory banner over the tabs shows strings kept in default shared preferences.
 * On creation, the Updated task scrapes the ocean report page with Jsoup, stores the text and
 * averaged surf heights under fixed preference keys, then builds the high-surf warning that
 * onTabChanged rebuilds on every tab switch. A location button reads a fix through
 * AppLocationService, checks it against the island's bounds, saves it and restarts the map group
 * with it. onCreate must run before any listener fires, because it fills the static tabs and
 * tabWidget fields that every handler uses.
 */
package com.app.kauai;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class TabHostActivity extends TabActivity implements TabHost.OnTabChangeListener, LocationListener {

	/**
	 * Each entry is both the tab tag and the simple class name appended to "com.app.kauai." to
	 * start that tab's activity. The order must match TAB_NAMES, the tabno 1 to 5 layouts in
	 * MyTabIndicator, reDesignTabViews, the child indices the click handlers use, and
	 * onTabChanged, which indexes this array by widget child position.
	 */
	private static final String TABS[] = { 
		"KauaiMapGroupActivity", 
		"BrowseGroupActivity", 
		"WeatherGroupActivity",
		"OceanReportGroupActivity", 
		"AlohaInfoGroupActivity" };
	
	
	/**
	 * Static, so group activities can reach the widget; it is assigned in onCreate and holds the
	 * five indicators after the tab loop.
	 */
	public static TabWidget tabWidget;
	/**
	 * Parallel to TABS: entry i is passed with TABS[i] when tab i is built.
	 */
	private static final String TAB_NAMES[] = { "Kauai Map", 
		"Browse", 
		"Weather", 
		"Ocean Report",
		"Aloha Info"  };

	/**
	 * Set to true only after all tabs have been added in onCreate.
	 */
	public boolean checkTabsListener = false;
	Location gpsLocation;
	AppLocationService appLocationService;
	/**
	 * 1 while the advisory text and close button are shown, 0 while collapsed; both banner buttons
	 * flip it, and onCreate and onPostExecute reset it to 0.
	 */
	int isopen = 1;
	private Handler handler = new Handler();
	public static TabHost 	tabs;
	/**
	 * Alternates on each successful press of the location button: 0 starts the map with the
	 * coordinates as extras and sets it to 1, 1 starts it without them and sets it back to 0.
	 */
	int my_location = 0;
	/**
	 * Non-null only when the launching intent carries a "splash_id" extra; the rating prompt
	 * counter runs only in that case.
	 */
	String splashid;

	LocationManager locationManager;
	/**
	 * Chosen once in onCreate; onResume uses it to ask for location updates again, and onPause
	 * removes them.
	 */
	String provider;
	TextView textViewAdvisories = null;
	TextView textViewAlerttext = null;
	TextView customWarning = null;
	Button buttonAlertClose = null;
	RelativeLayout relativeLayout15;
	Button downButton = null;

	/**
	 * Fallback page for the scraper, used only when no "ocean_report_url" string is stored in
	 * default preferences.
	 */
	String url = "http://www.kauaiexplorer.com/ocean_report/";

	/**
	 * Starts an analytics session each time the activity becomes visible; onStop ends it, so the
	 * two calls stay paired.
	 */
	@Override
	protected void onStart()
	{
	    super.onStart();
	    FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop()
	{
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}

	protected Bitmap roundedImage;

	/**
	 * Builds the whole screen. The order matters: the window feature before the content view, tabs
	 * added before any tabWidget child is indexed, and listeners attached before the fetch task
	 * starts and may update the banner.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView; a later call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		 setContentView(R.layout.activity_tab_host);

		// The selected-tab image is rounded with a 3-pixel corner radius and handed to every tab
		// indicator.
		Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.tab_selected_color_img);
		Bitmap roundedBitmap = getRoundedCornerBitmap(bm, 3.0f);
		// Static fields shared with other screens; everything below that touches a tab reads them.
		tabs = getTabHost();
	 	 tabWidget = tabs.getTabWidget();

		tabs.setOnTabChangedListener(this);
		
		
		Intent intent = getIntent();
		// Only the extra is read here; splashid stays null when it is missing, and that turns off
		// the rating counter at the end.
		if(intent!= null){
			 splashid =intent.getStringExtra("splash_id");
		}
		
		 // The permission request is asynchronous, so the location setup below runs before the
		 // user answers. Without the grant, the manager calls throw, and the empty catch swallows
		 // them.
		 if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
		        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
		    }
		
	
		
 
		// Acquire a reference to the system Location Manager
		try {	
		 locationManager = (LocationManager)
		this.getSystemService(Context.LOCATION_SERVICE);
		
		// Define the criteria for selecting the location provider
		Criteria criteria = new Criteria();
		// Fine accuracy plus speed and bearing favour a satellite provider. The false passed to
		// getBestProvider lets it return a provider even when that provider is disabled.
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setSpeedRequired(true);
		criteria.setBearingRequired(true);
		criteria.setCostAllowed(true);
		
		provider = locationManager.getBestProvider(criteria, false);
		// The last known fix is read before the provider check; a null provider makes this call
		// throw, so the block jumps to the empty catch and no updates are requested.
		Location location = locationManager.getLastKnownLocation(provider);
		
		
		
		if(provider!=null && !provider.equals("")){
		
			// Updates arrive at most every 500 ms or every 1 m of movement, and go to this
			// activity's onLocationChanged, whose body is empty.
			locationManager.requestLocationUpdates(provider, 500, 1,this);
		
		
			if (location != null) {
				 onLocationChanged(location);
				}

		}
		}catch(Exception e){}		
		 
		appLocationService = new AppLocationService(TabHostActivity.this);
 
		final RelativeLayout relativeLayoutFrame = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
		Button buttonMyLocation = (Button)findViewById(R.id.buttonLocation);
		final Context context = this;
        
        // The location button: get a fix from GPS or else the network provider, reject fixes off
        // the island, store the coordinates in two preference files, then rebuild the map group
        // with a fresh KauaiMapActivity. Any exception thrown in the steps, including when no fix
        // exists, ends in the catch alert.
        buttonMyLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				try{
				
				
				appLocationService = new AppLocationService(TabHostActivity.this);
				// GPS is tried first; the network provider is asked only when GPS gives no fix.
				gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
				if(gpsLocation == null)
					gpsLocation = appLocationService.getLocation(LocationManager.NETWORK_PROVIDER);
				
				if(gpsLocation!= null){
				    double latitude = gpsLocation.getLatitude();
				    double longitude = gpsLocation.getLongitude();
				    
				     // only positions on the island are accepted
				     if(!((int)latitude<=22 && (int)latitude>=21 && (int)longitude<=-159 && (int)longitude>=-160)){				    	  
						      
							    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);  		 			    	  
							    alertDialogBuilder.setTitle("Information");  		 
							    alertDialogBuilder  		  
							    .setMessage("This feature only works when you are on the island.")  		 
							    .setCancelable(false)  		  
							    .setNegativeButton("OK",new DialogInterface.OnClickListener() {  		       
								    	public void onClick(DialogInterface dialog,int id) {  		      
								    	dialog.cancel();  		    
						    	}  		  
							    });  		   
							    AlertDialog alertDialog = alertDialogBuilder.create();  		  
							    // show it  		  
							    alertDialog.show();
							    // the location is neither saved nor put on the map
							    return;
					    	  }				    	
			    	
				}
				else{
					// Each provider check sits in its own try, so a failure on one still lets the
					// other be read. The settings dialog shows only when both are off.
					boolean gpsEnabled = false, networkEnabled = false;
					try {
						gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
					} catch (Exception ex) {}
					try {
						networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
					} catch (Exception ex) {}
					if(!gpsEnabled && !networkEnabled){
						showSettingsAlerts("GPS");
					}
				}
				
				
				
				
				// The coordinates are written both to the private "key" file as "lat" and "long"
				// and to default preferences as "current_lat" and "current_long", before the map
				// is restarted.
				final SharedPreferences pref = TabHostActivity.this.getSharedPreferences("key", Context.MODE_PRIVATE);
				final SharedPreferences.Editor ed = pref.edit();
				ed.putString("lat", String.valueOf(gpsLocation.getLatitude()));
				ed.putString("long", String.valueOf(gpsLocation.getLongitude()));
				ed.commit();
				
				
				SharedPreferences prefe = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
				prefe.edit().putString("current_lat", Double.toString(gpsLocation.getLatitude())).apply();
				prefe.edit().putString("current_long", Double.toString(gpsLocation.getLongitude())).apply();						
				
				
				
				// These extras reach the map only on presses where my_location is 0.
				Bundle conData = new Bundle();
				conData.putString("current_lat",Double.toString(gpsLocation.getLatitude()));
                conData.putString("current_long",Double.toString(gpsLocation.getLongitude()));
                
               
				
				// The map group's activity manager, id list, intent list and animator views are
				// all cleared before the new child starts, so the group holds only that one child
				// afterwards.
				KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager().removeAllActivities();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();
				                         
				if(my_location==0){	
					 
					KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",
		            new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, KauaiMapActivity.class).putExtras(conData));
				
					my_location=1;
				}else{
					
					 
					KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",
			            new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, KauaiMapActivity.class));
					
					my_location=0;
				}
	            
				
	           
	           
   			 
				} catch (Exception e) {
					
					// Shown for any exception in the handler, including the null dereference when
					// neither provider returned a fix.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);  		 			    	  
				    alertDialogBuilder.setTitle("Alert");  		 
				    alertDialogBuilder  		  
				    .setMessage("Device could not find the location! Please Check the Location Service")  		 
				    .setCancelable(false)  		  
				    .setNegativeButton("OK",new DialogInterface.OnClickListener() {  		       
				    	public void onClick(DialogInterface dialog,int id) {  		      
				    	dialog.cancel();  		    
				    }  		  
				    });  		   
				    AlertDialog alertDialog = alertDialogBuilder.create();
				    alertDialog.show();
					}
			}

			private Context getActivity() {
				return null;
			}
			
		});

		downButton = (Button) findViewById(R.id.downButton);

		buttonAlertClose = (Button) findViewById(R.id.buttonAlertClose);

		textViewAdvisories = (TextView) findViewById(R.id.textViewAdvisories);
		textViewAlerttext = (TextView) findViewById(R.id.textViewAlerttext);
		customWarning = (TextView) findViewById(R.id.customWarning);
		relativeLayout15=(RelativeLayout)findViewById(R.id.relativeLayout15);
		
		// The banner starts collapsed: hidden text, hidden close button and isopen 0, until the
		// user opens it or the fetch finishes.
		textViewAlerttext.setVisibility(View.GONE);
		buttonAlertClose.setText("Open");
		buttonAlertClose.setVisibility(View.GONE);
	
		isopen = 0;

		// Shows values stored by an earlier fetch; on a first run both preference reads return the
		// empty default.
		textViewAdvisories.setText("Advisories: Updated "
				+ PreferenceManager.getDefaultSharedPreferences(
						getBaseContext()).getString("updated", ""));
		textViewAlerttext.setText(PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("advisories", ""));

		// Toggles the banner. Collapsing hides the text and close button but leaves customWarning
		// as it is, while expanding reloads both stored strings and makes customWarning visible.
		downButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isopen == 1) {
					textViewAlerttext.setVisibility(View.GONE);
					buttonAlertClose.setVisibility(View.GONE);
					downButton.setBackgroundResource(R.drawable.downarrow);
					isopen = 0;

				} else {

					textViewAdvisories.setText("Advisories: Updated "
							+ PreferenceManager.getDefaultSharedPreferences(
									getBaseContext()).getString("updated", ""));
					textViewAlerttext
							.setText(PreferenceManager
									.getDefaultSharedPreferences(
											getBaseContext()).getString(
											"advisories", ""));
					textViewAlerttext.setVisibility(View.VISIBLE);
					customWarning.setVisibility(View.VISIBLE);
					buttonAlertClose.setText("Close");
					buttonAlertClose.setVisibility(View.VISIBLE);
					downButton.setBackgroundResource(R.drawable.uparrow);
					isopen = 1;

				}
			}
		});

		// Same toggle as downButton, so either button opens or closes the banner and both keep
		// isopen in step.
		buttonAlertClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isopen == 1) {
					textViewAlerttext.setVisibility(View.GONE);
					buttonAlertClose.setVisibility(View.GONE);
					downButton.setBackgroundResource(R.drawable.downarrow);
					isopen = 0;

				} else {

					textViewAdvisories.setText("Advisories: Updated "
							+ PreferenceManager.getDefaultSharedPreferences(
									getBaseContext()).getString("updated", ""));
					textViewAlerttext
							.setText(PreferenceManager
									.getDefaultSharedPreferences(
											getBaseContext()).getString(
											"advisories", ""));
					textViewAlerttext.setVisibility(View.VISIBLE);
					customWarning.setVisibility(View.VISIBLE);
					buttonAlertClose.setText("Close");
					buttonAlertClose.setVisibility(View.VISIBLE);
					downButton.setBackgroundResource(R.drawable.uparrow);
					isopen = 1;

				}
			}
		});

		Button buttonFilter = (Button) findViewById(R.id.buttonFilter);
		// Replaces whatever the map group is showing with FilterActivity, after clearing the
		// group's stack the same way the location button does.
		buttonFilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				KauaiMapGroupActivity.KauaiMapGroupStack
						.getLocalActivityManager().removeAllActivities();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator
						.removeAllViews();
				KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity(
						"KauaiMapGroupActivity", new Intent(
								KauaiMapGroupActivity.KauaiMapGroupStack,
								FilterActivity.class));

			}
		});

		// For each tab, the intent names its group activity by package and class,
		// FLAG_ACTIVITY_CLEAR_TOP is added, and MyTabIndicator gets i + 1 to pick the layout for
		// that position.
		for (int i = 0; i < TABS.length; i++) {
			TabHost.TabSpec ts = tabs.newTabSpec(TABS[i]);
			ComponentName cn = new ComponentName("com.app.kauai", "com.app.kauai."+ TABS[i]);
			
			Intent in = new Intent().setComponent(cn);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ts.setContent(in);
			ts.setIndicator(new MyTabIndicator(this, TAB_NAMES[i], i + 1, roundedBitmap));
			tabs.addTab(ts);
		}

		checkTabsListener = true;

		// Every indicator starts transparent; only the tab chosen below or in a click handler gets
		// the selected drawable.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
			tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}
		
		
		// The map group stack is static and may be null before its tab has ever been created. It
		// is reset to a single KauaiMapActivity only when it holds more than one child.
		if(KauaiMapGroupActivity.KauaiMapGroupStack !=null && KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.size() > 1)
			 {
			
				KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager().removeAllActivities();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator
						.removeAllViews();
				KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity(
						"KauaiMapGroupActivity", new Intent(
								KauaiMapGroupActivity.KauaiMapGroupStack,
								KauaiMapActivity.class));
			
		}

		
		

		// Tab 0 is selected and marked by hand; relativeLayoutFrame is shown only with the map
		// tab, and every other tab handler hides it.
		tabWidget.setCurrentTab(0);
		tabs.setCurrentTab(0);
		tabs.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_selected_color_img);
		relativeLayoutFrame.setVisibility(View.VISIBLE);

		// These listeners replace the widget's own click handling, so each handler must call
		// setCurrentTab and set the selected background itself. For tab 0, both branches clear the
		// map group and start a fresh KauaiMapActivity.
		tabWidget.getChildAt(0).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {

						if (KauaiMapGroupActivity.KauaiMapGroupStack !=
								null && KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.size() > 1) {
							KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager().removeAllActivities();
							KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
							KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
							KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();
							KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity(
									"KauaiMapGroupActivity", new Intent(
											KauaiMapGroupActivity.KauaiMapGroupStack,
											KauaiMapActivity.class));

						}

						else{
							KauaiMapGroupActivity.KauaiMapGroupStack
									.getLocalActivityManager()
									.removeAllActivities();
							KauaiMapGroupActivity.KauaiMapGroupStack.mIdList
									.clear();
							KauaiMapGroupActivity.KauaiMapGroupStack.mIntents
									.clear();
							KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator
									.removeAllViews();
							KauaiMapGroupActivity.KauaiMapGroupStack
									.startChildActivity(
											"KauaiMapGroupActivity",
											new Intent(
													KauaiMapGroupActivity.KauaiMapGroupStack,
													KauaiMapActivity.class));
						}

						tabWidget.setCurrentTab(0);
						tabs.setCurrentTab(0);
						tabs.getTabWidget()
								.getChildAt(0)
								.setBackgroundResource(
										R.drawable.tab_selected_color_img);
						RelativeLayout relativeLayoutFrame = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
						relativeLayoutFrame.setVisibility(View.VISIBLE);
					}

				});

		// The browse group is reset only when it already holds at least one child. This branch
		// clears the id, intent and view lists but does not call removeAllActivities.
		tabWidget.getChildAt(1).setOnClickListener(
				new View.OnClickListener() {

					public void onClick(View v) {

						if (BrowseGroupActivity.BrowseGroupStack != null
								&& BrowseGroupActivity.BrowseGroupStack.mIdList
										.size() > 0) {
							BrowseGroupActivity.BrowseGroupStack.mIdList
									.clear();
							BrowseGroupActivity.BrowseGroupStack.mIntents
									.clear();
							BrowseGroupActivity.BrowseGroupStack.mAnimator
									.removeAllViews();
							BrowseGroupActivity.BrowseGroupStack
									.startChildActivity("BrowseGroupActivity",
											new Intent(
													BrowseGroupActivity.BrowseGroupStack,
													BrowseActivity.class));

						}

						tabWidget.setCurrentTab(1);
						tabs.setCurrentTab(1);
						tabs.getTabWidget()
								.getChildAt(1)
								.setBackgroundResource(
										R.drawable.tab_selected_color_img);
						RelativeLayout relativeLayoutFrame = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
						relativeLayoutFrame.setVisibility(View.GONE);

					}

				});

		// Weather needs a connection: with no active connected network the tab stays as it was and
		// only an alert is shown.
		tabWidget.getChildAt(2).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

				if (isConnected) {
					
						if (WeatherGroupActivity.WeatherGroupStack != null && WeatherGroupActivity.WeatherGroupStack.mIdList
								.size() > 0) {
							WeatherGroupActivity.WeatherGroupStack.getLocalActivityManager().removeAllActivities();
							WeatherGroupActivity.WeatherGroupStack.mIdList
									.clear();
							WeatherGroupActivity.WeatherGroupStack.mIntents
									.clear();
							WeatherGroupActivity.WeatherGroupStack.mAnimator
									.removeAllViews();
							WeatherGroupActivity.WeatherGroupStack
									.startChildActivity("WeatherGroupActivity",
											new Intent(
													WeatherGroupActivity.WeatherGroupStack,
													WeatherActivity.class));
						}

						tabWidget.setCurrentTab(2);
						tabs.setCurrentTab(2);
						tabs.getTabWidget()
								.getChildAt(2)
								.setBackgroundResource(
										R.drawable.tab_selected_color_img);
						RelativeLayout relativeLayoutFrame = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
						relativeLayoutFrame.setVisibility(View.GONE);

				}else{
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);  		 			    	  
				    alertDialogBuilder.setTitle("Alert");  		 
				    alertDialogBuilder  		  
				    .setMessage("No Internet Connection Found")  		 
				    .setCancelable(false)  		  
				    .setNegativeButton("OK",new DialogInterface.OnClickListener() {  		       
				    	public void onClick(DialogInterface dialog,int id) {  		      
				    	dialog.cancel();  		    
				    }  		  
				    });  		   
				    AlertDialog alertDialog = alertDialogBuilder.create();  		  
				    // show it  		  
				    alertDialog.show();
				    
				    
				}
				
			}

		});

		// Same connectivity gate as the weather tab; with a connection, the ocean report group is
		// reset to a fresh OceanReportActivity when it holds children.
		tabWidget.getChildAt(3).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

				if (isConnected) {

				if (OceanReportGroupActivity.OceanReportGroupStack != null
						&& OceanReportGroupActivity.OceanReportGroupStack.mIdList.size() > 0) {
					OceanReportGroupActivity.OceanReportGroupStack.mIdList
							.clear();
					OceanReportGroupActivity.OceanReportGroupStack.mIntents
							.clear();
					OceanReportGroupActivity.OceanReportGroupStack.mAnimator
							.removeAllViews();
					OceanReportGroupActivity.OceanReportGroupStack
							.startChildActivity("OceanReportGroupActivity",
									new Intent(
											OceanReportGroupActivity.OceanReportGroupStack,
											OceanReportActivity.class));
				}

				tabWidget.setCurrentTab(3);
				tabs.setCurrentTab(3);
				tabs.getTabWidget()
						.getChildAt(3)
						.setBackgroundResource(
								R.drawable.tab_selected_color_img);
				RelativeLayout relativeLayoutFrame = (RelativeLayout) findViewById(R.id.relativeLayoutFrame);
				relativeLayoutFrame.setVisibility(View.GONE);
				}else{
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);  		 			    	  
				    alertDialogBuilder.setTitle("Alert");  		 
				    alertDialogBuilder  		  
				    .setMessage("No Internet Connection Found ")  		 
				    .setCancelable(false)  		  
				    .setNegativeButton("OK",new DialogInterface.OnClickListener() {  		       
				    	public void onClick(DialogInterface dialog,int id) {  		      
				    	dialog.cancel();  		    
				    }  		  
				    });  		   
				    AlertDialog alertDialog = alertDialogBuilder.create();  		  
				    // show it  		  
				    alertDialog.show();
					

				}

			}

		});

		 // Resets the info group to a fresh AlohaInfoActivity when it holds children, then selects
		 // tab 4 and hides the map-only frame.
		 tabWidget.getChildAt(4).setOnClickListener(new
		 View.OnClickListener() {
		
		 public void onClick(View v) {
		
		 if (AlohaInfoGroupActivity.AlohaInfoGroupStack != null &&
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.mIdList
		 .size() > 0) {
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.getLocalActivityManager()
		 .removeAllActivities();
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.mIdList.clear();
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.mIntents.clear();
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.mAnimator.removeAllViews();
		 AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity(
		 "OceanReportGroupActivity",new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack,
		 AlohaInfoActivity.class));
		 }
		
		 tabWidget.setCurrentTab(4);
		 tabs.setCurrentTab(4);
		 tabs.getTabWidget()
		 .getChildAt(4)
		 .setBackgroundResource(
		 R.drawable.tab_selected_color_img);
		 RelativeLayout relativeLayoutFrame = (RelativeLayout)
		 findViewById(R.id.relativeLayoutFrame);
		 relativeLayoutFrame.setVisibility(View.GONE);
		
		 }
		
		 });


		// Selects the first tab again after all handlers are attached, then starts the scrape,
		// which runs off the UI thread and updates the banner when done.
		tabWidget.setCurrentTab(0);
		tabs.setCurrentTab(0);
		new Updated().execute();
		// Rating counter, counted only on launches that carry a splash extra, and stopped for good
		// once "never" is stored. A missing key reads as "0" on the line that parses it, so the
		// first counted launch stores 1.
		if (splashid != null && !PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("rating_count", "").equals("never")){
			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("rating_count", "") == null) {
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("rating_count", "1").apply();
			}
			int rating_count = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("rating_count",	"0"));
			// Counts cycle 1, 2, 3, 4, 1, and so on: from 3 the count becomes 4 and the prompt
			// shows, and from 4 it wraps back to 1, so the prompt appears on every fourth counted
			// launch.
			if (rating_count < 4) {
				rating_count += 1;
			} else {
				// start counting again once the prompt has been reached
				rating_count = 1;
			}
			PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("rating_count", Integer.toString(rating_count)).apply();
				if (rating_count == 4) {
					try {
						final TextView message = new TextView(getApplicationContext());
						
						message.setTextSize(12);
						AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						dialog.setTitle("Rate Kauai Beach Guide");
						dialog.setMessage("If you enjoy using Kauai Beach Guide, would you mind taking a moment to rate it? It won't take more then a minute. Thanks for your support!");
						dialog.setView(message);
						dialog.setNegativeButton("Rate Kauai Beach",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=com.app.kauai"));
								// The store app's market URI is tried first; the web listing is
								// opened only when no activity handles it, and the toast shows
								// only when both fail.
								if (!MyStartActivity(intent)) { // if market is not installed open up Google Play in the browser
									intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.kauai"));
									if (!MyStartActivity(intent)) { // neither could be opened
										Toast.makeText(getBaseContext(), "Could not open Android market, please install the market app.",Toast.LENGTH_SHORT).show();
									}
								}
								dialog.cancel();
							}
						});
						dialog.setNeutralButton("Remind me later",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.cancel();
							}
						});
						dialog.setPositiveButton("Never",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
					
									// Stored with commit so that "never" is on disk at once; the
									// check at the top of this block then skips the counter on all
									// later launches.
									PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("rating_count", "never").commit();
									dialog.cancel();
								
								
							}
						});
						dialog.create().show();
					} catch (Exception e) {
			
					}
				}
		}

	}

	/**
	 * Returns true when startActivity succeeds and false only when no activity can handle the
	 * intent; other exceptions pass through to the caller.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try
        {
        	startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
        	return false;
        }
	}

	/**
	 * Background scrape of the ocean report. doInBackground fills the fields from the page and
	 * writes them to default preferences, then onPostExecute on the UI thread reads the
	 * preferences back to fill the banner and the warning.
	 */
	private class Updated extends AsyncTask<Void, Void, Void> {

		String advisories;
		String caution;
		String discussion;
		String st1_surf, st2_surf, st3_surf, st4_surf, st5_surf, st6_surf, st7_surf;
		String st1_wind, st2_wind, st3_wind, st4_wind, st5_wind, st6_wind, st7_wind;
		String st1_visibility, st2_visibility, st3_visibility, st4_visibility,
				st5_visibility, st6_visibility, st7_visibility;
		String updated;
		String updatedactual;

		@Override
		protected Void doInBackground(Void... params) {

			try {

				// The page address is taken from preferences when one is stored there, otherwise
				// from the url field; a network failure raises IOException, handled at the end.
				final Document doc = Jsoup.connect(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("ocean_report_url", url)).get();
				final Element element;
				Iterator<Element> iterator;
				// The same first em element under p.updated gives both values: updated is reduced
				// to its last word, and updatedactual keeps the whole text for the day math.
				updated = updatedactual = doc.select("p.updated").select("em").first().text();
				caution = doc.select("#advisories").select("h3").first().text();
				discussion = doc.select("#discussion").select("p").first().text();
				advisories = doc.select("#advisories").select("h3").first().text();

				// Leaves updated holding only the last space-separated token. For a text such as
				// "Tuesday 5, 6:45AM", updated becomes "6:45AM", day is "Tuesday" and desiredDate
				// is "5,".
				String[] splitted = updated.split(" ");
				for (String s : splitted) {
					updated = s;
				}

				// begin by splitting the String

				final String[] YearMonthDay = updatedactual .split(" ");

				final String day = YearMonthDay[0];
				String desiredDate = YearMonthDay[1];

				final Calendar c = Calendar
						.getInstance(TimeZone.getTimeZone("GMT-10:00"));
				// getTime returns the current instant whatever the calendar's zone. The day number
				// printed below therefore takes Hawaii's zone, the report's own, from the calendar.
				final Date date = c.getTime();

				// Formats today's day of month in the calendar's fixed GMT-10:00 zone, so the
				// comparison with the page's day does not depend on the device's zone.
				final DateFormat df = new SimpleDateFormat("dd");
				df.setTimeZone(c.getTimeZone());
				final String formattedDate = df.format(date);
				desiredDate = desiredDate.replaceAll(",", "");

				final int dateCurrent = Integer.parseInt(formattedDate);
				final int dateUpdated = Integer.parseInt(desiredDate);
				// Only the day numbers are compared. With the page on day 5 and today the 6th, the
				// difference is 1 and "6:45AM" becomes "6:45 am Yesterday". Any other difference,
				// including a negative one across a month boundary, takes the last branch, which
				// appends the day name, the number and "th".
				final int difference = dateCurrent - dateUpdated;

				if (difference == 0) {

					updated = updated + " Today";
				} else if (difference == 1) {

					updated = updated + " Yesterday";
				} else {

					updated = updated + " " + day + " " + desiredDate + "th";
				}

				updated = updated.replaceAll("AM", " am");
				updated = updated.replaceAll("PM", " pm");

				// The first row of the 450-wide discussion table is skipped, and the next seven
				// rows are stations 1 to 7. Columns 1, 2 and 3 hold surf, wind and visibility, and
				// a fresh iterator is made for each column.
				element = doc.select("#discussion").select("table[width=450]").first();
				iterator = element.select("tr").iterator();
				iterator.next();

				st1_surf = iterator.next().select("td:eq(1)").text();
				st2_surf = iterator.next().select("td:eq(1)").text();
				st3_surf = iterator.next().select("td:eq(1)").text();
				st4_surf = iterator.next().select("td:eq(1)").text();
				st5_surf = iterator.next().select("td:eq(1)").text();
				st6_surf = iterator.next().select("td:eq(1)").text();
				st7_surf = iterator.next().select("td:eq(1)").text();

				iterator = element.select("tr").iterator();
				iterator.next();

				st1_wind = iterator.next().select("td:eq(2)").text();
				st2_wind = iterator.next().select("td:eq(2)").text();
				st3_wind = iterator.next().select("td:eq(2)").text();
				st4_wind = iterator.next().select("td:eq(2)").text();
				st5_wind = iterator.next().select("td:eq(2)").text();
				st6_wind = iterator.next().select("td:eq(2)").text();
				st7_wind = iterator.next().select("td:eq(2)").text();
				 
				iterator = element.select("tr").iterator();
				iterator.next();

				st1_visibility = iterator.next().select("td:eq(3)").text();
				st2_visibility = iterator.next().select("td:eq(3)").text();
				st3_visibility = iterator.next().select("td:eq(3)").text();
				st4_visibility = iterator.next().select("td:eq(3)").text();
				st5_visibility = iterator.next().select("td:eq(3)").text();
				st6_visibility = iterator.next().select("td:eq(3)").text();
				st7_visibility = iterator.next().select("td:eq(3)").text();

			
				// Each value is committed on its own under a key named after its field;
				// onPostExecute and the banner buttons read "updated" and "advisories" back.
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("updated", updated).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("caution", caution).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("discussion", discussion).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("advisories", advisories).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_surf", st1_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_surf", st2_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_surf", st3_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_surf", st4_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_surf", st5_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_surf", st6_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_surf", st7_surf).commit();

				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_wind", st1_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_wind", st2_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_wind", st3_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_wind", st4_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_wind", st5_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_wind", st6_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_wind", st7_wind).commit();

				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_visibility", st1_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_visibility", st2_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_visibility", st3_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_visibility", st4_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_visibility", st5_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_visibility", st6_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_visibility", st7_visibility).commit();

				// These defaults are what is stored for any pair that the parsing below never
				// reaches.
				float st1_st2_avg = 0.0f;
				float st3_st4_avg = 0.0f;
				float st5_avg = 0.0f;
				float st6_st7_avg = 0.0f;

				// Any parse failure jumps out of the whole block. Pairs computed before the
				// failure keep their values, and later pairs keep their 0.0 defaults, which is
				// below the 6 ft warning threshold.
				try {
					float sttotal1 = 0;
					// Turns a range such as "3-5 ft." into "3-5", splits it to 3 and 5, and the
					// sum 8 halved gives 4.0; a single height such as "10+ ft." stands alone.
					// "+ ft." and "=" are stripped or treated as separators first, so "6=8+ ft."
					// also yields 6 and 8.
					final String st1_array[] = st1_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					for (final String value : st1_array) {
						sttotal1 += Float.parseFloat(value);
					}
					float st1_avg = sttotal1 / st1_array.length;

					final String st2_array[] = st2_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					float sttotal2 = 0;
					for (final String value : st2_array) {
						sttotal2 += Float.parseFloat(value);
					}

					final float st2_avg = sttotal2 / st2_array.length;
					// Stations 1 and 2 are averaged for the north shore. For "3-5 ft." and "6-8
					// ft." the station values are 4.0 and 7.0, so the pair is 5.5 and stays under
					// the 6 ft threshold.
					st1_st2_avg = (st1_avg + st2_avg) / 2.0f;

					final String st3_array[] = st3_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					float sttotal3 = 0;
					for (final String value : st3_array) {
						sttotal3 += Float.parseFloat(value);
					}

					final float st3_avg = sttotal3 / st3_array.length;

					final String st4_array[] = st4_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					float sttotal4 = 0;
					for (final String value : st4_array) {
						sttotal4 += Float.parseFloat(value);
					}

					final float st4_avg = sttotal4 / st4_array.length;

					// Stations 3 and 4 give the east value, station 5 alone the south value, and
					// stations 6 and 7 the west value, matching the order onPostExecute tests
					// them.
					st3_st4_avg = (st3_avg + st4_avg) / 2.0f;

					// st5_avg is summed in place and only divided afterwards. If this loop fails
					// partway, the stored value is a partial sum that was never divided.
					final String st5_array[] = st5_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					for (final String value : st5_array) {
						st5_avg += Float.parseFloat(value);
					}

					st5_avg /= st5_array.length;

					final String st6_array[] = st6_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					float sttotal6 = 0;
					for (final String value : st6_array) {
						sttotal6 += Float.parseFloat(value);
					}

					final float st6_avg = sttotal6 / st6_array.length;

					final String st7_array[] = st7_surf.replace("+ ft.", "").replace(" ft.", "").replace("=", "-").split("-");
					float sttotal7 = 0; 
					for (final String value : st7_array) {
						sttotal7 += Float.parseFloat(value);
					}

					final float st7_avg = sttotal7 / st7_array.length;

					st6_st7_avg = (st6_avg + st7_avg) / 2.0f;

				} catch (Exception e) {

				}

				// The four shore averages are saved as floats, which onPostExecute and
				// onTabChanged both compare against 6.
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st1_st2_avg", st1_st2_avg).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st3_st4_avg", st3_st4_avg).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st5_avg", st5_avg).commit();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st6_st7_avg", st6_st7_avg).commit();

			} catch (final IOException e) {

				// Only IOException is caught here; in that case nothing is stored, so the
				// preferences keep the values of the last successful fetch.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(final Void result) {

			textViewAdvisories.setText("Advisories: Updated "+ PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", ""));
			textViewAlerttext.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("advisories", ""));
			textViewAlerttext.setVisibility(View.VISIBLE);
			customWarning.setVisibility(View.VISIBLE);
			buttonAlertClose.setText("Close");
			buttonAlertClose.setVisibility(View.VISIBLE);
			downButton.setBackgroundResource(R.drawable.uparrow);

			// Each shore at or above 6 ft adds its name. With north 7.0 and west 6.5, count is 2
			// and the text ends "NORTH  WEST  FACING SHORES.", with the doubled spaces the
			// concatenation gives.
			String custom_warning = "HIGH SURF WARNING FOR ";
			int count = 0;

			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg", 0.0f) >= 6) {
				custom_warning += " NORTH ";
				count++;
			}

			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg", 0.0f) >= 6) {
				custom_warning += " EAST ";
				count++;
			}

			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg", 0.0f) >= 6) {
				custom_warning += " SOUTH ";
				count++;
			}

			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg", 0.0f) >= 6) {
				custom_warning += " WEST ";
				count++;
			}
			RelativeLayout rl = (RelativeLayout) findViewById(R.id.relativealertmain);
			// With no shore over the threshold, the whole alert layout is hidden, so the warning
			// text built below is not seen.
			if (count == 0) {
				
				rl.setVisibility(View.GONE);
			}

			// One shore gives the singular "SHORE."; the same suffix is added when count is 0.
			if (count > 1) {
				custom_warning += " FACING SHORES.";
			} else
				custom_warning += " FACING SHORE.";
			customWarning.setText(custom_warning);

		// The banner was expanded above to set its text and views, and is collapsed here in the
		// same UI pass, so it ends closed with isopen 0, matching the buttons' toggle.
		textViewAlerttext.setVisibility(View.GONE);
		buttonAlertClose.setVisibility(View.GONE);
		downButton.setBackgroundResource(R.drawable.downarrow);
		isopen = 0;
		}

	}

	/**
	 * The provider name prefixes both the title and the message. "Allow" opens the system location
	 * settings with no result returned here, and "Don't Allow" only closes the dialog.
	 */
	public void showSettingsAlerts(String provider) {
		AlertDialog.


Builder alertDialog = new AlertDialog.

Builder(this);

// Setting Dialog Title
alertDialog.setTitle(provider
+ " Allow Kauaui to access your location while you use the app?");

// Setting Dialog Message
alertDialog
.setMessage(provider
+ " we will use your location to zoom into your current position on kauai map.");

alertDialog.setPositiveButton("Allow",
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
Intent intent = new Intent(
Settings.ACTION_LOCATION_SOURCE_SETTINGS);
startActivity(intent);
}
});

// on pressing cancel button
alertDialog.setNegativeButton("Don't Allow",
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int which) {
dialog.cancel();
}
});

// Showing Alert Message
alertDialog.show();
}

	/**
	 * Runs on every tab switch, including the programmatic ones in onCreate. It hides the soft
	 * keyboard, rebuilds the warning text from the stored averages with the same 6 ft rule as
	 * onPostExecute, and clears the background of every tab except the new one.
	 */
	@Override
	public void onTabChanged(String tabId) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(tabs.getApplicationWindowToken(), 0);

		// Looks up the same view as the customWarning field; unlike onPostExecute, this method
		// does not change the alert layout's visibility.
		TextView customWarning = (TextView) findViewById(R.id.customWarning);

		String custom_warning = "HIGH SURF WARNING FOR ";
		int count = 0;

		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg", 0.0f) >= 6) {
			custom_warning += " NORTH ";
			count++;
		}

		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg", 0.0f) >= 6) {
			custom_warning += " EAST ";
			count++;
		}

		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg", 0.0f) >= 6) {
			custom_warning += " SOUTH ";
			count++;
		}

		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg", 0.0f) >= 6) {
			custom_warning += " WEST ";
			count++;
		}

		if (count > 1) {
			custom_warning += " FACING SHORES.";
		} else
			custom_warning += " FACING SHORE.";

		customWarning.setText(custom_warning);

		// Indexes TABS by widget child position, so the number of widget children must stay equal
		// to TABS.length. The selected tab's drawable is set by the click handlers, not here.
		for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {

			if (!tabId.equalsIgnoreCase(TABS[i])) {
				tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Tab indicator that inflates one of five layouts by position, tabno 1 to 5 in the order of
	 * TABS, and adds it as its only child, wrapped to content size.
	 */
	public class MyTabIndicator extends LinearLayout {
		public MyTabIndicator(Context context, String text, int tabno,
				Bitmap bg) {
			super(context);
			setGravity(Gravity.CENTER);
			LinearLayout layTab = null;
			 if (tabno == 1) {
				layTab = (LinearLayout) LayoutInflater.from(context).inflate( R.layout.kauai_tab, null );

			} else if (tabno == 2) {
				layTab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.browse_tab, null);
			}

			else if (tabno == 3) {
				layTab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.weather_tab, null);
			}

			 else if (tabno == 4) {
				layTab = (LinearLayout) LayoutInflater.from(context).inflate( R.layout.ocean_report_tab, null);
			}

			 else if (tabno == 5) {
				layTab = (LinearLayout) LayoutInflater.from(context).inflate( R.layout.aloha_info_tab, null);
			}

			addView(layTab, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Returns a new bitmap of the same size: an opaque rounded rectangle with the given corner
	 * radius is drawn first, then SRC_IN paints the source only where that shape already has
	 * alpha. The corners end transparent, and the grey paint colour matters only for its full
	 * alpha.
	 */
	public static Bitmap getRoundedCornerBitmap(final Bitmap bitmap, float pixels) {

		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	 public Runnable runnable = new Runnable() {
	
	 @Override
	 public void run() {
	 }
	
	 };
	

	
	@Override
	public void onResume(){
	super.onResume();
	// Asks again for the updates that onPause stopped, as onCreate did
	try {
		// A failure such as a missing permission is swallowed, so resuming never fails because of
		// location.
		if(provider!=null && !provider.equals(""))
			locationManager.requestLocationUpdates(provider, 500, 1,this);
	}catch(Exception e){}
	}

	
	
	
	@Override
	public void onActionModeStarted(ActionMode mode){
	super.onActionModeStarted(mode);
	
	
	
	}

	
	
	
	@Override
	public void onPause(){
		super.onPause();
		// Stops the updates requested in onCreate or onResume while the activity is not in the
		// foreground.
		locationManager.removeUpdates(this);
		
		
		
		
	}
	
	
	/**
	 * Rebuilds each indicator's contents in place. Each widget child is cast to MyTabIndicator and
	 * gets the same layout as at creation, inflated with the application context; cases 0 to 4
	 * match tabno 1 to 5.
	 */
	public void reDesignTabViews() {
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			MyTabIndicator tab = (MyTabIndicator) tabWidget.getChildAt(i);
			tab.removeAllViews();
			switch (i) {
			case 0:
				LinearLayout layTab = (LinearLayout) LayoutInflater.from( getApplicationContext()).inflate(
						R.layout.kauai_tab, null);
				tab.addView(layTab);
				break;
			case 1:
				layTab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(R.layout.browse_tab,
						null);
				tab.addView(layTab);
				break;
			case 2:
				layTab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(R.layout.weather_tab,
						null);
				tab.addView(layTab);
				break;
			case 3:
				layTab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.ocean_report_tab, null);
				tab.addView(layTab);
				break;
				
			case 4:
				layTab = (LinearLayout) LayoutInflater.from(
						getApplicationContext()).inflate(
						R.layout.aloha_info_tab, null);
				tab.addView(layTab);
				break;
			}
		}
	}

	/**
	 * The activity is registered for updates, but every LocationListener callback here has an
	 * empty body; the location button gets its fix through AppLocationService instead.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
		
	}

	private class GeocoderHandler extends Handler {
	    @Override
	    public void handleMessage(Message message) {
	        String locationAddress;
	        switch (message.what) {
	            case 1:
	                Bundle bundle = message.getData();
	                locationAddress = bundle.getString("address");
	                break;
	            default:
	                locationAddress = null;
	        }
	    }
	};
	

}

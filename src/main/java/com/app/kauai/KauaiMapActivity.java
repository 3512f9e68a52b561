/*
 * Builds a zoomable tiled map screen and places a pin for each beach read from a bundled JSON
 * asset, choosing which beaches to show from a filter string kept in the default
 * SharedPreferences. onCreate does all the setup in one pass: it loads the asset text into the
 * text field, configures the TileView, turns each accepted beach into a double[] {lat, long, pin
 * code, position}, and adds one ImageView marker per array. Tapping a marker runs
 * markerClickListener, which reads that array back from the view's tag, zooms and centers the map
 * and opens a callout. Both paths turn latitude and longitude into the 0..1 relative coordinates
 * set by defineRelativeBounds, using the same formula. The UpdatedOn task scrapes a report page on
 * a background thread into the same preferences store, and Nub draws a small filled triangle.
 */
package com.app.kauai;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.qozix.tileview.TileView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Extends MapViewActivity, whose getTileView() supplies the TileView that onCreate configures and
 * fills with markers.
 */
public class KauaiMapActivity extends MapViewActivity {

	ImageView imageViewFilter; 
	/**
	 * Holds the asset stream opened in onCreate; it is closed right after the single read.
	 */
	InputStream input;
	/**
	 * Points at the button built in onCreate; being public, it is reachable from other classes.
	 */
	public View recentView;
    /**
     * These start at .1 and are set in onCreate before any marker is placed. The mapping formula
     * divides by the same value it multiplied by, so width and height cancel out and only need to
     * be nonzero.
     */
    double imageWidth = .1;
    double imageHeight = .1;	
    private boolean isClicked = true; 
    /**
     * Page fetched by UpdatedOn.doInBackground.
     */
    String url = "http://www.surf-report.example/ocean_report/";
	SharedPreferences.Editor editor = null;
	TileView tileView = null; 
	String text = "";
	/**
	 * Holds the parsed beach list, which onCreate reads at indices 0 to 23.
	 */
	JSONArray mArray = null;
	JSONArray mArray2 = null;
	String[] filter_arr = null;
	/**
	 * lat1 and long1 act as the origin of the mapping: a point's relative x and y are its distance
	 * from them divided by the full spans below.
	 */
	double lat1 = 22.51842; //const
	double lat2 = 21.71277; //const
    double long1 = -159.824763;  //const
    double long2 = -159.243369;  //const
	/**
	 * deltaLat works out to 0.80565 and deltaLong to -0.581394. The negative span makes x negative
	 * for points east of long1, and the sign flips later turn it positive.
	 */
	double deltaLat = lat1 - lat2; //const
	double deltaLong = long1 - long2;	//const
	/**
	 * Taken from the tab host's layout in onCreate and made visible on each marker tap.
	 */
	RelativeLayout rl = null;
	
	/**
	 * Every marker shares this listener and carries its own double[] {lat, long, pin code,
	 * position} as its tag, so one listener serves all of them.
	 */
	private final View.OnClickListener markerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
		  
			rl.setVisibility(View.VISIBLE);
			// Zooms in to 1.98 when the scale is at or below it and never zooms out. From the
			// start scale 0.125 a tap jumps to 1.98, while a tap at scale 3 keeps 3.
			if (tileView.getScale() <= 1.98f){
				tileView.setScale(1.98f);
			}
			double[] arr = (double[]) view.getTag();
			tileView.slideToAndCenter(arr[0], arr[1]);
			// Same conversion as marker placement. For longitude -159.534066, arr[1] - long1 =
			// 0.290697; times imageWidth / -0.581394 that gives -540 when imageWidth is 1080.
			// Flipped to 540 and divided by 1080, it gives 0.5, the horizontal middle.
			double x = (imageWidth / deltaLong) * (arr[1] - long1);
			double y = (imageHeight / deltaLat) * (arr[0] - lat1);
			
			// Flipping the sign makes each fraction the distance from lat1 or long1, whichever
			// side of it the point lies on.
			if (x < 0) x *= -1;
			if (y < 0) y *= -1;

			// These fractions match the marker's own position because
			// defineRelativeBounds(0,0,1,1) makes addMarker, slideToAndCenter and addCallout all
			// read 0..1 coordinates.
			tileView.slideToAndCenter(x / imageWidth, y / imageHeight);
        
			// The callout gets the pin code and position index from the tag as text, such as "1.0"
			// and "5.0"; the current-location marker gives "0.0" and "-1.0".
			BubbleCallout bubbleCallout = new BubbleCallout(
				view.getContext(), Double.toString(arr[2]),  Double.toString(arr[3])
			);
        	
			// x2 and y2 repeat the computation above for the callout anchor, so they equal x and
			// y.
			double x2 = (imageWidth / deltaLong) * (arr[1] - long1);
			double y2 = (imageHeight / deltaLat) * (arr[0] - lat1);
			
			if (x2 < 0) x2 *= -1;
			if (y2 < 0) y2 *= -1;
        	
        	// The anchor offsets are fractions of the callout's own size: -0.5 centers it
        	// horizontally, and -1.4 lifts it above the point by more than its height, clearing
        	// the pin.
        	tileView.addCallout(
        			bubbleCallout,
        			x2 / imageWidth, y2 / imageHeight,
        			-0.5f, -1.4f
        	);

        	bubbleCallout.transitionIn();
        	    		
		}
	};
	
	/**
	 * Setup runs in a fixed order: asset read, map configuration, filtering, then marker
	 * placement. Each step reads what the earlier ones left in text, tileView and markerArr.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
	    
		super.onCreate(savedInstanceState);
		
		RelativeLayout rl_parent = new RelativeLayout(this);

        // rl is looked up in the static TabHostActivity.tabs. That field must be set before this
        // activity is created, because this call sits outside any try block.
        rl = (RelativeLayout)TabHostActivity.tabs.findViewById(R.id.relativeLayoutFrame);
        Button recentActivityButton = new Button(this);
         
        // Set id for button
        recentActivityButton.setId((int) System.currentTimeMillis()); 
        recentView = recentActivityButton;
         
         
        // Set text on button
        recentActivityButton.setText("Click me"); 
          
        // Add button to activity
        rl_parent.addView(recentActivityButton);
		 
		 
		 AssetManager assetManager = getAssets();
			
			
		try {
				
			 // The asset must be a JSON object with a beach_list key. getString returns that value
			 // as text, and it is parsed again as an array below.
			 input = assetManager.open("beaches_for_map.json");
					
			 // The buffer is sized from available() and filled by a single read, so text is
			 // exactly what that read returned. If opening or reading fails, the stack trace is
			 // printed and text stays empty, so the JSONObject parse below throws and no beaches
			 // are added.
			 int size = input.available();
					
			 byte[] buffer = new byte[size];
					 
			 input.read(buffer);

			 input.close();

			 // new String(buffer) decodes the bytes with the platform default charset.
			 text = new String(buffer);
					
			} catch (IOException e) {
					e.printStackTrace();
			}
		 
		 try {

			 // Keeps an existing TileView; otherwise takes the one the superclass provides.
			 if (tileView == null) tileView = getTileView();
			 tileView.setTransitionsEnabled(true);
			 tileView.setBackgroundResource(R.drawable.bg);
			 // Each detail level ties a scale to a tile folder and a sample image. Scales 1.4 to 4
			 // use the 1000 set, 1.0 and 1.2 the 500 set, .65 the 250 set, and .5 down to .1 the
			 // 125 set. %col% and %row% are replaced with each tile's column and row.
			 tileView.addDetailLevel(4f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(3.5f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(3f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(2.5f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(2.0f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(1.5f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(1.4f, "tiles/kauai/1000/%col%_%row%.jpg", "samples/1000.jpg");
			 tileView.addDetailLevel(1.2f, "tiles/kauai/500/%col%_%row%.jpg", "samples/500.jpg");	
			 tileView.addDetailLevel(1.0f, "tiles/kauai/500/%col%_%row%.jpg", "samples/500.jpg");	
			 tileView.addDetailLevel(.65f, "tiles/kauai/250/%col%_%row%.jpg", "samples/250.jpg");
			 tileView.addDetailLevel(.5f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.addDetailLevel(.25f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.addDetailLevel(.125f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.addDetailLevel(.1f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.addDetailLevel(.5f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.addDetailLevel(.25f, "tiles/kauai/125/%col%_%row%.jpg", "samples/125.jpg");
			 tileView.setCacheEnabled(true);
			 tileView.setClickable(true);
			 // Anchors are fractions of the marker's size, so -0.5, -1.0 puts the bottom center of
			 // each pin image on its point.
			 tileView.setMarkerAnchorPoints(-0.5f, -1.0f);			
			 tileView.setScaleLimits(.25,  4);			
			 tileView.setScale(0.125);
			 tileView.setFitsSystemWindows(true);
			 tileView.setTransitionsEnabled(true);
			 // From here on, every map position is a fraction from 0 to 1 of the map's width and
			 // height, which is what the lat/long conversion produces.
			 tileView.defineRelativeBounds(0,0,1,1);			
			
			 Paint p = tileView.getPathPaint();
			 p.setShadowLayer(4,2,2,0x66000000);
			 p.setPathEffect(new CornerPathEffect(5));
			 tileView.setSize(2835, 4289);

			 // Each entry is {lat, long, pin code, position}. Index 2 picks the drawable, and
			 // indexes 2 and 3 are shown in the callout.
			 ArrayList<double[]> markerArr = new ArrayList<double[]>();
	
			 // The stored filter is a list in text form, and matching is by substring with
			 // contains; the default "" means no filter, so every beach read is added.
			 String filter_arr = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("filterarray", "");
			 // Stripping brackets and spaces turns e.g. "[one_1, two_0, three_0]" into
			 // "one_1,two_0,three_0".
			 filter_arr = filter_arr.replace("[", "");
			 filter_arr = filter_arr.replace("]", "");
			 filter_arr = filter_arr.replace(" ", "");
			
			 try {
			 
					JSONObject  jsonObject = new JSONObject (text);
					text = jsonObject.getString("beach_list");
			
					mArray = new JSONArray(text);
					
					// Reads exactly indices 0 to 23. A shorter array throws JSONException at the
					// first missing index and keeps the beaches already added; entries past 23 are
					// ignored.
					for (int m = 0; m <= 23; m++) {
						// Collect position, pin colour and index of each beach
						String json_pos = null;
						String pin_code = null;
						
						// A gmap_lat, gmap_long or json_pos that is not a number throws
						// NumberFormatException, which the JSONException catch does not take.
						// Control then goes to the outermost catch and no marker is placed at all.
						JSONObject jsonobj = mArray.getJSONObject(m);
						
						json_pos = jsonobj.getString("json_pos");
						 
						// pingreen maps to 1, pinyellow to 2 and any other value to 3; the
						// placement loop uses the same numbers to choose the drawable.
						if (jsonobj.getString("pin").equals("pingreen")){
							pin_code =	"1";
						} else if (jsonobj.getString("pin").equals("pinyellow")){
							pin_code = "2";
						} else {
							pin_code = "3";
						}
						
						// Facilities are found by substring in one facilities text, so both flags
						// can be true for the same beach.
						boolean child_friendly = jsonobj.getString("facilities").contains("child_friendly_beach");
						boolean restrooms = jsonobj.getString("facilities").contains("restrooms");
				
						// The filter has three tiers, and each tier is checked only when the
						// previous one passes: one_x picks a code_name, two_x an activity and
						// three_x a facility. two_0 and three_0 admit everything in their tier.
						if (filter_arr.length() > 0){
							
							// Reads as (Lifeguarded and one_1) or one_0, so one_0 admits a beach
							// whatever its code_name. The two blocks below have the same shape and
							// are its else branches, so one_0 places each beach once.
							if ((jsonobj.getString("code_name").equals("Lifeguarded") && (filter_arr.contains("one_1") )) || filter_arr.contains("one_0")){
								
								// With two_0 the activity tier is skipped. The facility checks add
								// a separate entry for each match, so with three_1 and three_2
								// both set, a beach with restrooms that is also child friendly is
								// added twice, giving two markers at the same point.
								if (filter_arr.contains("two_0")) {
									
									if (filter_arr.contains("three_0")){
										markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
									} else {
									
										if (filter_arr.contains("three_1")){
											if (restrooms){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
										if (filter_arr.contains("three_2")){
											if (child_friendly){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
									} 								
								} else {
									
									// Each activity is tested on its own, and a non-empty field
									// counts as offering it. A beach with swimming and snorkeling
									// text, under a filter with two_1 and two_2, is added once per
									// activity.
									if (jsonobj.getString("swimming").length() > 0 && filter_arr.contains("two_1")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}												
										
										}
										
									}
									
									if (jsonobj.getString("snorkeling").length() > 0 && filter_arr.contains("two_2")){
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}
									}
									
									if (jsonobj.getString("bodyboarding").length() > 0 && filter_arr.contains("two_3")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}										
									}
										
									
								}
							
							}
							
							else if ((jsonobj.getString("code_name").equals("Use Caution") && (filter_arr.contains("one_2")) || filter_arr.contains("one_0"))){
								
								// Same tiers as the Lifeguarded branch, entered here for Use
								// Caution beaches when one_2 is set.
								if (filter_arr.contains("two_0")) {
									
									if (filter_arr.contains("three_0")){
										markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
									} else {
									
										if (filter_arr.contains("three_1")){
											if (restrooms){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
										if (filter_arr.contains("three_2")){
											if (child_friendly){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
									}									
								
								} else {
									
									if (jsonobj.getString("swimming").length() > 0 && filter_arr.contains("two_1")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] {Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}												
										
										}
										
									}
									
									if (jsonobj.getString("snorkeling").length() > 0 && filter_arr.contains("two_2")){
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}
									}
									
									if (jsonobj.getString("bodyboarding").length() > 0 && filter_arr.contains("two_3")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")),Double.parseDouble( jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}										
									}
										
								
								}						
							
							}
							
							else if ((jsonobj.getString("code_name").equals("Swimming is not recommended") && (filter_arr.contains("one_3")) || filter_arr.contains("one_0"))){
								
								// Same tiers again, for the code_name Swimming is not recommended
								// with one_3. While a filter is set, a beach matching none of the
								// three code names adds nothing.
								if (filter_arr.contains("two_0")) {
									
									if (filter_arr.contains("three_0")){
										markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
									} else {
									
										if (filter_arr.contains("three_1")){
											if (restrooms){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
										if (filter_arr.contains("three_2")){
											if (child_friendly){
												markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
											}
										}
										
									}										 								
								
								} else {
									
									if (jsonobj.getString("swimming").length() > 0 && filter_arr.contains("two_1")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}												
										
										}
										
									}
									
									if (jsonobj.getString("snorkeling").length() > 0 && filter_arr.contains("two_2")){
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}
									}
									
									if (jsonobj.getString("bodyboarding").length() > 0 && filter_arr.contains("two_3")){
										
										if (filter_arr.contains("three_0")){
											markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
										} else {
										
											if (filter_arr.contains("three_1")){
												if (restrooms){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
											
											if (filter_arr.contains("three_2")){
												if (child_friendly){
													markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
												}
											}
										
										}										
									}
									
								
								
								}
							
							}
									
						} else {
							
							//No filter
							markerArr.add(new double[] { Double.parseDouble(jsonobj.getString("gmap_lat")), Double.parseDouble(jsonobj.getString("gmap_long")), Double.parseDouble(pin_code),  Double.parseDouble(json_pos) });
						}

					}

			} catch (JSONException e) {e.printStackTrace(); }								 
				
			// Runs even when the beach list failed to load, so the current-location marker can
			// still appear.
			try {
					
					// Extras are present only when the launching intent carried them. The intent
					// built in onBackPressed has none, so no location marker is added after a back
					// press.
					Bundle extras = getIntent().getExtras();
					if (extras != null){
						// The current location gets pin code 0, which selects the mylocs drawable,
						// and position -1. If extras exist but lack current_lat or current_long,
						// parseDouble gets null and throws, and the empty catch below then skips
						// every marker.
						markerArr.add(new double[] { Double.parseDouble(extras.getString("current_lat")), Double.parseDouble(extras.getString("current_long")), 0.0 , -1.0});
					}
					
					// Set before the loop and before any tap can happen, so the click listener
					// converts with the same values.
					imageWidth = 1080;
					imageHeight = 1550;

					for (double[] arr : markerArr){

						ImageView iv_marker = new ImageView(KauaiMapActivity.this);
						// The tag is a fresh four-element copy, which markerClickListener reads
						// back.
						iv_marker.setTag(new double[] { arr[0], arr[1], arr[2], arr[3] });
							
						// Any code other than 1, 2 or 3, such as the 0 given to the current
						// location, falls through to mylocs.
						if (arr[2] == 1){
							
							iv_marker.setImageResource(R.drawable.pingreen);
							
						} else if (arr[2] == 2){
							
							iv_marker.setImageResource(R.drawable.pinyellow);
							
						} else if (arr[2] == 3){
							
							iv_marker.setImageResource(R.drawable.pinred); 
							
						} else {
							
							iv_marker.setImageResource(R.drawable.mylocs); 
						}
						   
						// Latitude example: a point at 22.115595 gives arr[0] - lat1 = -0.402825.
						// Times 1550 / 0.80565 that is -775, flipped to 775, and 775 / 1550 = 0.5,
						// the vertical middle.
						double x = (imageWidth / deltaLong) * (arr[1] - long1);
						double y = (imageHeight / deltaLat) * (arr[0] - lat1);

						if (x < 0) x *= -1;
						if (y < 0) y *= -1;
						   
						iv_marker.setOnClickListener(markerClickListener);
						tileView.addMarker(iv_marker, x / imageWidth, y / imageHeight);
					
					}
				
			} catch (Exception e){
					
			}
		
		
		} catch (Exception e) {

		}		
		
		
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        // Requests a garbage collection, then opens an analytics session with the API key string
        // resource. onStop closes that session, so the two calls stay paired across start and
        // stop.
        System.gc();
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
    }    
    
    @Override
    protected void onStop() {
       super.onStop();
       FlurryAgent.onEndSession(this);
    }
    
    @Override
    public void onBackPressed() {
        
    	// Back does not leave this screen. It empties the group's activity manager, its two lists
    	// and its container, then starts a new KauaiMapActivity as the only child. The new
    	// instance reruns onCreate and so rereads the filter preference.
    	LocalActivityManager m = KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager(); 
    	     
        // Remove all activities
        m.removeAllActivities();
        KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
        KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
    			
        // Clear out the container
        KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();

    	Intent intent = new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, KauaiMapActivity.class);
        KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",intent);
       
    }
    
    @Override 
    public void onDestroy() { 
    	super.onDestroy(); 
     }
    
 
    @Override public void onResume() {
        super.onResume();
     
    }
    
    /**
     * Fetches the report page and copies its texts into the default SharedPreferences under fixed
     * keys. Nothing reaches the UI directly, because onPostExecute does nothing.
     */
    private class UpdatedOn extends AsyncTask<Void, Void, Void> {
     	/**
     	 * stN_surf, stN_wind and stN_visibility hold cells 1, 2 and 3 of table rows 1 to 7, where
     	 * N is the row.
     	 */
     	String updated, updatedactual, caution, discussion, advisories,
        st1_surf, st1_wind, st1_visibility, st2_surf, st2_wind, st2_visibility,
        st3_surf, st3_wind, st3_visibility, st4_surf, st4_wind, st4_visibility,
        st5_surf, st5_wind, st5_visibility, st6_surf, st6_wind, st6_visibility,
        st7_surf, st7_wind, st7_visibility;
     	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		
    	}
    	
		/**
		 * Runs on a worker thread. Only IOException is caught; if a selector finds nothing,
		 * first() returns null, the next call throws, and that exception leaves the task.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			try {

				Document doc = Jsoup.connect(url).get();
			    
				// Each value is the text of the first match. caution and advisories use the same
				// selector, so they are equal.
				updated = doc.select("p.updated").select("em").first().text();
				updatedactual = updated;
				caution = doc.select("#advisories").select("h3").first().text();
				discussion = doc.select("#discussion").select("p").first().text();
				advisories = doc.select("#advisories").select("h3").first().text();

				// After the loop, updated holds only the last space-separated token, e.g. "8:15AM"
				// from "Mon 3, 8:15AM". tokens[0] and tokens[1] give the day name and day of month, so
				// the text needs at least two tokens.
				String[] tokens = updated.split(" ");

				for (String str : tokens){
					updated = str;
				}

				String[] st = updatedactual.split(" ");

				String dow = tokens[0];
				String dom = tokens[1];
				
				// getTime() returns the current instant whatever zone the Calendar has, and the
				// formatter uses the device's default zone, so today is the device's current day
				// of month.
				Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT-10:00")).getTime();
			    SimpleDateFormat sdf = new SimpleDateFormat("dd");
			    sdf.setTimeZone(TimeZone.getDefault());
			    String today = sdf.format(date);
				// Removes the trailing comma, e.g. "3," becomes "3"; a day that is still not
				// numeric throws NumberFormatException, which is not caught here.
				dom = dom.replaceAll(",", "");
				// Example: today 4 and dom 3 give diff 1, so "8:15AM" becomes "8:15AM Yesterday"
				// and, after the AM/PM replacement, "8:15 am Yesterday". Across a month boundary,
				// e.g. today 1 and dom 31, diff is -30 and the day-name branch is taken.
				int diff = Integer.parseInt(today) - Integer.parseInt(dom);
				
				if (diff == 0){
					updated += " Today";
				} else if (diff == 1){
					updated += " Yesterday";
				} else {
					updated += " " + dow + " " + dom + "th";
				}
				
				updated = updated.replaceAll("AM", " am");
				updated = updated.replaceAll("PM", " pm");
			
				// Takes the first table with width 450 under #discussion; its first row is skipped
				// and the next seven are read.
				Element table = doc.select("#discussion").select("table[width=450]").first();
				Elements rows = table.select("tr");
				Iterator<Element> iter = rows.iterator();
				// The row iterator is restarted for each column. In jsoup, td:eq(n) matches a cell
				// whose zero-based sibling index is n, so 1, 2 and 3 are the second to fourth
				// cells. Fewer than eight rows makes next() throw NoSuchElementException, which
				// the IOException catch does not take.
				Element el = iter.next();

				el = iter.next();
				st1_surf = el.select("td:eq(1)").text();
			
				el = iter.next();
				st2_surf = el.select("td:eq(1)").text();
			
				el = iter.next();
				st3_surf = el.select("td:eq(1)").text();				

				el = iter.next();
				st4_surf = el.select("td:eq(1)").text();
				
				el = iter.next();
				st5_surf = el.select("td:eq(1)").text();
				
				el = iter.next();
				st6_surf = el.select("td:eq(1)").text();
				
				el = iter.next();
				st7_surf = el.select("td:eq(1)").text();

				iter = rows.iterator();
				el = iter.next();

				el = iter.next();
				st1_wind = el.select("td:eq(2)").text();					
				
				el = iter.next();
				st2_wind = el.select("td:eq(2)").text();
			
				el = iter.next();
				st3_wind = el.select("td:eq(2)").text();
				
				el = iter.next();
				st4_wind = el.select("td:eq(2)").text();
				
				el = iter.next();
				st5_wind = el.select("td:eq(2)").text();
				
				el = iter.next();
				st6_wind = el.select("td:eq(2)").text();
			
				el = iter.next();
				st7_wind = el.select("td:eq(2)").text();

				iter = rows.iterator();
				el = iter.next();
			
				el = iter.next();
				st1_visibility = el.select("td:eq(3)").text();
					
				el = iter.next();
				st2_visibility = el.select("td:eq(3)").text();

				el = iter.next();
				st3_visibility = el.select("td:eq(3)").text();
				
				el = iter.next();
				st4_visibility = el.select("td:eq(3)").text();
				
				el = iter.next();
				st5_visibility = el.select("td:eq(3)").text();
				
				el = iter.next();
				st6_visibility = el.select("td:eq(3)").text();
					
				el = iter.next();
				st7_visibility = el.select("td:eq(3)").text();
			
				// The raw texts are saved before the averaging below rewrites the local copies, so
				// the stored values keep their original form. Each key gets its own editor and
				// commit.
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("updated",updated).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("caution",caution).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("discussion",discussion).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("advisories",advisories).commit();
	
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st1_surf",st1_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st2_surf",st2_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st3_surf",st3_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st4_surf",st4_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st5_surf",st5_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st6_surf",st6_surf).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st7_surf",st7_surf).commit();		

				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st1_wind",st1_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st2_wind",st2_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st3_wind",st3_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st4_wind",st4_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st5_wind",st5_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st6_wind",st6_wind).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st7_wind",st7_wind).commit();		
				
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st1_visibility",st1_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st2_visibility",st2_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st3_visibility",st3_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st4_visibility",st4_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st5_visibility",st5_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st6_visibility",st6_visibility).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putString("st7_visibility",st7_visibility).commit();
				
				// Each average stays 0 unless its computation finishes before a parse fails.
				float st1_st2_average = 0, st3_st4_average = 0, st5_average = 0, st6_st7_average = 0;

				try {	
					
					// Turns e.g. "3-5 ft." into "3-5" and "6+ ft." into "6". "+ ft." is removed
					// before " ft." so that the plus sign goes too, and "=" is treated as a range
					// separator.
					st1_surf = st1_surf.replace("+ ft.", "");
					st1_surf = st1_surf.replace(" ft.","");
					st1_surf = st1_surf.replace("=", "-");
					String split[] = st1_surf.split("-");
					float total =0;
					
					for (String s : split ) {
						
						total+= Float.parseFloat(s);
					
					}
				
					// The sum is always halved: "3-5" gives 8 / 2 = 4, but a single value such as
					// "6" gives 3.
					float average1 = total / 2;
					
					st2_surf = st2_surf.replace("+ ft.", "");
					st2_surf = st2_surf.replace(" ft.","");
					st2_surf = st2_surf.replace("=", "-");
					String split2[] = st2_surf.split("-");
					total =0;
					
					for (String s : split2 ) {
						
						total+= Float.parseFloat(s);
					
					}
				
					float average2 = total / 2;
					// Example: station 1 at 4 and station 2 at 3 store 3.5 under st1_st2_avg.
					st1_st2_average = (average1 + average2)/2;
					
					st3_surf = st3_surf.replace("+ ft.", "");
					st3_surf = st3_surf.replace(" ft.","");
					st3_surf = st3_surf.replace("=", "-");
					String split3[] = st3_surf.split("-");
					total =0;
					
					for (String s : split3 ) {
						
						total+= Float.parseFloat(s);
					
					}
				
					float average3 = total / 2;
					
					st4_surf = st4_surf.replace("+ ft.", "");
					st4_surf = st4_surf.replace(" ft.","");
					st4_surf = st4_surf.replace("=", "-");
					String split4[] = st4_surf.split("-");
					total =0;
					
					for (String s : split4 ) {
						
						total+= Float.parseFloat(s);
					
					}
				
					float average4 = total / 2;
					
					st3_st4_average = (average3 + average4)/2;
					
					st5_surf = st5_surf.replace("+ ft.", "");
					st5_surf = st5_surf.replace(" ft.","");
					st5_surf = st5_surf.replace("=", "-");
					String split5[] = st5_surf.split("-");
					
					// Summed directly into st5_average, so a failed parse keeps the sum so far
					for (String s : split5 ) {
						
						// Integer.parseInt rejects decimal text such as "2.5", which the
						// Float.parseFloat used for stations 1 to 4 accepts. A failure here also
						// leaves st6_st7_average at 0.
						st5_average+= Integer.parseInt(s);
					
					}
					
					st5_average = st5_average / 2;
					
					st6_surf = st6_surf.replace("+ ft.", "");
					st6_surf = st6_surf.replace(" ft.","");
					st6_surf = st6_surf.replace("=", "-");
					String split6[] = st6_surf.split("-");
					total =0;
					
					for (String s : split6 ) {
						
						total+= Integer.parseInt(s);
					
					}
				
					// total is a float, so the halving keeps fractions: "3-4" gives 7 / 2 = 3.5.
					float average6 = total / 2;
					
					st7_surf = st7_surf.replace("+ ft.", "");
					st7_surf = st7_surf.replace(" ft.","");
					st7_surf = st7_surf.replace("=", "-");
					String split7[] = st7_surf.split("-");
					total =0;
					
					for (String s : split7 ) {
						
						total+= Integer.parseInt(s);
					
					}
				
					float average7 = total / 2;
					st6_st7_average = (average6 + average7)/2;
		 
					
				} catch (Exception e){
					
				}
				
				// Written even when parsing stopped early, so a stored average can be 0, or for
				// st5 an unhalved partial sum.
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putFloat("st1_st2_avg",st1_st2_average).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putFloat("st3_st4_avg",st3_st4_average).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putFloat("st5_avg",st5_average).commit();
				PreferenceManager.getDefaultSharedPreferences(KauaiMapActivity.this.getBaseContext()).edit().putFloat("st6_st7_avg",st6_st7_average).commit();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			
		}
     		
	}		   	   		
           
    /**
     * Draws a filled, anti-aliased triangle: the points (0,0), (20,0) and (10,15) form a tip 20
     * pixels wide pointing down.
     */
    private static class Nub extends View {
        private Paint paint = new Paint();
        private Path path = new Path();

        public Nub(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xEFDB342D);
            paint.setAntiAlias(true);
            path.lineTo(20, 0);
            path.lineTo(10, 15);
            path.close();
        }

        @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Reports 20 by 15 whatever the parent's measure specs say, matching the path's
            // bounds.
            setMeasuredDimension(20, 15);
        }

        @Override public void onDraw(Canvas canvas) {

            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }        
	
}

/*
 * Shows a surf and ocean report screen: seven station rows of surf, wind and visibility text, an
 * advisory panel, four per-shore warning icons and a set of beach rows. Every value shown is read
 * from the default SharedPreferences; onCreate fills the text views from them, and onStart colors
 * the icons and sets the warning line from the stored per-shore averages. The refresh button runs
 * UpdatedOn, which scrapes the report page with Jsoup on a background thread, writes each value
 * and four surf averages under the same keys, and then redraws the screen from those keys on the
 * UI thread. Beach rows call gotoBeach with a fixed index into the beach_list of the bundled
 * beaches.json, which pushes the detail screen onto the report group's activity stack. The field
 * isopen records whether the advisory panel is expanded and is shared by both toggle buttons and
 * the task.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Runs as a child inside a parent activity: the discussion row casts getParent() to
 * AnimatedActivity, and gotoBeach pushes screens through OceanReportGroupActivity's static stack.
 * The fetched report never passes through fields of this class. It lives in SharedPreferences, so
 * a new instance shows the last fetch before any refresh.
 */
public class OceanReportActivity extends Activity {
	
	/**
	 * Panel state: 1 while the advisory text and Close button are visible, 0 while collapsed. Only
	 * these two values are ever assigned. onCreate sets it to 0, both click handlers flip it, and
	 * onPostExecute leaves it at 0.
	 */
	int isopen=1;
	TextView textViewAdvisories = null;
	TextView textViewAlerttext  = null;
	TextView customWarning =null;
	TextView textViewUpdated = null;
	Button buttonAlertClose = null;
	Button downButton = null;
	ImageView imageViewAlertIcon = null;
	/**
	 * Default report address, used by UpdatedOn only when the preference "ocean_report_url" has no
	 * value.
	 */
	String url = "http://www.islandoceanreport.example/ocean_report/";
	// Handler
	private final Handler handler = new Handler(); 
	
	// Runnable
	public Runnable runnable = new Runnable() { 
		@Override
		public void run() {
		}
	}; 
	
	/**
	 * Builds the screen from stored values only, with no network call here. It binds the views
	 * kept as fields, collapses the advisory panel, wires the click handlers and copies the cached
	 * report text into each view. On a first run, before any fetch, every preference read falls
	 * back to "", so the views start empty.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocean_report);
		
		downButton = (Button)this.findViewById(R.id.downButton);
		buttonAlertClose = (Button)this.findViewById(R.id.buttonAlertClose);
		imageViewAlertIcon = (ImageView)this.findViewById(R.id.imageViewAlertIcon);
		textViewAdvisories = (TextView)this.findViewById(R.id.textViewAdvisories);
		textViewAlerttext = (TextView)this.findViewById(R.id.textViewAlerttext);
		customWarning = (TextView)this.findViewById(R.id.customWarning);
		
	    // The panel starts collapsed and isopen is set to 0 to match, so the first tap on the
	    // arrow takes the opening branch of the toggle.
	    textViewAlerttext.setVisibility(View.GONE); 
	    buttonAlertClose.setText("Open"); 
	    buttonAlertClose.setVisibility(View.GONE);   
	    isopen=0;
	    // The header and advisory text are filled now, even though the text stays hidden until the
	    // panel is opened.
	    textViewAdvisories.setText("Advisories: Updated "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", ""));
	    textViewAlerttext .setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("advisories", ""));
		
		// Arrow toggle. Closing hides the text and Close button and shows the down arrow. Opening
		// first rereads "updated" and "advisories", so the panel shows whatever a finished refresh
		// stored, then shows the text, the warning line and the Close button and switches to the
		// up arrow.
		downButton.setOnClickListener(new View.OnClickListener() { 
		   	 
	    	@Override
			public void onClick(View arg0) { 
				
				// isopen only ever holds 0 or 1, so the else branch is the collapsed state.
				if(isopen==1){ 
					
					textViewAlerttext.setVisibility(View.GONE);
					buttonAlertClose.setVisibility(View.GONE);	
					downButton.setBackgroundResource(R.drawable.downarrow);
					isopen=0;
					
				} else { 
					
					textViewAdvisories.setText("Advisories: Updated "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "") );
					textViewAlerttext .setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("advisories", "") );
            		textViewAlerttext.setVisibility(View.VISIBLE);
            		// Opening makes customWarning visible, but the closing branch above does not
            		// hide it again, so it stays shown after the first open.
            		customWarning.setVisibility(View.VISIBLE);
            		buttonAlertClose.setText("Close");
        		    buttonAlertClose.setVisibility(View.VISIBLE);
        		    downButton.setBackgroundResource(R.drawable.uparrow);
        		    isopen=1;
				}	
			}
		});
		
		// The Close button is GONE whenever isopen is 0, so a user tap normally reaches only the
		// closing branch. The opening branch is kept identical to the arrow's handler.
		buttonAlertClose.setOnClickListener(new View.OnClickListener() { 
		   	 
	    	@Override
			public void onClick(View arg0) { 
				// Same toggle as the arrow button.
				if(isopen==1){  
					textViewAlerttext.setVisibility(View.GONE);
					buttonAlertClose.setVisibility(View.GONE);	
					downButton.setBackgroundResource(R.drawable.downarrow);
					isopen=0;
				}else{  
					textViewAdvisories.setText("Advisories: Updated "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "") );
					textViewAlerttext .setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("advisories", "") );
            		textViewAlerttext.setVisibility(View.VISIBLE);
            		customWarning.setVisibility(View.VISIBLE);
            		buttonAlertClose.setText("Close");
        		    buttonAlertClose.setVisibility(View.VISIBLE);
        		    downButton.setBackgroundResource(R.drawable.uparrow);
        		    isopen=1;
        		   
				}	
			}
		});
		
		// Each tap shows a toast and starts a new UpdatedOn, because an AsyncTask instance may be
		// executed only once. The fetch results reach the screen only through onPostExecute.
		Button buttonRefresh = (Button)findViewById(R.id.buttonRefresh);
		buttonRefresh.setOnClickListener(new View.OnClickListener() { 
		   	 
	    	@Override
			public void onClick(View arg0) {  
	    		Context context = getApplicationContext();
	    		Toast toast = Toast.makeText(context, "Fetching Data", Toast.LENGTH_LONG);
            	toast.show(); 
				try{
					UpdatedOn task = new UpdatedOn();
					task.execute();
				}catch(Exception e){
					// Only a failure in starting the task is caught here, under the log tag
					// "jsop_error". Errors inside doInBackground happen on another thread and
					// never reach this catch.
					Log.e("jsop_error", e.toString());
					 
				} 
				 
			}
		});
		
		// This row is hidden at creation. Its click sends the report page address as an
		// ACTION_VIEW intent, leaving the choice of app to the system.
		RelativeLayout location_view = (RelativeLayout)findViewById(R.id.infoid);
		location_view.setVisibility(View.GONE);
		location_view.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) { 
				Uri uri = Uri.parse("http://www.islandoceanreport.example/ocean_report/");		
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);  
			}
		}); 
		
		// The tide screen starts as a normal activity, while the discussion screen below is
		// started through the parent's startChildActivity and so stays inside the parent's view
		// stack.
		RelativeLayout tide_report = (RelativeLayout)findViewById(R.id.tide_report);
		tide_report.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) { 
				
				Intent intent  = new Intent(OceanReportActivity.this,AlohaInfoTideReportInfo.class);  
				startActivity(intent);		 
			}
		}); 
		
		RelativeLayout layoutDiscussion = (RelativeLayout)findViewById(R.id.layoutDiscussion);
		layoutDiscussion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The cast requires this activity to be hosted by an AnimatedActivity. Run on its
				// own, getParent() has no such parent and the click cannot proceed.
				AnimatedActivity activity = (AnimatedActivity) getParent();
          		activity.startChildActivity("OceanReportDiscussion", new Intent(OceanReportActivity.this,OceanReportDiscussion.class));
			}
		 });
		
		
		// Each beach row passes a fixed zero-based index into beach_list of beaches.json, and
		// these numbers must follow the asset's entry order. For example, 5 selects the sixth
		// entry, and reordering the asset changes which beach each row opens.
		RelativeLayout haenaRow = (RelativeLayout)findViewById(R.id.relativeLayout5); 
		haenaRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(5); 
				}
			});   
		
		RelativeLayout hanaleiRow = (RelativeLayout)findViewById(R.id.relativeLayoutNorth2); 
		hanaleiRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(6);  
				}
			});  
		
		RelativeLayout kealiaRow = (RelativeLayout)findViewById(R.id.RelativeLayout03); 
		kealiaRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(10); 
				}
			});  
		
		RelativeLayout lydgateRow = (RelativeLayout)findViewById(R.id.relativeLayoutEast2); 
		lydgateRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(14); 
				}
			});  
		
		
		RelativeLayout poipuRow = (RelativeLayout)findViewById(R.id.RelativeLayout05); 
		poipuRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(18); 
				}
			});  
		
		
		RelativeLayout saltPondRow = (RelativeLayout)findViewById(R.id.RelativeLayout01); 
		saltPondRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(20); 
				}
			});  
		
		
		RelativeLayout kekahaRow = (RelativeLayout)findViewById(R.id.relativeLayoutWest2); 
		kekahaRow.setOnClickListener(new View.OnClickListener() {
        
        	@Override  
			public void onClick(View v) {
        		
	        		gotoBeach(12); 
				}
			});
		
		TextView textViewDiscussionDesc=(TextView) this.findViewById(R.id.textViewDiscussionDesc);
		// This view and the surf, wind and visibility views below show the stored report until
		// onPostExecute shows the fetched one.
		textViewDiscussionDesc.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("discussion", ""));
		
		 // Station N in these rows shows the preference "stN_surf", where N follows the row order
		 // of the scraped table. Station 1 is the first row after the header, as read by
		 // UpdatedOn.
		 TextView txtSurf1=(TextView) this.findViewById(R.id.txtSurf1);
		 TextView txtSurf2=(TextView) this.findViewById(R.id.txtSurf2);
		 TextView txtSurf3=(TextView) this.findViewById(R.id.txtSurf3);
		 TextView txtSurf4=(TextView) this.findViewById(R.id.txtSurf4);
		 TextView txtSurf5=(TextView) this.findViewById(R.id.txtSurf5);
		 TextView txtSurf6=(TextView) this.findViewById(R.id.txtSurf6);
		 TextView txtSurf7=(TextView) this.findViewById(R.id.txtSurf7);
		 txtSurf1.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_surf", ""));
		 txtSurf2.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf", ""));
		 txtSurf3.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_surf", ""));
		 txtSurf4.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_surf", ""));
		 txtSurf5.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf", ""));
		 txtSurf6.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st6_surf", ""));
		 txtSurf7.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st7_surf", ""));
		 
		 // The wind column uses the same station numbering, with keys "stN_wind".
		 TextView txtWind1=(TextView) this.findViewById(R.id.txtWind1);
		 TextView txtWind2=(TextView) this.findViewById(R.id.txtWind2);
		 TextView txtWind3=(TextView) this.findViewById(R.id.txtWind3);
		 TextView txtWind4=(TextView) this.findViewById(R.id.txtWind4);
		 TextView txtWind5=(TextView) this.findViewById(R.id.txtWind5);
		 TextView txtWind6=(TextView) this.findViewById(R.id.txtWind6);
		 TextView txtWind7=(TextView) this.findViewById(R.id.txtWind7);
		 txtWind1.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_wind", ""));
		 txtWind2.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_wind", ""));
		 txtWind3.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_wind", ""));
		 txtWind4.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_wind", ""));
		 txtWind5.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_wind", ""));
		 txtWind6.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st6_wind", ""));
		 txtWind7.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st7_wind", ""));
		 
		 // The visibility column uses the same station numbering, with keys "stN_visibility".
		 TextView txtVisibility1=(TextView) this.findViewById(R.id.txtVisibility1);
		 TextView txtVisibility2=(TextView) this.findViewById(R.id.txtVisibility2);
		 TextView txtVisibility3=(TextView) this.findViewById(R.id.txtVisibility3);
		 TextView txtVisibility4=(TextView) this.findViewById(R.id.txtVisibility4);
		 TextView txtVisibility5=(TextView) this.findViewById(R.id.txtVisibility5);
		 TextView txtVisibility6=(TextView) this.findViewById(R.id.txtVisibility6);
		 TextView txtVisibility7=(TextView) this.findViewById(R.id.txtVisibility7);		
		 txtVisibility1.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_visibility", ""));
		 txtVisibility2.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_visibility", ""));
		 txtVisibility3.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_visibility", ""));
		 txtVisibility4.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_visibility", ""));
		 txtVisibility5.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_visibility", ""));
		 txtVisibility6.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st6_visibility", ""));
		 txtVisibility7.setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st7_visibility", ""));
		 
		 
		// Kept in a field because onPostExecute rewrites this line after each refresh.
		textViewUpdated  = (TextView)this.findViewById(R.id.textViewUpdated); 
		textViewUpdated.setText("By islandoceanreport.example"+" as of "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "") );
		// Called directly, so it runs on the UI thread during onCreate rather than being posted to
		// the handler.
		runnable.run();
		 
	}
	
	/**
	 * Shows the "Fetching Data" toast on every resume, including the first one after onCreate and
	 * onStart. The only fetch in this class starts from the refresh button.
	 */
	protected void onResume(){
    	
    	Context context = getBaseContext();
    	Toast toast = Toast.makeText(context, "Fetching Data", Toast.LENGTH_LONG);
		toast.show();
    	 
    	super.onResume();
		
	}
	 
	/**
	 * Looks up the beach at detail_pos and opens BeachDetails for it. It reads the whole
	 * beaches.json asset and parses beach_list. For each entry it collects fields into local lists
	 * and builds a wave-height line from the stored station surf values. It then reads the chosen
	 * entry and pushes BeachDetails through OceanReportGroupActivity.OceanReportGroupStack. Only
	 * the index leaves this method, as the extra "json_pos". The lists and locals built here are
	 * not passed on.
	 */
	public void gotoBeach(int detail_pos){
		
			String jsonCon = "";
			AssetManager assetManager = getApplicationContext().getAssets();
			
			List<String> pin = new ArrayList<String>();
	    	List<String> short_name = new ArrayList<String>();
	    	List<String> bodyboarding = new ArrayList<String>();
	    	List<String> codeName = new ArrayList<String>();
	    	List<String> short_description = new ArrayList<String>();
	    	List<String> gallery_prefix_name = new ArrayList<String>();
	    	List<String> direction = new ArrayList<String>();
	    	List<String> beach_details = new ArrayList<String>();
	    	List<String> gmap_lat = new ArrayList<String>();
	    	List<String> gmap_long = new ArrayList<String>();
	    	List<String> ad_text = new ArrayList<String>();
	    	List<String> ad_url = new ArrayList<String>();
	    	List<String> ad_image = new ArrayList<String>();
			
			try {
				InputStream is = assetManager.open("beaches.json");
				// The asset is read in one call into a buffer sized by available(), and the bytes
				// are decoded with the platform default charset.
				int size = is.available();
		        byte[] buffer = new byte[size];
		        is.read(buffer);
		        is.close();
		        jsonCon = new String(buffer);
		        
			} catch (IOException e) {
				// A read failure is only printed; parsing below then runs on whatever jsonCon
				// holds.
				e.printStackTrace();
			}
			
			JSONObject jsonObject;
			String beaches;
			JSONArray beachesArray = null;
			try{
		    	jsonObject = new JSONObject(jsonCon);
		    	beaches = jsonObject.getString("beach_list");
		    	beachesArray = new JSONArray(beaches);
		    	// Every entry must carry each key read here. getString throws JSONException on a
		    	// missing key, and because the catch sits outside the loop, one bad entry stops
		    	// processing of all later entries.
		    	for (int i = 0; i < beachesArray.length(); i++) {
		    		JSONObject beac = beachesArray.getJSONObject(i);
		    		pin.add(beac.getString("pin"));
		    		short_name.add(beac.getString("beach_name"));
		    		short_description.add(beac.getString("short_description"));
		    		codeName.add(beac.getString("code_name"));
		    		bodyboarding.add(beac.getString("bodyboarding"));
		    		gallery_prefix_name.add(beac.getString("gallery_images_prefix"));
		    		direction.add(beac.getString("direction"));
		    		gmap_lat.add(beac.getString("gmap_lat"));
		    		gmap_long.add(beac.getString("gmap_long"));
		    		ad_text.add(beac.getString("ad_text"));
		    		ad_url.add(beac.getString("ad_url"));
		    		ad_image.add(beac.getString("ad_image"));
		    		
		    		// Beach names are matched exactly to a station. The first group reads station
		    		// 1, then "Kealia Beach" reads st3_surf, "Poipu Beach Park" reads st5_surf,
		    		// and so on. The fallback here is the key name itself, so before any fetch a
		    		// matched beach gets, say, "st3_surf" as its text. A name in no group keeps an
		    		// empty details.
		    		String details = "";
		    		if(beac.getString("beach_name").equals("Kee (Haena State Park)") || beac.getString("beach_name").equals("Haena Beach Park") || beac.getString("beach_name").equals("Tunnels Beach (Makua)"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf", "st1_surf");
					}else if(beac.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || beac.getString("beach_name").equals("Hanalei Pavilion Beach Park") || beac.getString("beach_name").equals("Black Pot Beach Park") || beac.getString("beach_name").equals("Anini Beach Park") || beac.getString("beach_name").equals("Kalihiwai Beach"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf", "st2_surf");
					}else if(beac.getString("beach_name").equals("Anahola Beach Park") || beac.getString("beach_name").equals("Kealia Beach"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf", "st3_surf");
					}else if(beac.getString("beach_name").equals("Kalapaki Beach") || beac.getString("beach_name").equals("Lydgate State Park"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf", "st4_surf");
					}else if(beac.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || beac.getString("beach_name").equals("Poipu Beach Park") || beac.getString("beach_name").equals("Brennecke Beach") || beac.getString("beach_name").equals("Sheraton (Poipu Beach)"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf", "st5_surf");
					}else if(beac.getString("beach_name").equals("Salt Pond Beach Park"))
					{
						details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf", "st6_surf");
					}else if(beac.getString("beach_name").equals("Kekaha Beach Park"))
					{
		    			details=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf", "st7_surf");
					}
					
					// Matched values are wrapped with the stored time. For example, a st3_surf of
					// "3-5 ft." and an updated of "8:30 am Today" give "Wave Height : 3-5 ft. as
					// of 8:30 am Today". Unmatched beaches add an empty string, so beach_details
					// stays aligned with the other lists.
					if (details.equals("")) {
						details = "";
					} else {
						String updated_time = "";
						updated_time =PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated", "updated");
						updated_time="Wave Height : "+details+" as of " +updated_time ;
						details = updated_time;
					}
					beach_details.add(details);
		    		
				}
	            
	      }catch(JSONException e){
	    	  e.printStackTrace();
	      }
			
			// Second pass over the parsed array for the chosen beach only. If detail_pos is past
			// the end, getJSONObject throws JSONException. The same happens if the entry lacks any
			// key read below, such as "about" or "history". Either way the error is printed and no
			// screen is opened.
			try{
		    		JSONObject beac = beachesArray.getJSONObject(detail_pos);
		    		String beachName = beac.getString("beach_name");
		    		String codeBeachName = beac.getString("code_name");
		    		String bodyboardingDetail = beac.getString("bodyboarding");
		    		String pinValue = beac.getString("pin");
		    		String about = beac.getString("about");
		    		String about_short = beac.getString("about_short");
		    		String short_desc = beac.getString("short_description");
		    		String full_desc = beac.getString("full_description");
		    		String info_img = beac.getString("info_image");
		    		String latitude = beac.getString("gmap_lat");
		    		String longitude = beac.getString("gmap_long");
		    		String facilities = beac.getString("facilities");
		    		String gallery_prefix = beac.getString("gallery_images_prefix");
		    		String swimming = beac.getString("swimming");
		    		String snorkeling = beac.getString("snorkeling");
		    		String hiking = beac.getString("hiking");
		    		String hazards = beac.getString("hazards");
		    		String parking = beac.getString("parking");
		    		String history = beac.getString("history");
		    		String gmapLat = beac.getString("gmap_lat");
		    		String gmapLong = beac.getString("gmap_long");
		    		
		    		String adText = beac.getString("ad_text");
		    		String adUrl = beac.getString("ad_text");
		    		String adImg = beac.getString("ad_text");
		    		 
			    	// The detail screen receives only the index, as a decimal string under
			    	// "json_pos". OceanReportGroupStack must already be set by the group activity
			    	// before any beach row is tapped.
			    	Bundle bun = new Bundle();
			    	bun.putString("json_pos",Integer.toString(detail_pos));
			    	OceanReportGroupActivity.OceanReportGroupStack.startChildActivity("OceanReportGroupActivity", 
			    			new Intent(OceanReportGroupActivity.OceanReportGroupStack,BeachDetails.class).putExtras(bun) );
				  
			    	}catch(JSONException e){
			    		e.printStackTrace();
			    	}
			
			
			 
	}
	
	/**
	 * Fetch-and-store task. doInBackground does the blocking network work and writes everything to
	 * SharedPreferences, and onPostExecute reads those keys back on the UI thread. The result type
	 * is Void, so nothing flows between the two steps except the preferences. The string fields
	 * only hold values while doInBackground runs.
	 */
	private class UpdatedOn extends AsyncTask<Void, Void, Void>{
		
		String updatedactual,updated,caution,advisories,discussion,st1_surf,st2_surf,st3_surf,st4_surf,
		st5_surf,st6_surf,st7_surf,st1_wind,st2_wind,st3_wind,st4_wind,st5_wind,st6_wind,st7_wind,st1_visibility,st2_visibility,st3_visibility,st4_visibility,st5_visibility,st6_visibility,st7_visibility;
		@Override
        protected void onPreExecute() { 
	         super.onPreExecute(); 
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Jsoup's get() blocks until the page is downloaded and parsed, which is why this
				// call has to stay in doInBackground. The address comes from the
				// "ocean_report_url" preference, falling back to the url field.
				Document doc = Jsoup.connect(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("ocean_report_url", url)).get();
				
				// The raw time text comes from the em inside p.updated. caution and advisories are
				// both read from the first h3 under #advisories, and discussion from the first p
				// under #discussion.
				updatedactual=updated = doc.select("p.updated").select("em").first().text();
				caution = doc.select("#advisories").select("h3").first().text(); // advisories
				discussion = doc.select("#discussion").select("p").first().text(); // discussion
				advisories = doc.select("#advisories").select("h3").first().text();
				
				/** Updated on get start here **/
				String[] updated_arr = updated.split(" ");
				
				// The loop leaves updated holding the last space-separated token. For example,
				// "March 14, 8:30AM" splits into ["March", "14,", "8:30AM"], so updated becomes
				// "8:30AM".
				for (String split_ele : updated_arr) {
					updated = split_ele;
				}
				updatedactual.split(" ");
				// The code expects the month as the first token and the day, with its trailing
				// comma, as the second. In the example these are "March" and "14,", and the comma
				// is stripped below to give "14".
				String month_name = updated_arr[0];
				String actual_date = updated_arr[1];
				
				Calendar now = Calendar.getInstance(TimeZone
						.getTimeZone("GMT-10:00"));
				Date date = now.getTime(); 
				// A Date carries no zone, so the day of month is formatted in Hawaii's zone, the
				// report's own, set here. The zone given to Calendar does not change it.
				DateFormat df = new SimpleDateFormat("dd");
				df.setTimeZone(now.getTimeZone());
				String formattedDate = df.format(date);
				String updated_day = actual_date.replaceAll(",", "");
				
				// Only the day numbers are compared. If today in the report's zone is the 14th,
				// diff is 0 and updated becomes "8:30AM Today". On the 15th diff is 1, giving
				// "Yesterday". Any other difference spells out the date, as in "8:30AM March
				// 14th".
				int diff = (Integer.parseInt(formattedDate) - Integer.parseInt(updated_day));
				 
				if (diff == 0) { //Today updated
					updated = updated + " Today";
				} else if (diff == 1) { //Yesterday updated
					updated = updated + " Yesterday";
				} else {
					updated = updated + " " + month_name + " " + updated_day+ "th";
				}
				// Splits the meridiem from the time: "8:30AM Today" becomes "8:30 am Today". This
				// form is the text stored under "updated" and shown on every header.
				updated = updated.replaceAll("AM", " am");
				updated = updated.replaceAll("PM", " pm");
				/** Updated on get ends here **/
				
				Element tableall = doc.select("#discussion").select("table[width=450]").first();
				
				// Surf is read from the table under #discussion that has width=450. The first row
				// is skipped as a header, and the next seven rows are stations 1 to 7. td:eq(1) is
				// zero-based, so it selects the second cell. The table must have a header plus at
				// least seven station rows, or next() runs out.
				Iterator<Element> iterator_surf = tableall.select("tr").iterator();
				iterator_surf.next();
				st1_surf = iterator_surf.next().select("td:eq(1)").text();//surf
				st2_surf = iterator_surf.next().select("td:eq(1)").text();
				st3_surf = iterator_surf.next().select("td:eq(1)").text();
				st4_surf = iterator_surf.next().select("td:eq(1)").text();
				st5_surf = iterator_surf.next().select("td:eq(1)").text();
				st6_surf = iterator_surf.next().select("td:eq(1)").text();
				st7_surf = iterator_surf.next().select("td:eq(1)").text();
				
				// The wind column uses a fresh iterator over the same rows, again skipping the
				// header, and takes td:eq(2), the third cell.
				Iterator<Element> iterator_wind = tableall.select("tr").iterator();
				iterator_wind.next();
				st1_wind = iterator_wind.next().select("td:eq(2)").text();//wind
				st2_wind = iterator_wind.next().select("td:eq(2)").text();
				st3_wind = iterator_wind.next().select("td:eq(2)").text();
				st4_wind = iterator_wind.next().select("td:eq(2)").text();
				st5_wind = iterator_wind.next().select("td:eq(2)").text();
				st6_wind = iterator_wind.next().select("td:eq(2)").text();
				st7_wind = iterator_wind.next().select("td:eq(2)").text();
				
				
				// The visibility column takes td:eq(3), the fourth cell, of the same seven station
				// rows.
				Iterator<Element> iterator_visibility = tableall.select("tr").iterator();
				iterator_visibility.next();
				st1_visibility = iterator_visibility.next().select("td:eq(3)").text();//visibility
				st2_visibility = iterator_visibility.next().select("td:eq(3)").text();
				st3_visibility = iterator_visibility.next().select("td:eq(3)").text();
				st4_visibility = iterator_visibility.next().select("td:eq(3)").text();
				st5_visibility = iterator_visibility.next().select("td:eq(3)").text();
				st6_visibility = iterator_visibility.next().select("td:eq(3)").text();
				st7_visibility = iterator_visibility.next().select("td:eq(3)").text();
				
				
				// Each value is saved with its own apply(). apply() updates the in-memory
				// preferences at once and writes to disk later, so onPostExecute already reads
				// these values.
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("updated", updated).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("caution", caution).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("discussion", discussion).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("advisories", advisories).apply();
				
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_surf",st1_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_surf",st2_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_surf",st3_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_surf",st4_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_surf",st5_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_surf",st6_surf).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_surf",st7_surf).apply();
				
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_wind",st1_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_wind",st2_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_wind",st3_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_wind",st4_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_wind",st5_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_wind",st6_wind).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_wind",st7_wind).apply();
				
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st1_visibility",st1_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st2_visibility",st2_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st3_visibility",st3_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st4_visibility",st4_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st5_visibility",st5_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st6_visibility",st6_visibility).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putString("st7_visibility",st7_visibility).apply();
							
				
				// Per-shore average wave heights, paired as the warning labels use them: stations
				// 1–2 north, 3–4 east, 5 south and 6–7 west. Each starts at 0, so a shore whose
				// stations are not reached below is stored as 0, which reads as calm.
				float st1_st2_avg=0,st3_st4_avg=0,st5_avg=0,st6_st7_avg=0;
				// A parse failure stops here and leaves the remaining averages as they are
				try {
 					// The text is reduced to numbers, with "=" treated as a range dash. "3-6 ft."
 					// becomes "3" and "6", so (3+6)/2 = 4.5. A single value stands alone, e.g.
 					// "10+ ft." gives 10.
 					st1_surf=st1_surf.replace("+ ft.","");
 					st1_surf=st1_surf.replace(" ft.","");
 					st1_surf=st1_surf.replace("=","-");
 					float sttotal1=0;
 					String st1_array[]=st1_surf.split("-");
 					for (String value : st1_array) {
 						sttotal1 = sttotal1 + Float.parseFloat (value);
 					}
 					sttotal1=sttotal1/st1_array.length;
 					
 					st2_surf=st2_surf.replace("+ ft.","");
 					st2_surf=st2_surf.replace(" ft.","");
 					st2_surf=st2_surf.replace("=","-");
 					float sttotal2=0;
 					String st2_array[]=st2_surf.split("-");
 					for (String value : st2_array) {
 						sttotal2 = sttotal2 + Float.parseFloat (value);
 					}
 					sttotal2=sttotal2/st2_array.length;
 					
 					// North is the mean of the two station means. For example, station 1 "3-6 ft."
 					// gives 4.5 and station 2 "3 ft." gives 3, so st1_st2_avg is 3.75.
 					st1_st2_avg=(sttotal1+sttotal2)/2;
				
 					st3_surf=st3_surf.replace("+ ft.","");
 					st3_surf=st3_surf.replace(" ft.","");
 					st3_surf=st3_surf.replace("=","-");
 					float sttotal3=0;
 					String st3_array[]=st3_surf.split("-");
 					for (String value : st3_array) {
 						sttotal3 = sttotal3 + Float.parseFloat (value);
 					}
 					sttotal3=sttotal3/st3_array.length;
 					
 					st4_surf=st4_surf.replace("+ ft.","");
 					st4_surf=st4_surf.replace(" ft.","");
 					st4_surf=st4_surf.replace("=","-");
 					float sttotal4=0;
 					String st4_array[]=st4_surf.split("-");
 					for (String value : st4_array) {
 						sttotal4 = sttotal4 + Float.parseFloat (value);
 					}
 					sttotal4=sttotal4/st4_array.length;
 					
 					// East combines stations 3 and 4 the same way. South uses station 5 alone,
 					// accumulating straight into st5_avg.
 					st3_st4_avg=(sttotal3+sttotal4)/2;
				
 					st5_surf=st5_surf.replace("+ ft.","");
 					st5_surf=st5_surf.replace(" ft.","");
 					st5_surf=st5_surf.replace("=","-");
 					String st5_array[]=st5_surf.split("-");
 					for (String value : st5_array) {
 						st5_avg = st5_avg + Float.parseFloat (value);
 					}
 					st5_avg=st5_avg/st5_array.length;
				
 					st6_surf=st6_surf.replace("+ ft.","");
 					st6_surf=st6_surf.replace(" ft.","");
 					st6_surf=st6_surf.replace("=","-");
 					float sttotal6=0;
 					String st6_array[]=st6_surf.split("-");
 					for (String value : st6_array) {
 						sttotal6 = sttotal6 + Float.parseFloat (value);
 					}
 					sttotal6=sttotal6/st6_array.length;
 					
 					st7_surf=st7_surf.replace("+ ft.","");
 					st7_surf=st7_surf.replace(" ft.","");
 					st7_surf=st7_surf.replace("=","-");
 					float sttotal7=0;
 					String st7_array[]=st7_surf.split("-");
 					for (String value : st7_array) {
 						sttotal7 = sttotal7 + Float.parseFloat (value);
 					}
 					sttotal7=sttotal7/st7_array.length;
 					
 					// West combines stations 6 and 7.
 					st6_st7_avg=(sttotal6+sttotal7)/2;
				}catch(Exception e) {
				}
				
				// These floats drive the icon colors and the warning text in onPostExecute and
				// onStart, both of which read them with a default of 0. They are written even
				// after a parse failure, so any shore not reached replaces its previous average
				// with 0.
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st1_st2_avg",st1_st2_avg).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st3_st4_avg",st3_st4_avg).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st5_avg",st5_avg).apply();
				PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("st6_st7_avg",st6_st7_avg).apply();
				
			} catch (IOException e) { 
				// A network or read failure skips every write above, so the preferences keep the
				// previous report. onPostExecute still runs and redraws from those older values.
				e.printStackTrace();
			}
			 
			return null; 
		}

		/**
		 * Redraws everything from SharedPreferences on the UI thread, whether or not the fetch
		 * stored anything new. It updates the advisory header and text, the station table, the
		 * discussion and the warning line and icons, then collapses the panel and shows a centered
		 * custom toast.
		 */
		@Override
		protected void onPostExecute(Void result) { 
			
			textViewAdvisories.setText("Advisories: Updated "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "") );
			textViewAlerttext .setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("advisories", "") );
			// The station table and the discussion show the fetched report.
			for (int i = 1; i <= 7; i++) {
				for (String column : new String[] {"Surf", "Wind", "Visibility"}) {
					((TextView) findViewById(getResources().getIdentifier("txt" + column + i, "id", getPackageName()))).setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st" + i + "_" + column.toLowerCase(), ""));
				}
			}
			((TextView) findViewById(R.id.textViewDiscussionDesc)).setText(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("discussion", ""));
    		// The panel is opened here and closed again further down in this same method. After a
    		// refresh it ends collapsed with isopen 0, but customWarning keeps the VISIBLE state
    		// set here.
    		textViewAlerttext.setVisibility(View.VISIBLE);
    		customWarning.setVisibility(View.VISIBLE);
    		buttonAlertClose.setText("Close");
		    buttonAlertClose.setVisibility(View.VISIBLE);
		    downButton.setBackgroundResource(R.drawable.uparrow);
		    
		    
		    // Names each shore whose stored average is at least 6 feet. For example, north at 7
		    // and west at 6.5 give "HIGH SURF WARNING FOR  NORTH  WEST  FACING SHORES.", with
		    // double spaces where the padded labels meet.
		    String warnings = "HIGH SURF WARNING FOR ";
			int warncount=0;
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=6){
				warnings+=" NORTH ";
				warncount++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=6){
				warnings+=" EAST ";
				warncount++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=6){
				warnings+=" SOUTH ";
				warncount++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=6){
				warnings+=" WEST ";
				warncount++;
			}
			RelativeLayout alertmain = (RelativeLayout)findViewById(R.id.relativealertmain);
			// The alert layout is hidden when no shore reaches 6 and shown when one does.
			if(warncount==0){
				alertmain.setVisibility(View.GONE);
			}else{
				alertmain.setVisibility(View.VISIBLE);
			}
			// Plural only for two or more shores. With zero the singular text is still built, but
			// the alert layout above is already hidden.
			if(warncount>1){
				warnings+=" FACING SHORES.";
			}else{
				warnings+=" FACING SHORE.";
			}
			customWarning.setText(warnings);
		    
		    textViewAlerttext.setVisibility(View.GONE);
			buttonAlertClose.setVisibility(View.GONE);	
			downButton.setBackgroundResource(R.drawable.downarrow);
			isopen=0;
			
			textViewUpdated.setText("By islandoceanreport.example"+" as of "+PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated", "") );
			
			// This local looks up the same view id as the field, so both refer to the same view.
			TextView customWarning = (TextView)findViewById(R.id.customWarning);
			ImageView imgnorth = (ImageView) findViewById(R.id.imageViewNorth);
			ImageView imgeast = (ImageView) findViewById(R.id.imageViewEast);
			ImageView imgsouth = (ImageView) findViewById(R.id.imageViewSouth);
			ImageView imgwest = (ImageView) findViewById(R.id.imageViewWest);
			
			// Each shore icon has three levels: an average of 6 or more gives the orange icon and
			// orange background, 3 or more gives yellow, and anything lower gives icon_selected.
			// For example, 4.5 gives yellow. In the lowest case the background is not set, so the
			// last one applied stays.
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=6){
				imgnorth.setImageResource(R.drawable.icon_orange_icon);
				ImageView dp = (ImageView)findViewById(R.id.imgnorth);
				try{
					dp.setBackgroundResource(R.drawable.orange_n_8);
				}catch(Exception e){
				}
			}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=3){
				imgnorth.setImageResource(R.drawable.icon_yellow);
				ImageView dp = (ImageView)findViewById(R.id.imgnorth);
				try{
					dp.setBackgroundResource(R.drawable.yellow_n_8);
				}catch(Exception e){
				}
			}else{
				imgnorth.setImageResource(R.drawable.icon_selected );
			}
			
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=6){
				imgeast.setImageResource(R.drawable.icon_orange_icon);
				ImageView dp = (ImageView)findViewById(R.id.imgeast);
				try{
					dp.setBackgroundResource(R.drawable.orange_e_8);
				}catch(Exception e){
				}
			}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=3){
				imgeast.setImageResource(R.drawable.icon_yellow);
				ImageView dp = (ImageView)findViewById(R.id.imgeast);
				try{
					dp.setBackgroundResource(R.drawable.yellow_e_8);
				}catch(Exception e){
				}
			}else{
				imgeast.setImageResource(R.drawable.icon_selected );
			}
			
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=6){
				imgsouth.setImageResource(R.drawable.icon_orange_icon);
				ImageView dp = (ImageView)findViewById(R.id.imgsouth);
				try{
					dp.setBackgroundResource(R.drawable.orange_s_8);
				}catch(Exception e){
				}
			}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=3){
				imgsouth.setImageResource(R.drawable.icon_yellow);
				ImageView dp = (ImageView)findViewById(R.id.imgsouth);
				try{
					dp.setBackgroundResource(R.drawable.yellow_s_8);
				}catch(Exception e){
				}
			}else{
				imgsouth.setImageResource(R.drawable.icon_selected );
			}
			
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=6){
				imgwest.setImageResource(R.drawable.icon_orange_icon);
				ImageView dp = (ImageView)findViewById(R.id.imgwest);
				try{
					dp.setBackgroundResource(R.drawable.orange_w_8);
				}catch(Exception e){
				}
			}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=3){
				imgwest.setImageResource(R.drawable.icon_yellow);
				ImageView dp = (ImageView)findViewById(R.id.imgwest);
				try{
					dp.setBackgroundResource(R.drawable.yellow_w_8);
				}catch(Exception e){
				}
			}else{
				imgwest.setImageResource(R.drawable.icon_selected );
			}
			
			// The warning is computed again from the same stored averages, so it yields the same
			// text and alert visibility as above. This second result is what customWarning keeps.
			String warnings1 = "HIGH SURF WARNING FOR ";
			int warncount1=0;
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=6){
				warnings1+=" NORTH ";
				warncount1++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=6){
				warnings1+=" EAST ";
				warncount1++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=6){
				warnings1+=" SOUTH ";
				warncount1++;
			}
			if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=6){
				warnings1+=" WEST ";
				warncount1++;
			}
			RelativeLayout alertmain1 = (RelativeLayout)findViewById(R.id.relativealertmain);
			if(warncount1==0){
				alertmain1.setVisibility(View.GONE);
			}else{
				alertmain1.setVisibility(View.VISIBLE);
			}
			if(warncount1>1){
				warnings1+=" FACING SHORES.";
			}else{
				warnings1+=" FACING SHORE.";
			}
			customWarning.setText(warnings1);
			
				// The toast uses the custom cust_toast_layout and is shown centered on the screen.
				LayoutInflater inflater = getLayoutInflater(); 
				View layout = inflater.inflate(R.layout.cust_toast_layout, (ViewGroup) findViewById(R.id.relativeLayout1));
    			
    			Toast toast = new Toast(OceanReportActivity.this);
    			toast.setGravity(Gravity.CENTER,0, 0);
    			toast.setView(layout);
    			toast.show();
    			
			}
	}

	
	/**
	 * Back presses do nothing here, because neither super.onBackPressed() nor finish() is called.
	 */
	public void onBackPressed() {
	  
	}
	
	/**
	 * Closes the analytics session opened in onStart, keeping the two calls paired across each
	 * visible period.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Runs each time the activity becomes visible, after onCreate and before onResume. It opens
	 * the analytics session with the key from the string resources. It then sets the four shore
	 * icons, the warning text and the alert layout from the stored averages, so the screen
	 * reflects the last successful fetch before any refresh. The thresholds match onPostExecute: 6
	 * for orange and a warning, 3 for yellow.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
		
		TextView customWarning = (TextView)findViewById(R.id.customWarning);
		ImageView imgnorth = (ImageView) findViewById(R.id.imageViewNorth);
		ImageView imgeast = (ImageView) findViewById(R.id.imageViewEast);
		ImageView imgsouth = (ImageView) findViewById(R.id.imageViewSouth);
		ImageView imgwest = (ImageView) findViewById(R.id.imageViewWest);
		
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=6){
			imgnorth.setImageResource(R.drawable.icon_orange_icon);
			ImageView dp = (ImageView)findViewById(R.id.imgnorth);
			try{
				dp.setBackgroundResource(R.drawable.orange_n_8);
			}catch(Exception e){
			}
		}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=3){
			imgnorth.setImageResource(R.drawable.icon_yellow);
			ImageView dp = (ImageView)findViewById(R.id.imgnorth);
			try{
				dp.setBackgroundResource(R.drawable.yellow_n_8);
			}catch(Exception e){
			}
		}else{
			imgnorth.setImageResource(R.drawable.icon_selected );
		}
		
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=6){
			imgeast.setImageResource(R.drawable.icon_orange_icon);
			ImageView dp = (ImageView)findViewById(R.id.imgeast);
			try{
				dp.setBackgroundResource(R.drawable.orange_e_8);
			}catch(Exception e){
			}
		}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=3){
			imgeast.setImageResource(R.drawable.icon_yellow);
			ImageView dp = (ImageView)findViewById(R.id.imgeast);
			try{
				dp.setBackgroundResource(R.drawable.yellow_e_8);
			}catch(Exception e){
			}
		}else{
			imgeast.setImageResource(R.drawable.icon_selected );
		}
		
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=6){
			imgsouth.setImageResource(R.drawable.icon_orange_icon);
			ImageView dp = (ImageView)findViewById(R.id.imgsouth);
			try{
				dp.setBackgroundResource(R.drawable.orange_s_8);
			}catch(Exception e){
			}
		}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=3){
			imgsouth.setImageResource(R.drawable.icon_yellow);
			ImageView dp = (ImageView)findViewById(R.id.imgsouth);
			try{
				dp.setBackgroundResource(R.drawable.yellow_s_8);
			}catch(Exception e){
			}
		}else{
			imgsouth.setImageResource(R.drawable.icon_selected );
		}
		
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=6){
			imgwest.setImageResource(R.drawable.icon_orange_icon);
			ImageView dp = (ImageView)findViewById(R.id.imgwest);
			try{
				dp.setBackgroundResource(R.drawable.orange_w_8);
			}catch(Exception e){
			}
		}else if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=3){
			imgwest.setImageResource(R.drawable.icon_yellow);
			ImageView dp = (ImageView)findViewById(R.id.imgwest);
			try{
				dp.setBackgroundResource(R.drawable.yellow_w_8);
			}catch(Exception e){
			}
		}else{
			imgwest.setImageResource(R.drawable.icon_selected );
		}
		
		// Before any fetch every average reads as 0, so the count stays 0 and the alert layout is
		// hidden.
		String warnings = "HIGH SURF WARNING FOR ";
		int warncount=0;
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st1_st2_avg",0)>=6){
			warnings+=" NORTH ";
			warncount++;
		}
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st3_st4_avg",0)>=6){
			warnings+=" EAST ";
			warncount++;
		}
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st5_avg",0)>=6){
			warnings+=" SOUTH ";
			warncount++;
		}
		if(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getFloat("st6_st7_avg",0)>=6){
			warnings+=" WEST ";
			warncount++;
		}
		RelativeLayout alertmain = (RelativeLayout)findViewById(R.id.relativealertmain);
		if(warncount==0){
			alertmain.setVisibility(View.GONE);
		}else{
			alertmain.setVisibility(View.VISIBLE);
		}
		if(warncount>1){
			warnings+=" FACING SHORES.";
		}else{
			warnings+=" FACING SHORE.";
		}
		customWarning.setText(warnings);
	}

}

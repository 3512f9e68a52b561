/*
 * Shows a fixed selection of six beaches from the bundled beaches.json asset in a ListView, with a
 * wave-height line for each one built from values stored in the default SharedPreferences.
 * onCreate parses the full beach_list array, copies the chosen entries into a smaller array and
 * fills parallel string lists that BeachListAdapter turns into rows. A row tap reads that entry's
 * json_pos field and passes it to gotoBeach, which parses the asset again and starts BeachDetails
 * inside the shared BrowseGroupActivity stack. The back button clears that stack and restarts
 * BrowseActivity there. A letter-to-position index is also built from R.array.beaches to serve an
 * alphabetical side bar.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.kauai.adapter.BeachListAdapter;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity listens for clicks itself so that each letter view added by displayIndex can scroll
 * the list through onClick.
 */
public class BeachListS extends Activity implements View.OnClickListener{

	/**
	 * Assigned in onCreate before onClick can run, since onClick uses it to scroll to a position.
	 */
	ListView list;
	/**
	 * Maps each first letter to the position of the first R.array.beaches entry that starts with
	 * it; filled by getIndexList and read by displayIndex and onClick.
	 */
	Map<String,Integer> mapIndex;
	/**
	 * After onCreate finishes it holds only the six selected beach objects, in display order, so a
	 * row position indexes it directly; it stays null if parsing fails.
	 */
	JSONArray mArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

			// The asset is read as a whole into memory so it can be handed to JSONObject as one
			// string.
			AssetManager am = getAssets();
			String json = null;
			try {

				InputStream is = am.open("beaches.json");
				// The buffer is sized from available(), and a single read call fills it.
				byte[] buffer = new byte[is.available()];
				is.read(buffer);
				is.close();

				json = new String(buffer);

			} catch (IOException ex) {
				ex.printStackTrace();
				// With an empty string, new JSONObject below throws JSONException, which is
				// caught, so the lists stay empty and the list shows no rows.
				json = "";
			}
			// The layout must be set before any findViewById call below, or those calls would find
			// no views.
			setContentView(R.layout.list_beach);

			List<String> pin = new ArrayList<String>();
			List<String> beach_name = new ArrayList<String>();
			List<String> code_name = new ArrayList<String>();
			List<String> bodyboarding = new ArrayList<String>();
			List<String> short_description = new ArrayList<String>();
			List<String> gallery_images_prefix = new ArrayList<String>();
			List<String> direction = new ArrayList<String>();
			List<String> wave_height = new ArrayList<String>();

			List<String> gmap_lat = new ArrayList<String>();	
			List<String> gmap_long = new ArrayList<String>();

			List<String> ad_text = new ArrayList<String>();
			List<String> ad_url = new ArrayList<String>();
			List<String> ad_image = new ArrayList<String>();

			
			TextView txtTitleBar = (TextView) findViewById(R.id.textViewTitle);
			ImageView imageviewTitleBar = (ImageView)findViewById(R.id.imageViewMyLocation);
			RelativeLayout relativelayoutHeader = (RelativeLayout) findViewById(R.id.toggleRelative);
			
			// The shared title bar shows the south shore image and title, and the toggle header is
			// hidden on this screen.
			imageviewTitleBar.setImageResource(R.drawable.s2);
			relativelayoutHeader.setVisibility(View.GONE);
			txtTitleBar.setText("South Shore");	

			
			Button btnBack = (Button) findViewById(R.id.buttonBack);
			
			// Acts only when the browse stack exists and holds at least one child; otherwise the
			// tap does nothing.
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reset the browse stack back to the browse screen
					if(BrowseGroupActivity.BrowseGroupStack!=null && BrowseGroupActivity.BrowseGroupStack.mIdList.size()>0){
						
						final BrowseGroupActivity BrowseGroupStack = BrowseGroupActivity.BrowseGroupStack;
						
						// Child activities, their ids, their intents and the animator's views are
						// all cleared together so the stack's bookkeeping matches what is on
						// screen before the browse screen is added back.
						BrowseGroupStack.getLocalActivityManager().removeAllActivities();
						BrowseGroupStack.mIdList.clear();
						BrowseGroupStack.mIntents.clear();
						BrowseGroupStack.mAnimator.removeAllViews();

						// The intent is built from the stack activity rather than this one,
						// because the child is started inside that group.
						final Intent intent = new Intent(BrowseGroupStack, BrowseActivity.class);
						BrowseGroupStack.startChildActivity("BrowseGroupActivity", intent);
						
						
						
					}
				}
			});		
			
			try {
				
				JSONObject jsonObject = new JSONObject(json);
				String myJson = jsonObject.getString("beach_list");
				JSONObject obj_parent = null;
				JSONArray newjson = new JSONArray();
				// positions of the south shore beaches in the full beach list
				int[] positions = new int[]{15,22,4,18,21,2};
				mArray = new JSONArray(myJson);
				for (int i = 0; i < positions.length; i++) {
					obj_parent = mArray.getJSONObject(positions[i]);
					// The original entry goes into newjson at the same list position as its row,
					// so later row taps can look it up by position.
					newjson.put(mArray.get(positions[i]));
					pin.add(obj_parent.getString("pin")); // add to array list
					beach_name.add(obj_parent.getString("beach_name"));
					short_description.add(obj_parent.getString("short_description")); // add to array list
					code_name.add(obj_parent.getString("code_name"));
					bodyboarding.add(obj_parent.getString("bodyboarding"));

					gallery_images_prefix.add(obj_parent.getString("gallery_images_prefix")); // add to array list
					// Rows on this screen get the literal string "null" for direction instead of
					// the entry's direction field.
					direction.add("null");
					gmap_lat.add(obj_parent.getString("gmap_lat"));
					gmap_long.add(obj_parent.getString("gmap_long"));
					
					ad_text.add(obj_parent.getString("ad_text"));
					ad_url.add(obj_parent.getString("ad_url"));
					ad_image.add(obj_parent.getString("ad_image"));

					String stwaveheight;
	                // Beach names are sorted into seven groups, and each group reads its own
	                // preference key (st1_surf to st7_surf); a name in no group gets an empty
	                // height.
	                if (obj_parent.getString("beach_name").equals(
							"Kee (Haena State Park)")
							|| obj_parent.getString("beach_name").equals(
									"Haena Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Tunnels Beach (Makua)")) {
						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						// The default value is the key name itself, so a matched beach never gets
						// an empty string here; with nothing stored the row reads "Wave Height :
						// st1_surf as of updated".
						stwaveheight = pref.getString("st1_surf", "st1_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Pine Trees (Waioli Beach Park)")
							|| obj_parent.getString("beach_name").equals(
									"Hanalei Pavilion Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Black Pot Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Anini Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Kalihiwai Beach")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st2_surf", "st2_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Anahola Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Kealia Beach")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st3_surf", "st3_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Kalapaki Beach")
							|| obj_parent.getString("beach_name").equals(
									"Lydgate State Park")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st4_surf", "st4_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Beach House Beach (Lawai Beach)")
							|| obj_parent.getString("beach_name").equals(
									"Poipu Beach Park")
							|| obj_parent.getString("beach_name").equals(
									"Brennecke Beach")
							|| obj_parent.getString("beach_name").equals(
									"Sheraton (Poipu Beach)")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st5_surf", "st5_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Salt Pond Beach Park")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st6_surf", "st6_surf");

					} else if (obj_parent.getString("beach_name").equals(
							"Kekaha Beach Park")) {

						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						stwaveheight = pref.getString("st7_surf", "st7_surf");

					} else {
						// Only names outside every group reach this branch, which leads to an
						// empty wave-height line below.
						stwaveheight = "";
					}
	                
					if(stwaveheight.equals("")){
						wave_height.add("");
					}else{
						// The same "updated" preference, with its key name as default, gives the
						// timestamp text for every beach.
						wave_height.add("Wave Height : "+stwaveheight+" as of "+ PreferenceManager
								.getDefaultSharedPreferences(getBaseContext())
								.getString("updated", "updated"));
					}
				 								

				}
				// mArray now holds the six selected objects in place of the full array, which ties
				// row positions to entries for the click handler.
				mArray = newjson;
			} catch (JSONException e) {
				// On a parse failure mArray can still point to the full array, or stay null, and
				// the lists keep only the rows added before the failure.
				e.printStackTrace();
			}			
			
 
			
			
			

			list = (ListView) findViewById(R.id.listviewBeach);

			// The adapter receives parallel lists, so index i in each list describes the same
			// beach; all of them grow in step inside the loop above.
			BeachListAdapter adapter = new BeachListAdapter(this, beach_name,code_name,
					pin, gallery_images_prefix,short_description,direction,wave_height);

			list.setAdapter(adapter);
			
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					try {
						// json_pos is read from the stored entry as text and parsed to an int; a
						// missing key, a non-numeric value or a null mArray lands in the catch
						// below, and nothing opens.
						int json_pos = Integer.parseInt(mArray.getJSONObject(position).getString("json_pos"));
						gotoBeach(json_pos);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
			
			// The index comes from the full R.array.beaches resource, so its positions follow that
			// array's order and not the six rows shown here.
			String[] elements = getResources().getStringArray(R.array.beaches);
			List<String> elementList = Arrays.asList(elements);
			getIndexList(elements);
			displayIndex();		
		
	}
	


	/**
	 * Opens the details screen for the entry at index position of the full beach_list array, an
	 * index that comes from a row's json_pos.
	 */
	public void gotoBeach(int position) {
		AssetManager am = getApplicationContext().getAssets();
		String json = null;
		try {

			InputStream is = am.open("beaches.json");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();

			json = new String(buffer);

		} catch (IOException ex) {
			ex.printStackTrace();
			json = "";
		}
		List<String> pin = new ArrayList<String>();
		List<String> beach_name = new ArrayList<String>();
		List<String> code_name = new ArrayList<String>();
		List<String> bodyboarding = new ArrayList<String>();
		List<String> short_description = new ArrayList<String>();
		List<String> gallery_images_prefix = new ArrayList<String>();
		List<String> direction = new ArrayList<String>();
		List<String> wave_height = new ArrayList<String>();

		List<String> gmap_lat = new ArrayList<String>();	
		List<String> gmap_long = new ArrayList<String>();

		List<String> ad_text = new ArrayList<String>();
		List<String> ad_url = new ArrayList<String>();
		List<String> ad_image = new ArrayList<String>();
		
		JSONArray mArray = null;
		
		try {
			
			JSONObject jsonObject = new JSONObject(json);
			String myJson = jsonObject.getString("beach_list");
			JSONObject obj_parent = null;
			mArray = new JSONArray(myJson);

			// Unlike onCreate, this loop walks every entry and reads each one's real direction
			// field.
			for (int i = 0; i < mArray.length(); i++) {
				obj_parent = mArray.getJSONObject(i);
				pin.add(obj_parent.getString("pin")); // add to array list
				beach_name.add(obj_parent.getString("beach_name").toString());
				short_description.add(obj_parent.getString("short_description")
						.toString()); // add to array list
				code_name.add(obj_parent.getString("code_name").toString());
				bodyboarding.add(obj_parent.getString("bodyboarding").toString());
				gallery_images_prefix.add(obj_parent.getString(
						"gallery_images_prefix").toString()); // add to array list
				direction.add(obj_parent.getString("direction").toString());

				gmap_lat.add(obj_parent.getString("gmap_lat").toString());
				gmap_long.add(obj_parent.getString("gmap_long").toString());
				
				ad_text.add(obj_parent.getString("ad_text").toString());
				ad_url.add(obj_parent.getString("ad_url").toString());
				ad_image.add(obj_parent.getString("ad_image").toString());

				
				
				String stwaveheight;
                // Uses the same grouping and preference keys as onCreate, but gets preferences
                // from the application context.
                if (obj_parent.getString("beach_name").equals(
						"Kee (Haena State Park)")
						|| obj_parent.getString("beach_name").equals(
								"Haena Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Tunnels Beach (Makua)")) {
					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st1_surf", "st1_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Pine Trees (Waioli Beach Park)")
						|| obj_parent.getString("beach_name").equals(
								"Hanalei Pavilion Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Black Pot Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Anini Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Kalihiwai Beach")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st2_surf", "st2_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Anahola Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Kealia Beach")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st3_surf", "st3_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Kalapaki Beach")
						|| obj_parent.getString("beach_name").equals(
								"Lydgate State Park")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st4_surf", "st4_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Beach House Beach (Lawai Beach)")
						|| obj_parent.getString("beach_name").equals(
								"Poipu Beach Park")
						|| obj_parent.getString("beach_name").equals(
								"Brennecke Beach")
						|| obj_parent.getString("beach_name").equals(
								"Sheraton (Poipu Beach)")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st5_surf", "st5_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Salt Pond Beach Park")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st6_surf", "st6_surf");

				} else if (obj_parent.getString("beach_name").equals(
						"Kekaha Beach Park")) {

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					stwaveheight = pref.getString("st7_surf", "st7_surf");

				} else {
					stwaveheight = "";
				}
            
				if(stwaveheight.equals("")){
					wave_height.add("");
				}else{
					wave_height.add("Wave Height : "+stwaveheight+" as of "+ PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext())
							.getString("updated", "updated"));
				}
							

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Each key is read once for the target entry; if any is missing, getString throws
		// JSONException and the details screen is not started.
		try {
			
			mArray.getJSONObject(position).getString("beach_name").toString();
			mArray.getJSONObject(position).getString("code_name").toString();
			mArray.getJSONObject(position).getString("bodyboarding").toString();
			mArray.getJSONObject(position).getString("pin").toString();
			mArray.getJSONObject(position).getString("about").toString();
			mArray.getJSONObject(position).getString("about_short").toString();
			mArray.getJSONObject(position).getString("short_description").toString();
			mArray.getJSONObject(position).getString("full_description").toString();
			mArray.getJSONObject(position).getString("gmap_lat").toString();
			mArray.getJSONObject(position).getString("gmap_long").toString();
			mArray.getJSONObject(position).getString("facilities").toString();
			mArray.getJSONObject(position).getString("gallery_images_prefix").toString();
			mArray.getJSONObject(position).getString("swimming").toString();
			mArray.getJSONObject(position).getString("snorkeling").toString();
			mArray.getJSONObject(position).getString("hiking").toString();
			mArray.getJSONObject(position).getString("hazards").toString();
			mArray.getJSONObject(position).getString("parking").toString();
			mArray.getJSONObject(position).getString("history").toString();
			mArray.getJSONObject(position).getString("gmap_lat").toString();
			mArray.getJSONObject(position).getString("gmap_long").toString();
			mArray.getJSONObject(position).getString("ad_text").toString();
			mArray.getJSONObject(position).getString("ad_text").toString();
			mArray.getJSONObject(position).getString("ad_text").toString();
			
			
			Bundle bundle = new Bundle();
			// BeachDetails receives only the index, as a string under json_pos, and not the parsed
			// fields.
			bundle.putString("json_pos", Integer.toString(position));
			
			// The details screen is pushed as a child of the shared browse stack so it appears
			// inside the group with the same back handling.
			final Intent firstAIntent = new Intent(BrowseGroupActivity.BrowseGroupStack, BeachDetails.class).putExtras(bundle);
			BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", firstAIntent);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	

	@Override
	protected void onStart() {
		// Starts an analytics session with the app's key from resources; onStop ends it, so the
		// two calls stay paired with the activity's visible lifetime.
		super.onStart();
		/** flurry  */
		FlurryAgent.onStartSession(this, this.getString(R.string.FlurryAPI));		
		/** flurry  */
	}

	@Override
	protected void onStop() {
		super.onStop();
		/** flurry  */
		FlurryAgent.onEndSession(this);		
		/** flurry  */
	}
	

	/**
	 * Records, for each distinct first character, the index of the first element that starts with
	 * it. For example, with elements Anahola, Anini and Brennecke the map becomes A to 0 and B to
	 * 2.
	 */
	private void getIndexList(String[] elements) {

		mapIndex = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < elements.length; i++) {
			// An empty element would throw StringIndexOutOfBoundsException here.
			String index = elements[i].substring(0, 1);

			// Keeps the first position for each letter, so later elements with the same letter do
			// not overwrite it.
			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}

	/**
	 * Adds one clickable letter view per map key, in insertion order because the map is a
	 * LinkedHashMap.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		// The side bar is hidden, but its letter views are still created and wired to onClick.
		indexLayout.setVisibility(View.GONE);
		TextView textView;
		List<String> indexList = new ArrayList<String>(mapIndex.keySet());
		for (String index : indexList) {
			textView = (TextView) getLayoutInflater().inflate(
					R.layout.side_index_item, null);
			textView.setText(index);
			textView.setOnClickListener(this);
			indexLayout.addView(textView);
		}
	}

	@Override
	public void onClick(View view) {
		
		TextView selectedIndex = (TextView) view;
		// The lookup uses the view's text as the key, and the position found is passed to
		// setSelection to scroll the list; a letter with no entry would give null and fail on
		// unboxing.
		list.setSelection(mapIndex.get(selectedIndex.getText()));
	}	
}

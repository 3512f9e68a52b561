/*
 * Shows a fixed selection of nine North Shore beaches from the bundled beaches.json asset, each
 * row paired with a surf report line built from shared preferences. onCreate reads and parses the
 * asset, copies the chosen entries into a reordered array held in mArray, and binds parallel
 * string lists to a BeachListAdapter; a row tap reads that entry's json_pos and passes it to
 * gotoBeach. gotoBeach parses the asset again into the full, unreordered array, reads the entry at
 * that index and starts BeachDetails through the shared BrowseGroupActivity.BrowseGroupStack. Back
 * navigation also goes through that stack to BrowseActivity, and a letter index built from a
 * string resource is set up but kept hidden.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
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

public class BeachListN extends Activity implements View.OnClickListener {
	
	/**
	 * Holds the reordered selection once onCreate finishes, so the row-click listener can turn a
	 * list position into that entry's json_pos; until the swap it holds the full beach_list array,
	 * or null if the asset did not parse.
	 */
	JSONArray mArray = null;

	/**
	 * Kept as a field so onClick can move the selection when a side-index letter is tapped.
	 */
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

        AssetManager as = getAssets();

        String result = "";
        try {

          // Reads the whole asset into one buffer sized by available(); on IOException result
          // stays empty, the JSONObject constructor below then throws, and the list is shown with
          // no rows.
          InputStream is = as.open("beaches.json");

          int size = is.available();
          byte[] buffer = new byte[size];
          is.read(buffer);
          is.close();

          // Decoded with the platform default charset.
          result = new String(buffer);


        } catch (IOException e) {
          e.printStackTrace();
        }

	    setContentView(R.layout.list_beach);

		// Parallel lists indexed by list row; only beach_name, code_name, pin,
		// gallery_images_prefix, short_description, direction and surfReports are handed to the
		// adapter.
		List<String> pin = new ArrayList<String>();
		List<String> beach_name = new ArrayList<String>();
		List<String> short_description = new ArrayList<String>();
		List<String> code_name = new ArrayList<String>();
        List<String> bodyboarding = new ArrayList<String>();
		List<String> gallery_images_prefix = new ArrayList<String>();
		List<String> direction = new ArrayList<String>();
		List<String> gmap_lat = new ArrayList<String>();
		List<String> gmap_long = new ArrayList<String>();
		List<String> ad_text = new ArrayList<String>();
		List<String> ad_url = new ArrayList<String>();
		List<String> ad_image = new ArrayList<String>();	  
		
		TextView textView= (TextView)findViewById(R.id.textViewTitle);
		textView.setText("North Shore");      
		
		
	    String waveData = "";
	    // surfReports gets an entry, possibly empty, for every entry the loop completes, which
	    // keeps it aligned with beach_name row by row.
	    List<String> surfReports = new ArrayList<String>();
	    ImageView imageview;

		
		imageview = (ImageView)findViewById(R.id.imageViewMyLocation);
	    imageview.setImageResource(R.drawable.n2);  
        // Hide toggle
        ((RelativeLayout)this.findViewById(R.id.toggleRelative)).setVisibility(View.GONE); 
        
        final Button  buttonBack   = (Button)findViewById(R.id.buttonBack);
	    buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only acts when the stack exists and has children: it tears down every child
				// activity, clears the stack's id and intent lists and its animator views, then
				// starts BrowseActivity fresh under the "BrowseGroupActivity" id. With an empty
				// stack the tap does nothing.
				if (BrowseGroupActivity.BrowseGroupStack != null && BrowseGroupActivity.BrowseGroupStack.mIdList.size() > 0)
	            {
                    BrowseGroupActivity.BrowseGroupStack.getLocalActivityManager().removeAllActivities();              
	                BrowseGroupActivity.BrowseGroupStack.mIdList.clear();                             
	                BrowseGroupActivity.BrowseGroupStack.mIntents.clear();                        
	                BrowseGroupActivity.BrowseGroupStack.mAnimator.removeAllViews();                  
	                BrowseGroupActivity.BrowseGroupStack.startChildActivity(
	                    "BrowseGroupActivity",
                        new Intent(BrowseGroupActivity.BrowseGroupStack, BrowseActivity.class));
	            }
	        }
	    }); 
	    
		
	    try {
		    JSONObject json = new JSONObject(result);
			mArray = new JSONArray(json.getString("beach_list"));

			// Reorder beach list array
			JSONArray transferArray = new JSONArray();		

			// Indices into beach_list, in display order: row 0 shows entry 11, row 1 entry 5, and
			// so on until row 8 shows entry 16. Each index must exist in the array, otherwise
			// getJSONObject throws and the loop stops with only the rows built so far.
			int[] positions = {11,5,23,17,6,3,1,8,16};
			
	    	for (int i = 0; i < positions.length; i++) {
	    		JSONObject jsonObject = mArray.getJSONObject(positions[i]);

				// The whole entry, json_pos included, goes into transferArray so the click handler
				// can read it back by row.
				transferArray.put(mArray.get(positions[i]));

				pin.add(jsonObject.getString("pin"));
	    		beach_name.add(jsonObject.getString("beach_name"));
	    		short_description.add(jsonObject.getString("short_description"));
	    		code_name.add(jsonObject.getString("code_name"));
	    		bodyboarding.add(jsonObject.getString("bodyboarding"));
	    		gallery_images_prefix.add(jsonObject.getString("gallery_images_prefix"));
				// direction is filled with the literal string "null" for every row here, whereas
				// gotoBeach reads the entry's real direction field.
				direction.add("null");
				gmap_lat.add(jsonObject.getString("gmap_lat"));
				gmap_long.add(jsonObject.getString("gmap_long"));
				ad_text.add(jsonObject.getString("ad_text"));
				ad_url.add(jsonObject.getString("ad_url"));				
				ad_image.add(jsonObject.getString("ad_image"));				

				// Each beach name picks one of seven preference keys, st1_surf to st7_surf; a name
				// in none of the groups gets an empty report. Matching uses exact, case-sensitive
				// equals, so a name spelled differently in the asset falls to the empty branch.
				if (     jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st1_surf", "st1_surf");
				else if (   jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || 
							jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st2_surf", "st2_surf");
				else if (   jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st3_surf", "st3_surf");
				else if (	jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st4_surf", "st4_surf");
				else if (   jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") ||  jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)"))
				{
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st5_surf", "st5_surf");
				}
				else if (	jsonObject.getString("beach_name").equals("Salt Pond Beach Park")) 
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st6_surf", "st6_surf");
				else if (	jsonObject.getString("beach_name").equals("Kekaha Beach Park"))  
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("st7_surf", "st7_surf");
				else
					waveData = "";				

	            // When the preference was never stored, getString returns the key itself as the
	            // default, so a Poipu Beach Park row would read "Wave Height : st5_surf as of
	            // updated" rather than being blank; only the final else branch above yields an
	            // empty row.
	            if (waveData.equals("")){
	            	surfReports.add("");
	            }
	            else
	            {
	            	waveData = "Wave Height : " + waveData + " as of " + PreferenceManager.getDefaultSharedPreferences(this.getBaseContext()).getString("updated", "updated");
	            	surfReports.add(waveData);
	            }
	    	}
	    	// Swap in the reordered array so list position N maps to the entry at positions[N]. For
	    	// example, row 0 is beach_list[11]. The click handler depends on this mapping.
	    	mArray = transferArray;
	    } catch (JSONException e) {
	      e.printStackTrace();
	    }

		list = (ListView) findViewById(R.id.listviewBeach);
		BeachListAdapter adapter = new BeachListAdapter(this,
				beach_name, code_name, pin, gallery_images_prefix, short_description, direction, surfReports);
		list.setAdapter(adapter);
		
		// The listener reads mArray when tapped, not when set, so it sees the reordered array;
		// gotoBeach receives the entry's json_pos, not the row. Any failure, including a missing
		// or non-numeric json_pos, is caught and the tap does nothing.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					gotoBeach(Integer.parseInt(mArray.getJSONObject(position).getString("json_pos")));
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
		});
		
		// The letter index comes from the R.array.beaches resource, not from the JSON rows;
		// getIndexList must run first because displayIndex reads mapIndex.
		final String[] elements = this.getResources().getStringArray(R.array.beaches);
		List<String> elementList = Arrays.asList(elements);

		getIndexList(elements);
		displayIndex();

	}

	/**
	 * position indexes the full beach_list in file order, being the value taken from json_pos
	 * rather than a list row. The asset is read and parsed again, and every entry is walked to
	 * fill per-beach lists and surf reports before the chosen entry is read.
	 */
	public void gotoBeach(int position) {

		Bundle args = new Bundle();

        AssetManager as = this.getApplicationContext().getAssets();

        String result = "";
        try {

          InputStream is = as.open("beaches.json");

          int size = is.available();
          byte[] buffer = new byte[size];
          is.read(buffer);
          is.close();

          result = new String(buffer);


        } catch (IOException e) {
          e.printStackTrace();
        }

        // Local array shadowing the field; here indices follow the asset's own order, with no
        // reordering.
        JSONArray mArray = null;

		List<String> pin = new ArrayList<String>();
		List<String> beach_name = new ArrayList<String>();
		List<String> short_description = new ArrayList<String>();
		List<String> code_name = new ArrayList<String>();
        List<String> bodyboarding = new ArrayList<String>();
		List<String> gallery_images_prefix = new ArrayList<String>();
		List<String> direction = new ArrayList<String>();
		List<String> gmap_lat = new ArrayList<String>();
		List<String> gmap_long = new ArrayList<String>();
		List<String> ad_text = new ArrayList<String>();
		List<String> ad_url = new ArrayList<String>();
		List<String> ad_image = new ArrayList<String>();	  
		
		
	    String waveData = "";
	    List<String> surfReport = new ArrayList<String>();
	    
	    try {
	    	JSONObject json = new JSONObject(result);
	    	mArray = new JSONArray(json.getString("beach_list"));

	    	// Walks every entry, so any entry missing one of these keys, direction included, ends
	    	// the walk early; mArray is already assigned by then, so the lookup below still runs.
	    	for (int i = 0; i < mArray.length(); i++) {

		    	JSONObject jsonObject = mArray.getJSONObject(i);
				
				pin.add(jsonObject.getString("pin"));
	    		beach_name.add(jsonObject.getString("beach_name"));
	    		short_description.add(jsonObject.getString("short_description"));
	    		code_name.add(jsonObject.getString("code_name"));
	    		bodyboarding.add(jsonObject.getString("bodyboarding"));
	    		gallery_images_prefix.add(jsonObject.getString("gallery_images_prefix"));
				direction.add(jsonObject.getString("direction"));
				gmap_lat.add(jsonObject.getString("gmap_lat"));
				gmap_long.add(jsonObject.getString("gmap_long"));
				ad_text.add(jsonObject.getString("ad_text"));
				ad_url.add(jsonObject.getString("ad_url"));				
				ad_image.add(jsonObject.getString("ad_image"));								

				if (     jsonObject.getString("beach_name").equals("Kee (Haena State Park)") || jsonObject.getString("beach_name").equals("Haena Beach Park") || jsonObject.getString("beach_name").equals("Tunnels Beach (Makua)"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st1_surf", "st1_surf");
				else if (   jsonObject.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || jsonObject.getString("beach_name").equals("Hanalei Pavilion Beach Park") || 
							jsonObject.getString("beach_name").equals("Black Pot Beach Park") || jsonObject.getString("beach_name").equals("Anini Beach Park") || jsonObject.getString("beach_name").equals("Kalihiwai Beach"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st2_surf", "st2_surf");
				else if (   jsonObject.getString("beach_name").equals("Anahola Beach Park") || jsonObject.getString("beach_name").equals("Kealia Beach"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st3_surf", "st3_surf");
				else if (	jsonObject.getString("beach_name").equals("Kalapaki Beach") || jsonObject.getString("beach_name").equals("Lydgate State Park"))
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st4_surf", "st4_surf");
				else if (   jsonObject.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || jsonObject.getString("beach_name").equals("Poipu Beach Park") || jsonObject.getString("beach_name").equals("Brennecke Beach") ||  jsonObject.getString("beach_name").equals("Sheraton (Poipu Beach)"))
				{
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st5_surf", "st5_surf");
				}
				else if (	jsonObject.getString("beach_name").equals("Salt Pond Beach Park")) 
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st6_surf", "st6_surf");
				else if (	jsonObject.getString("beach_name").equals("Kekaha Beach Park"))  
					waveData = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("st7_surf", "st7_surf");
				else
					waveData = "";				
				
	            if (waveData.equals("")){
	            	surfReport.add("");
	            }
	            else
	            {
	            	waveData = "Wave Height : " + waveData + " as of " + PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("updated", "updated");
	            	surfReport.add(waveData);
	            }				
	    	}			
		} catch (JSONException e1) 
		{
			e1.printStackTrace();
		}

		try {
			// Each getString throws JSONException when its key is absent, so a position outside
			// the array or an entry lacking any of these fields skips starting BeachDetails.
			String details = mArray.getJSONObject(position).getString("beach_name");
			String info = "";
			
			int i_position = position;

			String g_code_name = mArray.getJSONObject(position).getString("code_name");
			String g_bodyboarding = mArray.getJSONObject(position).getString("bodyboarding");
			String g_pin = mArray.getJSONObject(position).getString("pin");
			
			String g_about = mArray.getJSONObject(position).getString("about");
			String g_about_short = mArray.getJSONObject(position).getString("about_short");
			String g_short_description = mArray.getJSONObject(position).getString("short_description");
			String g_full_description = mArray.getJSONObject(position).getString("full_description");
			info = info + mArray.getJSONObject(position).getString("gmap_lat");
			info = info + "  " + mArray.getJSONObject(position).getString("gmap_long");
			info = info + "  "+ mArray.getJSONObject(position).getString("facilities");
			String g_gallery_images_prefix = mArray.getJSONObject(position).getString("gallery_images_prefix");
			String g_swimming = mArray.getJSONObject(position).getString("swimming");
			String g_snorkeling = mArray.getJSONObject(position).getString("snorkeling");
			String g_hiking = mArray.getJSONObject(position).getString("hiking");
			String g_hazards = mArray.getJSONObject(position).getString("hazards");
			String g_parking = mArray.getJSONObject(position).getString("parking");
			String g_history = mArray.getJSONObject(position).getString("history");
			String g_gmap_lat = mArray.getJSONObject(position).getString("gmap_lat");
			String g_gmap_long = mArray.getJSONObject(position).getString("gmap_long");

			String g_ad_text = mArray.getJSONObject(position).getString("ad_text");
			String g_ad_url = mArray.getJSONObject(position).getString("ad_text");
			String g_ad_image = mArray.getJSONObject(position).getString("ad_text");
			
			// BeachDetails receives only the index, as a decimal string under json_pos; the fields
			// read above stay local to this method.
			args.putString("json_pos", Integer.toString(i_position));

			// Started through the static BrowseGroupStack under the "BrowseGroupActivity" id, the
			// same way both back actions reach BrowseActivity.
			BrowseGroupActivity.BrowseGroupStack.startChildActivity(
		    		"BrowseGroupActivity",
                    new Intent(BrowseGroupActivity.BrowseGroupStack, BeachDetails.class).putExtras(args));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onStart() {
	  super.onStart();

	  // Opens an analytics session keyed by the FlurryAPI string resource; onStop closes it, so
	  // each visible period of the activity is one session.
	  FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
	   super.onStop();
	   FlurryAgent.onEndSession(this);
	}		
	
	@Override
	public void onBackPressed() {
		// Unlike the back button, this neither checks the stack for null or emptiness nor clears
		// the existing children before starting BrowseActivity.
		BrowseGroupActivity.BrowseGroupStack.startChildActivity(
	    		"BrowseGroupActivity",
                new Intent(BrowseGroupActivity.BrowseGroupStack, BrowseActivity.class));
	}
	
	/**
	 * Maps each first letter to the index of the first resource element starting with it;
	 * LinkedHashMap keeps the letters in first-seen order for the index view.
	 */
	Map<String, Integer> mapIndex;

	private void getIndexList(String[] elements) {
		mapIndex = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < elements.length; i++) {
			String element = elements[i];
			// Example: for elements Anini, Anahola, Black Pot the map becomes A to 0 and B to 2,
			// since the later A entry is skipped by the null check. An empty element would make
			// substring throw.
			String index = element.substring(0, 1);

			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}

	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		// The index column is hidden, yet a clickable TextView per letter is still inflated and
		// added to it in key order.
		indexLayout.setVisibility (View.GONE);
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
		// Scrolls the beach list to the stored resource index for the tapped letter; that index is
		// used directly as a row position in the adapter.
		list.setSelection(mapIndex.get(selectedIndex.getText()));
	}	
}

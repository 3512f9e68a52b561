/*
 * Lists five East Shore beaches taken from the bundled beaches.json asset, each with a surf-height
 * line read from shared preferences, and opens a detail screen when a row is tapped. onCreate
 * loads and parses the asset, picks entries by fixed indexes into beach_list, fills parallel lists
 * for BeachListAdapter, then swaps mArray to only the picked entries so a row position indexes it
 * directly. A tap reads that entry's json_pos and passes it to gotoBeach, which parses the asset
 * again, reads the entry's fields and starts BeachDetails inside the BrowseGroupActivity stack.
 * The back button and back key both return to BrowseActivity through that same stack, and Flurry
 * sessions are opened in onStart and closed in onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeachListE extends Activity  implements View.OnClickListener  {
    /**
     * The ListView of beaches; onClick scrolls it with setSelection, so it must be assigned in
     * onCreate before any index letter is tapped.
     */
    ListView list;
    JSONArray mArray = null;

	/**
	 * Maps a first letter to the first position starting with it; getIndexList must fill it before
	 * displayIndex or onClick reads it.
	 */
	Map<String, Integer> mapIndex;
    /**
     * If the asset cannot be read, json stays empty, new JSONObject("") throws JSONException, the
     * catch swallows it and the list shows no rows.
     */
    protected void onCreate(Bundle savedInstanceState) {
		String json ="";
		super.onCreate(savedInstanceState);
		AssetManager assetManager = getAssets();
		

	    try {
	        //Load our local asset json file
	        InputStream inputStream = assetManager.open("beaches.json");
	        // The buffer is sized from available() and filled by a single read call; new String
	        // decodes it with the platform default charset.
	        int size = inputStream.available();
	        byte[] buffer = new byte[size];
	        inputStream.read(buffer);
	        inputStream.close();
	        json = new String(buffer);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
        setContentView(R.layout.list_beach);
		    
		    
        // Parallel lists: index i of every list describes the same displayed row, and only some of
        // them are handed to the adapter.
        List<String> pins = new ArrayList<String>();
		List<String> kauai_beach_name = new ArrayList<String>();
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
		ImageView  imageview  = (ImageView) findViewById(R.id.imageViewMyLocation);
       	imageview.setImageResource(R.drawable.e2);
		
        // The toggle bar is hidden and the title fixed, so this screen shows one shore only.
        RelativeLayout toggle = (RelativeLayout) findViewById(R.id.toggleRelative);
        toggle.setVisibility(View.GONE);
		TextView tt = (TextView)findViewById(R.id.textViewTitle);
		tt.setText("East Shore");
		
		

        
		Button backButton = (Button) findViewById(R.id.buttonBack);
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				// Acts only when the stack exists and has children: it clears the activities, ids,
				// intents and animator views so BrowseActivity starts as the only child.
				if (BrowseGroupActivity.BrowseGroupStack!=null && BrowseGroupActivity.BrowseGroupStack.mIdList.size()>0) {		
					BrowseGroupActivity.BrowseGroupStack.getLocalActivityManager().removeAllActivities();
					BrowseGroupActivity.BrowseGroupStack.mIdList.clear();
					BrowseGroupActivity.BrowseGroupStack.mIntents.clear();

					BrowseGroupActivity.BrowseGroupStack.mAnimator.removeAllViews();
					BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", new Intent(BrowseGroupActivity.BrowseGroupStack, BrowseActivity.class));
				}

				
			}
		});
		
        
        try {
			JSONObject jsonobj = new JSONObject(json);
			String name2 = jsonobj.getString("beach_list");
			JSONArray sortedArr = new JSONArray();
			mArray = new JSONArray(name2);
			
            // Indexes in beach_list of the beaches shown on this shore
            int[] positions = new int[] {0,10,9,14,7};
            // Rows appear in positions order, so row 1 shows beach_list[10]. An index past the
            // array's end throws JSONException and stops filling, leaving only the earlier rows.
            for(int i=0; i<positions.length; i++) {		
				JSONObject obj = mArray.getJSONObject(positions[i]);
				sortedArr.put(mArray.get(positions[i]));




				pins.add(obj.getString("pin"));
				kauai_beach_name.add(obj.getString("beach_name"));
				short_description.add(obj.getString("short_description"));
				code_name.add(obj.getString("code_name"));
				bodyboarding.add(obj.getString("bodyboarding"));
				gallery_images_prefix.add(obj.getString("gallery_images_prefix"));
				// Direction is the literal text "null" for every row here, whereas gotoBeach reads
				// it from the JSON.
				direction.add("null");
				gmap_lat.add(obj.getString("gmap_lat"));
				gmap_long.add(obj.getString("gmap_long"));
				ad_text.add(obj.getString("ad_text"));
				ad_url.add(obj.getString("ad_url"));
				ad_image.add(obj.getString("ad_image"));
				// Names on the same stretch of coast share one key, so Anahola Beach Park and
				// Kealia Beach both read st3_surf. The default is the key text itself, so a listed
				// beach always gets a non-empty value, while any unlisted name leaves value empty.
				String value ="";	
				if (obj.getString("beach_name").equals("Kee (Haena State Park)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_surf","st1_surf");
				}
				else if (obj.getString("beach_name").equals("Haena Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_surf","st1_surf"); 	
				}
				else if (obj.getString("beach_name").equals("Tunnels Beach (Makua)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st1_surf","st1_surf");
				}
				else if (obj.getString("beach_name").equals("Pine Trees (Waioli Beach Park)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Hanalei Pavilion Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Black Pot Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Anini Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Kalihiwai Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Anahola Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_surf","st3_surf");
				}
				else if (obj.getString("beach_name").equals("Kealia Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st3_surf","st3_surf");
				}
				else if (obj.getString("beach_name").equals("Kalapaki Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_surf","st4_surf");
				}
				else if (obj.getString("beach_name").equals("Lydgate State Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st4_surf","st4_surf");
				}
				else if (obj.getString("beach_name").equals("Beach House Beach (Lawai Beach)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Poipu Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Brennecke Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Sheraton (Poipu Beach)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Salt Pond Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st6_surf","st6_surf");
				}
				else if (obj.getString("beach_name").equals("Kekaha Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("st7_surf","st7_surf");

				}	
				String wave_height_given = "";
				// With st3_surf set to "3 ft" and updated set to "9am" this builds "Wave Height :
				// 3 ft as of 9am". An empty value still adds an empty string, keeping wave_height
				// aligned with the other lists.
				if (!value.equals("") ) {
					wave_height_given = "Wave Height : " + value+" as of " +  PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("updated","updated");
				}
				wave_height.add(wave_height_given);
			}
			Log.d("arr", mArray.toString());
			// Replacing the full array with the picked entries makes a row position a valid index
			// into mArray for the item listener.
			mArray = sortedArr;
		} catch (JSONException e) {
			e.printStackTrace();
		}
        list = ((ListView) findViewById(R.id.listviewBeach));


		
        // If parsing failed, every list is empty and the adapter shows nothing.
        BeachListAdapter adapter = new BeachListAdapter(this, kauai_beach_name,code_name,pins,gallery_images_prefix,short_description,direction, wave_height);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                try {
					// json_pos on the chosen entry gives its index back in the full beach_list,
					// which gotoBeach expects. A missing key, a non-numeric value or a null mArray
					// is caught here.
					gotoBeach(Integer.parseInt(mArray.getJSONObject(position).getString("json_pos")));
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });
		  
		// This local list shadows the list field only inside this method; the field still holds
		// the ListView assigned above.
		List<String> list = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.beaches)));
		
    }
	/**
	 * pos indexes the full beach_list, not the displayed rows. The asset is read and parsed again
	 * here, and arr stays null if that parsing fails.
	 */
	public void gotoBeach(int pos) {
		AssetManager assetManager = getApplicationContext().getAssets();
		
		List<String> pins = new ArrayList<String>();
		List<String> kauai_beach_name = new ArrayList<String>();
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
		String json = "";

	    try {
	        //Load our local asset json file
	        InputStream inputStream = assetManager.open("beaches.json");
	        int size = inputStream.available();
	        byte[] buffer = new byte[size];
	        inputStream.read(buffer);
	        inputStream.close();
	        json = new String(buffer);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
		
		JSONArray arr = null;
		try {
			JSONObject jsonobj = new JSONObject(json);
			String name2 = jsonobj.getString("beach_list");

			arr = new JSONArray(name2);
			// Repeats onCreate's per-entry work over every entry, using the same name-to-key
			// mapping but the application context's preferences.
			for(int i=0; i<arr.length(); i++) {		
				JSONObject obj = arr.getJSONObject(i);
				pins.add(obj.getString("pin"));
				kauai_beach_name.add(obj.getString("beach_name"));
				short_description.add(obj.getString("short_description"));
				code_name.add(obj.getString("code_name"));
				bodyboarding.add(obj.getString("bodyboarding"));
				gallery_images_prefix.add(obj.getString("gallery_images_prefix"));
				direction.add(obj.getString("direction"));
				gmap_lat.add(obj.getString("gmap_lat"));
				gmap_long.add(obj.getString("gmap_long"));
				ad_text.add(obj.getString("ad_text"));
				ad_url.add(obj.getString("ad_url"));
				ad_image.add(obj.getString("ad_image"));
				String value ="";	
				if (obj.getString("beach_name").equals("Kee (Haena State Park)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf","st1_surf");
				}
				else if (obj.getString("beach_name").equals("Haena Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf","st1_surf"); 	
				}
				else if (obj.getString("beach_name").equals("Tunnels Beach (Makua)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st1_surf","st1_surf");
				}
				else if (obj.getString("beach_name").equals("Pine Trees (Waioli Beach Park)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Hanalei Pavilion Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Black Pot Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Anini Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Kalihiwai Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st2_surf","st2_surf");

				}
				else if (obj.getString("beach_name").equals("Anahola Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf","st3_surf");
				}
				else if (obj.getString("beach_name").equals("Kealia Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st3_surf","st3_surf");
				}
				else if (obj.getString("beach_name").equals("Kalapaki Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
				}
				else if (obj.getString("beach_name").equals("Lydgate State Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st4_surf","st4_surf");
				}
				else if (obj.getString("beach_name").equals("Beach House Beach (Lawai Beach)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Poipu Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Brennecke Beach")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Sheraton (Poipu Beach)")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st5_surf","st5_surf");
				}
				else if (obj.getString("beach_name").equals("Salt Pond Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st6_surf","st6_surf");
				}
				else if (obj.getString("beach_name").equals("Kekaha Beach Park")) {
					value = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("st7_surf","st7_surf");

				}	
				String wave_height_given = "";
				if (!value.equals("") ) {
					wave_height_given = "Wave Height : " + value+" as of " +  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("updated","updated");
				}
				wave_height.add(wave_height_given);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		// Each getString acts as a check: a missing key, or pos out of range, throws JSONException
		// and skips starting BeachDetails.
		try {
			arr.getJSONObject(pos).getString("beach_name");
			arr.getJSONObject(pos).getString("code_name");
			arr.getJSONObject(pos).getString("bodyboarding");
			arr.getJSONObject(pos).getString("pin");
			arr.getJSONObject(pos).getString("about");
			arr.getJSONObject(pos).getString("about_short");
			arr.getJSONObject(pos).getString("short_description");
			arr.getJSONObject(pos).getString("full_description");
			arr.getJSONObject(pos).getString("gmap_lat");
			arr.getJSONObject(pos).getString("gmap_long");
			arr.getJSONObject(pos).getString("facilities");
			arr.getJSONObject(pos).getString("gallery_images_prefix");
			arr.getJSONObject(pos).getString("swimming");
			arr.getJSONObject(pos).getString("snorkeling");
			arr.getJSONObject(pos).getString("hiking");
			arr.getJSONObject(pos).getString("hazards");
			arr.getJSONObject(pos).getString("parking");
			arr.getJSONObject(pos).getString("history");
			arr.getJSONObject(pos).getString("gmap_lat");
			arr.getJSONObject(pos).getString("gmap_long");
			arr.getJSONObject(pos).getString("ad_text");
			arr.getJSONObject(pos).getString("ad_text");
			arr.getJSONObject(pos).getString("ad_text");
			
			// Only the index travels to the detail screen, as a string under json_pos in the
			// Intent extras.
			Bundle bundle = new Bundle();
			bundle.putString("json_pos",Integer.toString(pos));
			// The detail screen is started as a child of the shared BrowseGroupActivity stack
			// rather than as a separate activity.
			BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", new Intent(BrowseGroupActivity.BrowseGroupStack, BeachDetails.class).putExtras(bundle));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The session uses the API key from string resources and is paired with onEndSession in
	 * onStop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();

        FlurryAgent.onEndSession(this);
	}
    /**
     * Copies the objects into a list, sorts them by the string under sortBy in descending order
     * and returns a new array, so "b", "c", "a" come back as c, b, a.
     */
    public static JSONArray sortArray(JSONArray array, final String sortBy) {
        //Jsonarray for storing sorted values   
        final JSONArray sortedArray = new JSONArray();                
        try{
            //ArrayList for storing json values before sorting
            final ArrayList<JSONObject> jsonValues= new ArrayList<JSONObject>();    
            //Copy all the values in an ArrayList    
            for (int i = 0; i < array.length(); i++) {
                jsonValues.add(array.getJSONObject(i));
            }    
            //Sort the arraylist in descending order
            Collections.sort(jsonValues, new Comparator<JSONObject>(){    
                @Override    
                public int compare(JSONObject a, JSONObject b) {
                    String valA = new String();    
                    String valB = new String();    

                    // If a lacks the key, both values stay empty and the pair compares equal; if
                    // only b lacks it, b compares as the empty string and sorts after any
                    // non-empty value.
                    try {
                        valA = (String) a.get(sortBy);    
                        valB = (String) b.get(sortBy);    
                    }
                    catch (JSONException e) {  
                        System.out.println(e.toString());   
                    }
                    // Negating compareTo reverses the natural string order to give descending
                    // results.
                    return -valA.compareTo(valB);
                }    
            });    
            //Add the values in jsonarray    
            for (int i = 0; i < array.length(); i++) {    
                // If copying failed partway, the caught exception leaves this array empty.
                sortedArray.put(jsonValues.get(i));   
            }
        }    
        catch (JSONException e) {     
            e.printStackTrace();    

        }    

        return sortedArray;
    }   
    /**
     * Unlike the back button, this does not clear the stack first; it starts BrowseActivity as a
     * new child of BrowseGroupActivity.
     */
    @Override
	public void onBackPressed() {
    	 
		BrowseGroupActivity.BrowseGroupStack.startChildActivity("BrowseGroupActivity", new Intent(BrowseGroupActivity.BrowseGroupStack, BrowseActivity.class));
	}
	/**
	 * Records the index of the first element for each leading character, and LinkedHashMap keeps
	 * letters in first-seen order, so ["Anini", "Anahola", "Kealia"] gives A→0 and K→2. Every
	 * element must be non-empty, as substring(0, 1) throws on an empty string.
	 */
	private void getIndexList(String[] elements) {
		mapIndex = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < elements.length; i++) {
			String element = elements[i];
			String index = element.substring(0, 1);

			if (mapIndex.get(index) == null)
				mapIndex.put(index, i);
		}
	}

	/**
	 * Inflates one TextView per letter from mapIndex, in map order, with this activity as click
	 * listener, while the container itself is set to GONE.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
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
	/**
	 * Looks up the tapped letter's first position in mapIndex and scrolls the list to that row.
	 */
	public void onClick(View v) {
		TextView selectedIndex = (TextView) v;
		list.setSelection(mapIndex.get(selectedIndex.getText()));		
	}

}

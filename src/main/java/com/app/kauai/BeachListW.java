/*
 * Shows the west shore beaches. onCreate reads the bundled beaches.json asset, takes four entries
 * of its beach_list by fixed position and fills parallel string lists for a BeachListAdapter,
 * adding a wave height label to each row from default shared preferences. A row tap reads that
 * entry's json_pos field and passes it to gotoBeach, which parses the asset again, reads the entry
 * at that index and starts BeachDetails as a child of the BrowseGroupActivity stack. mArray is the
 * state the two share: after onCreate it holds the shown entries in list order. The back button
 * (when the group has children) and the Back key both start BrowseActivity in the group, and a
 * first-letter side index built from the beaches string array scrolls the list.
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
 * The activity is also the click listener for the side index letters (see onClick).
 */
public class BeachListW extends Activity implements View.OnClickListener {

	/**
	 * Entries the list rows come from, read by the row click handler; starts null and stays null
	 * if the asset could not be read or parsed.
	 */
	JSONArray mArray = null;
	/**
	 * Maps a first letter to its first index in the beaches string array; filled by getIndexList
	 * and read by onClick.
	 */
	Map<String, Integer> mapIndex;
	/**
	 * Kept as a field so onClick can scroll it.
	 */
	ListView list;
	/**
	 * Reads and parses the asset, builds the rows, wires the back button and row clicks, then
	 * builds the side index.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String json = "";
		AssetManager assetss = this.getAssets();
		try {
			InputStream open = assetss.open("beaches.json");
			// The buffer is sized by available() and filled by a single read, and the bytes are
			// decoded with the platform default charset. On IOException json stays empty, so new
			// JSONObject below throws, mArray stays null and the list gets no rows.
			int size = open.available();
			byte[] buffer = new byte[size];
			open.read(buffer);
			open.close();
			json = new String(buffer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		JSONArray array = null;
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.list_beach);

		// Parallel lists: index i in each belongs to list row i.
		List<String> pin = new ArrayList<String>();
		List<String> beach_name = new ArrayList<String>();
		List<String> code_name = new ArrayList<String>();
		List<String> bodyboarding = new ArrayList<String>();
		List<String> short_description = new ArrayList<String>();
		List<String> gallery_images_prefix = new ArrayList<String>();
		List<String> direction = new ArrayList<String>();
		List<String> waveheight = new ArrayList<String>();

		List<String> gmap_lat = new ArrayList<String>();
		List<String> gmap_long = new ArrayList<String>();
		List<String> ad_text = new ArrayList<String>();
		List<String> ad_url = new ArrayList<String>();
		List<String> ad_image = new ArrayList<String>();

		// Configures the shared list_beach layout for this region: a fixed overlay image, the
		// toggle bar hidden and a fixed title.
		ImageView directionOverlay = (ImageView) findViewById(R.id.imageViewMyLocation);
		directionOverlay.setImageResource(R.drawable.w2);

		RelativeLayout toggleRelative = (RelativeLayout) findViewById(R.id.toggleRelative);
		toggleRelative.setVisibility(View.GONE);
		TextView textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		textViewTitle.setText("West Shore");

		Button buttonback = (Button) findViewById(R.id.buttonBack);
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Return to Browse
				if (BrowseGroupActivity.BrowseGroupStack != null) {
					if (BrowseGroupActivity.BrowseGroupStack.mIdList.size() > 0) {
						BrowseGroupActivity.BrowseGroupStack
								.getLocalActivityManager()
								.removeAllActivities();
						BrowseGroupActivity.BrowseGroupStack.mIdList.clear();
						BrowseGroupActivity.BrowseGroupStack.mIntents.clear();
						BrowseGroupActivity.BrowseGroupStack.mAnimator
								.removeAllViews();
						BrowseGroupActivity.BrowseGroupStack
								.startChildActivity("BrowseGroupActivity",
										new Intent(
												BrowseGroupActivity.BrowseGroupStack,
												BrowseActivity.class));
					}
				}
			}
		});

		try {
			JSONObject jsonObj = new JSONObject(json);

			// The beach_list value is read as text and parsed a second time into the full list.
			String data_string = jsonObj.getString("beach_list");

			// Collects the chosen entries in display order.
			array = new JSONArray();
			// Positions of the west shore beaches in the full list
			int[] positions = { 20, 13, 12, 19 };

			// From here mArray is the full list, so the values in positions index into it. A value past its
			// end throws JSONException, which skips the reassignment at the end of this try; rows
			// already added are kept.
			mArray = new JSONArray(data_string);
			for (int i = 0; i < positions.length; i++) {
				// For example the first row comes from entry 20 of the full list and the second
				// from entry 13; the same object goes into array, so a row's index in array
				// matches its index in every list.
				JSONObject ob = mArray.getJSONObject(positions[i]);
				array.put(mArray.get(positions[i]));

				pin.add(ob.getString("pin"));
				beach_name.add(ob.getString("beach_name"));
				short_description.add(ob.getString("short_description"));
				code_name.add(ob.getString("code_name"));
				bodyboarding.add(ob.getString("bodyboarding"));
				gallery_images_prefix.add(ob
						.getString("gallery_images_prefix"));
				direction.add("null");
				gmap_lat.add(ob.getString("gmap_lat"));
				gmap_long.add(ob.getString("gmap_long"));
				ad_text.add(ob.getString("ad_text"));
				ad_url.add(ob.getString("ad_url"));
				ad_image.add(ob.getString("ad_image"));

				// The name is compared against fixed groups in order, and the first match picks
				// the preference key, st1_surf to st7_surf. Every branch, the final else included,
				// adds exactly one label, so waveheight stays index-aligned with the other lists;
				// a name in no group gets an empty label.
				if (ob.getString("beach_name").equals(
						"Kee (Haena State Park)") // St 1
						|| ob.getString("beach_name").equals(
								"Haena Beach Park") // St 1
						|| ob.getString("beach_name").equals(
								"Tunnels Beach (Makua)")) { // St 1
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					// With nothing stored, the default is the key text itself, so the label reads
					// "Wave Height : st1_surf as of updated" when neither key exists. Only a
					// stored empty string leaves the label empty.
					String st_surf = prefs.getString("st1_surf", "st1_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight.add(wave_height_range);
				}
				else if (ob.getString("beach_name").equals(
						"Pine Trees (Waioli Beach Park)") // St 2
						|| ob.getString("beach_name").equals(
								"Hanalei Pavilion Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Black Pot Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Anini Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Kalihiwai Beach")) { // St 2
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					// Same label rule, read from st2_surf; every group uses the one shared updated
					// value in its label.
					String st_surf = prefs.getString("st2_surf", "st2_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight.add(wave_height_range);
				} else if (ob.getString("beach_name").equals(
						"Anahola Beach Park") // St 3
						|| ob.getString("beach_name").equals("Kealia Beach")) {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					// Same rule for the third group, read from st3_surf.
					String st_surf = prefs.getString("st3_surf", "st3_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");

					waveheight.add(wave_height_range);
				}
				else if (ob.getString("beach_name").equals("Kalapaki Beach") // St 4
						|| ob.getString("beach_name").equals(
								"Lydgate State Park")) { // St 4
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					// Same rule for the fourth group, read from st4_surf.
					String st_surf = prefs.getString("st4_surf", "st4_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");

					waveheight.add(wave_height_range);
				} else if (ob.getString("beach_name").equals(
						"Beach House Beach (Lawai Beach)") // St 5
						|| ob.getString("beach_name").equals(
								"Poipu Beach Park") // St 5
						|| ob.getString("beach_name").equals(
								"Brennecke Beach") // St 5
						|| ob.getString("beach_name").equals(
								"Sheraton (Poipu Beach)")) { // St 5
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					// Same rule for the fifth group, read from st5_surf.
					String st_surf = prefs.getString("st5_surf", "st5_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight.add(wave_height_range);
				} else if (ob.getString("beach_name").equals(
						"Salt Pond Beach Park")) { // St 6
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					String st_surf = prefs.getString("st6_surf", "st6_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight.add(wave_height_range);
				} else if (ob.getString("beach_name").equals("Kekaha Beach Park")) { // St 7
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getBaseContext());
					String st_surf = prefs.getString("st7_surf", "st7_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight.add(wave_height_range);
				} else
					waveheight.add("");

			}

			// From here list position 0 is entry positions[0], position 1 is positions[1], and so on.
			mArray = array;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		list = (ListView) findViewById(R.id.listviewBeach);
		// The adapter takes the lists in this argument order; swapping two of them would still
		// compile, since all are List<String>, but the rows would show the wrong fields.
		BeachListAdapter adapter = new BeachListAdapter(this, beach_name,
				code_name, pin, gallery_images_prefix, short_description,
				direction, waveheight);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// The row index picks the entry in mArray, and its json_pos field, parsed as
					// an int, is the index into the full list that gotoBeach expects. Any failure,
					// such as a non-numeric json_pos or a null mArray, is printed and the tap does
					// nothing.
					gotoBeach(Integer.parseInt(mArray.getJSONObject(position)
							.getString("json_pos")));

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		// The letter index is built from the resource names, not from the rows shown.
		String[] elements = this.getResources().getStringArray(R.array.beaches);
		Arrays.asList(elements);
		// Must run before displayIndex, which reads mapIndex, and mapIndex is null until it is
		// built here.
		getIndexList(elements);
		displayIndex();
	}

	/**
	 * Opens the detail screen for the entry at index position of the full beach_list. It reads the
	 * asset again instead of using mArray, because mArray holds only the shown rows while position
	 * counts over the whole list.
	 */
	public void gotoBeach(int position) {

		String json = "";
		AssetManager assetss = getApplicationContext().getAssets();
		try {
			InputStream open = assetss.open("beaches.json");
			int size = open.available();
			byte[] buffer = new byte[size];
			open.read(buffer);
			open.close();
			json = new String(buffer);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		JSONArray array = null;

		List<String> pin_copy = new ArrayList<String>();
		List<String> beach_name_copy = new ArrayList<String>();
		List<String> code_name_copy = new ArrayList<String>();
		List<String> bodyboarding_copy = new ArrayList<String>();
		List<String> short_description_copy = new ArrayList<String>();
		List<String> gallery_images_prefix_copy = new ArrayList<String>();
		List<String> direction_copy = new ArrayList<String>();
		List<String> waveheight_copy = new ArrayList<String>();
		List<String> gmap_lat_copy = new ArrayList<String>();
		List<String> gmap_long_copy = new ArrayList<String>();

		// Ads
		List<String> ad_text = new ArrayList<String>();
		List<String> ad_url = new ArrayList<String>();
		List<String> ad_image = new ArrayList<String>();

		try {
			JSONObject jsonObj = new JSONObject(json);
			String data_string = jsonObj.getString("beach_list");
			// If reading or parsing failed, array stays null. The first getJSONObject below then
			// throws NullPointerException, which the JSONException catch does not take, so it
			// reaches the caller; from a row tap it is caught and printed there.
			array = new JSONArray(data_string);

			// Builds lists and wave height labels for every entry by the same rules as onCreate. A
			// JSONException inside the loop is caught below, and because array was already
			// assigned, the lookup after it still runs.
			for (int m = 0; m < array.length(); m++) {
				JSONObject ob = array.getJSONObject(m);
				pin_copy.add(ob.getString("pin"));
				beach_name_copy.add(ob.getString("beach_name"));
				short_description_copy.add(ob.getString("short_description"));
				code_name_copy.add(ob.getString("code_name"));
				bodyboarding_copy.add(ob.getString("bodyboarding"));
				gallery_images_prefix_copy.add(ob
						.getString("gallery_images_prefix"));
				direction_copy.add(ob.getString("direction"));
				gmap_lat_copy.add(ob.getString("gmap_lat"));
				gmap_long_copy.add(ob.getString("gmap_long"));

				// Ads
				ad_text.add(ob.getString("ad_text"));
				ad_url.add(ob.getString("ad_url"));
				ad_image.add(ob.getString("ad_image"));

				if (ob.getString("beach_name").equals(
						"Kee (Haena State Park)") // St 1
						|| ob.getString("beach_name").equals(
								"Haena Beach Park") // St 1
						|| ob.getString("beach_name").equals(
								"Tunnels Beach (Makua)")) { // St 1
					// Same key groups and label rule as onCreate, but the preferences come from
					// the application context.
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st1_surf", "st1_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight_copy.add(wave_height_range);
				}
				else if (ob.getString("beach_name").equals(
						"Pine Trees (Waioli Beach Park)") // St 2
						|| ob.getString("beach_name").equals(
								"Hanalei Pavilion Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Black Pot Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Anini Beach Park") // St 2
						|| ob.getString("beach_name").equals(
								"Kalihiwai Beach")) { // St 2
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st2_surf", "st2_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight_copy.add(wave_height_range);
				} else if (ob.getString("beach_name").equals(
						"Anahola Beach Park") // St 3
						|| ob.getString("beach_name").equals("Kealia Beach")) {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st3_surf", "st3_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");

					waveheight_copy.add(wave_height_range);
				}
				else if (ob.getString("beach_name").equals("Kalapaki Beach") // St 4
						|| ob.getString("beach_name").equals(
								"Lydgate State Park")) { // St 4
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st4_surf", "st4_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");

					waveheight_copy.add(wave_height_range);
				} else if (ob.getString("beach_name").equals("Beach House Beach (Lawai Beach)") // St 5
						|| ob.getString("beach_name").equals(
								"Poipu Beach Park") // St 5
						|| ob.getString("beach_name").equals(
								"Brennecke Beach") // St 5
						|| ob.getString("beach_name").equals(
								"Sheraton (Poipu Beach)")) { // St 5
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st5_surf", "st5_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight_copy.add(wave_height_range);
				} else if (ob.getString("beach_name").equals(
						"Salt Pond Beach Park")) { // St 6
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st6_surf", "st6_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight_copy.add(wave_height_range);
				} else if (ob.getString("beach_name").equals("Kekaha Beach Park")) { // St 7
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					String st_surf = prefs.getString("st7_surf", "st7_surf");
					String wave_height_range = "";
					if (!st_surf.equals(""))
						wave_height_range = "Wave Height : "
								+ st_surf
								+ " as of "
								+ prefs.getString("updated", "updated");
					waveheight_copy.add(wave_height_range);
				} else
					waveheight_copy.add("");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Each read throws JSONException if position is out of range or the entry lacks the
			// key. That skips starting the detail screen, so the screen opens only for an entry
			// that has every one of these keys.
			String beach_name = array.getJSONObject(position).getString(
					"beach_name");
			String code_name = array.getJSONObject(position).getString(
					"code_name");
			String bodyboarding = array.getJSONObject(position).getString(
					"bodyboarding");
			String pin = array.getJSONObject(position).getString("pin");
			String about = array.getJSONObject(position).getString("about");
			String about_short = array.getJSONObject(position).getString(
					"about_short");
			String short_description = array.getJSONObject(position).getString(
					"short_description");
			String full_description = array.getJSONObject(position).getString(
					"full_description");
			String gmap_lat = array.getJSONObject(position).getString(
					"gmap_lat");
			String gmap_long = array.getJSONObject(position).getString(
					"gmap_long");
			String facilities = array.getJSONObject(position).getString(
					"facilities");
			String gallery_images_prefix = array.getJSONObject(position)
					.getString("gallery_images_prefix");
			String swimming = array.getJSONObject(position).getString(
					"swimming");
			String snorkeling = array.getJSONObject(position).getString(
					"snorkeling");
			String hiking = array.getJSONObject(position).getString("hiking");
			String hazards = array.getJSONObject(position).getString("hazards");
			String parking = array.getJSONObject(position).getString("parking");
			String history = array.getJSONObject(position).getString("history");
			String ad_gmap_latt = array.getJSONObject(position).getString(
					"gmap_lat");
			String ad_gmap_long = array.getJSONObject(position).getString(
					"gmap_long");

			String ad_text_value = array.getJSONObject(position).getString("ad_text");
			String ad_url_value = array.getJSONObject(position).getString("ad_text");
			String ad_image_value = array.getJSONObject(position).getString("ad_text");

			// Only the index is sent, as the string extra json_pos; a tap on a row whose json_pos
			// is 20 sends "20".
			String pos = Integer.toString(position);

			Bundle bundle = new Bundle();
			bundle.putString("json_pos", pos);
			Intent intent = new Intent(
					BrowseGroupActivity.BrowseGroupStack,
					BeachDetails.class).putExtras(bundle);
			// The intent uses the group as its context and starts through the group's
			// startChildActivity under the id BrowseGroupActivity, the same id the back handling
			// uses for BrowseActivity.
			BrowseGroupActivity.BrowseGroupStack.startChildActivity(
					"BrowseGroupActivity",
					intent);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart() {
		// Each session begun here is ended in onStop; the key comes from the FlurryAPI string
		// resource.
		super.onStart();
		// FLURRY INIT
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// FLURRY END
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onBackPressed() {
		// Starts BrowseActivity in the group directly, without the teardown the back button does,
		// and needs BrowseGroupStack to have been set.
		BrowseGroupActivity.BrowseGroupStack.startChildActivity(
					"BrowseGroupActivity",
					new Intent(BrowseGroupActivity.BrowseGroupStack,
							BrowseActivity.class));
	}

	/**
	 * Maps each first character to the first index where it occurs; LinkedHashMap keeps the
	 * letters in order of first appearance.
	 */
	private void getIndexList(String[] beach_list) {
		mapIndex = new LinkedHashMap<String, Integer>();

		for (int i = 0; i < beach_list.length; i++) {
			String beach = beach_list[i];
			// For example, "Anini", "Anahola", "Black Pot" give A to 0 and B to 2. An empty name
			// makes substring throw StringIndexOutOfBoundsException.
			String ch = beach.substring(0, 1);

			// Keep only the first position for each letter
			if (mapIndex.get(ch) == null)
				mapIndex.put(ch, i);
		}
	}

	/**
	 * Adds one inflated side_index_item TextView per letter, in map order, and each uses this
	 * activity as its click listener.
	 */
	private void displayIndex() {
		LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
		// The container is set GONE before it is filled, so the letters are built but not shown.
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
	 * The clicked view is cast to TextView, as set up in displayIndex. Its letter looks up the
	 * first position for that letter, and the list scrolls there.
	 */
	public void onClick(View view) {
		TextView selectedIndex = (TextView) view;
		list.setSelection(mapIndex.get(selectedIndex.getText()));
	}
}

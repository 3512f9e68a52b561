/*
 * Shows the Aloha info menu as a five-row list and opens each tapped row's screen inside the
 * hosting AnimatedActivity, not as a standalone activity. onCreate builds three parallel arrays of
 * images, titles and subtitles for the list adapter, then wires the click handlers. Every handler
 * casts getParent() to AnimatedActivity and calls startChildActivity with an id string and an
 * intent. So this screen must run embedded in such a host, as AlohaInfoGroupActivity arranges.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.kauai.adapter.AlohaListAdapter;
import com.app.kauai.util.AnimatedActivity;

public class AlohaInfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_info);
		// Index i of imageIDs, titles and titlesSmall all describe row i, so the three arrays must
		// keep the same length and order as the position chain in the click handler.
		Integer[] imageIDs = {R.drawable.lifeguard,R.drawable.aloha_blank, R.drawable.aloha_beach,
				R.drawable.aloha_marine_life,R.drawable.aloha_going_green};
		String[] titles = {"Vital Water Safety Info","Safety","Beach Extras","Marine Life","Going Green"};
		String[] titlesSmall = {"Vital Water Safety , Rip Current , Tide Report","Color Coding, Beach Cautions, Ocean Safety, Rescue Tubes, Sirens","Child Friendy Beaches, Sun Facts, Camping, Surf cams",
				"Monk Seals, Green Sea Turtles, Dolphins, Whales, Coral Reefs","At the Beach, Recycling, Utilities"};
		AlohaListAdapter adapter = new AlohaListAdapter(this, titles, imageIDs, titlesSmall);
		ListView lv=(ListView) findViewById(R.id.listviewAlpha);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Maps each row position to its screen in array order; for example row 3, Marine
				// Life, opens MarineLifeSlider, and every row is started under the child id
				// AlohaInfoActivity.
				Intent intent = position == 0? new Intent(AlohaInfoActivity.this, BeachWaterSaftyInfo.class)
						: position == 1? new Intent(AlohaInfoActivity.this, SafetySlider.class)
						: position == 2? new Intent(AlohaInfoActivity.this, BeachExtrasSlider.class)
						: position == 3? new Intent(AlohaInfoActivity.this, MarineLifeSlider.class)
						: position == 4? new Intent(AlohaInfoActivity.this, GoingGreenSlider.class)
						: null;
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", intent);
			}
		});

		//Add Events to the Arrow Image
		ImageView imageViewPlus =(ImageView)findViewById(R.id.imageViewPlus);
		// This arrow, the text below and the facilities image are set to GONE, yet each keeps a
		// listener that would open the water safety screen under the id AlohaInfoSafetyInfo.
		imageViewPlus.setVisibility(View.GONE);
		imageViewPlus.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View imageViewplus) {

				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoSafetyInfo", new Intent(AlohaInfoActivity.this, BeachWaterSaftyInfo.class));
			}
		});

		//Add Event to the Text
		TextView textViewVirtual =(TextView)findViewById(R.id.textViewVirtual);
		textViewVirtual.setVisibility(View.GONE);
		textViewVirtual.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View textViewVirtual) {

				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoSafetyInfo", new Intent(AlohaInfoActivity.this, BeachWaterSaftyInfo.class));
			}
		});

		//Add Events to the Arrow Image
		ImageView imageViewFacilities =(ImageView)findViewById(R.id.imageViewFacilities);
		imageViewFacilities.setVisibility(View.GONE);
		imageViewFacilities.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View imageViewFacilities) {

				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoSafetyInfo", new Intent(AlohaInfoActivity.this, BeachWaterSaftyInfo.class));

			}
		});

		// The About button stays visible and opens AlohaInfoAbout inside the same host under its
		// own child id.
		Button buttonAbout = (Button) findViewById(R.id.buttonAbout);

		buttonAbout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View buttonAbout) {

				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoAbout", new Intent(AlohaInfoActivity.this, AlohaInfoAbout.class));

			}
		});

	}
}

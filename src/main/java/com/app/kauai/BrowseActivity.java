/*
 * Shows the region picker. Each tap asks the parent AnimatedActivity to start a beach list as a
 * child, with an explicit intent and an id string. The four region labels open BeachListN,
 * BeachListE, BeachListS and BeachListW, while the separate layoutEast area opens BeachList. Every
 * handler casts getParent(), so the screen works only when it is hosted in an AnimatedActivity
 * such as BrowseGroupActivity.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.kauai.util.AnimatedActivity;

public class BrowseActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);
		
		
		TextView refresh = (TextView)findViewById(R.id.buttonRefresh);
		RelativeLayout layoutEast = (RelativeLayout)findViewById(R.id.layoutEast);
		
		TextView textViewNorth = (TextView)findViewById(R.id.textViewNorth);
		TextView textViewEast = (TextView)findViewById(R.id.textViewEast);
		TextView textViewSouth = (TextView)findViewById(R.id.textViewSouth);
		TextView textViewWest = (TextView)findViewById(R.id.textViewWest);
		
		
		
		// This area and textViewEast start different activities under different ids, beach_list
		// and BeachListE.
		layoutEast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnimatedActivity parentGroup = (AnimatedActivity) getParent();
				parentGroup.startChildActivity("beach_list", 
				  new Intent(BrowseActivity.this, BeachList.class));
			}
		});
		
		textViewNorth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnimatedActivity parentGroup = (AnimatedActivity) getParent();
				parentGroup.startChildActivity("BeachListN", 
				  new Intent(BrowseActivity.this, BeachListN.class));
			}
		});
		
		textViewEast.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnimatedActivity parentGroup = (AnimatedActivity) getParent();
				parentGroup.startChildActivity("BeachListE", 
				  new Intent(BrowseActivity.this, BeachListE.class));
			}
		});
		
		textViewSouth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnimatedActivity parentGroup = (AnimatedActivity) getParent();
				parentGroup.startChildActivity("BeachListS", 
				  new Intent(BrowseActivity.this, BeachListS.class));
			}
		});
		
		// BeachListW's back handling returns here through BrowseGroupActivity's static stack.
		textViewWest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnimatedActivity parentGroup = (AnimatedActivity) getParent();
				parentGroup.startChildActivity("BeachListW", 
				  new Intent(BrowseActivity.this, BeachListW.class));
			}
		});

	}
}

/*
 * Shows three swipeable safety pages inside a container layout, with one dot indicator per page
 * and a back button. onCreate inflates the pages, creates the dots and sets the container as the
 * content view, then attaches the pager adapter and a PageChangeListener that holds the dots
 * array. The back button asks the parent AnimatedActivity to start AlohaInfoActivity as a child,
 * and a FlurryAgent session lasts from onStart to onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kauai.adapter.BeachVitalWaterSafetyAdapter;
import com.app.kauai.adapter.PageChangeListener;
import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class BeachWaterSaftyInfo extends Activity {

	private ViewPager viewPager;
	private ViewGroup viewPoints,viewPics;
	private ArrayList<View> pageViews;
	private ImageView imageView;
	private ImageView[] imageViews;
	private Button btnBack;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater inflater=getLayoutInflater();
		
		
		pageViews=new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.beach_water_safety_slider, null));
		pageViews.add(inflater.inflate(R.layout.beach_rip_current_slider, null));
		pageViews.add(inflater.inflate(R.layout.beach_tide_report_slider, null));
		
		// One dot per page, so the two stay the same length; adding a page above adds a dot.
		imageViews=new ImageView[pageViews.size()];
		
		viewPics=(ViewGroup)inflater.inflate(R.layout.beach_vital_water_safety_container, null);
		viewPoints=(ViewGroup)viewPics.findViewById(R.id.viewGroup);
		viewPager=(ViewPager)viewPics.findViewById(R.id.guidePages);
		
		btnBack=(Button)viewPics.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		
		for(int i=0;i<pageViews.size();i++)
		{
			imageView=new ImageView(this);
			// Each dot is 40 by 40 pixels with 20 pixels of horizontal padding; the first starts
			// blue to mark page 0 and the rest start gray.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(40,40));
			
			imageView.setPadding(20, 0, 20, 0);
			imageViews[i]=imageView;
			
			if(i==0)
				imageView.setBackgroundResource(R.drawable.circle_blue);
				else
					imageView.setBackgroundResource(R.drawable.circle_gray);
				
			viewPoints.addView(imageViews[i]);
		}
		
		setContentView(viewPics);
		viewPager.setAdapter(new BeachVitalWaterSafetyAdapter(pageViews,this));
		viewPager.setOnPageChangeListener(new PageChangeListener(imageViews));
		
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				 // Requires this activity to run as a child of an AnimatedActivity; otherwise the
				 // cast fails.
				 AnimatedActivity alohaActivity=(AnimatedActivity) BeachWaterSaftyInfo.this.getParent();
				 alohaActivity.startChildActivity("AlohaInfoActivity", new Intent(BeachWaterSaftyInfo.this,
				 AlohaInfoActivity.class));
			}
		});
	}
	
	@Override
	protected void onStart() {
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
	
}

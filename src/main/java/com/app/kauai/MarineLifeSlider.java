package com.app.kauai;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kauai.adapter.MerineLifeSliderAdapter;
import com.app.kauai.adapter.PageChangeListener;
import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * Five marine life pages in a ViewPager with one indicator dot per page. Back opens
 * AlohaInfoActivity through the parent activity.
 */
public class MarineLifeSlider extends ActivityGroup {

	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView imageView;
	private ImageView[] imageViews;
	private Button btnBack;
	// The container: pager, dots row and back button
	private ViewGroup viewPics;
	// The row that holds the dots
	private ViewGroup viewPoints;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater=getLayoutInflater();
		pageViews=new ArrayList<View>();

		pageViews.add(inflater.inflate(R.layout.marine_life_slider1, null));
		pageViews.add(inflater.inflate(R.layout.marine_life_slider2, null));
		pageViews.add(inflater.inflate(R.layout.marine_life_slider3, null));
		pageViews.add(inflater.inflate(R.layout.marine_life_slider4, null));
		pageViews.add(inflater.inflate(R.layout.marine_life_slider5, null));

		// Holds one dot per page, so adding a page layout above also adds its dot.
		imageViews = new ImageView[pageViews.size()];
		viewPics = (ViewGroup) inflater.inflate(R.layout.marine_life_slider_container, null);
		viewPoints = (ViewGroup)viewPics.findViewById(R.id.viewGroup);
		viewPager=(ViewPager)viewPics.findViewById(R.id.guidePages);
		btnBack = (Button)viewPics.findViewById(R.id.btnBack);

		btnBack.setVisibility(View.VISIBLE);
		// One dot per page: the first one blue, the others grey
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(this);
			// Sizes are raw pixels, like the other sliders.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(40,40));
			imageView.setPadding(20, 0, 20, 0);
			imageViews[i] = imageView;
			if(i==0){
				imageViews[i].setBackgroundResource(R.drawable.circle_blue);
			}
			else {
				imageViews[i].setBackgroundResource(R.drawable.circle_gray);
			}

			viewPoints.addView(imageViews[i]);
		}
		// Set after the dots are added, so the container is complete when shown.
		setContentView(viewPics);

		viewPager.setAdapter(new MerineLifeSliderAdapter(pageViews,this));
		// The listener gets the same dot array so it can recolour the dots on each page change.
		viewPager.setOnPageChangeListener(new PageChangeListener(imageViews));
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((AnimatedActivity)MarineLifeSlider.this.getParent()).startChildActivity("AlohaInfoActivity", new Intent(MarineLifeSlider.this, AlohaInfoActivity.class));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry API key is read from the string resources
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// End the Flurry session started in onStart
		FlurryAgent.onEndSession(this);
	}
}

package com.app.kauai;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.kauai.adapter.PageChangeListener;
import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * Pages in a ViewPager with one indicator dot per page, like BeachExtrasSlider. Back opens
 * AlohaInfoActivity through the parent activity.
 */
public abstract class SliderActivity extends ActivityGroup {

	private final int container;
	private final int[] pages;

	protected SliderActivity(int container, int... pages) {
		this.container = container;
		this.pages = pages;
	}

	/** The adapter that shows the pages and starts their detail screens. */
	protected abstract PagerAdapter adapter(ArrayList<View> pageViews);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater=getLayoutInflater();
		ArrayList<View> pageViews=new ArrayList<View>();
		for (int page : pages) {
			pageViews.add(inflater.inflate(page, null));
		}

		// Holds one dot per page, so adding a page layout also adds its dot.
		ImageView[] imageViews = new ImageView[pageViews.size()];
		// The container: pager, dots row and back button
		ViewGroup viewPics = (ViewGroup) inflater.inflate(container, null);
		// The row that holds the dots
		ViewGroup viewPoints = (ViewGroup)viewPics.findViewById(R.id.viewGroup);
		ViewPager viewPager=(ViewPager)viewPics.findViewById(R.id.guidePages);
		Button btnBack = (Button)viewPics.findViewById(R.id.btnBack);

		btnBack.setVisibility(View.VISIBLE);
		// One dot per page: the first one blue, the others grey
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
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

		viewPager.setAdapter(adapter(pageViews));
		// The listener gets the same dot array so it can recolour the dots on each page change.
		viewPager.setOnPageChangeListener(new PageChangeListener(imageViews));
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((AnimatedActivity)getParent()).startChildActivity("AlohaInfoActivity", new Intent(SliderActivity.this, AlohaInfoActivity.class));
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

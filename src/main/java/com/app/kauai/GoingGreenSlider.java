/*
 * Shows three inflated info pages in a ViewPager inside a container layout, with a row of dot
 * indicators made from one ImageView per page. The pages go to GoingGreenSliderAdapter and the
 * matching dot array goes to PageChangeListener, with both indexed the same way. The back button
 * pushes AlohaInfoActivity onto the parent AnimatedActivity's child stack.
 */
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

import com.app.kauai.adapter.GoingGreenSliderAdapter;
import com.app.kauai.adapter.PageChangeListener;
import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class GoingGreenSlider extends ActivityGroup {

	private ArrayList<View> pageViews;
	private ImageView imageView;
	private ImageView[] imageViews;
	private ViewGroup viewPics;
	private ViewGroup viewPoints;
	private ViewPager viewPager;
	private Button btnBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.going_green_slider1, null));
		pageViews.add(inflater.inflate(R.layout.going_green_slider2, null));
		pageViews.add(inflater.inflate(R.layout.going_green_slider3, null));

		// The array is sized from the page list, so adding a page layout above also adds a dot.
		imageViews = new ImageView[pageViews.size()];

		viewPics = (ViewGroup) inflater.inflate(
				R.layout.going_green_slider_container, null);
		viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);
		btnBack = (Button) viewPics.findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		// One page indicator dot per page, the first one highlighted
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(GoingGreenSlider.this);
			// Each dot is 40 by 40 pixels with 20 pixels of side padding. The first dot starts
			// blue to mark page 0, and the rest start gray.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
			imageView.setPadding(20, 0, 20, 0);
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.circle_blue);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.circle_gray);
			}
			viewPoints.addView(imageViews[i]);
		}

		setContentView(viewPics);

		viewPager.setAdapter(new GoingGreenSliderAdapter(pageViews,
				GoingGreenSlider.this));
		// The listener gets the same dot array that was built above, one entry per page.
		viewPager.setOnPageChangeListener(new PageChangeListener(imageViews));

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				((AnimatedActivity) getParent()).startChildActivity(
						"AlohaInfoActivity", new Intent(
								GoingGreenSlider.this, AlohaInfoActivity.class));
			}
		});

	}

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
	 * Starts the intent in this group's local activity manager with FLAG_ACTIVITY_CLEAR_TOP and
	 * shows that window's decor view as the whole content. Any exception is caught and ignored,
	 * which leaves the current content in place.
	 */
	private void replaceContentView(String id, Intent newIntent) {
		try {
			View view = getLocalActivityManager().startActivity(id,
					newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
					.getDecorView();
			this.setContentView(view);
		} catch (Exception e) {

		}
	}

}

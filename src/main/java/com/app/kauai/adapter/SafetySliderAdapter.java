/*
 * Supplies a ViewPager with a caller-supplied list of page views for the safety slider, using each
 * View as its own pager key. Each time a page is instantiated it is attached to the container, and
 * pages 0 to 4 first get their numbered more-info button linked to one safety detail screen,
 * started as a child activity of the shared AlohaInfoGroupActivity stack under a fixed id. Pages
 * past index 4 are attached unchanged.
 */
package com.app.kauai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.kauai.AlohaInfoGroupActivity;
import com.app.kauai.R;
import com.app.kauai.SafetySliderBeachCautions;
import com.app.kauai.ColorCoding;
import com.app.kauai.SafetySliderOceanSafety;
import com.app.kauai.SafetySliderRescueTubes;
import com.app.kauai.SafetySliderSirenWarningSystem;

import java.util.ArrayList;

public class SafetySliderAdapter extends PagerAdapter {

	/**
	 * Position i in the pager always maps to element i here, both when adding and when removing a
	 * page.
	 */
	private ArrayList<View> pageViews;
	private Context mContext;

	private Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8;

	public SafetySliderAdapter(ArrayList<View> pageViews, Context mContext) {
		super();
		this.pageViews = pageViews;
		this.mContext = mContext;
	}

	/**
	 * The cast assumes the container is the ViewPager itself.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {

		// Each branch pairs a position with the button id one higher, e.g. position 0 uses
		// buttonMoreInfo1 to open ColorCoding; a page lacking that id makes findViewById return
		// null and the listener call throws.
		if (position == 0) {

			btn1 = (Button) pageViews.get(position).findViewById(
					R.id.buttonMoreInfo1);
			btn1.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The group stack activity is both the intent's context and the one that
					// starts the screen, so this static reference must be non-null when the button
					// is clicked.
					Intent intent  = new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, ColorCoding.class);
					AlohaInfoGroupActivity.AlohaInfoGroupStack
							.startChildActivity("OceanReportGroupActivity",
									intent);
				}
			});
		} else if (position == 1) {

			btn2 = (Button) pageViews.get(position).findViewById(
					R.id.buttonMoreInfo2);
			btn2.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, SafetySliderBeachCautions.class);
					AlohaInfoGroupActivity.AlohaInfoGroupStack
							.startChildActivity("OceanReportGroupActivity",
									intent);
				}
			});
		} else if (position == 2) {

			btn3 = (Button) pageViews.get(position).findViewById(
					R.id.buttonMoreInfo3);
			btn3.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, SafetySliderOceanSafety.class);
					AlohaInfoGroupActivity.AlohaInfoGroupStack
							.startChildActivity("OceanReportGroupActivity",
									intent);
				}
			});
		} else if (position == 3) {

			btn4 = (Button) pageViews.get(position).findViewById(
					R.id.buttonMoreInfo4);
			btn4.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, SafetySliderRescueTubes.class);
					AlohaInfoGroupActivity.AlohaInfoGroupStack
							.startChildActivity("OceanReportGroupActivity",
									intent);
				}
			});
		} else if (position == 4) {

			btn5 = (Button) pageViews.get(position).findViewById(
					R.id.buttonMoreInfo5);
			btn5.setOnClickListener(new Button.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, SafetySliderSirenWarningSystem.class);
					AlohaInfoGroupActivity.AlohaInfoGroupStack
							.startChildActivity("OceanReportGroupActivity",
									intent);
				}
			});
		}

		((ViewPager) container).addView(pageViews.get(position));
		// Returned as the key that isViewFromObject checks by identity.
		return pageViews.get(position);
	}

	public int getItemPosition(Object object) {
		// Base behaviour keeps every existing page in place when the data set changes.
		return super.getItemPosition(object);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	public Parcelable saveState() {
		// Returning null saves no pager state across recreation.
		return null;
	}

	public void startUpdate(View container) {

	}

}

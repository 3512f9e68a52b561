package com.app.kauai;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.app.kauai.adapter.SafetySliderAdapter;

import java.util.ArrayList;

/**
 * Five safety pages in a ViewPager with one indicator dot per page. Back opens
 * AlohaInfoActivity through the parent activity.
 */
public class SafetySlider extends SliderActivity {

	public SafetySlider() {
		super(R.layout.safety_slider_container, R.layout.safety_slider1, R.layout.safety_slider2,
				R.layout.safety_slider3, R.layout.safety_slider4, R.layout.safety_slider5);
	}

	@Override
	protected PagerAdapter adapter(ArrayList<View> pageViews) {
		return new SafetySliderAdapter(pageViews,this);
	}
}

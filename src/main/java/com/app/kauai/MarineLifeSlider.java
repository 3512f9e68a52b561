package com.app.kauai;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.app.kauai.adapter.MerineLifeSliderAdapter;

import java.util.ArrayList;

/**
 * Five marine life pages in a ViewPager with one indicator dot per page. Back opens
 * AlohaInfoActivity through the parent activity.
 */
public class MarineLifeSlider extends SliderActivity {

	public MarineLifeSlider() {
		super(R.layout.marine_life_slider_container, R.layout.marine_life_slider1, R.layout.marine_life_slider2,
				R.layout.marine_life_slider3, R.layout.marine_life_slider4, R.layout.marine_life_slider5);
	}

	@Override
	protected PagerAdapter adapter(ArrayList<View> pageViews) {
		return new MerineLifeSliderAdapter(pageViews,this);
	}
}

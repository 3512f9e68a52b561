package com.app.kauai;

/**
 * Detail screen on dolphins, opened from a MarineLifeSlider page.
 */
public class MarineLifeSliderHawaiianDolphins extends SliderDetailActivity {

	public MarineLifeSliderHawaiianDolphins() {
		super(R.layout.activity_marine_life_slider_hawaiian_dolphins, MarineLifeSlider.class);
	}
}

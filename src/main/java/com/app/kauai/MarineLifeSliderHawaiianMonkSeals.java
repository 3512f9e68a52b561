package com.app.kauai;

/**
 * Detail screen on Hawaiian monk seals, opened from a MarineLifeSlider page.
 */
public class MarineLifeSliderHawaiianMonkSeals extends SliderDetailActivity {

	public MarineLifeSliderHawaiianMonkSeals() {
		super(R.layout.activity_marine_life_slider_hawaiian_monk_seals, MarineLifeSlider.class);
	}
}

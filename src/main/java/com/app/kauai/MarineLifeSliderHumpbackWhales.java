package com.app.kauai;

/**
 * Detail screen on humpback whales, opened from a MarineLifeSlider page.
 */
public class MarineLifeSliderHumpbackWhales extends SliderDetailActivity {

	public MarineLifeSliderHumpbackWhales() {
		super(R.layout.activity_marine_life_slider_humpback_whales, MarineLifeSlider.class);
	}
}

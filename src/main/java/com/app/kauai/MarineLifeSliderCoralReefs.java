package com.app.kauai;

/**
 * Detail screen on coral reefs, opened from a MarineLifeSlider page.
 */
public class MarineLifeSliderCoralReefs extends SliderDetailActivity {

	public MarineLifeSliderCoralReefs() {
		super(R.layout.activity_marine_life_slider_coral_reefs, MarineLifeSlider.class);
	}
}

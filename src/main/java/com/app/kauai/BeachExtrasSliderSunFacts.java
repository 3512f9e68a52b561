package com.app.kauai;

/**
 * Detail screen on sun facts, opened from a BeachExtrasSlider page.
 */
public class BeachExtrasSliderSunFacts extends SliderDetailActivity {

	public BeachExtrasSliderSunFacts() {
		super(R.layout.activity_beach_extras_slider_sun_facts, BeachExtrasSlider.class);
	}
}

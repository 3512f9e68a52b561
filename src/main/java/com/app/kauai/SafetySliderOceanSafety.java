package com.app.kauai;

/**
 * Detail screen on ocean safety, opened from a SafetySlider page.
 */
public class SafetySliderOceanSafety extends SliderDetailActivity {

	public SafetySliderOceanSafety() {
		super(R.layout.activity_safety_slider_ocean_safety, SafetySlider.class);
	}
}

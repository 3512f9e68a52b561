package com.app.kauai;

/**
 * Detail screen on rescue tubes, opened from a SafetySlider page.
 */
public class SafetySliderRescueTubes extends SliderDetailActivity {

	public SafetySliderRescueTubes() {
		super(R.layout.activity_safety_slider_rescue_tubes, SafetySlider.class);
	}
}

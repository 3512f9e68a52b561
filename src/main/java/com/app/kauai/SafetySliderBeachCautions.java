package com.app.kauai;

/**
 * Detail screen on beach cautions, opened from a SafetySlider page.
 */
public class SafetySliderBeachCautions extends SliderDetailActivity {

	public SafetySliderBeachCautions() {
		super(R.layout.activity_safety_slider_beach_cautions, SafetySlider.class);
	}
}

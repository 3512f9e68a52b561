package com.app.kauai;

/**
 * Detail screen on siren warning system, opened from a SafetySlider page.
 */
public class SafetySliderSirenWarningSystem extends SliderDetailActivity {

	public SafetySliderSirenWarningSystem() {
		super(R.layout.activity_safety_slider_siren_warning_system, SafetySlider.class);
	}
}

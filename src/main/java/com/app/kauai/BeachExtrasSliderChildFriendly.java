package com.app.kauai;

/**
 * Detail screen on child friendly beaches, opened from a BeachExtrasSlider page.
 */
public class BeachExtrasSliderChildFriendly extends SliderDetailActivity {

	public BeachExtrasSliderChildFriendly() {
		super(R.layout.activity_beach_extras_slider_child_friendly, BeachExtrasSlider.class);
	}
}

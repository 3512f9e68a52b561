package com.app.kauai;

/**
 * Detail screen on beach camping, opened from a BeachExtrasSlider page.
 */
public class BeachExtrasSliderBeachCamping extends SliderDetailActivity {

	public BeachExtrasSliderBeachCamping() {
		super(R.layout.activity_beach_extras_slider_beach_camping, BeachExtrasSlider.class);
	}
}

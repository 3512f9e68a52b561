package com.app.kauai;

/**
 * Detail screen on surf cams, opened from a BeachExtrasSlider page.
 */
public class BeachExtrasSliderSurfCams extends SliderDetailActivity {

	public BeachExtrasSliderSurfCams() {
		super(R.layout.activity_beach_extras_slider_surf_cams, BeachExtrasSlider.class);
	}
}

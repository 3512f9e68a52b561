package com.app.kauai;

/**
 * Detail screen on green sea turtles, opened from a MarineLifeSlider page.
 */
public class MarineLifeSliderHawaiianGreenSeaTurtles extends SliderDetailActivity {

	public MarineLifeSliderHawaiianGreenSeaTurtles() {
		super(R.layout.activity_marine_life_slider_hawaiian_green_sea_turtles, MarineLifeSlider.class);
	}
}

package com.app.kauai;

/**
 * Detail screen on recycling, opened from a GoingGreenSlider page.
 */
public class GoingGreenRecycling extends SliderDetailActivity {

	public GoingGreenRecycling() {
		super(R.layout.activity_going_green_recycling, GoingGreenSlider.class);
	}
}

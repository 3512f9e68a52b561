package com.app.kauai;

/**
 * Detail screen on saving power and water, opened from a GoingGreenSlider page.
 */
public class GoingGreenUtilities extends SliderDetailActivity {

	public GoingGreenUtilities() {
		super(R.layout.activity_going_green_utilities, GoingGreenSlider.class);
	}
}

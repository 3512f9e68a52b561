package com.app.kauai;

/**
 * Detail screen on going green at the beach, opened from a GoingGreenSlider page.
 */
public class GoingGreenAtTheBeach extends SliderDetailActivity {

	public GoingGreenAtTheBeach() {
		super(R.layout.activity_going_green_at_the_beach, GoingGreenSlider.class);
	}
}

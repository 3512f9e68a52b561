package com.app.kauai;

import android.app.Activity;
import android.os.Bundle;

import com.qozix.tileview.TileView;

/**
 * Base of the map screen: onCreate makes a TileView the whole content view, so a subclass sets
 * the map up in its own onCreate after calling this one.
 */
public class MapViewActivity extends Activity {

	private TileView tileView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tileView = new TileView(this);
		setContentView(tileView);
	}

	/**
	 * The map made in onCreate; null before it runs.
	 */
	public TileView getTileView() {
		return tileView;
	}
}

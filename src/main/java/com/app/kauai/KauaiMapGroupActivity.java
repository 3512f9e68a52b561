/*
 * Hosts the map tab as an AnimatedActivity group whose first child is KauaiMapActivity, under the
 * id "KauaiMapGroupActivity". It stores itself in a static field so that FilterActivity can reset
 * its stack. Back rebuilds a fresh map rather than popping a child.
 */
package com.app.kauai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

public class KauaiMapGroupActivity extends AnimatedActivity {
	/**
	 * This is set in onCreate and is null before it; it holds the most recently created instance.
	 */
	public static KauaiMapGroupActivity KauaiMapGroupStack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KauaiMapGroupStack = this;
		startChildActivity("KauaiMapGroupActivity", new Intent(this,
				KauaiMapActivity.class));

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onBackPressed() {
		// Reset the stack to a fresh map and show the tab frame again
		KauaiMapGroupStack.getLocalActivityManager().removeAllActivities();
		// super is not called, so back only resets this group.
		KauaiMapGroupStack.mIdList.clear();
		KauaiMapGroupStack.mIntents.clear();
		KauaiMapGroupStack.mAnimator.removeAllViews();
		KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",
				new Intent(KauaiMapGroupStack, KauaiMapActivity.class));

		RelativeLayout relativeLayoutFrame = (RelativeLayout) TabHostActivity.tabs
				.findViewById(R.id.relativeLayoutFrame);

		relativeLayoutFrame.setVisibility(View.VISIBLE);
	}
}

package com.app.kauai.util;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ViewAnimator;

import java.util.ArrayList;

/**
 * Group host of a tab: each child screen runs in this group's LocalActivityManager and its window
 * is shown in mAnimator. mIdList and mIntents record the children in the order they were started,
 * so back returns to the previous one.
 */
public class AnimatedActivity extends ActivityGroup {

	public ArrayList<String> mIdList = new ArrayList<String>();
	public ArrayList<Intent> mIntents = new ArrayList<Intent>();
	public ViewAnimator mAnimator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAnimator = new ViewAnimator(this);
		setContentView(mAnimator);
	}

	public void startChildActivity(String id, Intent intent) {
		startChildActivity(id, intent, null);
	}

	/**
	 * Starts the intent under the given id, with CLEAR_TOP, and shows its window in place of the
	 * one that had the id before. The message is passed by callers such as BubbleCallout; nothing
	 * reads it.
	 */
	public void startChildActivity(String id, Intent intent, String message) {
		Activity replaced = getLocalActivityManager().getActivity(id);
		Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			View view = window.getDecorView();
			if (replaced != null && replaced.getWindow().getDecorView() != view) {
				mAnimator.removeView(replaced.getWindow().getDecorView());
			}
			if (mAnimator.indexOfChild(view) < 0) {
				mAnimator.addView(view);
			}
			mAnimator.setDisplayedChild(mAnimator.indexOfChild(view));
			mIdList.add(id);
			mIntents.add(intent);
		}
	}

	/**
	 * Returns to the previous child, or finishes at the first.
	 */
	@Override
	public void onBackPressed() {
		int size = mIdList.size();
		if (size > 1) {
			mIdList.remove(size - 1);
			mIntents.remove(size - 1);
			String id = mIdList.remove(size - 2);
			startChildActivity(id, mIntents.remove(size - 2));
		} else {
			finish();
		}
	}
}

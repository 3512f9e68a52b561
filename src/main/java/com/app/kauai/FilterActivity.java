/*
 * Lets the user pick beach filters in three checkbox groups and saves the choice to default
 * SharedPreferences under "filterarray". Each group has an "all" box (index 0), and the listeners
 * keep it opposed to the group's specific boxes: checking a specific box clears "all", and
 * clearing the last specific box re-checks it. onCreate seeds a default and wires the listeners,
 * and onStart restores the boxes from the saved string. The filter and clear buttons write a new
 * string and then rebuild the map tab's child stack through the static
 * KauaiMapGroupActivity.KauaiMapGroupStack, which must already exist. The tab frame in
 * TabHostActivity.tabs is hidden while this screen is created, and either button shows it again.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends Activity {

	/**
	 * Group one: box 0 is "all" and boxes 1 to 3 are specific options, saved as the tokens "one_0"
	 * to "one_3".
	 */
	CheckBox checkBoxOne_0 = null;
	CheckBox checkBoxOne_1 = null;
	CheckBox checkBoxOne_2 = null;
	CheckBox checkBoxOne_3 = null;

	/**
	 * Group two has the same layout as group one and is saved as "two_0" to "two_3".
	 */
	CheckBox checkBoxTwo_0 = null;
	CheckBox checkBoxTwo_1 = null;
	CheckBox checkBoxTwo_2 = null;
	CheckBox checkBoxTwo_3 = null;

	/**
	 * Group three has only two specific options, saved as "three_1" and "three_2" beside "three_0"
	 * for all.
	 */
	CheckBox checkBoxThree_0 = null;
	CheckBox checkBoxThree_1 = null;
	CheckBox checkBoxThree_2 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.activity_filter_beaches);

		// Tapping this row opens the ColorCoding screen, which is wired further down.
		RelativeLayout colorCodingLink = (RelativeLayout) findViewById(R.id.RelativeLayout01);

		// Default filter: "all" selected in every group
		if (PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getString("filterarray", "").length() <= 0) {
			// The check above treats both a missing key and an empty string as no filter. The list
			// is saved through List.toString(), which gives "[one_0, two_0, three_0]", and onStart
			// strips the brackets and spaces back out.
			List<String> defaultFilter = new ArrayList<String>();
			defaultFilter.add("one_0");
			defaultFilter.add("two_0");
			defaultFilter.add("three_0");
			PreferenceManager
					.getDefaultSharedPreferences(getBaseContext())
					.edit()
					.putString("filterarray", defaultFilter.toString())
					.commit();
		}
		this.checkBoxOne_0 = (CheckBox) findViewById(R.id.checkBoxOneAll);
		this.checkBoxOne_1 = (CheckBox) findViewById(R.id.CheckBoxOne_1);
		this.checkBoxOne_2 = (CheckBox) findViewById(R.id.CheckBoxOne_2);
		this.checkBoxOne_3 = (CheckBox) findViewById(R.id.CheckBoxOne_3);

		this.checkBoxTwo_0 = (CheckBox) findViewById(R.id.CheckBoxTwoAll);
		this.checkBoxTwo_1 = (CheckBox) findViewById(R.id.CheckBoxTwo_1);
		this.checkBoxTwo_2 = (CheckBox) findViewById(R.id.CheckBoxTwo_2);
		this.checkBoxTwo_3 = (CheckBox) findViewById(R.id.CheckBoxTwo_3);

		this.checkBoxThree_0 = (CheckBox) findViewById(R.id.CheckBoxThreeAll);
		this.checkBoxThree_1 = (CheckBox) findViewById(R.id.CheckBoxThree_1);
		this.checkBoxThree_2 = (CheckBox) findViewById(R.id.CheckBoxThree_2);

		// Each "all" box starts disabled so a tap cannot uncheck it. A specific box re-enables it
		// when checked, and the "all" listener disables it again once it is re-checked.
		checkBoxOne_0.setEnabled(false);
		checkBoxTwo_0.setEnabled(false);
		checkBoxThree_0.setEnabled(false);

		/** SET LISTENER ONE_ALL **/
		checkBoxOne_0
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the checked transition matters: selecting "all" clears the group's
						// specific boxes and locks "all" again. Those setChecked(false) calls fire
						// the specific listeners. Once no specific box is left, those listeners
						// set "all" checked, which does nothing since it already is.
						if (checkBoxOne_0.isChecked()) {
							checkBoxOne_1.setChecked(false);
							checkBoxOne_2.setChecked(false);
							checkBoxOne_3.setChecked(false);
							checkBoxOne_0.setEnabled(false);
						}
					}
				});

		/** SET LISTENER ONE_ONE **/
		checkBoxOne_1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Selecting a specific option replaces "all" and makes "all" tappable
						// again, so the user can return to it.
						if (checkBoxOne_1.isChecked()) {
							checkBoxOne_0.setChecked(false);
							checkBoxOne_0.setEnabled(true);
						}
						// When this change leaves no specific option checked in the group, "all"
						// is re-checked, and its own listener then disables it again.
						if (!checkBoxOne_1.isChecked()
								&& !checkBoxOne_2.isChecked()
								&& !checkBoxOne_3.isChecked())
							checkBoxOne_0.setChecked(true);
					}
				});

		/** SET LISTENER ONE_TWO **/
		checkBoxOne_2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// This repeats the option-one rule; each specific box runs the full
						// three-box test instead of keeping a count.
						if (checkBoxOne_2.isChecked()) {
							checkBoxOne_0.setChecked(false);
							checkBoxOne_0.setEnabled(true);
						}
						if (!checkBoxOne_1.isChecked()
								&& !checkBoxOne_2.isChecked()
								&& !checkBoxOne_3.isChecked())
							checkBoxOne_0.setChecked(true);
					}
				});

		/** SET LISTENER ONE_THREE **/
		checkBoxOne_3
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxOne_3.isChecked()) {
							checkBoxOne_0.setChecked(false);
							checkBoxOne_0.setEnabled(true);
						}
						if (!checkBoxOne_1.isChecked()
								&& !checkBoxOne_2.isChecked()
								&& !checkBoxOne_3.isChecked())
							checkBoxOne_0.setChecked(true);
					}
				});

		/** SET LISTENER TWO_0 **/
		checkBoxTwo_0
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Group two follows the same rules as group one.
						if (checkBoxTwo_0.isChecked()) {
							checkBoxTwo_1.setChecked(false);
							checkBoxTwo_2.setChecked(false);
							checkBoxTwo_3.setChecked(false);
							checkBoxTwo_0.setEnabled(false);
						}
					}

				});

		/** SET LISTENER TWO_1 **/
		checkBoxTwo_1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxTwo_1.isChecked()) {
							checkBoxTwo_0.setChecked(false);
							checkBoxTwo_0.setEnabled(true);
						}
						if (!checkBoxTwo_1.isChecked()
								&& !checkBoxTwo_2.isChecked()
								&& !checkBoxTwo_3.isChecked())
							checkBoxTwo_0.setChecked(true);
					}
				});

		/** SET LISTENER TWO_2 **/
		checkBoxTwo_2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxTwo_2.isChecked()) {
							checkBoxTwo_0.setChecked(false);
							checkBoxTwo_0.setEnabled(true);
						}
						if (!checkBoxTwo_1.isChecked()
								&& !checkBoxTwo_2.isChecked()
								&& !checkBoxTwo_3.isChecked())
							checkBoxTwo_0.setChecked(true);
					}
				});

		/** SET LISTENER TWO_3 **/
		checkBoxTwo_3
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxTwo_3.isChecked()) {
							checkBoxTwo_0.setChecked(false);
							checkBoxTwo_0.setEnabled(true);
						}
						if (!checkBoxTwo_1.isChecked()
								&& !checkBoxTwo_2.isChecked()
								&& !checkBoxTwo_3.isChecked())
							checkBoxTwo_0.setChecked(true);
					}
				});

		/** SET LISTENER THREE_0 **/
		checkBoxThree_0
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxThree_0.isChecked()) {
							checkBoxThree_1.setChecked(false);
							checkBoxThree_2.setChecked(false);
							checkBoxThree_0.setEnabled(false);
						}
						// Unlike groups one and two, group three's "all" listener also re-checks
						// itself when it is cleared while neither specific box is checked.
						if (!checkBoxThree_1.isChecked()
								&& !checkBoxThree_2.isChecked()
								&& !checkBoxThree_0.isChecked())
							checkBoxThree_0.setChecked(true);
					}
				});

		/** SET LISTENER THREE_1 **/
		checkBoxThree_1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxThree_1.isChecked()) {
							checkBoxThree_0.setChecked(false);
							checkBoxThree_0.setEnabled(true);
						}
						if (!checkBoxThree_1.isChecked()
								&& !checkBoxThree_2.isChecked()
								&& !checkBoxThree_0.isChecked())
							checkBoxThree_0.setChecked(true);
					}
				});

		/** SET LISTENER THREE_2 **/
		checkBoxThree_2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBoxThree_2.isChecked()) {
							checkBoxThree_0.setChecked(false);
							checkBoxThree_0.setEnabled(true);
						}
						if (!checkBoxThree_1.isChecked()
								&& !checkBoxThree_2.isChecked()
								&& !checkBoxThree_0.isChecked())
							checkBoxThree_0.setChecked(true);
					}
				});

		// The apply button saves the current boxes and then restarts the map tab.
		Button buttonFilter = (Button) findViewById(R.id.buttonFilter);
		buttonFilter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tokens are added in fixed group order, so two picks in group one save as
				// "[one_1, one_3, two_0, three_0]".
				List<String> filter = new ArrayList<String>();
				if (checkBoxOne_0.isChecked()) {
					filter.add("one_0");
				}

				if (checkBoxOne_1.isChecked()) {
					filter.add("one_1");
				}

				if (checkBoxOne_2.isChecked()) {
					filter.add("one_2");
				}

				if (checkBoxOne_3.isChecked()) {
					filter.add("one_3");
				}

				if (checkBoxTwo_0.isChecked()) {
					filter.add("two_0");
				}

				if (checkBoxTwo_1.isChecked()) {
					filter.add("two_1");
				}

				if (checkBoxTwo_2.isChecked()) {
					filter.add("two_2");
				}

				if (checkBoxTwo_3.isChecked()) {
					filter.add("two_3");
				}

				if (checkBoxThree_0.isChecked()) {
					filter.add("three_0");
				}

				if (checkBoxThree_1.isChecked()) {
					filter.add("three_1");
				}

				if (checkBoxThree_2.isChecked()) {
					filter.add("three_2");
				}

				// commit() writes synchronously, so the new value is stored before the map child
				// below is started.
				PreferenceManager
						.getDefaultSharedPreferences(getBaseContext())
						.edit()
						.putString("filterarray", filter.toString())
						.commit();

				// Empties the map group's activity manager, id list, intent list and animator
				// views, then starts a new KauaiMapActivity. The map screen is therefore rebuilt
				// rather than returned to.
				KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager()
						.removeAllActivities();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();
				KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",
						new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, KauaiMapActivity.class));
				// This reverses the hiding done at the end of onCreate.
				RelativeLayout relativeLayoutFrame = (RelativeLayout) TabHostActivity.tabs
						.findViewById(R.id.relativeLayoutFrame);
				relativeLayoutFrame.setVisibility(View.VISIBLE);

			}
		});

		Button buttonClear = (Button) findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checking each "all" box fires its listener, which clears that group's specific
				// boxes. If a box was already checked, its group already had no specific box
				// checked. Either way the list below becomes [one_0, two_0, three_0].
				checkBoxOne_0.setChecked(true);
				checkBoxTwo_0.setChecked(true);
				checkBoxThree_0.setChecked(true);

				// This is the same collection the apply button runs, so clearing also saves and
				// restarts the map.
				List<String> filter = new ArrayList<String>();
				if (checkBoxOne_0.isChecked()) {
					filter.add("one_0");
				}

				if (checkBoxOne_1.isChecked()) {
					filter.add("one_1");
				}

				if (checkBoxOne_2.isChecked()) {
					filter.add("one_2");
				}

				if (checkBoxOne_3.isChecked()) {
					filter.add("one_3");
				}

				if (checkBoxTwo_0.isChecked()) {
					filter.add("two_0");
				}

				if (checkBoxTwo_1.isChecked()) {
					filter.add("two_1");
				}

				if (checkBoxTwo_2.isChecked()) {
					filter.add("two_2");
				}

				if (checkBoxTwo_3.isChecked()) {
					filter.add("two_3");
				}

				if (checkBoxThree_0.isChecked()) {
					filter.add("three_0");
				}

				if (checkBoxThree_1.isChecked()) {
					filter.add("three_1");
				}

				if (checkBoxThree_2.isChecked()) {
					filter.add("three_2");
				}

				PreferenceManager
						.getDefaultSharedPreferences(getBaseContext())
						.edit()
						.putString("filterarray", filter.toString())
						.commit();

				KauaiMapGroupActivity.KauaiMapGroupStack.getLocalActivityManager()
						.removeAllActivities();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIdList.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mIntents.clear();
				KauaiMapGroupActivity.KauaiMapGroupStack.mAnimator.removeAllViews();
				KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity",
						new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, KauaiMapActivity.class));
				RelativeLayout relativeLayoutFrame = (RelativeLayout) TabHostActivity.tabs
						.findViewById(R.id.relativeLayoutFrame);
				relativeLayoutFrame.setVisibility(View.VISIBLE);
			}
		});

		// The parent must be an AnimatedActivity; ColorCoding is pushed onto its child stack under
		// the id "ColorCoding".
		View.OnClickListener filterOnClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((AnimatedActivity) getParent()).startChildActivity(
						"ColorCoding", new Intent(FilterActivity.this,
								ColorCoding.class));
			}
		};

		colorCodingLink.setOnClickListener(filterOnClick);

		// The frame stays hidden while filtering; apply, clear and the map group's back handler
		// show it again.
		RelativeLayout relativeLayoutFrame = (RelativeLayout) TabHostActivity.tabs
				.findViewById(R.id.relativeLayoutFrame);
		relativeLayoutFrame.setVisibility(View.GONE);

		// This screen shows no back button of its own.
		Button buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonBack.setVisibility(View.GONE);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session that onStart opened.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opens an analytics session keyed by the FlurryAPI string resource; onEndSession in
		// onStop closes it.
		FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));

		// A saved "[one_1, two_0, three_0]" becomes "one_1,two_0,three_0". Each token is then
		// found with contains(), which is a plain substring test.
		String filter_arr = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext())
				.getString("filterarray", "").replace("[", "").replace("]", "")
				.replace(" ", "");
		// Boxes are set in order, and each change fires its listener, so later boxes can alter
		// earlier ones. For "one_1,…", one_0 is cleared first; checking one_1 then keeps one_0
		// clear and enables it. setChecked fires a listener only when the state actually changes.
		if (filter_arr.contains("one_0")) {
			checkBoxOne_0.setChecked(true);
		} else {
			checkBoxOne_0.setChecked(false);
		}

		if (filter_arr.contains("one_1")) {
			checkBoxOne_1.setChecked(true);
		} else {
			checkBoxOne_1.setChecked(false);
		}

		if (filter_arr.contains("one_2")) {
			checkBoxOne_2.setChecked(true);
		} else {
			checkBoxOne_2.setChecked(false);
		}

		if (filter_arr.contains("one_3")) {
			checkBoxOne_3.setChecked(true);
		} else {
			checkBoxOne_3.setChecked(false);
		}

		if (filter_arr.contains("two_0")) {
			checkBoxTwo_0.setChecked(true);
		} else {
			checkBoxTwo_0.setChecked(false);
		}

		if (filter_arr.contains("two_1")) {
			checkBoxTwo_1.setChecked(true);
		} else {
			checkBoxTwo_1.setChecked(false);
		}

		if (filter_arr.contains("two_2")) {
			checkBoxTwo_2.setChecked(true);
		} else {
			checkBoxTwo_2.setChecked(false);
		}

		if (filter_arr.contains("two_3")) {
			checkBoxTwo_3.setChecked(true);
		} else {
			checkBoxTwo_3.setChecked(false);
		}

		// Restoring runs each time the screen starts, so unsaved taps from an earlier visit are
		// replaced by the saved filter.
		if (filter_arr.contains("three_0")) {
			checkBoxThree_0.setChecked(true);
		} else {
			checkBoxThree_0.setChecked(false);
		}

		if (filter_arr.contains("three_1")) {
			checkBoxThree_1.setChecked(true);
		} else {
			checkBoxThree_1.setChecked(false);
		}

		if (filter_arr.contains("three_2")) {
			checkBoxThree_2.setChecked(true);
		} else {
			checkBoxThree_2.setChecked(false);
		}
	}

}

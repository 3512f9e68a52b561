/*
 * Hosts the browse screens as children. onCreate stores this instance in a static field that child
 * screens use to reach the group, then starts BrowseActivity as the first child.
 */
package com.app.kauai;

import android.content.Intent;
import android.os.Bundle;

import com.app.kauai.util.AnimatedActivity;

public class BrowseGroupActivity extends AnimatedActivity {
	
	/**
	 * Holds the most recently created group; it is null until the first onCreate.
	 */
	public static BrowseGroupActivity BrowseGroupStack;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	BrowseGroupStack = this;
    	startChildActivity("ContactGroupActivity", new Intent (this, BrowseActivity.class));
    }
    
    // Back is ignored at the group level
    @Override
    public void onBackPressed() {
      }
    
   
}

/*
 * Highlights the indicator dot for the selected pager page and grays every other dot; the selected
 * position must be below the array length.
 */
package com.app.kauai.adapter;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kauai.R;

public class PageChangeListener implements ViewPager.OnPageChangeListener{
	private ImageView[] imageViews;
	public PageChangeListener(ImageView[] imageViews){
		this.imageViews = imageViews;
	}
	

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// For 3 dots and position 1, dot 1 is set blue and dots 0 and 2 gray.
		for(int i = 0; i < imageViews.length; i++){  

			imageViews[position].setBackgroundResource(R.drawable.circle_blue);

			if(position != i){
				imageViews[i].setBackgroundResource(R.drawable.circle_gray);
			}
		}
		
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	

}

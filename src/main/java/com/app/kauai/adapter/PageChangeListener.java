package com.app.kauai.adapter;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kauai.R;

/**
 * Keeps the page indicator dots in step with the pager: the selected dot is blue and all others
 * are gray.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener{
	private ImageView[] imageViews;
	public PageChangeListener(ImageView[] imageViews){
		this.imageViews = imageViews;
	}
	

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
		// Assumes one dot per page. A selected index at or beyond the array length throws.
		for(int i = 0; i < imageViews.length; i++){  

			imageViews[arg0].setBackgroundResource(R.drawable.circle_blue);

			if(arg0 != i){
				imageViews[i].setBackgroundResource(R.drawable.circle_gray);
			}
		}
		
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	

}

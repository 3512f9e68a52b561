/*
 * A paging screen inside an ActivityGroup: four inflated page layouts go into a ViewPager, and a
 * row of dot ImageViews, one per page, sits in the container's point group. The first dot starts
 * blue and the rest gray. The dot array is handed to PageChangeListener when the adapter is set.
 * The back button asks the parent, which must be an AnimatedActivity, to start AlohaInfoActivity
 * as a child. replaceContentView can show another activity's decor view as this group's content
 * through the LocalActivityManager. A Flurry analytics session runs from onStart to onStop.
 */
package com.app.kauai;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kauai.adapter.BeachExtraSliderAdapter;
import com.app.kauai.adapter.PageChangeListener;
import com.app.kauai.util.AnimatedActivity;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class BeachExtrasSlider extends ActivityGroup {

	private ViewPager viewPager;
	/**
	 * Page order here is the order the ViewPager shows, and its size sets how many dots are made.
	 */
	private ArrayList<View> pageViews;
	/**
	 * Scratch reference that holds only the most recently created dot after the loop.
	 */
	private ImageView imageView;
	/**
	 * Dot i corresponds to page i; the array is sized from pageViews after all four pages are
	 * added, giving length 4.
	 */
	private ImageView[] imageViews;
	private Button btnBack;
	//包裹组件
	private ViewGroup viewPics;
	  //包裹切换点
	private ViewGroup viewPoints;
 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
                  
		LayoutInflater inflater=getLayoutInflater();
		pageViews=new ArrayList<View>();
		 
		// Inflated with a null parent, so each page's root layout params from XML are not applied
		// until the adapter attaches the page.
		pageViews.add(inflater.inflate(R.layout.beach_extra_slider1, null));
		pageViews.add(inflater.inflate(R.layout.beach_extra_slider2, null));
		pageViews.add(inflater.inflate(R.layout.beach_extra_slider3, null));
		pageViews.add(inflater.inflate(R.layout.beach_extra_slider4, null));
		
		imageViews = new ImageView[pageViews.size()];
		viewPics = (ViewGroup) inflater.inflate(R.layout.beach_extras_slider_container, null);
		viewPoints = (ViewGroup)viewPics.findViewById(R.id.viewGroup);
		viewPager=(ViewPager)viewPics.findViewById(R.id.guidePages);
		btnBack = (Button)viewPics.findViewById(R.id.btnBack);
		
		btnBack.setVisibility(View.VISIBLE);
		//声明圆点的组件放到数组中,实现一组圆点
		for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(this);
            // The 40 by 40 size is in raw pixels, not dp, so dots look smaller on denser screens.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(40,40));
            //设置imageview的内边距属性
            imageView.setPadding(20, 0, 20, 0);
            imageViews[i] = imageView;
            //如果当前填充的是第一张图片，设置为蓝色圆点
            if(i==0){
                imageViews[i].setBackgroundResource(R.drawable.circle_blue);
            }
            else {
                imageViews[i].setBackgroundResource(R.drawable.circle_gray);
            }
            
            //将圆点的组件放到显示圆点的容器中
            viewPoints.addView(imageViews[i]);
		}
		// The whole inflated container becomes the content only after the dots are added to it.
		setContentView(viewPics);
		
		viewPager.setAdapter(new BeachExtraSliderAdapter(pageViews,this));		
		// The listener receives imageViews, the same array whose index i matches page i.
		viewPager.setOnPageChangeListener(new PageChangeListener(imageViews));
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			// getParent() is cast to AnimatedActivity, so this activity must be hosted by one;
			// with no parent the call throws NullPointerException, and with another type it throws
			// ClassCastException.
			@Override
			public void onClick(View v) {
				((AnimatedActivity)BeachExtrasSlider.this.getParent()).startChildActivity("AlohaInfoActivity", new Intent(BeachExtrasSlider.this, AlohaInfoActivity.class));
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
        
      //Flurry API key is read from the string resources
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// End the Flurry session started in onStart
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Starts newIntent under id in the local activity manager with FLAG_ACTIVITY_CLEAR_TOP and
	 * shows that activity's decor view as this group's content. Any exception is swallowed and the
	 * current view stays.
	 */
	private void replaceContentView(String id, Intent newIntent) {
		View view;
		try {
			view = getLocalActivityManager().startActivity(id, newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
		    				.getDecorView();
			this.setContentView(view);
		} catch (Exception e) {}
				
	}
}

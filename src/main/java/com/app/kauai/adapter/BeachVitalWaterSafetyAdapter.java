/*
 * Pager adapter over caller-built page views for water-safety topics. instantiateItem wires a
 * more-info button on pages 0, 1 and 2 to open the safety, rip current and tide report screens
 * through the static AlohaInfoGroupActivity stack, then adds the page view to the pager and
 * returns that view as the page key. isViewFromObject compares by identity against that key,
 * destroyItem removes the view by position, and no page state is saved.
 */
package com.app.kauai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.kauai.AlohaInfoGroupActivity;
import com.app.kauai.AlohaInfoRipCurrentInfo;
import com.app.kauai.AlohaInfoSafetyInfo;
import com.app.kauai.R;
import com.app.kauai.AlohaInfoTideReportInfo;

import java.util.ArrayList;

public class BeachVitalWaterSafetyAdapter extends PagerAdapter {

    private Button btn1;

    private Button btn2;

    private Button btn3;

    private Button btn4;

    private Button btn5;

    private Button btn6;

    private Button btn7;

    private Button btn8;

    /**
     * Indexed by pager position; pages 0 to 2 need the button with the matching buttonMoreInfo id,
     * or findViewById returns null and setOnClickListener throws.
     */
    private ArrayList<View> pageViews;
    private Context mContext;



    public BeachVitalWaterSafetyAdapter(ArrayList<View> pageViews, Context mContext) {

        this.pageViews = pageViews;
        this.mContext = mContext;

    }




    @Override
    public Object instantiateItem(View view, final int position) {


        if(position==0){

            btn1 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo1);

            btn1.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    // Every page starts its screen through the same static group stack with the
                    // same "OceanReportGroupActivity" id; only the target class differs.
                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, AlohaInfoSafetyInfo.class));

                }});

        }

        else if(position==1){
            btn2 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo2);
            btn2.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, AlohaInfoRipCurrentInfo.class));

                }});
        }


        else if(position==2){

            btn3 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo3);
            btn3.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, AlohaInfoTideReportInfo.class));

                }});
        }
       


        ((ViewPager) view).addView(pageViews.get(position));



        // Returning the page view as the key is what lets isViewFromObject match it by reference.
        return pageViews.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Identity comparison holds because instantiateItem hands back the page view itself.
        return view == object;

    }

    @Override
    public void destroyItem(View container, int position, Object object) {




        ((ViewPager) container).removeView(pageViews.get(position));



    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {

        // The number of pages equals the number of views the caller supplied.
        return pageViews.size();

    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}

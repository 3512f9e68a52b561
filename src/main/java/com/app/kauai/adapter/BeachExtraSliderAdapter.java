/*
 * Pager adapter over a caller-built list of page views. When the ViewPager asks for a page,
 * instantiateItem wires a more-info button on pages 0 to 3 to open a child screen through the
 * static AlohaInfoGroupActivity stack, adds the page view to the pager, and returns that view as
 * the page key. isViewFromObject compares by identity, which works because the key is the view
 * itself; destroyItem removes the same view by position. No page state is saved or restored.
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
import com.app.kauai.BeachExtrasSliderBeachCamping;
import com.app.kauai.BeachExtrasSliderChildFriendly;
import com.app.kauai.BeachExtrasSliderSunFacts;
import com.app.kauai.BeachExtrasSliderSurfCams;
import com.app.kauai.R;

import java.util.ArrayList;

public class BeachExtraSliderAdapter extends PagerAdapter {

    private Button btn1;

    private Button btn2;

    private Button btn3;

    private Button btn4;

    private Button btn5;

    private Button btn6;

    private Button btn7;

    private Button btn8;

    /**
     * Indexed by pager position and sized by getCount; pages 0 to 3 must contain the button with
     * the matching buttonMoreInfo id, or findViewById returns null and setOnClickListener throws.
     */
    private ArrayList<View> pageViews;
    private Context mContext;



    public BeachExtraSliderAdapter(ArrayList<View> pageViews, Context mContext) {

        this.pageViews = pageViews;
        this.mContext = mContext;

    }




    @Override
    public Object instantiateItem(View view, final int position) {


        if(position==0){

            btn1 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo1);

            btn1.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    // The static group stack is both the Intent's context and the launcher, and
                    // every page passes the same "OceanReportGroupActivity" id.
                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, BeachExtrasSliderChildFriendly.class));

                }});

        }

        else if(position==1){
            btn2 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo2);
            btn2.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, BeachExtrasSliderSunFacts.class));

                }});
        }


        else if(position==2){

            btn3 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo3);
            btn3.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, BeachExtrasSliderBeachCamping.class));

                }});
        }

        else if(position==3){
            btn4 = (Button) pageViews.get(position).findViewById(R.id.buttonMoreInfo4);
            btn4.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {

                    AlohaInfoGroupActivity.AlohaInfoGroupStack.startChildActivity("OceanReportGroupActivity",
                            new Intent(AlohaInfoGroupActivity.AlohaInfoGroupStack, BeachExtrasSliderSurfCams.class));

                }});
        }



        ((ViewPager) view).addView(pageViews.get(position));



        // Returning the view itself is what makes the identity check in isViewFromObject match
        // this page.
        return pageViews.get(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Reference equality holds only because instantiateItem returns the page view as its key.
        return view == object;

    }

    /**
     * Removal looks the view up by position instead of using object; both refer to the same page
     * view.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {




        ((ViewPager) container).removeView(pageViews.get(position));



    }

    @Override
    public void finishUpdate(View container) {

    }

    /**
     * The page count follows the list size, so adding a view to the list adds a page.
     */
    @Override
    public int getCount() {

        return pageViews.size();

    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returning null saves nothing, and restoreState ignores what it is given, so pages are
     * rebuilt from pageViews after a restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}

/*
 * Builds the speech-bubble callout shown for one beach on the map and opens that beach's detail
 * screen when the bubble is tapped. The constructor colors the bubble from the tag string and
 * fills it with a photo, title, status line, arrow and facilities image picked by the id string.
 * It also attaches a click listener that passes a fixed list position to gotoBeach. gotoBeach
 * reads beaches.json from the assets, checks the entry at that position and hands its index to
 * BeachDetails through the map group's activity stack. It then hides the shared frame found on
 * TabHostActivity.tabs. transitionIn must be called separately to play the pop-in animation, and
 * Nub draws the small triangle under the bubble.
 */
package com.app.kauai;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A RelativeLayout with two direct children, the rounded content bubble on top and the triangular
 * Nub placed under it.
 */
public class BubbleCallout extends RelativeLayout {
    static final int ID = 1;
	
	/**
	 * Creates an empty callout with no bubble, nub or click handling, so nothing is drawn until
	 * children are added elsewhere.
	 */
	public BubbleCallout(Context context) {
		super(context);
	}
	
	/**
	 * The tag chooses the color scheme and the id chooses the beach content and click target; both
	 * are compared with equals on the receiver, so a null tag or id throws NullPointerException.
	 */
	public BubbleCallout(Context context, String tag, final String id) {
		super(context);
		final LinearLayout layout = new LinearLayout(context);
		// Each array holds the top and bottom ARGB colors of the vertical gradient; the second,
		// more opaque color is reused as the stroke here and as the Nub fill.
		int colors_green[] = {0xE67BDF6B, 0xEF4CB930};
		int colors_yellow[] = {0xE6FFDB8E, 0xEFD18E01};
		int colors_red[] = {0xE6EB746B, 0xEFDB342D};
		GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors_green);
		// Matching is on exact strings, so only "1.0" gives green and only "2.0" gives yellow; a
		// tag such as "1" or "3.0" falls through to red.
		if (tag.equals("1.0")) {
			background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors_green);
			// The 2-pixel border uses the gradient's bottom color so the outline blends into the
			// lower edge.
			background.setStroke(2, 0xEF4CB930);
		} else if (tag.equals("2.0")) {
			background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors_yellow);
			background.setStroke(2, 0xEFD18E01);
		} else {
			background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors_red);
			background.setStroke(2, 0xEFDB342D);
		}
		// Rounds all four corners by 6 pixels; the Nub below is a separate view and is not part of
		// this shape.
		background.setCornerRadius(6f);

		layout.setBackgroundDrawable(background);
		// The bubble needs a real view id because the Nub's BELOW rule at the next step refers to
		// it; without one the rule could not find its anchor.
		layout.setId(View.generateViewId());
        layout.setPadding(10, 10, 10, 10);
        // Added before the Nub so it becomes the first child and the anchor the Nub's rules point
        // at.
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
        // Passing the same tag makes the Nub's fill equal the bubble's stroke color, so the
        // pointer matches the border.
        final Nub nub = new Nub(context, tag);
        LayoutParams nubLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nubLayoutParams.addRule(RelativeLayout.BELOW, layout.getId());
        // The nub is asked to sit under the bubble and centered in this layout, so it points down
        // from the middle of the callout.
        nubLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(nub, nubLayoutParams);
        
        // Left-hand photo; which image it shows is set per id in the branches below.
        ImageView imageView = new ImageView(getContext());
        
        // Vertical column that sits to the right of the photo inside the horizontal bubble and
        // stacks the title, status, arrow row and facilities image.
        LinearLayout floatLayout = new LinearLayout(context);
        floatLayout.setGravity(Gravity.CENTER_VERTICAL);
        floatLayout.setOrientation(LinearLayout.VERTICAL);
        
		// The photo and the column each get their own wrap-content params, so both size to their
		// content.
		LinearLayout.LayoutParams parms_map1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT); 
		LinearLayout.LayoutParams parms_map2 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT); 
		
		// Title line, white and bold, on top of the colored gradient.
		TextView dynamicText = new TextView(getContext());
		dynamicText.setTextColor(0xFFFFFFFF);
        dynamicText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        
        // Status line in black, filled per beach with values such as "Lifeguarded" or "Use
        // Caution".
        TextView dynamicText2 = new TextView(getContext());
        dynamicText2.setTextColor(0xFF000000);
        dynamicText2.setTypeface(Typeface.SANS_SERIF);
        
        // Row that carries only the arrow drawable, because every branch gives it empty text.
        TextView dynamicText3 = new TextView(getContext());
        dynamicText3.setTextColor(0xFFFFFFFF);
        dynamicText3.setTypeface(Typeface.SANS_SERIF);
        
        ImageView imageView2 = new ImageView(getContext());
        
  		// setCompoundDrawables draws a drawable at its current bounds, so the bounds must be set
  		// first; here the arrow is fixed at 60 by 60 pixels.
  		Drawable dl = getContext().getResources().getDrawable(R.drawable.pop_arrow);
        dl.setBounds(0, 0, 60, 60);
        // Puts the arrow at the right end of the third text row.
        dynamicText3.setCompoundDrawables(null, null, dl, null);

        // Each branch follows the same pattern and passes gotoBeach the number written in the id,
        // e.g. "7.0" gives 7. Any other id adds no children and no click listener, which leaves an
        // empty, unclickable bubble above the nub.
        if (id.equals("0.0")) {
	        imageView.setImageResource(R.drawable.beachhouse_photo);
	        // Photo first and column second, so the photo is on the left in the bubble's default
	        // horizontal orientation.
	        layout.addView(imageView, parms_map1);
	        layout.addView(floatLayout,parms_map2);
	        dynamicText.setText("Anahola Beach Park");
	        floatLayout.addView(dynamicText);
	        dynamicText2.setText("Lifeguarded");
	        floatLayout.addView(dynamicText2);
	        // Empty text means the row's width comes only from the 60-pixel arrow and any padding.
	        dynamicText3.setText("");
	        floatLayout.addView(dynamicText3);
	        imageView2.setImageResource(R.drawable.facilities_anahola_map_details);
	        floatLayout.addView(imageView2);
	
	        // The listener is on the bubble body only, so taps on the Nub do not open the details.
	        layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	// The number is a position in the beach_list array of beaches.json, not an id
	            	// inside the file, so this mapping depends on the order of entries in that
	            	// asset.
	            	gotoBeach(0);
	            } 
	        });
      } else if (id.equals("1.0")) {
          imageView.setImageResource(R.drawable.anini_photo);
          layout.addView(imageView, parms_map1);
          layout.addView(floatLayout,parms_map2);
          dynamicText.setText("Anini Beach Park");
          floatLayout.addView(dynamicText);
          dynamicText2.setText("Use Caution");
	      floatLayout.addView(dynamicText2);
	      dynamicText3.setText("");
	      floatLayout.addView(dynamicText3);
	      imageView2.setImageResource(R.drawable.facilities_anini);
	      floatLayout.addView(imageView2);
	
	      layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	// Same pattern as the first branch; only the photo, title, status, facilities
	            	// image and list position differ between branches.
	            	gotoBeach(1);
	            } 
	        });
      } else if (id.equals("2.0")) {
            imageView.setImageResource(R.drawable.beachhouse_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Beach House Beach (Lawai Beach)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_beachhouse);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(2);
	            } 
	        });
      } else if (id.equals("3.0")) {
            imageView.setImageResource(R.drawable.blackpot_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Black Pot Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_blackpot);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(3);
	            } 
	        });
      } else if (id.equals("4.0")) {
            imageView.setImageResource(R.drawable.brennecke_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Brennecke Beach");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_brennecke_map_details);
		    floatLayout.addView(imageView2);
		
		    layout.setOnClickListener(new OnClickListener() { 
		                
		            @Override 
		            public void onClick(View v) 
		            { 
		            	gotoBeach(4);
		            } 
		        });
      } else if (id.equals("5.0")) {
            imageView.setImageResource(R.drawable.haena_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Haena Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_haena);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(5);
	            } 
	        });
      } else if (id.equals("6.0")) {
            imageView.setImageResource(R.drawable.hanalei_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Hanalei Pavilion Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_hanalei);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(6);
	            } 
	        });
      } else if (id.equals("7.0")) {
            imageView.setImageResource(R.drawable.kalapaki_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kalapaki Beach");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kalapaki);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(7);
	            } 
	        });
      } else if (id.equals("8.0")) {
            imageView.setImageResource(R.drawable.kalihiwai_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kalihiwai Beach");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kalihiwai);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(8);
	            } 
	        });
      } else if (id.equals("9.0")) {
            imageView.setImageResource(R.drawable.kappa_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kapaa Beach Park");
            floatLayout.addView(dynamicText);
            // One of the status texts besides "Lifeguarded" and "Use Caution"; the status string
            // is set per beach here and is not read from the JSON.
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kapaa);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(9);
	            } 
	        });
      } else if (id.equals("10.0")) {
            imageView.setImageResource(R.drawable.kealia_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kealia Beach");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kealia);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(10);
	            } 
	        });
      } else if (id.equals("11.0")) {
            imageView.setImageResource(R.drawable.kee_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kee Beach (Haena State Park)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kee);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(11);
	            } 
	        });
      } else if (id.equals("12.0")) {
            imageView.setImageResource(R.drawable.kekaha_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Kekaha Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_kekaha);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(12);
	            } 
	        });
      } else if (id.equals("13.0")) {
            imageView.setImageResource(R.drawable.lucywright_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Lucy Wright Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_lucywright);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(13);
	            } 
	        });
      } else if (id.equals("14.0")) {
            imageView.setImageResource(R.drawable.lydgate_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Lydgate State Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_lydgate);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(14);
	            } 
	        });
      } else if (id.equals("15.0")) {
            imageView.setImageResource(R.drawable.mahaulepu_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Mahaulepu Beach");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_mahaulepu);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(15);
	            } 
	        });
      } else if (id.equals("16.0")) {
            imageView.setImageResource(R.drawable.moloaa_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Moloaa Bay");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_moloaa);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(16);
	            } 
	        });
      } else if (id.equals("17.0")) {
            imageView.setImageResource(R.drawable.pinetrees_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Pine Trees Beach (Waioli Beach Park)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_pinetrees);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(17);
	            } 
	        });
      } else if (id.equals("18.0")) {
            imageView.setImageResource(R.drawable.poipu_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Poipu Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_poipu);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(18);
	            } 
	        });
      } else if (id.equals("19.0")) {
            imageView.setImageResource(R.drawable.polihale_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Polihale State Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_polihale);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(19);
	            } 
	        });
      } else if (id.equals("20.0")) {
            imageView.setImageResource(R.drawable.saltpond_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Salt Pond Beach Park");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Lifeguarded");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_saltpond);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(20);
	            } 
	        });
      } else if (id.equals("21.0")) {
            imageView.setImageResource(R.drawable.sheraton_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Sheraton (Poipu Beach)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_sheraton);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(21);
	            } 
	        });
      } else if (id.equals("22.0")) {
            imageView.setImageResource(R.drawable.shipwreck_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Shipwreck Beach (Keoneloa)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Swimming is not recommended");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_shipwreck);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(22);
	            } 
	        });
      } else if (id.equals("23.0")) {
            imageView.setImageResource(R.drawable.tunnels_photo);
            layout.addView(imageView, parms_map1);
            layout.addView(floatLayout,parms_map2);
            dynamicText.setText("Tunnels Beach (Makua)");
            floatLayout.addView(dynamicText);
            dynamicText2.setText("Use Caution");
		    floatLayout.addView(dynamicText2);
		    dynamicText3.setText("");
		    floatLayout.addView(dynamicText3);
		    imageView2.setImageResource(R.drawable.facilities_tunnels);
		    floatLayout.addView(imageView2);
	
		    layout.setOnClickListener(new OnClickListener() { 
	                
	            @Override 
	            public void onClick(View v) 
	            { 
	            	gotoBeach(23);
	            } 
	        });
      }
      
	  // Runs after the chain for every id, so the photo always gets 10-pixel padding even when no
	  // branch attached it.
	  imageView.setPadding(10, 10, 10, 10);
	}
	
	/**
	 * Loads the beach list, checks that entry jp has all the fields the detail screen reads, then
	 * starts BeachDetails with jp and hides the map frame. Any JSONException, including a jp
	 * outside the array, is caught and logged, and no navigation happens.
	 */
	public void gotoBeach(int jp)
	{
	  	RelativeLayout rlFrame1;
	  	// The frame is found through a static reference on TabHostActivity and is hidden only
	  	// after the detail activity has been started.
	  	rlFrame1 = (RelativeLayout) TabHostActivity.tabs.findViewById(R.id.relativeLayoutFrame);
    	
	    //JSON information
		AssetManager assetMgr = getContext().getAssets();
    	
	    // Stays empty if opening or reading the asset fails, and in that case parsing at the next
	    // try block throws JSONException.
	    String json = "";
	    List<String> pin = new ArrayList<String>();
	    List<String> beach_name = new ArrayList<String>();
	    List<String> code_name = new ArrayList<String>();
	    List<String> bodyboarding = new ArrayList<String>();
	    List<String> short_description = new ArrayList<String>();
	    List<String> gallery_images_prefix = new ArrayList<String>();
	    List<String> direction = new ArrayList<String>();
	    List<String> strDirection = new ArrayList<String>();
	    List<String> strWave = new ArrayList<String>();
	    List<String> gmap_lat = new ArrayList<String>();
	    List<String> gmap_long = new ArrayList<String>();
	    List<String> ad_text = new ArrayList<String>();
	    List<String> ad_url = new ArrayList<String>();
	    List<String> ad_image = new ArrayList<String>();
	    
	    JSONArray jArray = null;
	    
	    try {
	
	        //Load the local JSON file from the assets folder
	        InputStream is = assetMgr.open("beaches.json");
	
	        // The buffer is sized from the byte count the stream reports as available, and one
	        // read call fills it.
	        int size = is.available();
	
	        byte[] buffer = new byte[size];
	
	        is.read(buffer);
	
	        is.close();
	
	        //Decode the JSON file into a String
	        json = new String(buffer);
	        
	    } catch (IOException ex) {
	
	        ex.printStackTrace();
	
	    }
	    
	    try {
	    	
	        // The asset's top level must be an object with a beach_list key; otherwise a
	        // JSONException is thrown, jArray stays null and the lists stay empty.
	        JSONObject obj = new JSONObject(json);
	        
	        // Getting JSON Array node
	        jArray = new JSONArray(obj.getString("beach_list"));
	        
	        // looping through all beach_list nodes
	        for (int i = 0; i < jArray.length(); i++)
	        {
	            // The fields are read in order, so an entry missing any of these keys throws, ends
	            // the loop and leaves the lists filled only up to the previous entry.
	            JSONObject tmpObj = jArray.getJSONObject(i);
	            
		        pin.add(tmpObj.getString("pin"));
		        beach_name.add(tmpObj.getString("beach_name"));
		        short_description.add(tmpObj.getString("short_description"));
		        code_name.add(tmpObj.getString("code_name"));
		        bodyboarding.add(tmpObj.getString("bodyboarding"));
		        gallery_images_prefix.add(tmpObj.getString("gallery_images_prefix"));
		        direction.add(tmpObj.getString("direction"));
		        gmap_lat.add(tmpObj.getString("gmap_lat"));
		        gmap_long.add(tmpObj.getString("gmap_long"));
		        ad_text.add(tmpObj.getString("ad_text"));
		        ad_url.add(tmpObj.getString("ad_url"));
		        ad_image.add(tmpObj.getString("ad_image"));
		        
		        // Stays empty for beach names matched by none of the groups below.
		        String sw_text = "";
		        
	        	// Beach names are grouped by exact match onto one of seven wave preferences,
	        	// st1_surf to st7_surf. The default value equals the key, so a missing preference
	        	// yields the key text itself rather than an empty string.
	        	if (tmpObj.getString("beach_name").equals("Kee (Haena State Park)") || tmpObj.getString("beach_name").equals("Haena Beach Park") || tmpObj.getString("beach_name").equals("Tunnels Beach (Makua)")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st1_surf", "st1_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Pine Trees (Waioli Beach Park)") || tmpObj.getString("beach_name").equals("Hanalei Pavilion Beach Park") || tmpObj.getString("beach_name").equals("Black Pot Beach Park") || tmpObj.getString("beach_name").equals("Anini Beach Park") ||  tmpObj.getString("beach_name").equals("Kalihiwai Beach")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st2_surf", "st2_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Anahola Beach Park") || tmpObj.getString("beach_name").equals("Kealia Beach")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st3_surf", "st3_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Kalapaki Beach") || tmpObj.getString("beach_name").equals("Lydgate State Park")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st4_surf", "st4_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Beach House Beach (Lawai Beach)") || tmpObj.getString("beach_name").equals("Poipu Beach Park") || tmpObj.getString("beach_name").equals("Brennecke Beach") || tmpObj.getString("beach_name").equals("Sheraton (Poipu Beach)")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st5_surf", "st5_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Salt Pond Beach Park")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st6_surf", "st6_surf");
	        	} else if (tmpObj.getString("beach_name").equals("Kekaha Beach Park")) {
	        		sw_text = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("st7_surf", "st7_surf");
	        	}
	     		        
	        	// Builds the label only for a non-empty value. For example, st6_surf set to "3 ft"
	        	// for Salt Pond Beach Park gives "Wave Height : 3 ft as of " followed by the
	        	// updated preference. An unmatched beach adds an empty string, so strWave keeps
	        	// one slot per parsed entry.
	        	sw_text = sw_text.equals("") ? "" : "Wave Height : " + sw_text + " as of " + PreferenceManager.getDefaultSharedPreferences(getContext()).getString("updated", "updated");
	        	strWave.add(sw_text);
	            
	        }
	        
	    } catch(JSONException e) {
	
	        e.printStackTrace();
	
	    }
	    try{
	    	// getJSONObject throws JSONException when jp has no value in the array, so a bad
	    	// position ends up in the catch below without starting anything.
	    	JSONObject object = jArray.getJSONObject(jp);
            
            // Read the beach fields; a missing one throws JSONException
            object.getString("beach_name");
            object.getString("code_name");
            object.getString("bodyboarding");
            object.getString("pin");
            object.getString("about");
            object.getString("about_short");
            object.getString("short_description");
            object.getString("full_description");
            object.getString("gmap_lat");
            object.getString("gmap_long");
            object.getString("facilities");
            object.getString("gallery_images_prefix");
            object.getString("swimming");
            object.getString("snorkeling");
            object.getString("hiking");
            object.getString("hazards");
            object.getString("parking");
            object.getString("history");
            object.getString("gmap_lat");
            object.getString("gmap_long");
            object.getString("ad_text");
            object.getString("ad_text");
            object.getString("ad_text");
            
            // Only the list position and the source screen go into the extras, so BeachDetails has
            // to find the entry itself from json_pos.
            Bundle bundle = new Bundle();
            String message;
            Intent intent;
            
   			// Stored as a decimal string, e.g. 13 becomes "13", rather than as an int extra.
   			bundle.putString("json_pos", Integer.toString(jp));
            
            try {
            	System.gc();
            } catch (Exception e) {
            }
            
   			//gotoBeach detail
   			message = "showframe";
            //sent from the map screen
            bundle.putString("from_screen", "map");
            // The group stack activity is both the Intent's context and the object that launches
            // it, so it must be set before any bubble is tapped.
            intent = new Intent(KauaiMapGroupActivity.KauaiMapGroupStack, BeachDetails.class).putExtras(bundle);
            // Starts the detail screen inside the map group under the id "KauaiMapGroupActivity"
            // and passes "showframe" as the message argument.
            KauaiMapGroupActivity.KauaiMapGroupStack.startChildActivity("KauaiMapGroupActivity", intent, message);
            
            // Reached only when every field read and the launch completed without a JSONException.
            rlFrame1.setVisibility(View.GONE);
   			
  	    } catch(JSONException e) {
  	
  	        e.printStackTrace();
  	
  	    }
	}
	
    /**
     * Plays a pop-in from the bottom center. The scale lasts 250 ms and the fade 200 ms, so the
     * whole effect ends after 250 ms.
     */
    public void transitionIn() {
        // Scales from 0 to full size on both axes about a pivot at half the width and the full
        // height. For a 200 by 100 callout the pivot is (100, 100), the bottom center where the
        // nub sits.
        ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
        // A tension of 1.2 lets the scale pass full size briefly before settling back.
        scale.setInterpolator(new OvershootInterpolator(1.2f));
        scale.setDuration(250);

        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(200);

        // false keeps each animation's own interpolator, so only the scale overshoots while the
        // fade follows its own curve.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.addAnimation(fadeIn);

        // Replaces any animation already running on this view.
        startAnimation(set);
    }
	
    /**
     * Fixed 20 by 15 pixel view that fills a downward-pointing triangle, sized by onMeasure and
     * drawn from a path built once in the constructor.
     */
    public static class Nub extends View {
    	private Path path;
    	private Paint paint;

    	/**
    	 * Black variant; BubbleCallout itself uses the tag constructor.
    	 */
    	public Nub(Context context) {
    		super(context);
    		paint = new Paint();
    		paint.setStyle(Paint.Style.FILL);
    		paint.setColor(Color.BLACK);
    		paint.setAntiAlias(true);
    		path = new Path();
    		// The path starts at the origin, so the triangle spans (0,0), (20,0) and (10,15), its
    		// tip at the bottom center.
    		path.lineTo(20, 0);
    		path.lineTo(10, 15);
    		path.close();
    	}

    	/**
    	 * Uses the same three-way tag match as the bubble, so "1.0" and "2.0" give green and
    	 * yellow and every other tag gives red.
    	 */
    	public Nub(Context context, String tag) {
    		super(context);
    		paint = new Paint();
    		paint.setStyle(Paint.Style.FILL);
        	if (tag.equals("1.0")) {
        		paint.setColor(0xEF4CB930);
        	} else if (tag.equals("2.0")) {
        		paint.setColor(0xEFD18E01);
        	} else {
        		paint.setColor(0xEFDB342D);
        	}
    		paint.setAntiAlias(true);
    		path = new Path();
    		path.lineTo(20, 0);
    		path.lineTo(10, 15);
    		path.close();
    	}

    	@Override
    	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    		// Ignores the parent's measure specs and always claims exactly the triangle's 20 by 15
    		// pixel box.
    		setMeasuredDimension(20, 15);
    	}

    	@Override
    	public void onDraw(Canvas canvas) {
    		// Fills the path in the view's own coordinates; the view is measured to the path's
    		// bounds, so it is not clipped.
    		canvas.drawPath(path, paint);
    		super.onDraw(canvas);
    	}
    }
}

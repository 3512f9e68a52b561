/*
 * Maps each facility code string in the list to a row with a matching icon and title. Each getView
 * call inflates a new row, then runs independent substring checks against the item; since they are
 * plain ifs rather than else-ifs, an item matching several keys ends with the icon and title of
 * the last matching check, and an item matching none keeps what the layout defines.
 */
package com.app.kauai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.kauai.R;

import java.util.List;

public class FacilitiesListAdapter extends ArrayAdapter <String> {
	private final Activity context;
	private final List<String> itemname;
	
	public FacilitiesListAdapter( Activity context,
			List<String> itemname) {
		super(context, R.layout.details_beach_facilities_single, itemname);

		this.context = context;

		this.itemname = itemname;
	}

	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view argument is ignored; with a
		// null parent the attach flag has no effect.
		View rowView = inflater.inflate(R.layout.details_beach_facilities_single, null, true);

		TextView myTitle = (TextView) rowView.findViewById(R.id.textViewFaciTitle);
		ImageView myImg = (ImageView) rowView.findViewById(R.id.imageViewFacilities);

			// contains is case-sensitive and matches anywhere in the item, so
			// "lifeguard_restrooms" passes this check and the next one and is finally shown as
			// Restrooms.
			if(itemname.get(position).contains("lifeguard"))
			{
				myImg.setImageResource(R.drawable.i_lifeguard);
				myTitle.setText("Lifeguard");
			}

		if(itemname.get(position).contains("restrooms"))
		{
			myImg.setImageResource(R.drawable.i_restrooms);
			myTitle.setText("Restrooms");
		}

		if(itemname.get(position).contains("showers"))
		{
			myImg.setImageResource(R.drawable.i_shower);
			myTitle.setText("Showers");
		}

		if(itemname.get(position).contains("child_friendly_beach"))
		{
			myImg.setImageResource(R.drawable.i_childfriendly);
			myTitle.setText("Child Friendly Beach");
		}

		if(itemname.get(position).contains("picnic_tables"))
		{
			myImg.setImageResource(R.drawable.i_picnic);
			myTitle.setText("Picnic Tables");
		}

		// Two different spellings both map to the county campground row.
		if(itemname.get(position).contains("camping_country") || itemname.get(position).contains("campground_county"))
		{
			myImg.setImageResource(R.drawable.i_campground);
			myTitle.setText("Campground (County)");
		}

		if(itemname.get(position).contains("pavilions"))
		{
			myImg.setImageResource(R.drawable.i_pavilion);
			myTitle.setText("Pavilion");
		}

		// Both capitalisations are checked here because contains is case-sensitive.
		if(itemname.get(position).contains("Playground") || itemname.get(position).contains("playground"))
		{
			myImg.setImageResource(R.drawable.i_playground);
			myTitle.setText("Playground");
		}

		if(itemname.get(position).contains("picnic_shelters"))
		{
			myImg.setImageResource(R.drawable.i_picnic_shelter);
			myTitle.setText("Picnic Shelters");
		}

		return rowView;

	}


}

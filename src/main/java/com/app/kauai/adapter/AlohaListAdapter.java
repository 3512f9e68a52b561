/*
 * List adapter that shows one row per title, each with an image and a description taken from
 * parallel arrays at the same index.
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

public class AlohaListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final Integer[] imgid;
    private final String[] itemname;
    private final String[] desc;

    /**
     * The row count comes from itemname via the superclass, so imgid and desc must be at least as
     * long; a shorter array throws ArrayIndexOutOfBoundsException in getView.
     */
    public AlohaListAdapter(Activity context,String[] itemname, Integer[] imgid,  String[] desc) {
        super(context, R.layout.single_alpha_info, itemname);

        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;
        this.desc=desc;
    }

    @Override
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A fresh row is inflated on every call rather than reusing the view argument; the null
        // parent means no parent layout params are applied.
        View rowView=inflater.inflate(R.layout.single_alpha_info, null,true);

        ImageView imageLeft = (ImageView) rowView.findViewById(R.id.imageViewLeft);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.textviewTitle);

        TextView textViewDesc = (TextView) rowView.findViewById(R.id.textViewDesc);


        txtTitle.setText(itemname[position]);
        // imgid holds drawable resource ids; a null element throws NullPointerException when it is
        // unboxed to int.
        imageLeft.setImageResource(imgid[position]);
        textViewDesc.setText(desc[position]);

        return rowView;

    }
}

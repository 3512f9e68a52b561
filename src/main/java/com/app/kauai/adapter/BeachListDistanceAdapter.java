/*
 * Builds beach rows from parallel lists the same way BeachListAdapter does, and also shows a
 * distance in miles read from a DistanceAlls list at the row's index. getView fills the title,
 * distance, status and surf text, chooses the pin drawable and status colour from the pin key, and
 * maps the facilities prefix and direction letter through two private lookups. The row count comes
 * from the name list.
 */
package com.app.kauai.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.kauai.DistanceAlls;
import com.app.kauai.R;

import java.util.ArrayList;
import java.util.List;

public class BeachListDistanceAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final List<String> imgid;
    private final List<String> beachname;
    private final List<String> codename;
    private final List<String> prefix;
    private final List<String> direction;
    private final List<String> surf;

    /**
     * The empty list is replaced in the constructor by the caller's list, which must hold one
     * entry per row in the same order as the names.
     */
    List<DistanceAlls> list = new ArrayList<>();

    /**
     * All the stored lists, including beachdistanceAlls, must be at least as long as itemname,
     * because getView reads each at the same position.
     */
    public BeachListDistanceAdapter(Activity context, List<String> itemname, List<String> codename, List<String> imgid, List<String> prefix, List<String> desc, List<String> direction, List<String> surf, List<DistanceAlls> beachdistanceAlls) {
        super(context, R.layout.single_beach, itemname);

        this.context=context;
        this.beachname=itemname;
        this.imgid=imgid;
        this.codename=codename;
        this.prefix=prefix;
        this.direction=direction;
        this.surf=surf;
        this.list=beachdistanceAlls;
    }

    @Override
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call; the view argument is not reused.
        View rowView=inflater.inflate(R.layout.single_beach, null,true);

        ImageView imageLeft = (ImageView) rowView.findViewById(R.id.imageViewLeft);

        ImageView facilitiesImage = (ImageView) rowView.findViewById(R.id.facilitiesImage);

        ImageView imageDirection = (ImageView) rowView.findViewById(R.id.imageViewDirection);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.textViewTitle);


        TextView distance = (TextView) rowView.findViewById(R.id.distance);

        TextView textStatusDesc = (TextView) rowView.findViewById(R.id.textViewStatusDesc);

        textStatusDesc.setText(surf.get(position));

        TextView textstatus = (TextView) rowView.findViewById(R.id.textViewStatus);



        txtTitle.setText(beachname.get(position));
        // The distance label is made visible on every row, since this adapter always supplies a
        // value.
        distance.setVisibility(View.VISIBLE);
        // %.02f rounds to two decimals in the default locale, so 1.236 becomes "1.24 mi" (or "1,24
        // mi" where a comma is the decimal mark). getDistance must return a floating value, or %f
        // throws IllegalFormatConversionException.
        distance.setText(String.format("%.02f", list.get(position).getDistance())+" mi");
        textstatus.setText(codename.get(position));


        // Independent checks: a key matching none of the three pin names keeps the layout
        // defaults. For example, "pinyellow" sets the yellow pin and text colour (228, 168, 42).
        if(imgid.get(position).equals("pingreen")) {
            imageLeft.setImageResource(R.drawable.pingreen);
            textstatus.setTextColor(Color.rgb(80,190,51));
        }

        if(imgid.get(position).equals("pinred")) {
            imageLeft.setImageResource(R.drawable.pinred);
            textstatus.setTextColor(Color.rgb(232,13,17));
        }

        if(imgid.get(position).equals("pinyellow")) {
            imageLeft.setImageResource(R.drawable.pinyellow);
            textstatus.setTextColor(Color.rgb(228,168,42));
        }

        facilitiesImage.setImageResource(getFlagResource(prefix.get(position)));
        // The literal text "null" marks a missing direction, and the icon is then left unset.
        if(!direction.get(position).equals("null")) {
            imageDirection.setImageResource(getDirectionResource(direction.get(position)));

        }

        return rowView;

    }

    /**
     * Case-sensitive match on the four compass letters; any other value, such as "SW", gets the E
     * drawable.
     */
    private int getDirectionResource(String flag_code) {

        if (flag_code.equals("E")) {
            return R.drawable.e;

        } if (flag_code.equals("W")) {
            return R.drawable.w;

        }     if (flag_code.equals("N")) {
            return R.drawable.n;

        }   if (flag_code.equals("S")) {
            return R.drawable.s;

        }
        else

            return R.drawable.e;


    }

    /**
     * helper method to fetch the facilities image for a beach prefix
     */
    private int getFlagResource(String flag_code) {

        // An exact, case-sensitive prefix match returns the facilities drawable; unmatched
        // prefixes fall through to facilities_blank.
        if (flag_code.equals("anahola")) {
            return R.drawable.facilities_anahola;

        } if (flag_code.equals("anini")) {
            return R.drawable.facilities_anini;

        }     if (flag_code.equals("beachhouse")) {
            return R.drawable.facilities_beachhouse;

        }   if (flag_code.equals("blackpot")) {
            return R.drawable.facilities_blackpot;

        }     if (flag_code.equals("brennecke")) {
            // This drawable name does not follow the facilities_<prefix> pattern used by the other
            // keys.
            return R.drawable.facilities_brennecke_map_details;

        }     if (flag_code.equals("hanalei")) {
            return R.drawable.facilities_hanalei;

        }
        if (flag_code.equals("haena")) {
            return R.drawable.facilities_haena;

        }
        if (flag_code.equals("kalapaki")) {
            return R.drawable.facilities_kalapaki;

        }
       
        if (flag_code.equals("kappa")) {
            return R.drawable.facilities_kappa;

        }
        if (flag_code.equals("kealia")) {
            return R.drawable.facilities_kealia;

        }
        if (flag_code.equals("kalihiwai")) {
            return R.drawable.facilities_kalihiwai;

        }
        if (flag_code.equals("kee")) {
            return R.drawable.facilities_kee;

        }
        if (flag_code.equals("kekaha")) {
            return R.drawable.facilities_kekaha;

        }
        if (flag_code.equals("lucywright")) {
            return R.drawable.facilities_lucywright;

        }
        if (flag_code.equals("lydgate")) {
            return R.drawable.facilities_lydgate;

        }
        if (flag_code.equals("mahaulepu")) {
            return R.drawable.facilities_mahaulepu;

        }
        if (flag_code.equals("moloaa")) {
            return R.drawable.facilities_moloaa;

        }
        if (flag_code.equals("pinetrees")) {
            return R.drawable.facilities_pinetrees;

        }
        if (flag_code.equals("poipu")) {
            return R.drawable.facilities_poipu;

        }
        if (flag_code.equals("polihale")) {
            return R.drawable.facilities_polihale;

        }
        if (flag_code.equals("saltpond")) {
            return R.drawable.facilities_saltpond;

        }
        if (flag_code.equals("sheraton")) {
            return R.drawable.facilities_sheraton;

        }
        if (flag_code.equals("shipwreck")) {
            return R.drawable.facilities_shipwreck;

        }
        // The else is attached only to the tunnels check, but every earlier match has already
        // returned, so it acts as the shared fallback.
        if (flag_code.equals("tunnels")) {
            return R.drawable.facilities_tunnels;

        }
        else

            return R.drawable.facilities_blank;



    }
}

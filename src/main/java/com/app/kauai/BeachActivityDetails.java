/*
 * Shows one activity section, such as swimming or hiking, for a beach passed in through intent
 * extras. onCreate reads textViewTitle to pick which of four sections to display, then sets the
 * matching icon, subtitle and body text. The body is rendered as HTML with tappable links. The
 * back button and system back both close the screen, and a Flurry session spans onStart to onStop.
 */
package com.app.kauai;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Objects;

public class BeachActivityDetails extends Activity {

    /**
     * Stays empty when the title matches none of the four sections, so the body then shows
     * nothing.
     */
    String titleValue = "";
    String maintext = "";
    String beachName = "";
    TextView BeachActivityDetails,textViewTitle,textViewSubTitle;
    Button buttonBack;
    ImageView  imageSubTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_beach_activity_details);
        buttonBack = (Button)findViewById(R.id.buttonBack);
        textViewSubTitle = (TextView)findViewById(R.id.textViewSubTitle);
        BeachActivityDetails = (TextView)findViewById(R.id.BeachActivityDetails);
        imageSubTitle = (ImageView)findViewById(R.id.imageSubTitle);

        // The extras must exist and carry non-null textViewTitle and beach_name values, because
        // toString is called on both below.
        Bundle bundle = getIntent().getExtras();
        // Copies the incoming extras one key at a time into a new bundle under the same names.
        final Bundle bundleNearBy = new Bundle();
        bundleNearBy.putString("about", bundle.getString("about"));
        bundleNearBy.putString("beach_name", bundle.getString("beach_name"));
        bundleNearBy.putString("code_name", bundle.getString("code_name"));
        bundleNearBy.putString("pin", bundle.getString("pin"));
        bundleNearBy.putString("about", bundle.getString("about"));
        bundleNearBy.putString("short_description", bundle.getString("short_description"));
        bundleNearBy.putString("full_description", bundle.getString("full_description"));
        bundleNearBy.putString("about_short", bundle.getString("about_short"));
        bundleNearBy.putString("info_image", bundle.getString("info_image"));
        bundleNearBy.putString("latitude", bundle.getString("latitude"));
        bundleNearBy.putString("longitude", bundle.getString("longitude"));
        bundleNearBy.putString("facilities", bundle.getString("facilities"));
        bundleNearBy.putString("gallery_images_prefix", bundle.getString("gallery_images_prefix"));
        bundleNearBy.putString("swimming", bundle.getString("swimming"));
        bundleNearBy.putString("snorkeling", bundle.getString("snorkeling"));
        bundleNearBy.putString("hiking", bundle.getString("hiking"));
        bundleNearBy.putString("hazards", bundle.getString("hazards"));
        bundleNearBy.putString("parking", bundle.getString("parking"));
        bundleNearBy.putString("history", bundle.getString("history"));
        bundleNearBy.putString("textViewTitle", bundle.getString("textViewTitle"));

        textViewTitle = (TextView)findViewById(R.id.textViewTitle);
        textViewTitle.setText(bundle.getString("textViewTitle"));

        titleValue = bundle.getString("textViewTitle").toString();
        beachName = bundle.getString("beach_name").toString();

        // The title selects the section. For example, title Hiking with beach_name Beach A sets
        // the subtitle to Hiking at Beach A and takes the body from the hiking extra. The chosen
        // extra must hold a string, because replace is called on maintext below.
        if(titleValue.equals("Swimming")){
            imageSubTitle.setBackgroundResource(R.drawable.i_swim);
            maintext = bundle.getString("swimming");
            textViewSubTitle.setText("Swimming at " + beachName);
        }
        if(titleValue.equals("Snorkeling")){
            imageSubTitle.setBackgroundResource(R.drawable.i_snorkel);
            maintext = bundle.getString("snorkeling");
            textViewSubTitle.setText("Snorkeling at " + beachName);
        }
        // Objects.equals here gives the same result as equals above, because titleValue cannot be
        // null at this point.
        if(Objects.equals(titleValue, "Hiking")){
            imageSubTitle.setBackgroundResource(R.drawable.i_hiking);
            maintext = bundle.getString("hiking");
            textViewSubTitle.setText("Hiking at " + beachName);
        }
        if(Objects.equals(titleValue, "Bodyboarding")){
            imageSubTitle.setBackgroundResource(R.drawable.i_bodyboard);
            maintext = bundle.getString("bodyboarding");
            textViewSubTitle.setText("Bodyboarding at " + beachName);
        }

        // LinkMovementMethod lets the links produced by Html.fromHtml respond to taps.
        BeachActivityDetails.setMovementMethod(LinkMovementMethod.getInstance());
        // Each literal backslash-n becomes a line break in the HTML, e.g. "Calm\\nShallow" shows
        // as two lines.
        BeachActivityDetails.setText(Html.fromHtml(maintext.replace("\\n", "<br />")));
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Routes through the overridden onBackPressed, so the on-screen button and the
                // system back key close the screen the same way.
                onBackPressed();
            }
        });
    }

    /**
     * The Flurry session uses the FlurryAPI string resource as its key and is closed in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Calls finish after the default back handling to end this detail screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BeachActivityDetails.this.finish();
    }


}

/*
 * Shows the daytime forecast for today and tomorrow at five beach locations, which it gets through
 * two chained network requests per location. For each location a points task asks the service for
 * a fixed coordinate pair and reads properties.forecast from the reply. It then starts a fetch
 * task on that forecast address. The fetch task keeps only the daytime periods and writes the
 * first two into that location's slot of the shared view arrays. All ten task classes share the
 * activity's views, the context used to read preferences and a single progress bar.
 * getFlagResource turns the icon code cut from each period's icon address into a drawable.
 */
package com.app.kauai;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.kauai.Model.KekahaResponseModel;
import com.app.kauai.Model.LihueResponseModel;
import com.app.kauai.Model.PoipuResponseModel;
import com.app.kauai.Model.PortAllenResponseModel;
import com.app.kauai.Model.PrinceVilleResponseModel;
import com.app.kauai.util.DialogView;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate looks up the views and starts the five request chains, and the refresh button starts
 * them again. onStart and onStop open and close an analytics session. Every network task is an
 * inner class, so it can write straight into this activity's view fields from its onPostExecute.
 */
public class WeatherActivity extends Activity {
    private static final String TAG = "ContentValues";

    /**
     * Assigned in onCreate before any task is executed, because each points task reads the default
     * shared preferences through it on its background thread.
     */
    Context mContext;
    /**
     * One bar shared by all ten task types. The points tasks and the fetch tasks receive this same
     * instance through their constructors, so the tProgressBar fields and this field always refer
     * to one view.
     */
    ProgressBar loadingProgressBar;
    DialogView dialogView;
    ImageView[] targetImage = new ImageView[4];
    /**
     * Each five-element array below uses the same location index: 0 Princeville, 1 Lihue, 2 Poipu,
     * 3 Port Allen, 4 Kekaha. Each fetch task writes only its own index, so the five chains never
     * write the same view. The only shared view is lastUpdates, which only the Kekaha fetch task
     * touches.
     */
    TextView[] targetTextValue = new TextView[5];
    TextView[] targetTextWindValue = new TextView[5];
    TextView[] targetTextShortDec = new TextView[5];
    /**
     * The tomorrow arrays are filled from the second daytime period a fetch task keeps, and the
     * today arrays from the first.
     */
    TextView[] targetTextTomorrowWindValue = new TextView[5];
    TextView[] targetTextTomorrowTemp = new TextView[5];
    /**
     * Set with getFlagResource results. Index 0 to 4 follows the same location order as the text
     * arrays.
     */
    ImageView[] targetImageIcons = new ImageView[5];
    ImageView[] targetImageTomorrowIcons = new ImageView[5];
    /**
     * Written only by KekahaFetchDataUrl, so it shows when the Kekaha chain last produced at least
     * one daytime period, not when all five locations finished.
     */
    TextView lastUpdates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null and the later setText calls in the tasks would fail.
        setContentView(R.layout.activity_weather);

        // Set before the tasks are executed further down, since their doInBackground methods read
        // preferences through mContext.
        mContext = this;
        getAssets();

        loadingProgressBar = (ProgressBar) findViewById(R.id.loadingprogress);

        // These four image views are looked up here and kept in targetImage.
        targetImage[0] = (ImageView) findViewById(R.id.img1);
        targetImage[1] = (ImageView) findViewById(R.id.img2);
        targetImage[2] = (ImageView) findViewById(R.id.img3);
        targetImage[3] = (ImageView) findViewById(R.id.img4);


        // The order of the ids here sets the index convention used by every fetch task: pri is 0,
        // lihue 1, poipu 2, port 3, kekaha 4. Reordering these lines without changing the task
        // indexes would show a forecast under the wrong beach.
        targetTextValue[0] = (TextView) findViewById(R.id.txt_value_pri);
        targetTextValue[1] = (TextView) findViewById(R.id.txt_value_lihue);
        targetTextValue[2] = (TextView) findViewById(R.id.txt_value_poipu);
        targetTextValue[3] = (TextView) findViewById(R.id.txt_value_port);
        targetTextValue[4] = (TextView) findViewById(R.id.txt_value_kekaha);

        targetTextWindValue[0] = (TextView) findViewById(R.id.txt_windValue_pri);
        targetTextWindValue[1] = (TextView) findViewById(R.id.txt_windValue_lihue);
        targetTextWindValue[2] = (TextView) findViewById(R.id.txt_windValue_poipu);
        targetTextWindValue[3] = (TextView) findViewById(R.id.txt_windValue_port);
        targetTextWindValue[4] = (TextView) findViewById(R.id.txt_windValue_kekaha);

        // Only the today slot has a short description view. The tomorrow column gets temperature,
        // wind and icon, but no text description.
        targetTextShortDec[0] = (TextView) findViewById(R.id.txt_shortDec_pri);
        targetTextShortDec[1] = (TextView) findViewById(R.id.txt_shortDec_lihue);
        targetTextShortDec[2] = (TextView) findViewById(R.id.txt_shortDec_poipu);
        targetTextShortDec[3] = (TextView) findViewById(R.id.txt_shortDec_port);
        targetTextShortDec[4] = (TextView) findViewById(R.id.txt_shortDec_kekaha);

        targetImageIcons[0] = (ImageView) findViewById(R.id.img_icon_pri);
        targetImageIcons[1] = (ImageView) findViewById(R.id.img_icon_lihue);
        targetImageIcons[2] = (ImageView) findViewById(R.id.img_icon_poipu);
        targetImageIcons[3] = (ImageView) findViewById(R.id.img_icon_port);
        targetImageIcons[4] = (ImageView) findViewById(R.id.img_icon_kekaha);

        // The tomorrow ids use a different naming pattern from the today ids, but they follow the
        // same 0 to 4 location order.
        targetTextTomorrowWindValue[0] = (TextView) findViewById(R.id.txt_windValue_PrinceTomorrow);
        targetTextTomorrowWindValue[1] = (TextView) findViewById(R.id.txt_windValue_LihueTomorrow);
        targetTextTomorrowWindValue[2] = (TextView) findViewById(R.id.txt_windValue_poipuTomorrow);
        targetTextTomorrowWindValue[3] = (TextView) findViewById(R.id.txt_windValue_portTomorrow);
        targetTextTomorrowWindValue[4] = (TextView) findViewById(R.id.txt_windValue_kekahaTomorrow);

        targetTextTomorrowTemp[0] = (TextView) findViewById(R.id.txt_temp_PrinceTomorrow);
        targetTextTomorrowTemp[1] = (TextView) findViewById(R.id.txt_temp_LihueTomorrow);
        targetTextTomorrowTemp[2] = (TextView) findViewById(R.id.txt_temp_poipuTomorrow);
        targetTextTomorrowTemp[3] = (TextView) findViewById(R.id.txt_temp_portTomorrow);
        targetTextTomorrowTemp[4] = (TextView) findViewById(R.id.txt_temp_kekahaTomorrow);

        targetImageTomorrowIcons[0] = (ImageView) findViewById(R.id.img_icon_tomorrow_pri);
        targetImageTomorrowIcons[1] = (ImageView) findViewById(R.id.img_icon_tomorrow_lihue);
        targetImageTomorrowIcons[2] = (ImageView) findViewById(R.id.img_icon_tomorrow_poipu);
        targetImageTomorrowIcons[3] = (ImageView) findViewById(R.id.img_icon_tomorrow_port);
        targetImageTomorrowIcons[4] = (ImageView) findViewById(R.id.img_icon_tomorrow_kekaha);

        // Holds the timestamp text that the Kekaha fetch task sets after it writes its daytime
        // periods.
        lastUpdates = (TextView) findViewById(R.id.txt_lastUpdates);

        // Shown before any request starts. Only the Kekaha tasks hide it again.
        loadingProgressBar.setVisibility(View.VISIBLE);
        // Each chain is a points task that, when it succeeds, starts its own fetch task. No URL
        // arguments are passed to execute because every task builds its address internally. An
        // AsyncTask instance can be executed only once and execute must be called on the main
        // thread. That is why fresh instances are built here and again in the refresh listener.
        new PrincevilleNetworkTaskBeachUrl(loadingProgressBar).execute();
        new LihueNetworkTaskBeachUrl(loadingProgressBar).execute();
        new PoipuNetworkTaskBeachUrl(loadingProgressBar).execute();
        new PortAllenNetworkTaskBeachUrl(loadingProgressBar).execute();
        new KekahaNetworkTaskBeachUrl(loadingProgressBar).execute();

        // The button is looked up locally because only the listener below needs it.
        Button btnRefresh = (Button) findViewById(R.id.buttonRefresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows the bar and starts five new chains, independent of any chains
                // still running from an earlier tap or from onCreate. All chains write the same
                // views, so whichever chain finishes last for a location sets what that location
                // shows.
                loadingProgressBar.setVisibility(View.VISIBLE);
                new PrincevilleNetworkTaskBeachUrl(loadingProgressBar).execute();
                new LihueNetworkTaskBeachUrl(loadingProgressBar).execute();
                new PoipuNetworkTaskBeachUrl(loadingProgressBar).execute();
                new PortAllenNetworkTaskBeachUrl(loadingProgressBar).execute();
                new KekahaNetworkTaskBeachUrl(loadingProgressBar).execute();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens an analytics session with the key stored in string resources. onStop closes it, so
        // every visible period of the activity gets its own session.
        FlurryAgent.onStartSession(this, getString(R.string.FlurryAPI));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the session started in onStart. The two calls must stay paired across start and
        // stop.
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back handling, which finishes the activity. Tasks that are still
        // running are not cancelled here.
        super.onBackPressed();
    }

    /**
     * The points step for Port Allen, slot 3. doInBackground sends a GET for one coordinate pair.
     * onPostExecute reads properties.forecast from the reply and hands that address to
     * PortAllenFetchDataUrl. If the request or the parse fails, the chain simply stops and the
     * slot keeps whatever it showed before.
     */
    private class PortAllenNetworkTaskBeachUrl extends AsyncTask<URL, Integer, JSONObject> {
        /**
         * Starts as null on every new instance and is set only when the reply parses as JSON. So a
         * null return from doInBackground means the request or the parse failed.
         */
        JSONObject jsonObject;
        /**
         * Stored from the constructor but not read here. onPostExecute passes the outer
         * loadingProgressBar instead, which is the same view.
         */
        ProgressBar tProgressBar;

        public PortAllenNetworkTaskBeachUrl(ProgressBar progressBar) {
            this.tProgressBar = progressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            // A new client is built for each request, and no timeouts or interceptors are set
            // beyond the builder's defaults.
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // The base address comes from the "weather_api" preference, with a built-in default
            // used when it is unset. The "/points/" path and this task's fixed coordinate pair are
            // appended to it. The preference is read on the background thread at request time, so
            // a changed preference takes effect on the next refresh. Only the points requests
            // carry this User-Agent header; the forecast requests built later send none.
            Request request = new Request.Builder()
                    .url(PreferenceManager.getDefaultSharedPreferences(mContext).getString("weather_api", "https://api.weather.gov") + "/points/21.906111,-159.589167")
                    .method("GET", null)
                    .addHeader("User-Agent", "(com.example.kauaibeachguide, contact@example.com)")
                    .build();
            try {
                // execute() blocks this background thread until the reply arrives. That is allowed
                // here and would not be allowed on the main thread.
                Response response = client.newCall(request).execute();
                // The whole body is read as text whatever the HTTP status, so an error reply that
                // is still JSON parses and reaches onPostExecute, where a missing "properties" key
                // then throws.
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.d(TAG, "PortAllenResponse: " + jsonObject);
            } catch (IOException e) {
                // Both failure types only print a stack trace. jsonObject stays null and the chain
                // ends in onPostExecute.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null result leaves the Port Allen views as they were. This task does not touch the
            // progress bar, so the bar's visibility depends only on the Kekaha chain.
            if (jsonObject != null) {
                try {
                    // getJSONObject throws JSONException when "properties" is absent, and that
                    // skips the fetch step. optString returns an empty string when "forecast" is
                    // missing.
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    String forecast = jsonObj.optString("forecast").toString();

                    // Created and executed in onPostExecute, which runs on the main thread, so the
                    // AsyncTask rule that execute be called there still holds for the second step.
                    new PortAllenFetchDataUrl(forecast, loadingProgressBar).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The points step for Poipu, slot 2. It works the same way as the Port Allen task: one GET for
     * a fixed coordinate pair, then PoipuFetchDataUrl on the forecast address. It only logs a
     * different debug label.
     */
    private class PoipuNetworkTaskBeachUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        ProgressBar tProgressBar;

        public PoipuNetworkTaskBeachUrl(ProgressBar progressBar) {
            this.tProgressBar = progressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // Same address scheme as the other points tasks. Only the coordinate pair after
            // "/points/" differs, so editing the base-URL preference moves all five locations
            // together.
            Request request = new Request.Builder()
                    .url(PreferenceManager.getDefaultSharedPreferences(mContext).getString("weather_api", "https://api.weather.gov") + "/points/21.884167,-159.464167")
                    .method("GET", null)
                    .addHeader("User-Agent", "(com.example.kauaibeachguide, contact@example.com)")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.d(TAG, "PoipuResponse: " + jsonObject);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Null on any IOException or JSONException above, which stops the Poipu chain without
            // any change to the views.
            return jsonObject;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    // A reply without "properties" throws here and the Poipu fetch never starts.
                    // The bar stays as the Kekaha chain leaves it.
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    String forecast = jsonObj.optString("forecast").toString();
                    new PoipuFetchDataUrl(forecast, loadingProgressBar).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The points step for Lihue, slot 1. Its flow matches the other points tasks, and on success
     * it starts LihueFetchDataUrl with the forecast address from properties.forecast.
     */
    private class LihueNetworkTaskBeachUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        ProgressBar tProgressBar;

        public LihueNetworkTaskBeachUrl(ProgressBar progressBar) {
            this.tProgressBar = progressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // The request carries the same User-Agent header as the other four points requests.
            // Only the coordinate pair differs.
            Request request = new Request.Builder()
                    .url(PreferenceManager.getDefaultSharedPreferences(mContext).getString("weather_api", "https://api.weather.gov") + "/points/21.981111,-159.371111")
                    .method("GET", null)
                    .addHeader("User-Agent", "(com.example.kauaibeachguide, contact@example.com)")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.d(TAG, "LihueResponse: " + jsonObject);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // When this is null the Lihue views keep their previous values. There is no retry, and
            // the next attempt happens only on a refresh tap or a new onCreate.
            if (jsonObject != null) {
                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    String forecast = jsonObj.optString("forecast").toString();
                    new LihueFetchDataUrl(forecast, loadingProgressBar).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The points step for Princeville, slot 0. The flow is the same as the other points tasks, but
     * it writes no debug log of the reply and does not override onProgressUpdate.
     */
    private class PrincevilleNetworkTaskBeachUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        ProgressBar tProgressBar;

        public PrincevilleNetworkTaskBeachUrl(ProgressBar progressBar) {
            this.tProgressBar = progressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // Same address scheme as the other points tasks, with this location's own coordinate
            // pair.
            Request request = new Request.Builder()
                    .url(PreferenceManager.getDefaultSharedPreferences(mContext).getString("weather_api", "https://api.weather.gov") + "/points/22.223611,-159.485278")
                    .method("GET", null)
                    .addHeader("User-Agent", "(com.example.kauaibeachguide, contact@example.com)")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                // Unlike the other points tasks, the parsed reply is not logged before it is
                // returned.
                jsonObject = new JSONObject(data);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    String forecast = jsonObj.optString("forecast").toString();
                    // Passes tProgressBar, which the constructor received from onCreate or the
                    // refresh listener as loadingProgressBar. So the fetch task gets the same bar
                    // as the other locations' fetch tasks.
                    new PrincevilleFetchDataUrl(forecast, tProgressBar).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The points step for Kekaha, slot 4. It differs from the other points tasks in that it hides
     * the shared progress bar whenever its chain stops here. On success it leaves the bar to
     * KekahaFetchDataUrl.
     */
    private class KekahaNetworkTaskBeachUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        ProgressBar tProgressBar;

        public KekahaNetworkTaskBeachUrl(ProgressBar progressBar) {
            this.tProgressBar = progressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // Same request shape as the other points tasks, with the Kekaha coordinate pair
            // appended.
            Request request = new Request.Builder()
                    .url(PreferenceManager.getDefaultSharedPreferences(mContext).getString("weather_api", "https://api.weather.gov") + "/points/21.970833,-159.715")
                    .method("GET", null)
                    .addHeader("User-Agent", "(com.example.kauaibeachguide, contact@example.com)")
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.d(TAG, "KekahaResponse: " + jsonObject);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (jsonObject != null) {
                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    String forecast = jsonObj.optString("forecast").toString();
                    new KekahaFetchDataUrl(forecast, loadingProgressBar).execute();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without "properties" ends the Kekaha chain here. The bar is hidden
                    // now because no Kekaha fetch task will run to hide it.
                    loadingProgressBar.setVisibility(View.GONE);
                }
            } else {
                // Null means the request or the JSON parse failed in doInBackground. The bar is
                // hidden here for the same reason as in the catch block above.
                loadingProgressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The forecast step for Princeville. doInBackground GETs the forecast address taken from the
     * points reply. onPostExecute walks properties.periods and keeps only the daytime entries. It
     * writes entry 0 into the today views and entry 1 into the tomorrow views at index 0. The
     * other four fetch tasks repeat this logic for their own index.
     */
    private class PrincevilleFetchDataUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        /**
         * The forecast address exactly as read from the points reply's properties.forecast. It is
         * used unchanged as the request URL.
         */
        String fUrl;
        ProgressBar tProgressBar;

        /**
         * A new list for every task instance, so daytime periods from an earlier refresh never mix
         * with this run's entries.
         */
        private List<PrinceVilleResponseModel> PrinceVilleResponseArrList = new ArrayList<>();

        public PrincevilleFetchDataUrl(String forecastUrl, ProgressBar loadingProgressBar) {
            this.fUrl = forecastUrl;
            this.tProgressBar = loadingProgressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            // The request below is a plain GET built without this body or media type, and it has
            // no extra headers.
            RequestBody body = RequestBody.create(mediaType, "");
            Request request = new Request.Builder()
                    .url(fUrl)
                    .method("GET", null)
                    .build();
            // On an IOException or JSONException the stack trace is printed and jsonObject stays
            // null, so onPostExecute writes nothing.
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.v(TAG, "PrincevilleDataResponse: " + jsonObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // With a null result the Princeville views keep the values from the previous
            // successful run, or the layout's defaults if none has succeeded.
            if (jsonObject != null) {
                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    // Both lookups throw JSONException when the key is missing or has the wrong
                    // type. The catch at the end then skips all writes for this run.
                    JSONArray results = jsonObj.getJSONArray("periods");

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        // optBoolean returns false when "isDaytime" is absent or not a boolean, so
                        // such periods are treated as night and dropped.
                        boolean daytime = result.optBoolean("isDaytime");
                        if (daytime) {
                            PrinceVilleResponseModel princevilledt = new PrinceVilleResponseModel();
                            // optString turns a numeric temperature such as 78 into "78" and
                            // returns an empty string for a missing key. The model therefore holds
                            // strings only, and the getters below read them back for display.
                            princevilledt.setTemperature(result.optString("temperature"));
                            princevilledt.setTemperatureUnit(result.optString("temperatureUnit"));
                            princevilledt.setWindSpeed(result.optString("windSpeed"));
                            princevilledt.setIcon(result.optString("icon"));
                            PrinceVilleResponseArrList.add(princevilledt);
                        }

                        // This loop sits inside the period loop, so after each period it rewrites
                        // the slot from the daytime entries collected so far. Example: periods
                        // night, day, night, day give the list [day1] after index 1 and [day1,
                        // day2] after index 3. Today's views are written at indexes 1, 2 and 3,
                        // and the tomorrow views at index 3. The final display is the same as
                        // writing once after the whole loop.
                        for (int m = 0; m < PrinceVilleResponseArrList.size(); m++) {
                            // Entry 0 is the first daytime period in the reply. If the reply
                            // starts with a night period, the today slot shows the next daytime
                            // period.
                            if (m == 0) {
                                // Builds the label from the stored strings. For example, "78" and
                                // "F" give "78.0 °F". The ".0" is appended as text and is not
                                // computed.
                                targetTextValue[0].setText(PrinceVilleResponseArrList.get(0).getTemperature().toString() + ".0 °" + PrinceVilleResponseArrList.get(0).getTemperatureUnit().toString());
                                targetTextWindValue[0].setText(PrinceVilleResponseArrList.get(0).getWindSpeed().toString());

                                // The icon code is the text between the last '/' and the first
                                // '?'. A value ending in ".../day/few?size=medium" gives "few". A
                                // value ending in ".../day/rain,30/tsra,60?size=medium" gives
                                // "tsra,60", because the last slash sits before the second code.
                                String iconsource = PrinceVilleResponseArrList.get(0).getIcon().toString();
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                // Drops the part after the first comma. For example, "tsra,60"
                                // becomes "tsra" and "few" stays as it is, so the matches below
                                // and in getFlagResource compare bare codes.
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                // Exact, case-sensitive matches from icon code to text. A code not
                                // listed here leaves the description as it was, while
                                // getFlagResource still sets the blank fallback icon for it. Some
                                // codes share a label: rain_showers and rain_showers_hi both show
                                // "Rain showers", and tsra, tsra_sct and tsra_hi all show
                                // "Thunderstorm".
                                if (out.equals("skc")) {
                                    targetTextShortDec[0].setText("Fair/clear");
                                } else if (out.equals("few")) {
                                    targetTextShortDec[0].setText("A few clouds");
                                } else if (out.equals("sct")) {
                                    targetTextShortDec[0].setText("Partly cloudy");
                                } else if (out.equals("bkn")) {
                                    targetTextShortDec[0].setText("Mostly cloudy");
                                } else if (out.equals("ovc")) {
                                    targetTextShortDec[0].setText("Overcast");
                                } else if (out.equals("wind_skc")) {
                                    targetTextShortDec[0].setText("Fair/clear and windy");
                                } else if (out.equals("wind_few")) {
                                    targetTextShortDec[0].setText("A few clouds and windy");
                                } else if (out.equals("wind_sct")) {
                                    targetTextShortDec[0].setText("Partly cloudy and windy");
                                } else if (out.equals("wind_bkn")) {
                                    targetTextShortDec[0].setText("Mostly cloudy and windy");
                                } else if (out.equals("wind_ovc")) {
                                    targetTextShortDec[0].setText("Overcast and windy");
                                } else if (out.equals("snow")) {
                                    targetTextShortDec[0].setText("Snow");
                                } else if (out.equals("rain_snow")) {
                                    targetTextShortDec[0].setText("Rain/snow");
                                } else if (out.equals("rain_sleet")) {
                                    targetTextShortDec[0].setText("Rain/sleet");
                                } else if (out.equals("snow_sleet")) {
                                    targetTextShortDec[0].setText("Snow/sleet");
                                } else if (out.equals("fzra")) {
                                    targetTextShortDec[0].setText("Freezing rain");
                                } else if (out.equals("rain_fzra")) {
                                    targetTextShortDec[0].setText("Rain/freezing rain");
                                } else if (out.equals("snow_fzra")) {
                                    targetTextShortDec[0].setText("Freezing rain/snow");
                                } else if (out.equals("sleet")) {
                                    targetTextShortDec[0].setText("Sleet");
                                } else if (out.equals("rain")) {
                                    targetTextShortDec[0].setText("Rain");
                                } else if (out.equals("rain_showers")) {
                                    targetTextShortDec[0].setText("Rain showers");
                                } else if (out.equals("rain_showers_hi")) {
                                    targetTextShortDec[0].setText("Rain showers");
                                } else if (out.equals("tsra")) {
                                    targetTextShortDec[0].setText("Thunderstorm");
                                } else if (out.equals("tsra_sct")) {
                                    targetTextShortDec[0].setText("Thunderstorm");
                                } else if (out.equals("tsra_hi")) {
                                    targetTextShortDec[0].setText("Thunderstorm");
                                } else if (out.equals("tornado")) {
                                    targetTextShortDec[0].setText("Tornado");
                                } else if (out.equals("hurricane")) {
                                    targetTextShortDec[0].setText("Hurricane conditions");
                                } else if (out.equals("tropical_storm")) {
                                    targetTextShortDec[0].setText("Tropical storm conditions");
                                } else if (out.equals("dust")) {
                                    targetTextShortDec[0].setText("Dust");
                                } else if (out.equals("smoke")) {
                                    targetTextShortDec[0].setText("Smoke");
                                } else if (out.equals("haze")) {
                                    targetTextShortDec[0].setText("Haze");
                                } else if (out.equals("hot")) {
                                    targetTextShortDec[0].setText("Hot");
                                } else if (out.equals("cold")) {
                                    targetTextShortDec[0].setText("Cold");
                                } else if (out.equals("blizzard")) {
                                    targetTextShortDec[0].setText("Blizzard");
                                } else if (out.equals("fog")) {
                                    targetTextShortDec[0].setText("Fog/mist");
                                }
                                // Uses the same comma-trimmed code as the text chain, so text and
                                // icon describe the same condition. An unmatched code gets the
                                // blank drawable.
                                targetImageIcons[0].setImageResource(getFlagResource(out));
                            }

                            // Entry 1 is the second daytime period in the reply, shown in the
                            // tomorrow column. This branch sets no short description because the
                            // layout has no tomorrow description view.
                            if (m == 1) {
                                targetTextTomorrowTemp[0].setText(PrinceVilleResponseArrList.get(1).getTemperature().toString() + ".0 °" + PrinceVilleResponseArrList.get(1).getTemperatureUnit().toString());
                                targetTextTomorrowWindValue[0].setText(PrinceVilleResponseArrList.get(1).getWindSpeed().toString());
                                String iconsource = PrinceVilleResponseArrList.get(1).getIcon().toString();
                                // Same cutting rule as for entry 0: the text between the last '/'
                                // and the first '?', then trimmed at the first comma.
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                targetImageTomorrowIcons[0].setImageResource(getFlagResource(out));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Views written for periods handled before the exception keep their new
                    // values, so a slot can show a mix of this run's today values and an earlier
                    // run's tomorrow values.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The forecast step for Lihue. It is the same as PrincevilleFetchDataUrl but writes index 1 in
     * every view array. It also overrides onProgressUpdate to move the shared bar.
     */
    private class LihueFetchDataUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        String fUrl;
        ProgressBar tProgressBar;

        /**
         * A fresh list per instance, filled only with daytime periods in reply order. Index 0 is
         * today and index 1 is tomorrow.
         */
        private List<LihueResponseModel> LihueResponseArrList = new ArrayList<>();

        public LihueFetchDataUrl(String forecastUrl, ProgressBar loadingProgressBar) {
            this.fUrl = forecastUrl;
            this.tProgressBar = loadingProgressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = RequestBody.create(mediaType, "");
            // A plain GET on the forecast address from the points reply, with no User-Agent
            // header.
            Request request = new Request.Builder()
                    .url(fUrl)
                    .method("GET", null)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.v(TAG, "LihueDataResponse: " + jsonObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null result means the forecast request or parse failed, and the Lihue views are
            // left as they were.
            if (jsonObject != null) {

                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    JSONArray results = jsonObj.getJSONArray("periods");

                    // Same nested pattern as the Princeville task. The inner loop runs after each
                    // period and rewrites index 1 from the list built so far.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        boolean daytime = result.optBoolean("isDaytime");
                        if (daytime) {
                            LihueResponseModel lihuedt = new LihueResponseModel();
                            lihuedt.setTemperature(result.optString("temperature"));
                            lihuedt.setTemperatureUnit(result.optString("temperatureUnit"));
                            lihuedt.setWindSpeed(result.optString("windSpeed"));
                            lihuedt.setIcon(result.optString("icon"));
                            LihueResponseArrList.add(lihuedt);
                        }

                        for (int m = 0; m < LihueResponseArrList.size(); m++) {
                            if (m == 0) {
                                // For example, a stored temperature "81" and unit "F" give "81.0
                                // °F" in the Lihue today view.
                                targetTextValue[1].setText(LihueResponseArrList.get(0).getTemperature().toString() + ".0 °" + LihueResponseArrList.get(0).getTemperatureUnit().toString());
                                targetTextWindValue[1].setText(LihueResponseArrList.get(0).getWindSpeed().toString());
                                String iconsource = LihueResponseArrList.get(0).getIcon().toString();
                                // For example, a value ending "/day/bkn?size=medium" gives "bkn",
                                // which maps to "Mostly cloudy" and R.drawable.bkn.
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                // The same code-to-text table as the other fetch tasks, writing
                                // targetTextShortDec[1]. An unknown code leaves the old text in
                                // place.
                                if (out.equals("skc")) {
                                    targetTextShortDec[1].setText("Fair/clear");
                                } else if (out.equals("few")) {
                                    targetTextShortDec[1].setText("A few clouds");
                                } else if (out.equals("sct")) {
                                    targetTextShortDec[1].setText("Partly cloudy");
                                } else if (out.equals("bkn")) {
                                    targetTextShortDec[1].setText("Mostly cloudy");
                                } else if (out.equals("ovc")) {
                                    targetTextShortDec[1].setText("Overcast");
                                } else if (out.equals("wind_skc")) {
                                    targetTextShortDec[1].setText("Fair/clear and windy");
                                } else if (out.equals("wind_few")) {
                                    targetTextShortDec[1].setText("A few clouds and windy");
                                } else if (out.equals("wind_sct")) {
                                    targetTextShortDec[1].setText("Partly cloudy and windy");
                                } else if (out.equals("wind_bkn")) {
                                    targetTextShortDec[1].setText("Mostly cloudy and windy");
                                } else if (out.equals("wind_ovc")) {
                                    targetTextShortDec[1].setText("Overcast and windy");
                                } else if (out.equals("snow")) {
                                    targetTextShortDec[1].setText("Snow");
                                } else if (out.equals("rain_snow")) {
                                    targetTextShortDec[1].setText("Rain/snow");
                                } else if (out.equals("rain_sleet")) {
                                    targetTextShortDec[1].setText("Rain/sleet");
                                } else if (out.equals("snow_sleet")) {
                                    targetTextShortDec[1].setText("Snow/sleet");
                                } else if (out.equals("fzra")) {
                                    targetTextShortDec[1].setText("Freezing rain");
                                } else if (out.equals("rain_fzra")) {
                                    targetTextShortDec[1].setText("Rain/freezing rain");
                                } else if (out.equals("snow_fzra")) {
                                    targetTextShortDec[1].setText("Freezing rain/snow");
                                } else if (out.equals("sleet")) {
                                    targetTextShortDec[1].setText("Sleet");
                                } else if (out.equals("rain")) {
                                    targetTextShortDec[1].setText("Rain");
                                } else if (out.equals("rain_showers")) {
                                    targetTextShortDec[1].setText("Rain showers");
                                } else if (out.equals("rain_showers_hi")) {
                                    targetTextShortDec[1].setText("Rain showers");
                                } else if (out.equals("tsra")) {
                                    targetTextShortDec[1].setText("Thunderstorm");
                                } else if (out.equals("tsra_sct")) {
                                    targetTextShortDec[1].setText("Thunderstorm");
                                } else if (out.equals("tsra_hi")) {
                                    targetTextShortDec[1].setText("Thunderstorm");
                                } else if (out.equals("tornado")) {
                                    targetTextShortDec[1].setText("Tornado");
                                } else if (out.equals("hurricane")) {
                                    targetTextShortDec[1].setText("Hurricane conditions");
                                } else if (out.equals("tropical_storm")) {
                                    targetTextShortDec[1].setText("Tropical storm conditions");
                                } else if (out.equals("dust")) {
                                    targetTextShortDec[1].setText("Dust");
                                } else if (out.equals("smoke")) {
                                    targetTextShortDec[1].setText("Smoke");
                                } else if (out.equals("haze")) {
                                    targetTextShortDec[1].setText("Haze");
                                } else if (out.equals("hot")) {
                                    targetTextShortDec[1].setText("Hot");
                                } else if (out.equals("cold")) {
                                    targetTextShortDec[1].setText("Cold");
                                } else if (out.equals("blizzard")) {
                                    targetTextShortDec[1].setText("Blizzard");
                                } else if (out.equals("fog")) {
                                    targetTextShortDec[1].setText("Fog/mist");
                                }

                                targetImageIcons[1].setImageResource(getFlagResource(out));
                            }

                            if (m == 1) {
                                // The tomorrow column for Lihue gets temperature, wind and icon
                                // only.
                                targetTextTomorrowTemp[1].setText(LihueResponseArrList.get(1).getTemperature().toString() + ".0 °" + LihueResponseArrList.get(1).getTemperatureUnit().toString());
                                targetTextTomorrowWindValue[1].setText(LihueResponseArrList.get(1).getWindSpeed().toString());
                                String iconsource = LihueResponseArrList.get(1).getIcon().toString();
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                targetImageTomorrowIcons[1].setImageResource(getFlagResource(out));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Runs on the main thread for each publishProgress call. Each value sets the bar to that
         * value plus one, so for values 3 and 7 the bar ends at 8. This has a visible effect only
         * if the bar is in determinate mode.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length > 0) {
                for ( int i = 0; i< values.length; i++) {
                    tProgressBar.setProgress(values[i] + 1);
                }
            }
        }
    }

    /**
     * The forecast step for Poipu. It is the same as the Princeville and Lihue fetch tasks but
     * writes index 2 in every view array.
     */
    private class PoipuFetchDataUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        String fUrl;
        ProgressBar tProgressBar;

        /**
         * Starts empty for every new instance. Only periods whose isDaytime is true are added, in
         * reply order.
         */
        private List<PoipuResponseModel> PoipuResponseArrList = new ArrayList<>();

        public PoipuFetchDataUrl(String forecastUrl, ProgressBar loadingProgressBar) {
            this.fUrl = forecastUrl;
            this.tProgressBar = loadingProgressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = RequestBody.create(mediaType, "");
            // The forecast address is used exactly as the points reply gave it, with no base-URL
            // preference applied. So only the points step follows the "weather_api" preference.
            Request request = new Request.Builder()
                    .url(fUrl)
                    .method("GET", null)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.v(TAG, "PoipuDataResponse: " + jsonObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // When null, the Poipu slot shows whatever it showed before this run.
            if (jsonObject != null) {

                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    JSONArray results = jsonObj.getJSONArray("periods");

                    // The period loop, with the slot-writing loop nested inside it. Once the list
                    // has two entries, later periods only repeat the same writes.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        boolean daytime = result.optBoolean("isDaytime");
                        if (daytime) {
                            PoipuResponseModel poipudt = new PoipuResponseModel();
                            poipudt.setTemperature(result.optString("temperature"));
                            poipudt.setTemperatureUnit(result.optString("temperatureUnit"));
                            poipudt.setWindSpeed(result.optString("windSpeed"));
                            poipudt.setIcon(result.optString("icon"));
                            PoipuResponseArrList.add(poipudt);
                        }

                        for (int m = 0; m < PoipuResponseArrList.size(); m++) {
                            if (m == 0) {
                                targetTextValue[2].setText(PoipuResponseArrList.get(0).getTemperature().toString() + ".0 °" + PoipuResponseArrList.get(0).getTemperatureUnit().toString());
                                targetTextWindValue[2].setText(PoipuResponseArrList.get(0).getWindSpeed().toString());
                                String iconsource = PoipuResponseArrList.get(0).getIcon().toString();
                                // For example, "…/day/ovc?size=medium" cuts to "ovc", which gives
                                // "Overcast" and R.drawable.ovc.
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                // Same table as the other locations, applied to
                                // targetTextShortDec[2].
                                if (out.equals("skc")) {
                                    targetTextShortDec[2].setText("Fair/clear");
                                } else if (out.equals("few")) {
                                    targetTextShortDec[2].setText("A few clouds");
                                } else if (out.equals("sct")) {
                                    targetTextShortDec[2].setText("Partly cloudy");
                                } else if (out.equals("bkn")) {
                                    targetTextShortDec[2].setText("Mostly cloudy");
                                } else if (out.equals("ovc")) {
                                    targetTextShortDec[2].setText("Overcast");
                                } else if (out.equals("wind_skc")) {
                                    targetTextShortDec[2].setText("Fair/clear and windy");
                                } else if (out.equals("wind_few")) {
                                    targetTextShortDec[2].setText("A few clouds and windy");
                                } else if (out.equals("wind_sct")) {
                                    targetTextShortDec[2].setText("Partly cloudy and windy");
                                } else if (out.equals("wind_bkn")) {
                                    targetTextShortDec[2].setText("Mostly cloudy and windy");
                                } else if (out.equals("wind_ovc")) {
                                    targetTextShortDec[2].setText("Overcast and windy");
                                } else if (out.equals("snow")) {
                                    targetTextShortDec[2].setText("Snow");
                                } else if (out.equals("rain_snow")) {
                                    targetTextShortDec[2].setText("Rain/snow");
                                } else if (out.equals("rain_sleet")) {
                                    targetTextShortDec[2].setText("Rain/sleet");
                                } else if (out.equals("snow_sleet")) {
                                    targetTextShortDec[2].setText("Snow/sleet");
                                } else if (out.equals("fzra")) {
                                    targetTextShortDec[2].setText("Freezing rain");
                                } else if (out.equals("rain_fzra")) {
                                    targetTextShortDec[2].setText("Rain/freezing rain");
                                } else if (out.equals("snow_fzra")) {
                                    targetTextShortDec[2].setText("Freezing rain/snow");
                                } else if (out.equals("sleet")) {
                                    targetTextShortDec[2].setText("Sleet");
                                } else if (out.equals("rain")) {
                                    targetTextShortDec[2].setText("Rain");
                                } else if (out.equals("rain_showers")) {
                                    targetTextShortDec[2].setText("Rain showers");
                                } else if (out.equals("rain_showers_hi")) {
                                    targetTextShortDec[2].setText("Rain showers");
                                } else if (out.equals("tsra")) {
                                    targetTextShortDec[2].setText("Thunderstorm");
                                } else if (out.equals("tsra_sct")) {
                                    targetTextShortDec[2].setText("Thunderstorm");
                                } else if (out.equals("tsra_hi")) {
                                    targetTextShortDec[2].setText("Thunderstorm");
                                } else if (out.equals("tornado")) {
                                    targetTextShortDec[2].setText("Tornado");
                                } else if (out.equals("hurricane")) {
                                    targetTextShortDec[2].setText("Hurricane conditions");
                                } else if (out.equals("tropical_storm")) {
                                    targetTextShortDec[2].setText("Tropical storm conditions");
                                } else if (out.equals("dust")) {
                                    targetTextShortDec[2].setText("Dust");
                                } else if (out.equals("smoke")) {
                                    targetTextShortDec[2].setText("Smoke");
                                } else if (out.equals("haze")) {
                                    targetTextShortDec[2].setText("Haze");
                                } else if (out.equals("hot")) {
                                    targetTextShortDec[2].setText("Hot");
                                } else if (out.equals("cold")) {
                                    targetTextShortDec[2].setText("Cold");
                                } else if (out.equals("blizzard")) {
                                    targetTextShortDec[2].setText("Blizzard");
                                } else if (out.equals("fog")) {
                                    targetTextShortDec[2].setText("Fog/mist");
                                }

                                targetImageIcons[2].setImageResource(getFlagResource(out));
                            }

                            if (m == 1) {
                                // Index 1 of the Poipu list feeds the tomorrow temperature, wind
                                // and icon at slot 2.
                                targetTextTomorrowTemp[2].setText(PoipuResponseArrList.get(1).getTemperature().toString() + ".0 °" + PoipuResponseArrList.get(1).getTemperatureUnit().toString());
                                targetTextTomorrowWindValue[2].setText(PoipuResponseArrList.get(1).getWindSpeed().toString());
                                String iconsource = PoipuResponseArrList.get(1).getIcon().toString();
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                targetImageTomorrowIcons[2].setImageResource(getFlagResource(out));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same handling as the other fetch tasks: each published value moves the shared bar to
         * that value plus one.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length > 0) {
                for ( int i = 0; i< values.length; i++) {
                    tProgressBar.setProgress(values[i] + 1);
                }
            }
        }
    }

    /**
     * The forecast step for Port Allen. It is the same as the other fetch tasks but writes index 3
     * in every view array.
     */
    private class PortAllenFetchDataUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        String fUrl;
        ProgressBar tProgressBar;

        /**
         * Per-instance list of daytime periods, so separate refreshes never share entries.
         */
        private List<PortAllenResponseModel> PortAllenResponseArrList = new ArrayList<>();

        public PortAllenFetchDataUrl(String forecastUrl, ProgressBar loadingProgressBar) {
            this.fUrl = forecastUrl;
            this.tProgressBar = loadingProgressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = RequestBody.create(mediaType, "");
            Request request = new Request.Builder()
                    .url(fUrl)
                    .method("GET", null)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.v(TAG, "PortAllenDataResponse: " + jsonObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // When null, the Port Allen views are left untouched for this run.
            if (jsonObject != null) {

                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    JSONArray results = jsonObj.getJSONArray("periods");

                    // The outer loop visits each period once. After each one the inner loop
                    // rewrites slot 3 from the daytime entries collected so far.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        boolean daytime = result.optBoolean("isDaytime");
                        if (daytime) {
                            PortAllenResponseModel portdt = new PortAllenResponseModel();
                            portdt.setTemperature(result.optString("temperature"));
                            portdt.setTemperatureUnit(result.optString("temperatureUnit"));
                            portdt.setWindSpeed(result.optString("windSpeed"));
                            portdt.setIcon(result.optString("icon"));
                            PortAllenResponseArrList.add(portdt);
                        }

                        for (int m = 0; m < PortAllenResponseArrList.size(); m++) {
                            if (m == 0) {
                                // For example, "75" and "F" give "75.0 °F" in the Port Allen today
                                // view.
                                targetTextValue[3].setText(PortAllenResponseArrList.get(0).getTemperature().toString() + ".0 °" + PortAllenResponseArrList.get(0).getTemperatureUnit().toString());
                                targetTextWindValue[3].setText(PortAllenResponseArrList.get(0).getWindSpeed().toString());
                                String iconsource = PortAllenResponseArrList.get(0).getIcon().toString();
                                // For example, a value ending ".../day/wind_few?size=medium" gives
                                // "wind_few", which shows "A few clouds and windy" with
                                // R.drawable.wind_few.
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                // Same exact-match table, writing targetTextShortDec[3]. Codes not
                                // listed keep the previous description.
                                if (out.equals("skc")) {
                                    targetTextShortDec[3].setText("Fair/clear");
                                } else if (out.equals("few")) {
                                    targetTextShortDec[3].setText("A few clouds");
                                } else if (out.equals("sct")) {
                                    targetTextShortDec[3].setText("Partly cloudy");
                                } else if (out.equals("bkn")) {
                                    targetTextShortDec[3].setText("Mostly cloudy");
                                } else if (out.equals("ovc")) {
                                    targetTextShortDec[3].setText("Overcast");
                                } else if (out.equals("wind_skc")) {
                                    targetTextShortDec[3].setText("Fair/clear and windy");
                                } else if (out.equals("wind_few")) {
                                    targetTextShortDec[3].setText("A few clouds and windy");
                                } else if (out.equals("wind_sct")) {
                                    targetTextShortDec[3].setText("Partly cloudy and windy");
                                } else if (out.equals("wind_bkn")) {
                                    targetTextShortDec[3].setText("Mostly cloudy and windy");
                                } else if (out.equals("wind_ovc")) {
                                    targetTextShortDec[3].setText("Overcast and windy");
                                } else if (out.equals("snow")) {
                                    targetTextShortDec[3].setText("Snow");
                                } else if (out.equals("rain_snow")) {
                                    targetTextShortDec[3].setText("Rain/snow");
                                } else if (out.equals("rain_sleet")) {
                                    targetTextShortDec[3].setText("Rain/sleet");
                                } else if (out.equals("snow_sleet")) {
                                    targetTextShortDec[3].setText("Snow/sleet");
                                } else if (out.equals("fzra")) {
                                    targetTextShortDec[3].setText("Freezing rain");
                                } else if (out.equals("rain_fzra")) {
                                    targetTextShortDec[3].setText("Rain/freezing rain");
                                } else if (out.equals("snow_fzra")) {
                                    targetTextShortDec[3].setText("Freezing rain/snow");
                                } else if (out.equals("sleet")) {
                                    targetTextShortDec[3].setText("Sleet");
                                } else if (out.equals("rain")) {
                                    targetTextShortDec[3].setText("Rain");
                                } else if (out.equals("rain_showers")) {
                                    targetTextShortDec[3].setText("Rain showers");
                                } else if (out.equals("rain_showers_hi")) {
                                    targetTextShortDec[3].setText("Rain showers");
                                } else if (out.equals("tsra")) {
                                    targetTextShortDec[3].setText("Thunderstorm");
                                } else if (out.equals("tsra_sct")) {
                                    targetTextShortDec[3].setText("Thunderstorm");
                                } else if (out.equals("tsra_hi")) {
                                    targetTextShortDec[3].setText("Thunderstorm");
                                } else if (out.equals("tornado")) {
                                    targetTextShortDec[3].setText("Tornado");
                                } else if (out.equals("hurricane")) {
                                    targetTextShortDec[3].setText("Hurricane conditions");
                                } else if (out.equals("tropical_storm")) {
                                    targetTextShortDec[3].setText("Tropical storm conditions");
                                } else if (out.equals("dust")) {
                                    targetTextShortDec[3].setText("Dust");
                                } else if (out.equals("smoke")) {
                                    targetTextShortDec[3].setText("Smoke");
                                } else if (out.equals("haze")) {
                                    targetTextShortDec[3].setText("Haze");
                                } else if (out.equals("hot")) {
                                    targetTextShortDec[3].setText("Hot");
                                } else if (out.equals("cold")) {
                                    targetTextShortDec[3].setText("Cold");
                                } else if (out.equals("blizzard")) {
                                    targetTextShortDec[3].setText("Blizzard");
                                } else if (out.equals("fog")) {
                                    targetTextShortDec[3].setText("Fog/mist");
                                }

                                targetImageIcons[3].setImageResource(getFlagResource(out));
                            }

                            if (m == 1) {
                                // Tomorrow for Port Allen is the second daytime entry. A reply
                                // with only one daytime period leaves the tomorrow views
                                // unchanged.
                                targetTextTomorrowTemp[3].setText(PortAllenResponseArrList.get(1).getTemperature().toString() + ".0 °" + PortAllenResponseArrList.get(1).getTemperatureUnit().toString());
                                targetTextTomorrowWindValue[3].setText(PortAllenResponseArrList.get(1).getWindSpeed().toString());
                                String iconsource = PortAllenResponseArrList.get(1).getIcon().toString();
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                targetImageTomorrowIcons[3].setImageResource(getFlagResource(out));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Moves the shared bar to each published value plus one; the last value published wins.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length > 0) {
                for ( int i = 0; i< values.length; i++) {
                    tProgressBar.setProgress(values[i] + 1);
                }
            }
        }
    }

    /**
     * The forecast step for Kekaha and the end of the chain that controls the shared bar. It
     * writes index 4 like the other fetch tasks, stamps lastUpdates with the device's current time
     * and hides the progress bar when it finishes.
     */
    private class KekahaFetchDataUrl extends AsyncTask<URL, Integer, JSONObject> {
        JSONObject jsonObject;
        String fUrl;
        ProgressBar tProgressBar;

        /**
         * Fresh per instance, holding only daytime periods in reply order.
         */
        private List<KekahaResponseModel> KekahaResponseArrList = new ArrayList<>();

        public KekahaFetchDataUrl(String forecastUrl, ProgressBar loadingProgressBar) {
            this.fUrl = forecastUrl;
            this.tProgressBar = loadingProgressBar;
        }

        @Override
        protected JSONObject doInBackground(URL... voids) {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("text/plain");
            RequestBody body = RequestBody.create(mediaType, "");
            // A plain GET on the forecast address, like the other fetch tasks, with no extra
            // headers.
            Request request = new Request.Builder()
                    .url(fUrl)
                    .method("GET", null)
                    .build();
            try {
                Response response = client.newCall(request).execute();
                String data = response.body().string();
                jsonObject = new JSONObject(data);
                Log.v(TAG, "KekahaDataResponse: " + jsonObject);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // Even when this is null, execution falls through to the line after the if block that
            // hides the bar.
            if (jsonObject != null) {

                try {
                    JSONObject jsonObj = jsonObject.getJSONObject("properties");
                    JSONArray results = jsonObj.getJSONArray("periods");

                    // Same nested pattern as the other fetch tasks, with the timestamp write
                    // placed inside the inner loop.
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        boolean daytime = result.optBoolean("isDaytime");
                        if (daytime) {
                            KekahaResponseModel kekahadt = new KekahaResponseModel();
                            kekahadt.setTemperature(result.optString("temperature"));
                            kekahadt.setTemperatureUnit(result.optString("temperatureUnit"));
                            kekahadt.setWindSpeed(result.optString("windSpeed"));
                            kekahadt.setIcon(result.optString("icon"));
                            KekahaResponseArrList.add(kekahadt);
                        }

                        for (int m = 0; m < KekahaResponseArrList.size(); m++) {
                            if (m == 0) {
                                // For example, "80" and "F" give "80.0 °F" in the Kekaha today
                                // view.
                                targetTextValue[4].setText(KekahaResponseArrList.get(0).getTemperature().toString() + ".0 °" + KekahaResponseArrList.get(0).getTemperatureUnit().toString());
                                targetTextWindValue[4].setText(KekahaResponseArrList.get(0).getWindSpeed().toString());
                                String iconsource = KekahaResponseArrList.get(0).getIcon().toString();
                                // For example, a value ending
                                // ".../day/rain_showers,20?size=medium" gives "rain_showers,20"
                                // and, after the comma trim, "rain_showers".
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                // Same exact-match table as the other locations, writing
                                // targetTextShortDec[4].
                                if (out.equals("skc")) {
                                    targetTextShortDec[4].setText("Fair/clear");
                                } else if (out.equals("few")) {
                                    targetTextShortDec[4].setText("A few clouds");
                                } else if (out.equals("sct")) {
                                    targetTextShortDec[4].setText("Partly cloudy");
                                } else if (out.equals("bkn")) {
                                    targetTextShortDec[4].setText("Mostly cloudy");
                                } else if (out.equals("ovc")) {
                                    targetTextShortDec[4].setText("Overcast");
                                } else if (out.equals("wind_skc")) {
                                    targetTextShortDec[4].setText("Fair/clear and windy");
                                } else if (out.equals("wind_few")) {
                                    targetTextShortDec[4].setText("A few clouds and windy");
                                } else if (out.equals("wind_sct")) {
                                    targetTextShortDec[4].setText("Partly cloudy and windy");
                                } else if (out.equals("wind_bkn")) {
                                    targetTextShortDec[4].setText("Mostly cloudy and windy");
                                } else if (out.equals("wind_ovc")) {
                                    targetTextShortDec[4].setText("Overcast and windy");
                                } else if (out.equals("snow")) {
                                    targetTextShortDec[4].setText("Snow");
                                } else if (out.equals("rain_snow")) {
                                    targetTextShortDec[4].setText("Rain/snow");
                                } else if (out.equals("rain_sleet")) {
                                    targetTextShortDec[4].setText("Rain/sleet");
                                } else if (out.equals("snow_sleet")) {
                                    targetTextShortDec[4].setText("Snow/sleet");
                                } else if (out.equals("fzra")) {
                                    targetTextShortDec[4].setText("Freezing rain");
                                } else if (out.equals("rain_fzra")) {
                                    targetTextShortDec[4].setText("Rain/freezing rain");
                                } else if (out.equals("snow_fzra")) {
                                    targetTextShortDec[4].setText("Freezing rain/snow");
                                } else if (out.equals("sleet")) {
                                    targetTextShortDec[4].setText("Sleet");
                                } else if (out.equals("rain")) {
                                    targetTextShortDec[4].setText("Rain");
                                } else if (out.equals("rain_showers")) {
                                    targetTextShortDec[4].setText("Rain showers");
                                } else if (out.equals("rain_showers_hi")) {
                                    targetTextShortDec[4].setText("Rain showers");
                                } else if (out.equals("tsra")) {
                                    targetTextShortDec[4].setText("Thunderstorm");
                                } else if (out.equals("tsra_sct")) {
                                    targetTextShortDec[4].setText("Thunderstorm");
                                } else if (out.equals("tsra_hi")) {
                                    targetTextShortDec[4].setText("Thunderstorm");
                                } else if (out.equals("tornado")) {
                                    targetTextShortDec[4].setText("Tornado");
                                } else if (out.equals("hurricane")) {
                                    targetTextShortDec[4].setText("Hurricane conditions");
                                } else if (out.equals("tropical_storm")) {
                                    targetTextShortDec[4].setText("Tropical storm conditions");
                                } else if (out.equals("dust")) {
                                    targetTextShortDec[4].setText("Dust");
                                } else if (out.equals("smoke")) {
                                    targetTextShortDec[4].setText("Smoke");
                                } else if (out.equals("haze")) {
                                    targetTextShortDec[4].setText("Haze");
                                } else if (out.equals("hot")) {
                                    targetTextShortDec[4].setText("Hot");
                                } else if (out.equals("cold")) {
                                    targetTextShortDec[4].setText("Cold");
                                } else if (out.equals("blizzard")) {
                                    targetTextShortDec[4].setText("Blizzard");
                                } else if (out.equals("fog")) {
                                    targetTextShortDec[4].setText("Fog/mist");
                                }

                                targetImageIcons[4].setImageResource(getFlagResource(out));
                            }

                            if (m == 1) {
                                // The second Kekaha daytime entry fills the tomorrow temperature,
                                // wind and icon at slot 4.
                                targetTextTomorrowTemp[4].setText(KekahaResponseArrList.get(1).getTemperature().toString() + ".0 °" + KekahaResponseArrList.get(1).getTemperatureUnit().toString());
                                targetTextTomorrowWindValue[4].setText(KekahaResponseArrList.get(1).getWindSpeed().toString());
                                String iconsource = KekahaResponseArrList.get(1).getIcon().toString();
                                String out = iconsource.substring(iconsource.lastIndexOf("/") + 1, iconsource.indexOf("?"));
                                if (out.contains(",")) {
                                    out = out.substring(0, out.indexOf(","));
                                }
                                targetImageTomorrowIcons[4].setImageResource(getFlagResource(out));
                            }
                            // Runs on every pass of the inner loop, so the label is rewritten many
                            // times with nearly the same minute. It is set only once at least one
                            // daytime period exists, so a reply with none leaves the earlier
                            // timestamp. The pattern gives a two-digit day, two-digit month,
                            // four-digit year and 24-hour time in the device's default time zone
                            // and locale.
                            Calendar calendar = Calendar.getInstance();
                            String dateFormat = "dd/MM/yyyy HH:mm";
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                            String formattedDate = simpleDateFormat.format(calendar.getTime());
                            lastUpdates.setText("Last Updated on " + formattedDate);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops further writes, but the bar is still hidden by the
                    // statement after this block.
                    e.printStackTrace();
                }
            }
            // Only the Kekaha tasks hide the shared progress bar. This one does so even when
            // its own response was null, and whether or not the other four beaches have finished.
            // If the Kekaha points request fails, this task never starts and
            // KekahaNetworkTaskBeachUrl hides the bar.
            loadingProgressBar.setVisibility(View.GONE);
        }
        /**
         * The same as the other fetch tasks: each published value sets the shared bar to that
         * value plus one.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            if (values.length > 0) {
                for ( int i = 0; i< values.length; i++) {
                    tProgressBar.setProgress(values[i] + 1);
                }
            }
        }
    }

    // Maps a forecast icon code to its drawable, with a blank fallback.
    private int getFlagResource(String out) {
        // Callers pass a code already cut at '?' and at the first comma, so only bare codes reach
        // this method. Matching is exact and case-sensitive, so "rain" does not match
        // "rain_showers", and an upper-case code falls through to the blank drawable. The list of
        // codes is the same as the short-description tables in the fetch tasks. Each of those
        // codes maps to a drawable of the same name.
        if (out.equals("skc")) {
            return R.drawable.skc;
        }
        else if (out.equals("few")) {
            return R.drawable.few;
        }
        else if (out.equals("sct")) {
            return R.drawable.sct;
        }
        else if (out.equals("bkn")) {
            return R.drawable.bkn;
        }
        else if (out.equals("ovc")) {
            return R.drawable.ovc;
        }
        else if (out.equals("wind_skc")) {
            return R.drawable.wind_skc;
        }
        else if (out.equals("wind_few")) {
            return R.drawable.wind_few;
        }
        else if (out.equals("wind_sct")) {
            return R.drawable.wind_sct;
        }
        else if (out.equals("wind_bkn")) {
            return R.drawable.wind_bkn;
        }
        else if (out.equals("wind_ovc")) {
            return R.drawable.wind_ovc;
        }
        else if (out.equals("snow")) {
            return R.drawable.snow;
        }
        else if (out.equals("rain_snow")) {
            return R.drawable.rain_snow;
        }
        else if (out.equals("rain_sleet")) {
            return R.drawable.rain_sleet;
        }
        else if (out.equals("snow_sleet")) {
            return R.drawable.snow_sleet;
        }
        else if (out.equals("fzra")) {
            return R.drawable.fzra;
        }
        else if (out.equals("rain_fzra")) {
            return R.drawable.rain_fzra;
        }
        else if (out.equals("snow_fzra")) {
            return R.drawable.snow_fzra;
        }
        else if (out.equals("sleet")) {
            return R.drawable.sleet;
        }
        else if (out.equals("rain")) {
            return R.drawable.rain;
        }
        else if (out.equals("rain_showers")) {
            return R.drawable.rain_showers;
        }
        else if (out.equals("rain_showers_hi")) {
            // This code has its own drawable, while the description tables give it the same text
            // as rain_showers.
            return R.drawable.rain_showers_hi;
        }
        else if (out.equals("tsra")) {
            return R.drawable.tsra;
        }
        else if (out.equals("tsra_sct")) {
            return R.drawable.tsra_sct;
        }
        else if (out.equals("tsra_hi")) {
            return R.drawable.tsra_hi;
        }
        else if (out.equals("tornado")) {
            return R.drawable.tornado;
        }
        else if (out.equals("hurricane")) {
            return R.drawable.hurricane;
        }
        else if (out.equals("tropical_storm")) {
            return R.drawable.tropical_storm;
        }
        else if (out.equals("dust")) {
            return R.drawable.dust;
        }
        else if (out.equals("smoke")) {
            return R.drawable.smoke;
        }
        else if (out.equals("haze")) {
            return R.drawable.haze;
        }
        else if (out.equals("hot")) {
            return R.drawable.hot;
        }
        else if (out.equals("cold")) {
            return R.drawable.cold;
        }
        else if (out.equals("blizzard")) {
            return R.drawable.blizzard;
        }
        else if (out.equals("fog")) {
            return R.drawable.fog;
        }
        else {
            // Any code not listed, including an empty string from a period without an icon, gets
            // this blank drawable instead of failing.
            return R.drawable.facilities_blank_details;
        }
    }
}

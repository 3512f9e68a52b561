/*
 * Fetches a JSON document from a fixed weather.gov points URL on an AsyncTask worker thread and
 * returns it as the task result. doInBackground builds an OkHttp client and a GET request with a
 * User-Agent header, runs the call synchronously, parses the body into the jsonObject field and
 * logs it. onPreExecute and onPostExecute only call the base class.
 */
package com.app.kauai.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.app.kauai.util.SessionManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherURLFirstAsyncTask extends AsyncTask<String, String, JSONObject> {

    Context mContext;

    JSONObject jObject1, jObject2;
    String Status, Msg,Center_ID;
    JSONArray jsonArray;
    SessionManager sessionManager;
    JSONObject jsonObject;
    String Lat;
    String Lng;




    /**
     * Only stores the arguments; nothing runs until the task is executed.
     */
    public WeatherURLFirstAsyncTask(Context context, String lat, String lng) {
        mContext = context;
        Lat=lat;
        Lng=lng;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    /**
     * Runs off the main thread, which is why the blocking execute() call below is allowed here.
     */
    @Override
    protected JSONObject doInBackground(String... voids) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        MediaType mediaType = MediaType.parse("text/plain");
        Request request = new Request.Builder()
                .url("https://api.weather.gov/points/22.223611,-159.485278")
                .method("GET", null)
                .addHeader("User-Agent", "(com.beachtoolz.kauaibeachguide, contact@mail.example)")
                .build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // string() reads the whole body into memory; a body that is not a JSON object throws
            // JSONException, which the catch below handles.
            jsonObject = new JSONObject(response.body().string());
            Log.d("ContentValues", "doInBackgroundResponse: "+jsonObject);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }


        // Null when the call or parse failed, because the field is only assigned after a
        // successful parse.
        return jsonObject;
    }


    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

    }
}

/*
 * Shows the pictures of one gallery as a pull-to-refresh list with captions; the gallery is chosen
 * by the url extra sent from the gallery list. The request path is the url2 preference, then
 * cricbuzz-android/gallery/, then that extra. Each entry of the returned "Image Details" array
 * becomes a Constants object holding its id, image url and caption. The entries are placed in a
 * new live_data_list, which Gallery_List_details_adapter reads directly, and the adapter is then
 * notified. Swipe refresh, progress dialogs and the banner ad follow the activity lifecycle as on
 * the gallery list screen.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.utils.PreferenceHelper;
import com.velrolia.crwcup.ypyproductions.task.DBTask;
import com.velrolia.crwcup.ypyproductions.task.IDBTaskListener;
import com.velrolia.crwcup.ypyproductions.utils.ApplicationUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class GalleryListDetailsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    public static String TAG = MainActivity.class.getSimpleName();
    public android.widget.ListView listView;
    public Gallery_List_details_adapter listAdapter;
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    public ArrayList<String> match_details_array;
    public Constants currentItem;
    public SwipeRefreshLayout refreshLayout;
    public ProgressDialog pDialog;
    /**
     * Base server address from the url2 preference. Request paths are appended with no separator,
     * so it must end with one.
     */
    public String urlJsonArry = "";
    public AdView mAdView;
    public DBTask mDBTask;
    /**
     * The gallery path from the launching intent, appended to the request address.
     */
    public String url;


    // load the images of one gallery
    private void makeJsonArrayRequest() {
        // A dialog separate from pDialog is made for each load, so overlapping loads each dismiss
        // their own.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // For example, a url extra of g1 gives the url2 preference followed by
        // cricbuzz-android/gallery/g1.
        StringRequest req = new StringRequest(Request.Method.GET, urlJsonArry+"cricbuzz-android/gallery/"+url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try{
                            // Both lists are replaced before parsing, so images from an earlier
                            // load do not remain.
                            live_data_list = new ArrayList<Constants>();
                            match_details_array = new ArrayList<String>();
                            JSONObject object = new JSONObject(response);
                            // A missing or non-array Image Details key throws JSONException.
                            // Control skips to the outer catch and the adapter is not notified.
                            JSONArray list = object.getJSONArray("Image Details");
                            // An empty array stops the dialog and spinner and returns without
                            // notifying the adapter of the cleared list.
                            if(null==list || list.length()==0){
                                progressDialog.dismiss();
                                refreshLayout.setRefreshing(false);
                                return;
                            }
                            // Each field has its own try block. A missing key leaves only that
                            // field unset, and the entry is still added.
                            for(int i =0;i<list.length();i++){
                                currentItem = new Constants();
                                JSONObject innerObject = list.getJSONObject(i);


                                try{
                                    if(innerObject.has("id")) {
                                        currentItem.match_galary_id = innerObject.getString("id");
                                    }
                                }catch(Exception e){}

                                try{

                                    // Only the relative image url is stored here. The adapter puts
                                    // the image server address in front of it.
                                    currentItem.image_details_url = innerObject.getString("url");
                                }catch(Exception e){}

                                try{

                                    currentItem.image_details_cap = innerObject.getString("cap");
                                }catch(Exception e){}


                                live_data_list.add(currentItem);

                            }
                            // Needed so the ListView picks up the new row count and contents.
                            listAdapter.notifyDataSetChanged();
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        // Reached after success and after a JSONException, so both the dialog and
                        // the spinner stop.
                        progressDialog.dismiss();
                        refreshLayout.setRefreshing(false);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError ||
                        error instanceof ParseError || error instanceof NoConnectionError || error instanceof TimeoutError) {
                }

                // hide the progress dialog
                progressDialog.dismiss();
                // Any Volley failure only stops the dialog and spinner. The list keeps its
                // previous contents.
                refreshLayout.setRefreshing(false);
            }
        }){};

        // add the request object to the queue to be executed
        AppController.getInstance().addToRequestQueue(req, "string_req");
    }

    private void showpDialog() {
        // The check makes repeated show calls harmless.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        // The check makes repeated hide calls harmless.
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the swipe-right animation applies to this activity's exit.
        Bungee.swipeRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_score);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar.setTitle("Cricket Gallery");

        urlJsonArry = PreferenceHelper.readString(GalleryListDetailsActivity.this,
                "url2", "");


        listAdapter = new Gallery_List_details_adapter(this);
        listView = (android.widget.ListView) findViewById(R.id.listView);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        listView.setAdapter(listAdapter);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        refreshLayout.setOnRefreshListener(this);

        // The runnable runs only after onCreate returns, so it sees both urlJsonArry and url, even
        // though url is read further down.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                startDetailsRequest(GalleryListDetailsActivity.this);
            }
        });

        // If the extra is absent, url is null and string concatenation ends the request path with
        // the text null.
        url = getIntent().getStringExtra("url");


        // Initializes the ads SDK with the app_ad_id preference before the banner loads.
        MobileAds.initialize(this,
                PreferenceHelper.readString(GalleryListDetailsActivity.this,
                        "app_ad_id", ""));
        mAdView = new AdView(this);
        String banner_id = PreferenceHelper.readString(GalleryListDetailsActivity.this,
                "banner_id", "");
        //Banner Ad
        mAdView.setAdSize(AdSize.SMART_BANNER);

        mAdView.setAdUnitId(banner_id);


        // The banner is created in code and appended to the ad_view container at full width.
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = findViewById(R.id.ad_view);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the banner before the activity's own teardown.
            mAdView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow behaves like the back key, including the exit animation.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // A swipe runs the DBTask path and a fresh image request side by side.
        startGetData(true);
        makeJsonArrayRequest();
    }

    /**
     * Static entry point used by the runnable posted in onCreate.
     */
    public static void startDetailsRequest(GalleryListDetailsActivity galleryListDetailsActivity) {
        galleryListDetailsActivity.makeJsonArrayRequest();
    }

    private void startGetData(boolean showPD) {

        // When offline, only the spinner is stopped. The request started next by onRefresh still
        // goes out.
        if(ApplicationUtils.isOnline(GalleryListDetailsActivity.this))
        {
            mDBTask = new DBTask(new IDBTaskListener()
            {

                @Override
                public void onPreExcute() {

                }

                @Override
                public void onPostExcute() {
                    // After the task, the spinner stops and a Loading dialog shows for 500 ms,
                    // until the posted runnable cancels it.
                    refreshLayout.setRefreshing(false);
                    final ProgressDialog progressDialog = new ProgressDialog(GalleryListDetailsActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                        }
                    }, 500);



                }

                @Override
                public void onDoInBackground() {

                }
            });
            // Starts the task. Its outcome reaches this screen only through the listener above.
            mDBTask.execute();
        }
        else
        {
            refreshLayout.setRefreshing(false);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


}

/*
 * Shows a pull-to-refresh list of series names fetched from the schedule calendar JSON, using a
 * base URL stored under the "url2" preference. onCreate connects the list to Serieslist_Adapter,
 * which reads live_data_list straight from this activity, and starts the first load once the
 * refresh layout has been posted. Each swipe calls onRefresh, which runs a DBTask and sends the
 * same request again. A banner ad is built from the stored "app_ad_id" and "banner_id" values and
 * follows the activity's pause, resume and destroy.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class SeriesListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static String TAG = MainActivity.class.getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each response replaces this with a new list rather than clearing it. The adapter reads the
     * list through this field on every call, so it sees the latest one.
     */
    public ArrayList<Constants> live_data_list = new ArrayList<>();
    public ProgressDialog pDialog;
    /**
     * The request path is appended to this value with no separator, so the stored base must end
     * where that path can follow it.
     */
    public String urlJsonArry = "";
    public Serieslist_Adapter listAdapter;
    /**
     * Scratch holder used while parsing: each loop pass points it at a new Constants before adding
     * it to the list.
     */
    public Constants currentSeries;
    public ListView listView;
    public AdView mAdView;
    public DBTask mDBTask;

    @Override
    public void onRefresh() {
        // Only handles the spinner reset and the brief dialog while online. The next call reloads
        // the list whatever the connectivity.
        startGetData(true);
        makeJsonArrayRequest();
    }

    private void startGetData(boolean refresh) {
        if (ApplicationUtils.isOnline(this)) {
            mDBTask = new DBTask(new IDBTaskListener() {
                @Override
                public void onPreExcute() {

                }

                @Override
                public void onPostExcute() {
                    // The swipe spinner is stopped here because the DBTask callbacks do no other
                    // work.
                    swipeRefreshLayout.setRefreshing(false);
                    // This short "Loading..." dialog cancels itself after 500 ms through a Handler
                    // on the calling thread's looper.
                    final ProgressDialog pgd=new ProgressDialog(SeriesListActivity.this);
                    pgd.setMessage("Loading...");
                    pgd.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pgd.cancel();
                        }
                    }, 500);
                }

                @Override
                public void onDoInBackground() {

                }
            });

            mDBTask.execute();

        } else {
            // When offline, no task will reach onPostExcute, so the spinner is stopped here at
            // once.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(SeriesListActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_match);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Series lists");
        urlJsonArry = PreferenceHelper.readString(this, "url2", "");
        listAdapter = new Serieslist_Adapter(this);

        listView = findViewById(R.id.listView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        listView.setAdapter(listAdapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        swipeRefreshLayout.setOnRefreshListener(this);  //calls on refresh methord when swiped
        // Posting runs this block from the view's message queue after setup, so the spinner is
        // switched on before the first load starts.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);

                requestSeriesList(SeriesListActivity.this);
            }


        });

        //Ads Code Initialization
        MobileAds.initialize(this, PreferenceHelper.readString(SeriesListActivity.this, "app_ad_id", ""));
        // The banner is built in code and added to the ad_view container. Its ids come from
        // preferences that SplashScreenActivity writes.
        mAdView = new AdView(this);
        String banner_id = PreferenceHelper.readString(SeriesListActivity.this, "banner_id", "");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(banner_id);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout adContainer = findViewById(R.id.ad_view);
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Static entry point used by the initial load in onCreate; it only forwards to the instance
     * request.
     */
    public static void requestSeriesList(SeriesListActivity seriesListActivity) {
        seriesListActivity.makeJsonArrayRequest();

    }


    /**
     * Loads the series list from the "series" array of the schedule calendar.
     */
    private void makeJsonArrayRequest() {

        // Each call shows its own dialog, which is dismissed by whichever listener (success or
        // error) runs.
        final ProgressDialog pgd=new ProgressDialog(this);
        pgd.setMessage("Loading...");
        pgd.show();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                urlJsonArry + "cbzandroid/2.0/sch_calendar.json", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    live_data_list = new ArrayList<Constants>();
                    // getJSONArray throws JSONException when "series" is absent. That jumps to the
                    // outer catch and leaves live_data_list as the empty list just created.
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray response1 = jsonObject1.getJSONArray("series");
                    if (response1 != null && response1.length() != 0) {

                        for (int i = 0; i < response1.length(); i++) {
                            currentSeries = new Constants();
                            JSONObject jsonObject = response1.getJSONObject(i);
                            try {
                                // "id" is copied only when present. A missing "name" throws inside
                                // its own try, so series_name stays null but the entry is still
                                // added. For example, [{"id":"7"}] gives one row with series_id
                                // "7" and no title.
                                if (jsonObject.has("id"))
                                    currentSeries.series_id = jsonObject.getString("id");
                            } catch (Exception e) {
                            }

                            try {
                                currentSeries.series_name = jsonObject.getString("name");
                            } catch (Exception e) {
                            }

                            live_data_list.add(currentSeries);
                        }

                        listAdapter.notifyDataSetChanged();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the catch as well, so a malformed body still closes the dialog
                // and stops the spinner.
                pgd.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Every error type ends the same way: the chain only leads to closing the dialog
                // and the spinner.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                pgd.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like Back, including the swipe-right transition. The super
        // result is returned either way.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Show a progress dialog.
     */
    private void showpDialog() {
        // The checks make showing and hiding the shared pDialog safe to repeat.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Hide a progress dialog.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    //Ads code
    @Override
    public void onPause() {
        // mAdView is only assigned near the end of onCreate, so each lifecycle forward checks it
        // for null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}

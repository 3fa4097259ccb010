/*
 * Shows the cricket series whose category list contains the schedule_ID passed in the launching
 * intent. On creation the activity reads the base URL and ad ids from PreferenceHelper, binds a
 * Schedule_Series_Adapter to the list, and posts a first load to the swipe layout so the refresh
 * spinner is showing while it runs. Each load fetches the calendar JSON through the AppController
 * request queue, rebuilds live_data_list from its series array, filters it by category and hands
 * the result to the adapter. Pull-to-refresh repeats that load and also runs startGetData. A
 * banner ad is built in code and follows the activity's pause, resume and destroy.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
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

public class Schedules_Series_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    public static String TAG = MainActivity.class.getSimpleName();
    public ProgressDialog pDialog;
    /**
     * Replaced rather than cleared on each response: it first holds every parsed series, then only
     * the filtered subset that is passed to the adapter.
     */
    public ArrayList<Constants> live_data_list;
    public Schedule_Series_Adapter listAdapter;
    public ListView listView;
    /**
     * Scratch object reassigned for each array entry in the parse loop; after a load it points at
     * the last series built, so it carries no meaning between loads.
     */
    public Constants currentSeries;
    public SwipeRefreshLayout swipeRefresh;
    public DBTask mDBTask;
    /**
     * Base URL read from the preference key url2; the calendar path is appended by plain
     * concatenation, so the stored value must end in a slash for the joined URL to be valid.
     */
    public String urlJsonArry = "";
    public AdView mAdView;
    /**
     * Category id from the intent extra schedule_ID; it is compared with equals against each
     * category string, so it must match the text form of the JSON value, e.g. a numeric 7 in the
     * response becomes "7".
     */
    public String schedule_ID;


    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.recent_match);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Cricket Fixtures");
        urlJsonArry = PreferenceHelper.readString(this, "url2", "");
        live_data_list = new ArrayList<Constants>();
        listAdapter = new Schedule_Series_Adapter(this);
        listView = findViewById(R.id.listView);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        listView.setAdapter(listAdapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        swipeRefresh.setOnRefreshListener(this);

        // The runnable runs on the main thread after onCreate returns, so schedule_ID, which is
        // read further down, is already set when the filter calls getScheduleID;
        // setRefreshing(true) shows the spinner for this first load.
        swipeRefresh.post(new Runnable() {
                              @Override
                              public void run() {
                                  swipeRefresh.setRefreshing(true);

                                  fetchSchedules();
                              }

                          }
        );

        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle carrying schedule_ID.
        schedule_ID = getIntent().getExtras().getString("schedule_ID");

        // The app-level ad id and the banner unit id both come from preferences; the banner is
        // added in code to the ad_view container and starts loading right away.
        MobileAds.initialize(this, PreferenceHelper.readString(Schedules_Series_Activity.this, "app_ad_id", ""));

        mAdView = new AdView(Schedules_Series_Activity.this);
        String Banner_ad_id = PreferenceHelper.readString(this, "banner_id", "");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(Banner_ad_id);

        mAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout adLayout = findViewById(R.id.ad_view);
        adLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        mAdView.loadAd(adRequest);


    }

    /**
     * Single entry point for a load, used by the initial posted runnable and by onRefresh.
     */
    private void fetchSchedules() {
        makeJsonArrayRequest();
    }


    /**
     * Loads the schedule calendar and keeps the series whose categories contain schedule_ID.
     */


    private void makeJsonArrayRequest() {
        // A new dialog is made for each request and captured by both listeners, so whichever
        // callback Volley invokes dismisses the dialog of its own request; overlapping refreshes
        // each show and close their own.
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        StringRequest jsonObjReq = new StringRequest(Method.GET,
                urlJsonArry + "cbzandroid/2.0/sch_calendar.json",
                new Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A fresh list is started for each response, so a refresh never
                            // appends to the previous result.
                            live_data_list = new ArrayList<Constants>();
                            JSONObject jObj = new JSONObject(response);
                            // getJSONArray throws JSONException when series is missing or not an
                            // array; the catch below only prints it, and the dialog and spinner
                            // are still cleared after the try.
                            JSONArray jsonArray = jObj.getJSONArray("series");

                            if (jsonArray != null && jsonArray.length() != 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    currentSeries = new Constants();
                                    JSONObject obj = jsonArray.getJSONObject(i);


                                    // Each field is read in its own try, so a missing or
                                    // unreadable id, name or count leaves only that field at its
                                    // default and keeps the series.
                                    if(obj.has("id")) {
                                        try {

                                            currentSeries.series_id = obj.getString("id");


                                        } catch (Exception e) {
                                        }
                                    }

                                    try {

                                        currentSeries.series_name = obj.getString("name");


                                    } catch (Exception e) {
                                    }
                                    try {

                                        currentSeries.series_count = obj.getString("count");


                                    } catch (Exception e) {
                                    }
                                    // Unlike the fields above, srs_category is read outside any
                                    // inner try: if it is missing, the JSONException ends the
                                    // whole parse in the outer catch and the adapter is left
                                    // unchanged.
                                    JSONArray array = obj.getJSONArray("srs_category");

                                    // A series without categories is skipped here
                                    if (array == null || array.length() == 0) {
                                        continue;
                                    }

                                    // Here the array is non-empty; each entry is turned into a
                                    // string with + "", so numeric and text categories both
                                    // compare as text in the filter.
                                    if (array != null && array.length() > 0) {
                                        currentSeries.series_category = new ArrayList<>();
                                        for (int j = 0; j < array.length(); j++) {
                                            currentSeries.series_category.add(array.get(j) + "");

                                        }
                                    }

                                    // Only series with at least one category reach the list, which
                                    // the filter relies on when it calls series_category.size() on
                                    // every entry.
                                    live_data_list.add(currentSeries);
                                }

                                // Filter step. Example: with schedule_ID "7", a series with
                                // categories ["3","7"] is kept and one with ["5"] is dropped; a
                                // series listing "7" twice is added twice, since the inner loop
                                // does not stop after a match.
                                if(live_data_list!=null && live_data_list.size()>0)
                                {
                                    ArrayList<Constants> temp_data_list=new ArrayList<>();
                                    for(int i=0;i<live_data_list.size();i++)
                                    {
                                        if(live_data_list.get(i).series_category.size()>0)
                                        {
                                            for(int j=0;j<live_data_list.get(i).series_category.size();j++)
                                            {
                                                if(live_data_list.get(i).series_category.get(j).equals(getScheduleID()))
                                                {
                                                    temp_data_list.add(live_data_list.get(i));
                                                }
                                            }
                                        }
                                    }

                                    // The filtered list replaces the field and goes to the
                                    // adapter; if nothing matched, the adapter receives an empty
                                    // list.
                                    live_data_list = new ArrayList<Constants>();
                                    live_data_list = temp_data_list;
                                    listAdapter.setData(live_data_list);
                                }


                            } else {
                                // Empty series array: the dialog and spinner are cleared and the
                                // method returns before notifyDataSetChanged, so the adapter keeps
                                // what the last load gave it.
                                progressDialog.dismiss();
                                swipeRefresh.setRefreshing(false);
                                return;
                            }

                            // Reached after a non-empty series array; if every series was skipped
                            // for lacking categories, setData was not called and this only redraws
                            // the data already held.
                            listAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                        progressDialog.dismiss();
                        swipeRefresh.setRefreshing(false);

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type ends the same way: only the dialog and the spinner are cleared,
                // and the list keeps its previous contents.
                if ((error instanceof NetworkError) || (error instanceof ServerError)
                        || (error instanceof AuthFailureError)
                        || (error instanceof ParseError) || (error instanceof NoConnectionError)
                        || (error instanceof TimeoutError)) {

                } else {

                }
                progressDialog.dismiss();
                swipeRefresh.setRefreshing(false);
            }
        }) {
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, "string_req");

    }


    private String getScheduleID() {
        return schedule_ID;
    }

    /**
     * Show and hide helpers for the shared pDialog, guarded by isShowing so repeated calls do
     * nothing extra.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Starts a DBTask only when ApplicationUtils.isOnline returns true, otherwise it just stops
     * the spinner; the isRefresh argument is not read.
     */
    private void startGetData(boolean isRefresh) {
        if (ApplicationUtils.isOnline(Schedules_Series_Activity.this)) {
            mDBTask = new DBTask(new IDBTaskListener() {

                @Override
                public void onPreExcute() {

                }

                @Override
                public void onDoInBackground() {

                }

                // When DBTask reports completion, the spinner is stopped and a separate Loading
                // dialog is shown for 500 ms before a Handler cancels it, independent of the
                // network load started by onRefresh.
                @Override
                public void onPostExcute() {
                    swipeRefresh.setRefreshing(false);
                    final ProgressDialog progressDialog = new ProgressDialog(Schedules_Series_Activity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                        }
                    }, 500);
                }
            });

            mDBTask.execute();

        } else {
            swipeRefresh.setRefreshing(false);

        }
    }

    /**
     * Pull-to-refresh runs both startGetData and a full network load, and each shows its own
     * Loading dialog.
     */
    @Override
    public void onRefresh() {
        startGetData(true);
        fetchSchedules();
    }


    /**
     * The banner mirrors the activity lifecycle: paused before super.onPause, resumed after
     * super.onResume and destroyed before super.onDestroy.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow is routed through onBackPressed so it gets the same swipe-right transition
        // as the back key.
        if (id == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super.onBackPressed has begun finishing the activity.
        Bungee.swipeRight(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed.   */

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}

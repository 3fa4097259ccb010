/*
 * Fetches schedule categories as JSON and shows them in a swipe-to-refresh list, with a banner ad
 * at the bottom. The base URL is read from preferences and the endpoint path is appended to it.
 * The request goes through the AppController Volley queue, and its "schedule_category" array is
 * parsed into Constants entries (id, title, desc). Those entries are stored in live_data_list,
 * which Schedule_Category_Adapter reads directly before being told the data changed. The first
 * load is posted to the refresh layout so the spinner shows. Later swipes go through onRefresh,
 * which also runs startGetData. The banner's ids come from preferences, and its pause, resume and
 * destroy follow the activity lifecycle.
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

public class Schedules_Category_Activity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only showpDialog and hidepDialog use this dialog. The network paths create their own
     * "Loading..." dialogs instead.
     */
    public ProgressDialog pDialog;
    public static String TAG = MainActivity.class.getSimpleName();
    /**
     * Shared with the adapter, which reads this field on every getCount and getView. It is
     * replaced by a new list at the start of each successful response.
     */
    public ArrayList<Constants> live_data_list = new ArrayList<Constants>();
    /**
     * Set in onCreate from the "url2" preference, then prefixed to the endpoint path in
     * makeJsonArrayRequest.
     */
    public String urlJsonArry = "";
    /**
     * Reassigned for each parsed array element. After a parse it still points at the last entry
     * added.
     */
    public Constants currentItem;
    public ListView listView;

    public DBTask mDBTask;
    public com.velrolia.crwcup.activity.Schedule_Category_Adapter listAdapter;
    public SwipeRefreshLayout refreshLayout;
    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_match);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cricket Fixtures");
        // Read before the first request is posted, so the initial load already uses it.
        urlJsonArry = PreferenceHelper.readString(Schedules_Category_Activity.this, "url2", "");
        listAdapter = new com.velrolia.crwcup.activity.Schedule_Category_Adapter(this);

        listView = findViewById(R.id.listView);

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The adapter is attached before any data arrives. It shows zero rows until the response
        // fills live_data_list and notifies it.
        listView.setAdapter(listAdapter);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        refreshLayout.setOnRefreshListener(this);
        // Posting defers the work until the layout is attached, so setRefreshing(true) is visible.
        // The initial load calls the request directly and skips startGetData.
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(true);
                startJsonArrayRequest(Schedules_Category_Activity.this);
            }
        });

        String admobAppID = PreferenceHelper.readString(this, "app_ad_id","");

        // The ad SDK is initialised with the app id from preferences before the banner is built
        // and loaded.
        MobileAds.initialize(this, admobAppID);
        mAdView = new AdView(this);
        String admobBannerID = PreferenceHelper.readString(this, "banner_id","");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(admobBannerID);
        // LinearLayout params are needed because the banner is added to the ad_view LinearLayout.
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = findViewById(R.id.ad_view);
        layout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The swipe transition runs after super.onBackPressed has started finishing the activity.
        Bungee.swipeRight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button is handled as Back, so it uses the same transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, following
        // the activity lifecycle.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Releases the banner before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * When online, runs a DBTask whose only non-empty callback, onPostExcute, stops the spinner
     * and flashes a "Loading..." dialog. When offline, it only stops the spinner. Because
     * onRefresh also starts the network request, whichever finishes first clears the spinner.
     */
    private void startGetData(final boolean isRefresh) {
        if (ApplicationUtils.isOnline(Schedules_Category_Activity.this)) {
            mDBTask = new DBTask(new IDBTaskListener() {
                @Override
                public void onPreExcute() {
                }

                @Override
                public void onDoInBackground() {

                }

                @Override
                public void onPostExcute() {
                    refreshLayout.setRefreshing(false);
                    final android.app.ProgressDialog pdLoading = new android.app.ProgressDialog(Schedules_Category_Activity.this);
                    pdLoading.setMessage("Loading...");
                    pdLoading.show();
                    // The dialog shown above is cancelled 500 ms later whatever else is happening.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pdLoading.cancel();
                        }
                    }, 500);

                }
            });
            mDBTask.execute();
        } else {

            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Loads the schedule categories and fills the list.
     **/

    private void makeJsonArrayRequest() {
        // Each call has its own dialog. It is dismissed on the success path, after a
        // JSONException, on the empty-array return and on a network error.
        final android.app.ProgressDialog pdLoading = new android.app.ProgressDialog(Schedules_Category_Activity.this);
        pdLoading.setMessage("Loading...");
        pdLoading.show();
        // The request URL is the stored base followed directly by this path, so the base must end
        // with the separator it needs.
        String url = urlJsonArry + "cbzandroid/2.0/sch_calendar.json";
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The field is replaced before parsing, so the adapter reads the new list
                        // from here on. A JSONException partway through leaves it holding the
                        // entries parsed so far, without a notifyDataSetChanged.
                        live_data_list = new ArrayList<Constants>();
                        try {
                            JSONObject object = new JSONObject(response);

                            // getJSONArray throws when the key is missing, and that case is caught
                            // below. An empty array returns early after clearing both indicators,
                            // with live_data_list already set to the new empty list.
                            JSONArray jsonArray = object.getJSONArray("schedule_category");
                            if (jsonArray == null || jsonArray.length() == 0) {
                                pdLoading.dismiss();
                                refreshLayout.setRefreshing(false);
                                return;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                currentItem = new Constants();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // The id is read only when the key exists. Title and desc are
                                // always attempted, and a missing or unreadable value leaves that
                                // field as Constants created it.
                                if (obj.has("id"))
                                    try {
                                        currentItem.Schedule_id = obj.getString("id");
                                    } catch (Exception none) {
                                    }
                                try {
                                    currentItem.Schedule_title = obj.getString("title");
                                } catch (Exception e) {
                                }
                                try {
                                    currentItem.Schedule_desc = obj.getString("desc");
                                } catch (Exception e) {
                                }

                                live_data_list.add(currentItem);
                            }

                            // Notifies once, after every element has been added.
                            listAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pdLoading.dismiss();

                        refreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Maps the Volley error subclass to a label in this order. A class not listed
                // falls through to "Others".
                String errorType;
                if (error instanceof NetworkError) {
                    errorType = "NetworkError";
                } else if (error instanceof ServerError) {
                    errorType = "ServerError";
                } else if (error instanceof AuthFailureError) {
                    errorType = "AuthFailureError";
                } else if (error instanceof ParseError) {
                    errorType = "ParseError";
                } else if (error instanceof NoConnectionError) {
                    errorType = "NoConnectionError";
                } else if (error instanceof TimeoutError) {
                    errorType = "TimeoutError";
                } else {
                    errorType = "Others";
                }

                // Every error clears both the dialog and the spinner, so the screen never stays
                // stuck loading.
                pdLoading.dismiss();

                refreshLayout.setRefreshing(false);
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req, "string_req");
    }


    @Override public void onRefresh() {
        startGetData(true);
        // A swipe starts both the DBTask and a fresh request, each with its own loading dialog.
        makeJsonArrayRequest();
    }

    /**
     * Static entry point used by the Runnable posted in onCreate to start the instance request.
     */
    public static void startJsonArrayRequest(Schedules_Category_Activity schedules_series_activity) {
        schedules_series_activity.makeJsonArrayRequest();
    }

    /**
     * Showing dialog
     */
    private void showpDialog() {
        // The isShowing checks make repeated show and hide calls harmless.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismissing dialog
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}

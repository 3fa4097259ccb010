/*
 * Shows the teams of one cricket series fetched over HTTP. onCreate reads a base URL and series id
 * from preferences, wires the list, refresh layout and banner ad, then posts the first team
 * request onto the refresh layout. makeJsonArrayRequest builds the teams URL from those two
 * values, parses the reply into Constants entries in live_data_list and notifies the list adapter.
 * A pull-to-refresh runs the same request alongside a DBTask. The response and error listeners
 * both dismiss the loading dialog and stop the refresh spinner before finishing.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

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
import com.velrolia.crwcup.adapter.EventTeamListAdapter;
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

public class EventTeamListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static String TAG = MainActivity.class.getSimpleName();
    public AdView mAdView;
    /**
     * Scratch entry reassigned by the parse loop; after a response it refers to the last team
     * parsed.
     */
    public Constants currentTeam;
    public ListView listView;
    /**
     * Replaced with a new list at the start of every response, so an empty or unparsable reply
     * leaves it empty.
     */
    public ArrayList<Constants> live_data_list;
    public EventTeamListAdapter listAdapter;
    public ProgressDialog pDialog;
    public SwipeRefreshLayout refreshLayout;
    public DBTask mDBTask = null;
    /**
     * Read from the "url2" preference; the teams path is appended with no separator added.
     */
    public String urlJsonArry = "";
    /**
     * Read from "series_id" and copied into each parsed team.
     */
    public String seriesId = "0";

    /**
     * Both paths stop the spinner independently, so whichever finishes first ends it.
     */
    @Override
    public void onRefresh() {
        startGetData(true);
        makeJsonArrayRequest();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The swipe-right transition is applied after super.onBackPressed has begun finishing the
        // activity.
        Bungee.swipeRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LinearLayout adContainer;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_score1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Team List");
        this.live_data_list = new ArrayList<>();
        this.listAdapter = new EventTeamListAdapter(this);
        this.listView = findViewById(R.id.listView);
        this.refreshLayout = findViewById(R.id.swipe_refresh_layout);
        this.listView.setAdapter(this.listAdapter);
        this.pDialog = new ProgressDialog(this);
        this.pDialog.setMessage("Please wait...");
        this.pDialog.setCancelable(false);
        this.refreshLayout.setOnRefreshListener(this);
        this.urlJsonArry = PreferenceHelper.readString(this, "url2", "");
        this.seriesId = PreferenceHelper.readString(this, "series_id", "");
        // Posting defers the first load until the refresh layout is attached, so
        // setRefreshing(true) actually shows the spinner.
        this.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                EventTeamListActivity.this.refreshLayout.setRefreshing(true);
                EventTeamListActivity.this.makeJsonArrayRequest();
            }
        });
        // The app id and banner unit id both come from preferences, read before the banner is
        // built and loaded.
        MobileAds.initialize(this, PreferenceHelper.readString(this, "app_ad_id", ""));
        this.mAdView = new AdView(this);
        this.mAdView.setAdSize(AdSize.SMART_BANNER);
        this.mAdView.setAdUnitId(PreferenceHelper.readString(this, "banner_id", ""));
        this.mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The banner is added to the ad_view container at runtime, filling its width and wrapping
        // its height.
        adContainer = findViewById(R.id.ad_view);
        adContainer.addView(this.mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mAdView.loadAd(adRequest);
    }

    /**
     * When online, runs a DBTask whose completion stops the spinner and briefly shows a
     * "Loading..." dialog; when offline, only stops the spinner.
     */
    private void startGetData(final boolean showProgressDialog) {
        if (ApplicationUtils.isOnline(this)) {
            this.mDBTask = new DBTask(new IDBTaskListener() {
                @Override
                public void onDoInBackground() {
                }

                @Override
                public void onPreExcute() {
                }

                @Override
                public void onPostExcute() {
                    EventTeamListActivity.this.refreshLayout.setRefreshing(false);
                    final ProgressDialog progressDialog = new ProgressDialog(EventTeamListActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    Handler handler = new Handler();
                    // The dialog is cancelled 500 ms after it appears.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.cancel();
                        }
                    }, 500L);
                }
            });
            this.mDBTask.execute();
            return;
        }
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * Destroy and pause reach the banner before super runs, and resume after super, so the ad
     * stops while hidden and releases its resources on exit.
     */
    @Override
    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }

    /**
     * Shows pDialog only when it isn't already visible, so repeated calls are no-ops.
     */
    private void showpDialog() {
        if (this.pDialog.isShowing()) {
            return;
        }
        this.pDialog.show();
    }

    private void hidepDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    private void makeJsonArrayRequest() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // If show() throws, for instance because the window is no longer valid, the exception is
        // swallowed and the request is still queued.
        try {
            progressDialog.show();
        } catch (Exception e) {
        }
        StringRequest strReq = new StringRequest(Request.Method.GET, this.urlJsonArry + "cricbuzz-android/series/" + this.seriesId + "/teams/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray tempObj = null;
                try {
                    EventTeamListActivity.this.live_data_list = new ArrayList();
                    // A body that isn't JSON, or has no "teams" array, leaves tempObj null and is
                    // handled as an empty result below.
                    try {
                        JSONObject jObject = new JSONObject(response);
                        tempObj = jObject.getJSONArray("teams");
                    } catch (Exception e) {
                    }
                    // Returns before notifyDataSetChanged, so the adapter isn't told about the
                    // emptied list.
                    if (tempObj == null || tempObj.length() == 0) {
                        progressDialog.dismiss();
                        EventTeamListActivity.this.refreshLayout.setRefreshing(false);
                        return;
                    }
                    for (int i = 0; i < tempObj.length(); i++) {
                        // A new Constants per team, so every list entry is a distinct object.
                        EventTeamListActivity.this.currentTeam = new Constants();
                        JSONObject obj = tempObj.getJSONObject(i);
                        // Each field is read in its own try, so a missing key leaves only that
                        // field unset and the team is still added.
                        if (obj.has("id")) {
                            try {
                                EventTeamListActivity.this.currentTeam.event_team_id = obj.getString("id");
                            } catch (Exception e) {
                            }
                        }
                        try {
                            EventTeamListActivity.this.currentTeam.event_team_name = obj.getString("name");
                        } catch (Exception e) {
                        }
                        try {
                            EventTeamListActivity.this.currentTeam.event_team_s_name = obj.getString("s_name");
                        } catch (Exception e) {
                        }
                        try {
                            EventTeamListActivity.this.currentTeam.event_team_url = obj.getString("url");
                        } catch (Exception e) {
                        }
                        try {
                            EventTeamListActivity.this.currentTeam.event_team_captain = obj.getString("captain");
                        } catch (Exception e) {
                        }
                        EventTeamListActivity.this.currentTeam.series_id = EventTeamListActivity.this.seriesId;
                        EventTeamListActivity.this.live_data_list.add(EventTeamListActivity.this.currentTeam);
                    }
                    EventTeamListActivity.this.listAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(EventTeamListActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
                EventTeamListActivity.this.refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) || (error instanceof ParseError) || (error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
                }
                // An error shows nothing to the user; it only dismisses the dialog and stops the
                // spinner.
                progressDialog.dismiss();
                EventTeamListActivity.this.refreshLayout.setRefreshing(false);
            }
        }) {
        };
        // Queued on the app-wide Volley queue under the "string_req" tag; the listeners run later
        // on the main thread.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow goes through onBackPressed to get the same swipe transition;
        // super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists finished matches in a pull-to-refresh ListView, with a banner ad below it. Every refresh,
 * including the first one run from onCreate, requests archivematches.json under the stored "url1"
 * base. parseMatches turns each element into a Constants row, and the adapter's data is then
 * swapped. The spinner stops after success, parse failure or network failure alike. The banner's
 * pause, resume and destroy follow the activity lifecycle.
 */
package com.velrolia.crwcup.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

// Recent matches: the finished matches of url1 + cbzandroid/2.0/archivematches.json.
public class RecentMatchActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced with a new list on each successful refresh rather than changed in place.
     */
    public ArrayList<Constants> live_data_list = new ArrayList<>();
    public ListAdapter_recent listAdapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The request path is appended directly, so the stored base must end with a slash for the URL
     * to be well formed.
     */
    public String urlJsonArry = "";
    public AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_match);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Recent Matches");
        // Read once, so a later change to "url1" only takes effect when the screen is created
        // again.
        urlJsonArry = PreferenceHelper.readString(this, "url1", "");
        listAdapter = new ListAdapter_recent(this);
        // The ListView gets the adapter with the empty list before any data arrives.
        listAdapter.setdata(live_data_list);
        listView = findViewById(R.id.listView);
        listView.setAdapter(listAdapter);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Must follow the findViewById above, because onRefresh uses swipeRefreshLayout. Calling
        // it directly runs the first load without a pull gesture.
        onRefresh();

        // Initialises the ads SDK with the stored app id before the banner is created and loaded.
        MobileAds.initialize(this, PreferenceHelper.readString(this, "app_ad_id", ""));
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(PreferenceHelper.readString(this, "banner_id", ""));
        // The banner is built in code and added to the ad_view LinearLayout, so it takes
        // LinearLayout params: full width, natural height.
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) findViewById(R.id.ad_view)).addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRefresh() {
        // Set explicitly, because the first call, from onCreate, does not come from a pull that
        // would show the spinner.
        swipeRefreshLayout.setRefreshing(true);
        StringRequest strReq = new StringRequest(Request.Method.GET, urlJsonArry + "cbzandroid/2.0/archivematches.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // parseMatches builds the whole list before anything is shown, so an
                            // element that throws leaves the previous list on screen.
                            live_data_list = parseMatches(new JSONArray(response));
                            listAdapter.setdata(live_data_list);
                            listAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so the spinner stops whether parsing succeeded or
                        // threw.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the spinner is stopped on a network error; the old rows stay.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    // The matches of the feed, in the shape of currentmatches.json.
    private static ArrayList<Constants> parseMatches(JSONArray array) throws JSONException {
        ArrayList<Constants> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws when an element is not an object, and that aborts the whole
            // parse.
            JSONObject match = array.getJSONObject(i);
            // part() returns an empty object for a missing section, so that section's fields come
            // out as "" instead of throwing.
            JSONObject header = part(match, "header");
            JSONObject miniscore = part(match, "miniscore");
            JSONObject team1 = part(match, "team1");
            JSONObject team2 = part(match, "team2");
            Constants m = new Constants();
            m.matchId = match.optString("matchId");
            m.series_id = match.optString("series_id");
            m.srs = match.optString("srs");
            m.datapath = match.optString("datapath");
            m.type = header.optString("type");
            m.stTme = header.optString("stTme");
            m.mnum = header.optString("mnum");
            m.mchDesc = header.optString("mchDesc");
            m.mchState = header.optString("mchState");
            m.TW = header.optString("TW");
            m.decisn = header.optString("decisn");
            // The feed's "grnd" (ground) value is stored in vcity.
            m.vcity = header.optString("grnd");
            m.vcountry = header.optString("vcountry");
            m.status = header.optString("status");
            m.batteamid = miniscore.optString("batteamid");
            m.batteamscore = miniscore.optString("batteamscore");
            m.bowlteamid = miniscore.optString("bowlteamid");
            m.bowlteamscore = miniscore.optString("bowlteamscore");
            m.overs = miniscore.optString("overs");
            m.bowlteamovers = miniscore.optString("bowlteamovers");
            m.team1_id = team1.optString("id");
            m.team1_fName = team1.optString("fName");
            m.team1_sName = team1.optString("sName");
            // team1's flag goes into the field named flag, and team2's into team2_flag.
            m.flag = team1.optString("flag");
            m.team2_id = team2.optString("id");
            m.team2_fName = team2.optString("fName");
            m.team2_sName = team2.optString("sName");
            m.team2_flag = team2.optString("flag");
            list.add(m);
        }
        return list;
    }

    private static JSONObject part(JSONObject match, String name) {
        // optJSONObject returns null when the key is missing or holds a non-object; the empty
        // fallback keeps later optString calls safe from null.
        JSONObject part = match.optJSONObject(name);
        return part != null ? part : new JSONObject();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, and onResume resumes it after super in
        // the reverse order.
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        mAdView.destroy();
        super.onDestroy();
    }
}

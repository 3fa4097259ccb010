/*
 * Shows a list of news stories fetched over HTTP, with pull-to-refresh and a banner ad. onCreate
 * reads the base URL from preferences, wires the list and the refresh layout, then posts the first
 * load. Each load is a Volley GET queued through AppController. Its response replaces
 * live_data_list with one Constants object per entry in the "stories" array and then notifies the
 * adapter. A swipe also runs startGetData, a connectivity-gated DBTask that only plays a short
 * loading dialog. The banner AdView follows the activity's pause, resume and destroy callbacks.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

public class LatestNewsActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    public static String TAG = MainActivity.class.getSimpleName();

    /**
     * Base URL taken from the "url2" preference; makeJsonArrayRequest appends the news index path
     * directly with no separator, so the stored value must end with a slash.
     */
    public String urlJsonArry="";
    public SwipeRefreshLayout refreshLayout;
    public ProgressDialog pDialog;
    /**
     * Rebuilt as a new list on every successful response rather than cleared, so the previous
     * stories are dropped in one step.
     */
    public ArrayList<Constants> live_data_list;
    public ListAdapter_lastestnews listAdapter;
    /**
     * Scratch holder reassigned for each story in the parse loop; after a response it still points
     * at the last story added.
     */
    public Constants currentNews;
    public AdView mAdView;
    public ListView listView;
    /**
     * Replaced by startGetData on each refresh made while online.
     */
    public DBTask mDBTask;

    /**
     * The Bungee swipe-right transition is applied after super.onBackPressed has finished the
     * activity, so Up and Back both animate the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(this);
    }


    /**
     * Static entry point so the Runnable posted in onCreate can start a load on the given
     * instance; it only delegates to the private request method.
     */
    public static void loadNews(LatestNewsActivity l){
        l.makeJsonArrayRequest();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_score);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cricket News");

        urlJsonArry= PreferenceHelper.readString(this,"url2","");

        live_data_list = new ArrayList<Constants>();
        listAdapter=  new ListAdapter_lastestnews(this);
        listView=findViewById(R.id.listView);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);

        listView.setAdapter(listAdapter);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        refreshLayout.setOnRefreshListener(this);

        // Posting defers the work until the refresh layout is attached, so setRefreshing(true)
        // shows the spinner before the first request is queued.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);

                loadNews(LatestNewsActivity.this);
            }
        });


        // Ads are initialised with the app id from the "app_ad_id" preference. The banner is built
        // in code with the unit id from "banner_id" and a smart banner size, added full-width to
        // the ad_view container, and then loaded.
        MobileAds.initialize(this, PreferenceHelper.readString(this,"app_ad_id",""));
        mAdView = new AdView(this);
        String bannerID= PreferenceHelper.readString(this,"banner_id","");
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(bannerID);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = findViewById(R.id.ad_view);
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, matching the pause-before-super order in
        // onPause.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Show the pDialog.
     */
    private void showpDialog() {
        // The isShowing check makes repeated calls harmless, and hidepDialog uses the same guard
        // in reverse.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Hide the pDialog.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);

    }
    /**
     * Loads the latest news stories into the list
     */
    private void makeJsonArrayRequest() {
        final ProgressDialog progress;
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.show();
        Log.e("url", urlJsonArry + "cricbuzz-android/news/index");
        StringRequest strReq = new StringRequest(Request.Method.GET,
                urlJsonArry + "cricbuzz-android/news/index", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    live_data_list = new ArrayList<>();

                    JSONObject topLevel = new JSONObject(response);

                    // getJSONArray throws JSONException when "stories" is absent or not an array.
                    // The catch below then shows the message in a toast, and the dismiss after the
                    // catch still runs.
                    JSONArray jsonResult = topLevel.getJSONArray("stories");

                    if (jsonResult != null) {
                        // An empty stories array skips the loop and the notify call, so
                        // live_data_list is left as a fresh empty list.
                        if (jsonResult.length() != 0) {

                            for (int i = 0; i < jsonResult.length(); i++) {

                                currentNews = new Constants();
                                JSONObject jsonObject = jsonResult.getJSONObject(i);

                                    // Each top-level field is read in its own try, so a missing or
                                    // mistyped key leaves only that field unset and the story is
                                    // still added.
                                    if (jsonObject.has("id")) {
                                        try {
                                            currentNews.news_id = jsonObject.getString("id");
                                        } catch (Exception e) {

                                        }
                                    }

                                    try {

                                        currentNews.news_datapath = jsonObject.getString("datapath");
                                    } catch (Exception e) {

                                    }

                                    try {

                                        currentNews.hline = jsonObject.getString("hline");
                                    } catch (Exception e) {

                                    }

                                    try {

                                        currentNews.intro = jsonObject.getString("intro");
                                    } catch (Exception e) {

                                    }


                                // If "header" is missing, jsonObject2 stays null. Each getString
                                // below then throws a NullPointerException that its catch
                                // swallows, so every header field stays unset while the rest of
                                // the story is kept.
                                JSONObject jsonObject2 = null;
                                try{
                                    jsonObject2 = jsonObject.getJSONObject("header");}
                                catch (Exception e) {

                                }
                                try{
                                    currentNews.location= jsonObject2.getString("location");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.news_date= jsonObject2.getString("date");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.src= jsonObject2.getString("src");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.isE= jsonObject2.getString("isE");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.topic_name= jsonObject2.getString("topic_name");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.author_name= jsonObject2.getString("author_name");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.relatedStoriesCount= jsonObject2.getString("relatedStoriesCount");}
                                catch(Exception e)
                                {

                                }

                                // The "img" object is handled the same way: when it is absent,
                                // ipath, iwth and iht all stay unset.
                                JSONObject jsonObject3 = null;
                                try
                                {
                                     jsonObject3= jsonObject.getJSONObject("img");}
                                catch(Exception e)
                                    {

                                }

                                try{currentNews.ipath = jsonObject3.getString("ipath");}
                                catch(Exception e)
                                {

                                }

                                try{

                                    currentNews.iwth = jsonObject3.getString("iwth");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.iht = jsonObject3.getString("iht");}
                                catch(Exception e)
                                {

                                }

                                // "ximg" uses the same key names as "img" (ipath, iwth, iht), so
                                // its values go into the separate ximg_ fields to keep the two
                                // images apart.
                                JSONObject jsonObject4 = null;
                                try{
                                    jsonObject4= jsonObject.getJSONObject("ximg");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.ximg_ipath = jsonObject4.getString("ipath");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.ximg_iwth = jsonObject4.getString("iwth");}
                                catch(Exception e)
                                {

                                }

                                try{
                                    currentNews.ximg_iht = jsonObject4.getString("iht");}
                                catch(Exception e)
                                {

                                }




                                live_data_list.add(currentNews);


                            }
                            // Called once, after the whole list is built, so the ListView redraws
                            // a single time per response instead of once per story.
                            listAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    Toast.makeText(LatestNewsActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();

                }

                // This runs after both a successful parse and a JSONException. Either way the
                // progress dialog closes and the swipe spinner stops.
                progress.dismiss();
                refreshLayout.setRefreshing(false);
            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // The branches tell the Volley error types apart but none of them acts.
                        // For every error the listener only dismisses the dialog and stops the
                        // spinner, and shows no message.
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {

                        } else if (error instanceof AuthFailureError) {

                        } else if (error instanceof ParseError) {

                        } else if (error instanceof NoConnectionError) {

                        } else if (error instanceof TimeoutError) {

                        }
                        progress.dismiss();
                        refreshLayout.setRefreshing(false);
                    }
                }){};

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    @Override
    public void onRefresh() {

        // The request on the next line is sent whether or not startGetData finds the device
        // online.
        startGetData(true);
        makeJsonArrayRequest();


    }

    private void startGetData(final boolean mIsRefresh) {
        // Online, a DBTask runs and its onPostExcute stops the spinner and shows a "Loading..."
        // dialog. The Handler cancels that dialog after 500 ms. Offline, only the spinner is
        // stopped.
        if(ApplicationUtils.isOnline(this))
        {
            mDBTask = new DBTask(new IDBTaskListener() {

                @Override
                public void onPreExcute() {
                }

                @Override
                public void onPostExcute() {

                    refreshLayout.setRefreshing(false);
                    final ProgressDialog progress;
                    progress = new ProgressDialog(LatestNewsActivity.this);
                    progress.setMessage("Loading...");
                    progress.show();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            progress.cancel();
                        }
                    }, 500);

                }

                @Override
                public void onDoInBackground() {


                }
            });
            mDBTask.execute();

        }
        else
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
       // The banner is paused before super.onPause, and onResume resumes it only after
       // super.onResume, so the ad runs only while the activity is in the foreground.
       if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
           if (mAdView != null) {
            mAdView.resume();
        }
    }

}

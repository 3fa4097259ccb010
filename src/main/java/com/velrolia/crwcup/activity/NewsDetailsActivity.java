/*
 * Shows one news article. onCreate reads the title and news_id extras and a base URL from the url2
 * preference, then makeJsonArrayRequest fetches the article JSON through the AppController request
 * queue. The response is parsed into a Constants object whose first story element, an HTML
 * fragment, is passed to displayPostData and rendered in the WebView. A progress dialog created
 * for each request stays up until the success or error callback dismisses it. Back navigation,
 * from the hardware key or the toolbar up arrow, plays a swipe-right transition.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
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

public class NewsDetailsActivity extends AppCompatActivity {
    public static String TAG = MainActivity.class.getSimpleName();
    public AdView mAdView;
    public ArrayList<Constants> live_data_list = new ArrayList<>();

    public ListView listView;
    public DBTask mDBTask;
    public ProgressDialog pDialog;
    public WebView webview;
    /**
     * Filled on each successful response with the article's id, headline and story HTML.
     */
    public Constants newsItem;
    public String newsTitle = "";
    public String news_id = "";
    /**
     * Set in onCreate from the url2 preference before the request is built from it.
     */
    public String urlJsonArry = "";

    /**
     * Consumes only ACTION_MOVE events and returns false for the rest, so on any view it is
     * attached to, taps still reach the view but drag movement does not.
     */
    public class MoveTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
        }
    }

    /**
     * Any exception thrown by Glide is swallowed, so a failed load leaves the image unchanged
     * instead of crashing the caller.
     */
    public static void displayImageOriginal(Context context, ImageView imageView, String url) {
        try {
            Glide.with(context).load(url).into(imageView);
        } catch (Exception unused) {
        }
    }

    // Renders the story HTML with image and iframe widths limited to the screen.
    private void displayPostData(String story) {
        this.webview = findViewById(R.id.content);
        String html = "<style>img{max-width:98%;height:auto;} iframe{width:100%;}</style> " + story;
        // JavaScript is enabled so that scripts and iframes embedded in the story HTML can run.
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        this.webview.setBackgroundColor(Color.TRANSPARENT);
        this.webview.setWebChromeClient(new WebChromeClient());
        this.webview.setVerticalScrollBarEnabled(true);
        this.webview.setHorizontalScrollBarEnabled(true);
        // loadDataWithBaseURL takes the HTML as plain UTF-8 text; with a null base URL, relative
        // links have no origin to resolve against.
        this.webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void hidepDialog() {
        // The isShowing checks here and in showpDialog keep a dismiss or show from being repeated
        // on a dialog already in that state.
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    private void showpDialog() {
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
    }

    private void makeJsonArrayRequest() {
        // A local dialog per request, so each callback dismisses exactly the dialog its own
        // request opened.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The URL is urlJsonArry followed by the fixed details-html path and news_id; for example,
        // news_id 123 gives the stored base, the path, then 123, so the base must end with a
        // slash.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, this.urlJsonArry + "cricbuzz-android/news/details-html/" + this.news_id, new com.android.volley.Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    NewsDetailsActivity.this.newsItem = new Constants();
                    // getString throws if id is absent, so such a response reaches the catch
                    // before the headline or story is read.
                    NewsDetailsActivity.this.newsItem.news_id = jsonObject.getString("id");
                    if (jsonObject.has("id")) {
                        NewsDetailsActivity.this.newsItem.news_id = jsonObject.getString("id");
                    }
                    NewsDetailsActivity.this.newsItem.hline = jsonObject.getString("hline");
                    JSONArray storyArray = jsonObject.getJSONArray("story");
                    // Only the first story element is rendered; an empty array throws
                    // JSONException, which is reported in a toast.
                    NewsDetailsActivity.this.newsItem.story = storyArray.getString(0);
                    NewsDetailsActivity.this.displayPostData(NewsDetailsActivity.this.newsItem.story);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(NewsDetailsActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Placed after the try/catch so that both a parsed response and a parse failure
                // close the dialog.
                progressDialog.dismiss();
            }
        }, new com.android.volley.Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                if (!(volleyError instanceof NetworkError) && !(volleyError instanceof ServerError) && !(volleyError instanceof AuthFailureError) && !(volleyError instanceof ParseError) && !(volleyError instanceof NoConnectionError)) {
                }
                // Every error type reaches this dismiss; no message is shown to the user.
                progressDialog.dismiss();
            }
        }) {
        }, "string_req");
    }

    private void startGetData(final boolean isRefresh) {
        // When offline nothing runs; when online, the task's post-execute step shows a Loading
        // dialog that a Handler cancels 500 ms later.
        if (ApplicationUtils.isOnline(this)) {
            this.mDBTask = new DBTask(new IDBTaskListener() {
                public void onDoInBackground() {
                }

                public void onPostExcute() {
                    final ProgressDialog progressDialog = new ProgressDialog(NewsDetailsActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.cancel();
                        }
                    }, 500);
                }

                public void onPreExcute() {
                }
            });
            this.mDBTask.execute();
        }
    }

    public void onBackPressed() {
        // super finishes the activity first, then Bungee applies the swipe-right transition.
        super.onBackPressed();
        Bungee.swipeRight(this);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.include_news_info_content);
        // getExtras must return non-null, so callers have to supply the title and news_id extras.
        this.newsTitle = getIntent().getExtras().getString("title");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(this.newsTitle);
        this.urlJsonArry = PreferenceHelper.readString(this, "url2", "");
        this.news_id = getIntent().getExtras().getString("news_id");
        // Called after both urlJsonArry and news_id are set, because the request URL is built from
        // them.
        makeJsonArrayRequest();
    }

    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow goes through onBackPressed so it gets the same finish and transition as the
        // back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        if (this.mAdView != null) {
            this.mAdView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.mAdView != null) {
            this.mAdView.resume();
        }
    }
}

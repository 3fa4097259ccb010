/*
 * Displays live TV channels as a two-column grid and opens the chosen one in a player. Loading
 * runs through getAllCategories, started on a new background thread from onCreate, from the
 * swipe-to-refresh gesture and from the settings menu item; it checks connectivity, shows a
 * progress HUD and posts a JSON request through Volley to the URL stored under "ch_url".
 * CategoryListDao parses the response into VideoModel items that replace the adapter's data, and
 * each outcome dismisses the HUD. categoryListener picks a player per item, and a banner ad is
 * built in code and follows the activity lifecycle.
 */
package com.velrolia.crwcup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.CategoryAdapter;
import com.velrolia.crwcup.adscontroller.AdsController;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.dao.ICategoryDao;
import com.velrolia.crwcup.dao.imp.CategoryListDao;
import com.velrolia.crwcup.model.VideoModel;
import com.velrolia.crwcup.model.VideoIdModel;
import com.velrolia.crwcup.utils.PreferenceHelper;
import com.velrolia.crwcup.utils.AlertUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class LiveTvActivity extends AppCompatActivity {

    /**
     * Shared between the background loader and the callbacks; it is created and dismissed only
     * inside runOnUiThread blocks, and the null checks cover a dismiss that runs before any HUD
     * was created.
     */
    public KProgressHUD progressDialog;
    public RecyclerView recyclerView;
    public CategoryAdapter categoryAdapter;
    /**
     * Replaced by each parsed response and passed to the adapter through setData.
     */
    public ArrayList<VideoModel> categories;
    public SwipeRefreshLayout refreshLayout;
    public AdView mAdView;
    public GridLayoutManager lLayout;

    /**
     * Entry point used by the background threads; it only delegates to the private loader.
     */
    public static void refreshCategories(LiveTvActivity activity) {
        activity.getAllCategories();
    }

    private void getAllCategories() {

        // The loader runs on a background thread, so the alert is posted to the UI thread; with no
        // connection nothing is requested and no HUD is shown.
        if (!AlertUtils.isConnected(LiveTvActivity.this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.NewAlert(LiveTvActivity.this, "No internet connection!. Please connect to internet", null);
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = KProgressHUD.create(LiveTvActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait")
                        .setCancellable(true)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
            }
        });
        try {
            // Both the endpoint and the body's single field value are read from stored
            // preferences, so the request follows whatever those preferences currently hold.
            String queueUrl = PreferenceHelper.readString(this, "ch_url", "");
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("kL1d4K8fCiuKwhc9sdpkJA==", PreferenceHelper.readString(this, "tv_tab", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, queueUrl, jobj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {

                            Log.i("LOG_VOLLEY", jsonResponse.toString());

                            ICategoryDao categoryDao = new CategoryListDao(LiveTvActivity.this);
                            try {
                                // Volley delivers this callback on the main thread, so the adapter
                                // is updated here directly. A null or empty result shows the
                                // no-data alert and leaves the adapter's current data untouched.
                                categories = categoryDao
                                        .GetAllCategoriesFromJSONObject(
                                                jsonResponse, LiveTvActivity.this);
                                if (null != categories && categories.size() > 0) {

                                    try {
                                        categoryAdapter.setData(categories);
                                        categoryAdapter.notifyDataSetChanged();
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();

                                                }
                                            }
                                        });

                                    }
                                } else {

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            AlertUtils.NewAlert(LiveTvActivity.this, "No data found! Please check back later", null);
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // Any parse or adapter failure is only logged and closes the HUD,
                                // leaving the grid as it was.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network or server errors are logged and close the HUD without any message to
                    // the user.
                    Log.e("LOG_VOLLEY", volleyError.toString());

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }) {
                @Override
                public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    return super.parseNetworkResponse(response);
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };

            // One attempt only: a 60000 ms (60 s) timeout with 0 retries, so the 1.0 backoff
            // multiplier never comes into play.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    0,
                    1.0f));
            // Handed to AppController's request queue under the tag string_req.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "string_req");
        } catch (Exception e) {
            e.getMessage();
            // Failures while building or queuing the request only close the HUD.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies Bungee's swipe-right transition after the back navigation; the toolbar's up
        // arrow also ends up here through onOptionsItemSelected.
        Bungee.swipeRight(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetv_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Live Sports TV");

        recyclerView = findViewById(R.id.recycler_view);

        categories = new ArrayList<>();
        // Two columns scrolling vertically.
        GridLayoutManager glayout=new GridLayoutManager(LiveTvActivity.this,2,GridLayoutManager.VERTICAL,false);


       // The adapter starts with an empty list; cells appear once the first load calls setData.
       categoryAdapter = new CategoryAdapter(categories, LiveTvActivity.this, categoryListener);
        recyclerView.setLayoutManager(glayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(categoryAdapter);

        refreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped at once, and the progress HUD shown by the
                        // loader serves as the loading indicator instead.
                        refreshLayout.setRefreshing(false);
                        new Thread(new Runnable() {
                            public void run() {
                                refreshCategories(LiveTvActivity.this);
                            }
                        }).start();
                    }
                }
        );
        // Initial load on its own thread, matching the loader, which posts all of its UI work
        // through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                refreshCategories(LiveTvActivity.this);
            }

        }).start();

        // The ad app id and the banner unit id both come from stored preferences.
        MobileAds.initialize(LiveTvActivity.this, PreferenceHelper.readString(LiveTvActivity.this, "app_ad_id", ""));

        mAdView = new AdView(LiveTvActivity.this);
        String bannerId = PreferenceHelper.readString(this, "banner_id", "");

        // A smart banner spanning the width of the ad_view container.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(bannerId);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout layout = findViewById(R.id.ad_view);
        layout.addView(mAdView);


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

    }

    public CategoryAdapter.onSelectedPlaceListener categoryListener = new CategoryAdapter.onSelectedPlaceListener() {
        @Override
        public void onClick(VideoModel videoModel) {
            try {
                // Player type 1 opens VideoPlayerActivity with the id wrapped in a VideoIdModel;
                // type 2 with type 0 passes the id as a URL to NoVideoPlayerActivity through
                // AdsController.showInterstitial; type 2 with any other type lets the user pick an
                // installed app. Other player types do nothing, and any exception is swallowed.
                if (videoModel.getPlayertype() == 1) {
                    VideoIdModel videoIdModel = new VideoIdModel();
                    videoIdModel.setVideoid(videoModel.getVideoID());
                    Intent intent = new Intent(LiveTvActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("videodetails", videoIdModel);
                    startActivity(intent);
                } else if (videoModel.getPlayertype() == 2) {
                    if (videoModel.getType() == 0) {
                        Intent intent = new Intent(LiveTvActivity.this, NoVideoPlayerActivity.class);
                        intent.putExtra("videourl", videoModel.getVideoID());
                        AdsController.showInterstitial(intent,LiveTvActivity.this);

                    } else {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoModel.getVideoID()), "video/*");
                        startActivity(Intent.createChooser(intent, "Choose any video player"));
                    }

                }
            } catch (Exception e) {
            }
        }

    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        // The banner follows the activity lifecycle: paused in onPause, resumed in onResume and
        // destroyed here before the activity goes away.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treating the up arrow as back also applies the transition in onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The settings item reloads the grid on a new thread, like the swipe gesture.
        if (item.getItemId() == R.id.action_settings) {
            new Thread(new Runnable() {
                public void run() {
                    refreshCategories(LiveTvActivity.this);
                }
            }).start();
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
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

}

/*
 * On the first resume of each instance, a background thread posts a JSON request to an endpoint
 * string passed through CryptoHelper.decrypt. AppDataDao turns the response into AppConfigModel
 * entries, and the first entry is written to shared preferences, several fields going through
 * CryptoHelper.decrypt first. Other screens read these keys, for example "url2" in
 * SeriesListActivity. Next, either a block alert appears, or an interstitial loads and
 * MainActivity opens once the ad closes, fails, or loads while paused. No connectivity, empty data
 * or a request failure shows an alert whose callback finishes the activity.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.dao.IAppDataDao;
import com.velrolia.crwcup.dao.imp.AppDataDao;
import com.velrolia.crwcup.model.AppConfigModel;
import com.velrolia.crwcup.utils.AlertUtils;
import com.velrolia.crwcup.utils.CryptoHelper;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class SplashScreenActivity extends AppCompatActivity {

    public InterstitialAd mInterstitialAd;
    public Context context;
    /**
     * Set by interstitalcode so the ad listener knows which screen to open afterwards.
     */
    public Intent nextIntent;
    /**
     * Set from the config only when is_blocked is 1, before the alert whose callback opens it.
     */
    public String blockUrl = "";
    /**
     * True between onPause and onResume. When the ad loads while this is set, the ad is skipped
     * and the next screen opens directly.
     */
    public boolean paused = false;
    /**
     * onResume runs on every return to the activity; this flag keeps the load to one start.
     */
    public boolean loadStarted = false;

    /**
     * Alert callback for the failure paths: it closes the splash screen.
     */
    public AlertUtils.alertinterface finishCallback = new AlertUtils.alertinterface() {
        @Override
        public void callback() {
            finish();
        }
    };
    /**
     * Alert callback for the blocked case. Any exception from parsing or starting the view intent
     * is swallowed, leaving the splash screen open.
     */
    public AlertUtils.alertinterface openUrlCallback = new AlertUtils.alertinterface() {
        @Override
        public void callback() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(blockUrl)));
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView for the untitled
        // full-screen window to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sp);

        ImageView i = findViewById(R.id.image);

        Glide.with(this).load(R.drawable.demo).into(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (loadStarted) {
            return;
        }
        // The flag is set before the thread starts, so a quick pause and resume cannot start a
        // second load.
        loadStarted = true;

        // The load starts off the main thread, and each alert in getAppData is posted back with
        // runOnUiThread.
        Thread t = new Thread(new Runnable() {
            public void run() {
                loadAppData(SplashScreenActivity.this);
            }
        });
        t.start();


    }

    public static void loadAppData(SplashScreenActivity a) {
        a.getAppData();
    }

    public static void saveAppConfig(SplashScreenActivity activity, AppConfigModel appConfig) {
        activity.saveintoSharedPreference(appConfig);
    }


    private void getAppData() {
        // When offline, an alert is shown and the activity finishes without sending any request.
        if (!AlertUtils.isConnected(SplashScreenActivity.this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.NewAlert(SplashScreenActivity.this, "No internet connection!. Please try again later", finishCallback);
                }
            });

        } else {

            try {

                JSONObject jsob = new JSONObject();
                try {
                    // The request body is a single fixed key/value pair, sent as JSON.
                    jsob.put("kL1d4K8fCiuKwhc9sdpkJA==", "ZouzPr+oDj1hlYyyJesVLw==");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The endpoint string goes through CryptoHelper.decrypt at call time. If that
                // throws, the outer catch shows the generic error alert.
                Request<JSONObject> jsonArrReq = new JsonObjectRequest(Request.Method.POST,
                        new CryptoHelper().decrypt(this, "WYV0FBYUl1lHO0g/y623m61k7NAAhpi1io8bnkvSxf5BjtklfloDocOcQzzrOcb66TUho8/tKyE7Zt9Z9pQ6cdwVHXKtA6DUITjfu8VE8OU="), jsob,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.i("LOG_VOLLEY", "App data received");

                                IAppDataDao imp = new AppDataDao(SplashScreenActivity.this);
                                try {
                                    ArrayList<AppConfigModel> config = imp.GetAppdataFromJSONObject(response);
                                    // Only the first config entry is used. A null or empty result
                                    // shows the "No data found" alert, which finishes the
                                    // activity.
                                    if (config != null && config.size() > 0) {
                                        saveAppConfig(SplashScreenActivity.this, config.get(0));
                                    } else {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertUtils.NewAlert(SplashScreenActivity.this, "No data found! Please check back later", finishCallback);
                                            }
                                        });

                                    }
                                } catch (Exception ex) {
                                    // Failures in parsing, and also exceptions thrown while saving
                                    // preferences or navigating, end up here.
                                    ex.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlertUtils.NewAlert(SplashScreenActivity.this, "No data found! Please check back later", finishCallback);
                                        }
                                    });
                                }


                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP failure ends the same way as empty data.
                        Log.e("LOG_VOLLEY", error.toString());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertUtils.NewAlert(SplashScreenActivity.this, "No data found! Please check back later", finishCallback);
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
                        // Declares a JSON body to match the JSONObject payload.
                        return "application/json; charset=utf-8";
                    }
                };

                // A 60000 ms timeout with 0 retries and multiplier 1.0 means one attempt, waiting
                // up to 60 seconds before the error listener runs.
                jsonArrReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0F));
                AppController.getInstance().addToRequestQueue(jsonArrReq, "string_req");

            } catch (Exception ex) {
                ex.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertUtils.NewAlert(SplashScreenActivity.this, "Something went wrong!.Please try again later", finishCallback);
                    }
                });
            }
        }
    }


    private void saveintoSharedPreference(final AppConfigModel appConfig) {

        // All keys are written before the next step is chosen, so interstitalcode and the next
        // screen read the new values.
        PreferenceHelper.writeString(this, "live_msg", appConfig.getLive_msg());
        PreferenceHelper.writeInteger(this, "is_live", appConfig.getIs_live());
        // These fields are stored only after passing through CryptoHelper.decrypt; the remaining
        // ones are stored as received.
        PreferenceHelper.writeString(this, "url4", new CryptoHelper().decrypt(this, appConfig.getUrl4()));
        PreferenceHelper.writeString(this, "event_name", appConfig.getEvent_name());
        PreferenceHelper.writeInteger(this, "is_event_open", appConfig.getIs_event_open());
        PreferenceHelper.writeString(this, "url3", new CryptoHelper().decrypt(this, appConfig.getUrl3()));
        PreferenceHelper.writeString(this, "url2", new CryptoHelper().decrypt(this, appConfig.getUrl2()));
        PreferenceHelper.writeString(this, "url1", new CryptoHelper().decrypt(this, appConfig.getUrl1()));

        PreferenceHelper.writeString(this, "fb_page", appConfig.getFb_page());
        PreferenceHelper.writeString(this, "youtube_api_key", appConfig.getYoutube_api_key());
        PreferenceHelper.writeString(this, "dev_name", appConfig.getDev_name());
        PreferenceHelper.writeString(this, "app_ad_id", new CryptoHelper().decrypt(this, appConfig.getApp_ad_id()));
        PreferenceHelper.writeString(this, "v_Name", appConfig.getV_Name());
        PreferenceHelper.writeString(this, "v_Code", appConfig.getV_Code());

        PreferenceHelper.writeString(this, "banner_id", new CryptoHelper().decrypt(this, appConfig.getBanner_id()));
        PreferenceHelper.writeString(this, "interstial_id", new CryptoHelper().decrypt(this, appConfig.getInterstial_id()));
        PreferenceHelper.writeInteger(this, "is_require_update", appConfig.getIs_require_update());

        PreferenceHelper.writeInteger(this, "ads_interval", appConfig.getAds_interval());
        PreferenceHelper.writeString(this, "reward_id", appConfig.getReward_id());
        PreferenceHelper.writeString(this, "tv_tab", appConfig.getTv_tab());
        PreferenceHelper.writeString(this, "ch_url", new CryptoHelper().decrypt(this, appConfig.getCh_url()));
        PreferenceHelper.writeString(this, "c_pt", new CryptoHelper().decrypt(this, appConfig.getC_pt()));
        PreferenceHelper.writeString(this, "cv", appConfig.getCv());

        // When blocked, the alert's callback opens the config's app URL instead of going on, and
        // the activity is not finished.
        if (appConfig.getIs_blocked() == 1) {
            blockUrl = appConfig.getApp_url();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertUtils.NewAlert(SplashScreenActivity.this, appConfig.getBlock_msg(), openUrlCallback);
                }
            });
        } else {
            // When not blocked, this activity is the context and MainActivity is the destination.
            interstitalcode(this, new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onPause() {
        // Lets an ad that finishes loading late skip being shown and move straight to the next
        // screen.
        paused = true;
        super.onPause();
    }

    // Shows an interstitial ad, then opens the given intent
    public void interstitalcode(final Context context, final Intent myIntent){
        try {
            // The context and intent are kept in fields because the ad listener navigates later,
            // asynchronously.
            SplashScreenActivity.this.context = context;
            SplashScreenActivity.this.nextIntent = myIntent;
            // The ad ids read here are the values saveintoSharedPreference has just stored.
            MobileAds.initialize(context, PreferenceHelper.readString(context, "app_ad_id", ""));

            mInterstitialAd = new InterstitialAd(SplashScreenActivity.this.context);
            String ads_interstitial_id = PreferenceHelper.readString(context, "interstial_id", "");

            mInterstitialAd.setAdUnitId(ads_interstitial_id);

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            // Closed, failed-to-load, and loaded-while-paused outcomes each open the stored intent
            // and finish; opened and left-application do nothing.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // When the activity is in the foreground, the ad is shown and navigation waits
                    // for onAdClosed.
                    if (!paused) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    } else {
                        // When paused, the ad is skipped, the next screen opens and the activity
                        // finishes, without the transition.
                        if (SplashScreenActivity.this.context != null && nextIntent != null) {
                            SplashScreenActivity.this.context.startActivity(nextIntent);
                            finish();
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (SplashScreenActivity.this.context != null && nextIntent != null) {
                        SplashScreenActivity.this.context.startActivity(nextIntent);
                        Bungee.swipeLeft(SplashScreenActivity.this.context);
                        finish();
                    }
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A load failure goes straight to the next screen, so a bad or empty ad id
                    // does not keep the user on the splash screen.
                    if (SplashScreenActivity.this.context != null && nextIntent != null) {
                        SplashScreenActivity.this.context.startActivity(nextIntent);
                        Bungee.swipeLeft(SplashScreenActivity.this.context);
                        finish();
                    }
                }

                @Override
                public void onAdOpened() {

                }
            });
        } catch (Exception ex) {
            ex.getMessage();
            // If setting up the ad throws, the next screen opens at once without an ad.
            context.startActivity(myIntent);
            finish();
        }
    }
}

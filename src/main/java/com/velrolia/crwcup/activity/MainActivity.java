/*
 * Home screen of the app: it sets up the toolbar, navigation drawer and a grid of tiles, then
 * wires each tile and drawer entry to open another screen through AdsController.showInterstitial,
 * start an external view or share intent, or show an alert. Values read from PreferenceHelper
 * drive the changing parts: the event name, whether live TV or the event list may open, the social
 * and developer page targets, the ad IDs and the remote version code. onCreate prepares
 * interstitials and calls init before any tile can be tapped. It then checks the stored version
 * and attaches a banner whose pause, resume and destroy follow the activity lifecycle.
 */
package com.velrolia.crwcup.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.droidbyme.dialoglib.DroidDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adscontroller.AdsController;
import com.velrolia.crwcup.utils.AlertUtils;
import com.velrolia.crwcup.utils.PreferenceHelper;

/**
 * Implements the drawer item listener so that the NavigationView registered in onCreate delivers
 * its clicks to onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Banner created at the end of onCreate; the lifecycle callbacks null-check it before pausing,
     * resuming or destroying it.
     */
    public AdView mAdView;
    /**
     * Tile views bound in init; each gets its click listener there and is kept as a field after
     * setup.
     */
    public LinearLayout eventLayout;
    public TextView eventNameView;
    public LinearLayout facebookGroupLayout;
    public LinearLayout galleryLayout;
    public LinearLayout highlightsLayout;
    public LinearLayout latestNewsLayout;
    public LinearLayout liveScoreLayout;
    public LinearLayout liveTvLayout;
    public LinearLayout moreAppsLayout;
    public LinearLayout rateUsLayout;
    public LinearLayout recentMatchLayout;
    public LinearLayout scheduleLayout;
    public LinearLayout seriesLayout;
    public LinearLayout shareAppLayout;

    // Shows the update dialog when the stored "v_Code" is newer than the installed version.
    private void checkVersion() {
        // The outer catch swallows any other exception, such as a NumberFormatException from a
        // non-numeric stored v_Code, so a bad preference cannot stop onCreate.
        try {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Example: installed versionCode 12 with stored "13" shows the dialog; stored
                // "12", or the "0" default when the key is missing, does not.
                if (packageInfo.versionCode < Integer.parseInt(PreferenceHelper.readString(this, "v_Code", "0"))) {
                    showUpdateDialog();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception unused) {
        }
    }

    private void init() {
        // The live flag and message are read once here and captured by the listener, so a later
        // change to them is not seen until init runs again, unlike is_event_open, which is reread
        // on every tap.
        final int isLive = PreferenceHelper.readInteger(this, "is_live", 0);
        final String liveMsg = PreferenceHelper.readString(this, "live_msg", "");
        this.liveTvLayout = findViewById(R.id.livetv);
        this.liveTvLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Any nonzero is_live value opens live TV; 0, which is also the default, shows the
                // stored message instead.
                if (isLive != 0) {
                    AdsController.showInterstitial(new Intent(MainActivity.this, LiveTvActivity.class), MainActivity.this);
                } else {
                    AlertUtils.NewAlert(MainActivity.this, liveMsg, null);
                }
            }
        });
        this.liveScoreLayout = findViewById(R.id.livescore);
        this.liveScoreLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, LivecricketActivity.class), MainActivity.this);
            }
        });
        this.eventLayout = findViewById(R.id.event);
        this.eventNameView = findViewById(R.id.eventname);
        // The event name is set once from preferences when init runs.
        this.eventNameView.setText(PreferenceHelper.readString(this, "event_name", ""));
        this.eventLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A value of 0, or a missing key, shows a fixed alert instead of opening the
                // series list.
                if (PreferenceHelper.readInteger(MainActivity.this, "is_event_open", 0) == 0) {
                    AlertUtils.NewAlert(MainActivity.this, "No current cricket league.Please try again later", null);
                } else {
                    AdsController.showInterstitial(new Intent(MainActivity.this, SeriesListActivity.class), MainActivity.this);
                }
            }
        });
        this.recentMatchLayout = findViewById(R.id.recentmatch);
        this.recentMatchLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, RecentMatchActivity.class), MainActivity.this);
            }
        });
        this.latestNewsLayout = findViewById(R.id.latestnews);
        this.latestNewsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, LatestNewsActivity.class), MainActivity.this);
            }
        });
        this.scheduleLayout = findViewById(R.id.schedule);
        this.scheduleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, Schedules_Category_Activity.class), MainActivity.this);
            }
        });
        this.seriesLayout = findViewById(R.id.series);
        this.seriesLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, OnGoing_Series_Activity.class), MainActivity.this);
            }
        });
        this.galleryLayout = findViewById(R.id.gallery);
        this.galleryLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, GalleryListActivity.class), MainActivity.this);
            }
        });
        // The highlights tile, like the drawer's crickethiglight entry, opens RankingActivity.
        this.highlightsLayout = findViewById(R.id.higlights);
        this.highlightsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AdsController.showInterstitial(new Intent(MainActivity.this, RankingActivity.class), MainActivity.this);
            }
        });
        this.shareAppLayout = findViewById(R.id.share_app);
        this.shareAppLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds a plain-text ACTION_SEND intent and wraps it in a chooser so the user
                // picks the receiving app; the drawer's share entry builds the same kind of
                // intent.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "It is very amazing application where you can get Live Cricket Matches  Score, Recent match, latest news, Schedule, Series, Gallery, Cricket Highlights....  https://play.google.com/store/apps/details?id=com.velrolia.crwcup");
                intent.setType("text/plain");
                MainActivity.this.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        this.rateUsLayout = findViewById(R.id.rate_us);
        this.rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.velrolia.crwcup")));
            }
        });
        this.facebookGroupLayout = findViewById(R.id.facebook_group);
        this.facebookGroupLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The page address is read from fb_page on each tap, so an updated preference
                // takes effect without recreating the screen.
                MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PreferenceHelper.readString(MainActivity.this, "fb_page", ""))));
            }
        });
        this.moreAppsLayout = findViewById(R.id.more_apps);
        this.moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dev_name preference is appended as the id query value of the developer-page
                // address, read on each tap.
                MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + PreferenceHelper.readString(MainActivity.this, "dev_name", ""))));
            }
        });
    }

    /**
     * Back first closes an open drawer; otherwise it shows the exit dialog. super is not called,
     * so back alone never leaves this screen, and the dialog's Exit button is the only path here
     * that calls finish.
     */
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            openExitDialog();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        });
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; as a listener it animates the
        // icon while the drawer moves, and syncState matches the icon to the drawer's current open
        // state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs before init so the AdsController setup is done before any tile can call
        // showInterstitial.
        AdsController.interstitalcode(this);
        init();
        // Index 0 is the first header view of the drawer; Glide loads the bundled demo drawable
        // into its image.
        ImageView imageView = navigationView.getHeaderView(0).findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.demo).into(imageView);
        checkVersion();
        // MobileAds is initialised with the app ID from preferences before the banner is created
        // and loaded.
        MobileAds.initialize(this, PreferenceHelper.readString(this, "app_ad_id", ""));
        this.mAdView = new AdView(this);
        // SMART_BANNER adapts its size to the screen; the MATCH_PARENT width lets it span the
        // ad_view container it is added to.
        this.mAdView.setAdSize(AdSize.SMART_BANNER);
        this.mAdView.setAdUnitId(PreferenceHelper.readString(this, "banner_id", ""));
        this.mAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) findViewById(R.id.ad_view)).addView(this.mAdView);
        // The banner is loaded only after it has been added to the layout.
        this.mAdView.loadAd(new AdRequest.Builder().build());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The inflated menu's settings item is hidden; returning true still displays the menu.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    public void onDestroy() {
        if (this.mAdView != null) {
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Drawer entries mirror the home tiles, opening the same screens or intents.
     */
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.livescore) {
            AdsController.showInterstitial(new Intent(this, LivecricketActivity.class), this);
        } else if (itemId == R.id.recentmatch) {
            AdsController.showInterstitial(new Intent(this, RecentMatchActivity.class), this);
        } else if (itemId == R.id.latestnews) {
            AdsController.showInterstitial(new Intent(this, LatestNewsActivity.class), this);
        } else if (itemId == R.id.schedule) {
            AdsController.showInterstitial(new Intent(this, Schedules_Category_Activity.class), this);
        } else if (itemId == R.id.series) {
            AdsController.showInterstitial(new Intent(this, OnGoing_Series_Activity.class), this);
        } else if (itemId == R.id.gallery) {
            AdsController.showInterstitial(new Intent(this, GalleryListActivity.class), this);
        } else if (itemId == R.id.crickethiglight) {
            AdsController.showInterstitial(new Intent(this, RankingActivity.class), this);
        } else if (itemId == R.id.share) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", "It is very amazing application where you can get Live Cricket Matches Score, Recent match, latest news, Schedule, Series, Gallery, Cricket Highlights....  https://play.google.com/store/apps/details?id=com.velrolia.crwcup");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share with"));
        } else if (itemId == R.id.rateus) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.velrolia.crwcup")));
        } else if (itemId == R.id.facebookpage) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(PreferenceHelper.readString(this, "fb_page", ""))));
        } else if (itemId == R.id.moreapps) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + PreferenceHelper.readString(this, "dev_name", ""))));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item falls through to the superclass handler.
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        // The banner is paused before super.onPause, while in onResume it is resumed after
        // super.onResume.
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

    public void openExitDialog() {
        // The exit dialog offers Rate Us, which dismisses and opens the store page; Cancel, which
        // only dismisses; and Exit, which dismisses and closes the screen.
        new DroidDialog.Builder(this).title("Live Cricket Matches").content("Please Rate us 5* star ratings").positiveButton("Rate Us", new DroidDialog.onPositiveListener() {
            public void onPositive(Dialog dialog) {
                dialog.dismiss();
                MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.velrolia.crwcup")));
            }
        }).negativeButton("Cancel", new DroidDialog.onNegativeListener() {
            public void onNegative(Dialog dialog) {
                dialog.dismiss();
            }
        }).neutralButton("Exit", new DroidDialog.onNeutralListener() {
            public void onNeutral(Dialog dialog) {
                dialog.dismiss();
                // Dismissing first means the dialog is closed before the activity finishes.
                MainActivity.this.finish();
            }
        }).cancelable(true, true).show();
    }

    public void showUpdateDialog() {
        // Unlike the exit dialog, both cancel flags are false and only an Update now button is
        // offered.
        new DroidDialog.Builder(this).title("Live Cricket Matches").content("An update version is available. Please update your app to get new features.").positiveButton("Update now", new DroidDialog.onPositiveListener() {

            public void onPositive(Dialog dialog) {
                dialog.dismiss();
                MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.velrolia.crwcup")));
            }
        }).cancelable(false, false).show();
    }
}

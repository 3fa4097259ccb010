/*
 * Shows current player rankings in a four-tab screen. On creation the activity wires a tab bar to
 * a view pager, then issues one HTTP GET through the app's shared Volley queue while a progress
 * dialog is shown. The response handler parses a JSON object into a RankModel that holds separate
 * batting, bowling and all-rounder lists for each of the Test, ODI and T20 formats. Only after the
 * whole parse succeeds does it register three ranking fragments that share that model, plus a team
 * fragment, and attach the adapter to the pager and tab bar. Both the success path and the error
 * path dismiss the dialog, and on any error the tabs are not built.
 */
package com.velrolia.crwcup.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.tabs.TabLayout;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.matchdetailstabviewhome.AllRankingFragment;
import com.velrolia.crwcup.matchdetailstabviewhome.TabAdapter;
import com.velrolia.crwcup.matchdetailstabviewhome.TeamRankingFragment;
import com.velrolia.crwcup.model.ODIRandModel;
import com.velrolia.crwcup.model.PlayerRandModel;
import com.velrolia.crwcup.model.RankModel;
import com.velrolia.crwcup.model.TT20RandModel;
import com.velrolia.crwcup.model.TestRandModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Keeps the pager, adapter and tab bar as fields so the anonymous Volley listener can reach them
 * through the static getters once the response arrives. The fields are only usable after onCreate
 * has assigned them.
 */
public class RankingActivity extends AppCompatActivity {

    /**
     * Pager that hosts the four ranking pages; it has no adapter until a response has been parsed
     * successfully.
     */
    public ViewPager viewPager;
    /**
     * Fragment adapter created in onCreate but filled only in the response handler, where the four
     * pages are added in tab order before the pager is given this adapter.
     */
    public TabAdapter adapter;
    /**
     * Tab bar whose clicks move the pager; its tabs are created from the adapter's pages by
     * setupWithViewPager.
     */
    public TabLayout tabLayout;
    /**
     * Parsed rankings for all three formats. It is replaced by a new instance on each successful
     * response and handed by reference to each AllRankingFragment.
     */
    public RankModel rankModel;


    /**
     * Sets up the action bar and views, then starts the download. The views must be looked up
     * before makeJsonArrayRequest runs, because the response handler reads these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_details_tab_view);
        // These calls need the theme to provide an action bar, because getSupportActionBar returns
        // null otherwise. The up arrow enabled here reports android.R.id.home, which
        // onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Ranking");

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tablayout);
        // Created empty here; pages are added, and the adapter is attached to the pager, only in
        // the response handler.
        adapter = new TabAdapter(getSupportFragmentManager());


        // Selecting a tab moves the pager to the same index, so tab positions and adapter
        // positions must stay in the same order. The later setupWithViewPager keeps the tabs
        // following the pager in the other direction.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            // Only a selection changes the page; leaving or re-tapping a tab keeps the current
            // page.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

      // Starts the network load. It runs on every onCreate, so a recreated activity fetches the
      // rankings again and builds a fresh set of tabs.
      makeJsonArrayRequest();
    }
    /**
     * Finishes through the normal back handling, then runs the Bungee transition so the closing
     * screen leaves with a swipe animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(this);

    }

    /**
     * The up arrow arrives as android.R.id.home and is routed through onBackPressed, so it uses
     * the same exit animation as the back key. Every item, home included, then also reaches the
     * superclass handler, and that result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The shared main menu is reused, but its settings entry is hidden on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        // Returning true makes the menu display.
        return true;
    }

    /**
     * Fetches the rankings and builds the tabs once the reply is parsed. The request is
     * asynchronous: this method returns right after queuing, and the listeners below run later on
     * the main thread, where Volley delivers its callbacks.
     */
    private void makeJsonArrayRequest() {

        // The dialog belongs to this call and is captured by both listeners, each of which
        // dismisses it. It therefore stays on screen until the request either succeeds or fails.
        final ProgressDialog progressDialog = new ProgressDialog(RankingActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();


        // Fixed address of the ranking feed; the reply is taken as plain text and parsed by hand
        // below.
        String url = "http://webclient.cricbuzz.com/statistics/player/ranks/current/json/";
        // StringRequest hands the raw body to the listener. No headers or parameters are added,
        // and the empty anonymous subclass overrides nothing.
        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    // Builds a complete RankModel from the body, then builds the tabs. A
                    // JSONException from a missing or wrongly typed format, category or array key
                    // stops everything after it, including the tab setup. A missing field on a
                    // single player only skips that one field.
                    @Override
                    public void onResponse(String response) {

                        try {
                            // A new model and nine empty lists are made before parsing, so every
                            // list the fragments read exists even when a section holds no players.
                            rankModel = new RankModel();
                            rankModel.testRandModel = new TestRandModel();
                            rankModel.odiRandModel = new ODIRandModel();
                            rankModel.tt20RandModel = new TT20RandModel();
                            rankModel.testRandModel.battingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.testRandModel.bowlingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.testRandModel.allrounderanklist = new ArrayList<PlayerRandModel>();

                            rankModel.odiRandModel.battingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.odiRandModel.bowlingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.odiRandModel.allrounderanklist = new ArrayList<PlayerRandModel>();

                            rankModel.tt20RandModel.battingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.tt20RandModel.bowlingranklist = new ArrayList<PlayerRandModel>();
                            rankModel.tt20RandModel.allrounderanklist = new ArrayList<PlayerRandModel>();

                            // The expected shape is a top-level object with TEST, ODI and T20
                            // objects. Each holds batting, bowling and allrounder objects whose
                            // playerCurrentRanks array lists the players. For example, a
                            // TEST.batting.playerCurrentRanks with three entries yields three
                            // PlayerRandModel objects in testRandModel.battingranklist, in array
                            // order.
                            JSONObject obj = new JSONObject(response);
                            // getJSONObject throws JSONException when the key is absent or not an
                            // object. A reply lacking TEST therefore skips the ODI and T20 parsing
                            // as well and goes straight to the catch block.
                            JSONObject res_testRand = obj.getJSONObject("TEST");
                            // A present but empty TEST object skips all three Test categories and
                            // leaves their lists empty.
                            if (res_testRand != null && res_testRand.length() > 0) {
                                JSONObject res_test_batting = res_testRand.getJSONObject("batting");
                                if (res_test_batting != null && res_test_batting.length() > 0) {
                                    // Each of the nine category blocks follows this same pattern
                                    // and differs only in the keys read and the target list.
                                    JSONArray batingList = res_test_batting.getJSONArray("playerCurrentRanks");
                                    if (batingList != null && batingList.length() > 0) {
                                        for (int i = 0; i < batingList.length(); i++) {
                                            // getJSONObject on an array entry throws if the entry
                                            // is not an object, which also aborts the whole parse.
                                            JSONObject player = batingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            // Each field is read in its own try block, so a player
                                            // missing id, name, country or currentRating is still
                                            // added with only that setter skipped. For instance,
                                            // an entry without country keeps its id, name and
                                            // rating.
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                // The rating is kept as the string getString
                                                // returns. org.json's getString also turns a numeric
                                                // value into text, so a rating sent as a number is
                                                // stored in its text form.
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            // Players are appended in the order the array gives
                                            // them, so the list keeps the feed's order; no sorting
                                            // by rating is done.
                                            rankModel.testRandModel.battingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                // Bowling is read only after batting completes. A missing bowling
                                // key throws and also discards the allrounder, ODI and T20
                                // sections.
                                JSONObject res_test_bowling = res_testRand.getJSONObject("bowling");
                                if (res_test_bowling != null && res_test_bowling.length() > 0) {
                                    JSONArray bowlingList = res_test_bowling.getJSONArray("playerCurrentRanks");
                                    if (bowlingList != null && bowlingList.length() > 0) {
                                        for (int i = 0; i < bowlingList.length(); i++) {
                                            JSONObject player = bowlingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.testRandModel.bowlingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                // The reply key is allrounder, while the model list it fills is
                                // allrounderanklist.
                                JSONObject res_test_allrounder = res_testRand.getJSONObject("allrounder");
                                if (res_test_allrounder != null && res_test_allrounder.length() > 0) {
                                    JSONArray allrounderList = res_test_allrounder.getJSONArray("playerCurrentRanks");
                                    if (allrounderList != null && allrounderList.length() > 0) {
                                        for (int i = 0; i < allrounderList.length(); i++) {
                                            JSONObject player = allrounderList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.testRandModel.allrounderanklist.add(playerRandModel);
                                        }
                                    }
                                }


                            }

                            // ODI parsing mirrors the Test block but fills odiRandModel. It runs
                            // only if the whole Test section parsed without an exception.
                            JSONObject res_ODIRand = obj.getJSONObject("ODI");
                            if (res_ODIRand != null && res_ODIRand.length() > 0) {
                                JSONObject res_odi_batting = res_ODIRand.getJSONObject("batting");
                                if (res_odi_batting != null && res_odi_batting.length() > 0) {
                                    JSONArray batingList = res_odi_batting.getJSONArray("playerCurrentRanks");
                                    if (batingList != null && batingList.length() > 0) {
                                        for (int i = 0; i < batingList.length(); i++) {
                                            JSONObject player = batingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.odiRandModel.battingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                // As with Test, a missing ODI bowling key throws and leaves the
                                // ODI allrounder and T20 lists empty.
                                JSONObject res_odi_bowling = res_ODIRand.getJSONObject("bowling");
                                if (res_odi_bowling != null && res_odi_bowling.length() > 0) {
                                    JSONArray bowlingList = res_odi_bowling.getJSONArray("playerCurrentRanks");
                                    if (bowlingList != null && bowlingList.length() > 0) {
                                        for (int i = 0; i < bowlingList.length(); i++) {
                                            JSONObject player = bowlingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.odiRandModel.bowlingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                JSONObject res_odi_allrounder = res_ODIRand.getJSONObject("allrounder");
                                if (res_odi_allrounder != null && res_odi_allrounder.length() > 0) {
                                    JSONArray allrounderList = res_odi_allrounder.getJSONArray("playerCurrentRanks");
                                    if (allrounderList != null && allrounderList.length() > 0) {
                                        for (int i = 0; i < allrounderList.length(); i++) {
                                            JSONObject player = allrounderList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.odiRandModel.allrounderanklist.add(playerRandModel);
                                        }
                                    }
                                }


                            }


                            // The T20 object fills tt20RandModel. It is the last section, so an
                            // exception here leaves the Test and ODI lists filled but still
                            // prevents the tabs from being built.
                            JSONObject res_T20Rand = obj.getJSONObject("T20");
                            if (res_T20Rand != null && res_T20Rand.length() > 0) {
                                JSONObject res_t20_batting = res_T20Rand.getJSONObject("batting");
                                if (res_t20_batting != null && res_t20_batting.length() > 0) {
                                    JSONArray batingList = res_t20_batting.getJSONArray("playerCurrentRanks");
                                    if (batingList != null && batingList.length() > 0) {
                                        for (int i = 0; i < batingList.length(); i++) {
                                            JSONObject player = batingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.tt20RandModel.battingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                JSONObject res_t20_bowling = res_T20Rand.getJSONObject("bowling");
                                if (res_t20_bowling != null && res_t20_bowling.length() > 0) {
                                    JSONArray bowlingList = res_t20_bowling.getJSONArray("playerCurrentRanks");
                                    if (bowlingList != null && bowlingList.length() > 0) {
                                        for (int i = 0; i < bowlingList.length(); i++) {
                                            JSONObject player = bowlingList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.tt20RandModel.bowlingranklist.add(playerRandModel);
                                        }
                                    }
                                }

                                JSONObject res_t20_allrounder = res_T20Rand.getJSONObject("allrounder");
                                if (res_t20_allrounder != null && res_t20_allrounder.length() > 0) {
                                    JSONArray allrounderList = res_t20_allrounder.getJSONArray("playerCurrentRanks");
                                    if (allrounderList != null && allrounderList.length() > 0) {
                                        for (int i = 0; i < allrounderList.length(); i++) {
                                            JSONObject player = allrounderList.getJSONObject(i);
                                            PlayerRandModel playerRandModel = new PlayerRandModel();
                                            try {
                                                playerRandModel.setId(player.getString("id"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setName(player.getString("name"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setCountry(player.getString("country"));
                                            } catch (Exception e) {
                                            }
                                            try {
                                                playerRandModel.setRating(player.getString("currentRating"));
                                            } catch (Exception e) {
                                            }
                                            rankModel.tt20RandModel.allrounderanklist.add(playerRandModel);
                                        }
                                    }
                                }


                            }

                            // Pages are added in tab order. Three AllRankingFragment instances
                            // share the same rankModel and differ only by the bat, bow or all
                            // selector, and the second argument gives each page's title.
                            getAdapter(RankingActivity.this).addFragment(new AllRankingFragment(rankModel, "bat"), "Batsman");
                            getAdapter(RankingActivity.this).addFragment(new AllRankingFragment(rankModel, "bow"), "Bowler");
                            getAdapter(RankingActivity.this).addFragment(new AllRankingFragment(rankModel, "all"), "All Rounder");
                            // The Team page takes no parsed data, yet it is built here as well, so
                            // it appears only when the player-ranking parse succeeds.
                            getAdapter(RankingActivity.this).addFragment(new TeamRankingFragment(), "Team");

                            // The adapter is attached only after all four pages are added, so the
                            // pager sees its full page count of four from the start.
                            getViewPager(RankingActivity.this).setAdapter(getAdapter(RankingActivity.this));
                            // setupWithViewPager creates one tab per adapter page, named from the
                            // adapter's page titles, and makes the tab bar follow swipes. Together
                            // with the listener set in onCreate, positions 0 to 3 map to Batsman,
                            // Bowler, All Rounder and Team in both directions.
                            getTabLayout(RankingActivity.this).setupWithViewPager(getViewPager(RankingActivity.this));


                        } catch (JSONException e) {

                            // On a parse failure the stack trace is only printed. The pager never
                            // receives an adapter, so the screen shows no pages.
                            e.printStackTrace();
                        }
                        // Placed after the try block, so the dialog closes after a successful
                        // parse and after a JSONException.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            // Called for any Volley failure, such as a timeout, no connection or an error status.
            // Every failure type ends the same way: the dialog closes, rankModel keeps its earlier
            // value, and no tabs are built.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {

                }
                // Dismissing here as well as in onResponse closes the dialog whichever listener
                // Volley calls.
                progressDialog.dismiss();
            }
        }){

        };

        // Hands the request to the app-wide queue held by AppController under the tag string_req;
        // nothing is sent before this call.
        AppController.getInstance().addToRequestQueue(jsonObjReq, "string_req");
    }

    /**
     * Returns the given activity's pager field as it stands, which is null before onCreate has
     * run. The response handler reads the pager through this.
     */
    public static ViewPager getViewPager(RankingActivity rankingActivity) {
        return rankingActivity.viewPager;
    }

    /**
     * Returns the given activity's adapter field. The response handler uses it both to add pages
     * and to attach it to the pager, so each call must yield the same adapter instance created in
     * onCreate.
     */
    public static TabAdapter getAdapter(RankingActivity rankingActivity) {
        return rankingActivity.adapter;
    }

    /**
     * Returns the given activity's tab bar field, read by the response handler when linking the
     * tabs to the pager.
     */
    public static TabLayout getTabLayout(RankingActivity rankingActivity) {
        return rankingActivity.tabLayout;
    }


}

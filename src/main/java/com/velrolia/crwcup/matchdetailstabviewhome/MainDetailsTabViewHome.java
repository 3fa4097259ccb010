/*
 * Shows one match in four tabs (squad, score card, point table, commentary) and loads the match's
 * teams and players before the tabs appear. onCreate copies the intent extras into static fields,
 * builds the tab adapter, then calls score_board, which shows a progress dialog and queues a GET
 * for the match. MatchResponseListener reads the two squads (lists of player IDs) and the players
 * array, and addPlayerintoList matches the IDs to players to build the two static team lists. Only
 * after that is the adapter attached to the pager and the tabs. The static fields are shared
 * process-wide and are overwritten each time the activity is created.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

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
import com.velrolia.crwcup.activity.PointtableActivity;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.PlayerModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spencerstudios.com.bungeelib.Bungee;

public class MainDetailsTabViewHome extends AppCompatActivity {
    public static String matchDesc = "";
    public static String cur_status;
    public static String series_id;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabAdapter adapter;
    /**
     * Players of each side in squad order, built by addPlayerintoList from the squad IDs and
     * AllPlayers.
     */
    public static ArrayList<PlayerModel> team1PlayerList = new ArrayList<>();
    public static ArrayList<PlayerModel> team2PlayerList = new ArrayList<>();
    /**
     * Every player object from the response's players array, in response order; the pool that
     * squad IDs are looked up in.
     */
    public static ArrayList<PlayerModel> AllPlayers = new ArrayList<>();
    /**
     * Player ID strings copied from each team's squad array, replaced on each response that
     * contains that team.
     */
    public ArrayList<String> team1Squard = new ArrayList<>();
    public ArrayList<String> team2Squard = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * Set from the intent in onCreate; score_board appends it to the request URL and the score
     * card page receives it through its constructor.
     */
    public static String matchID = "";
    public static String datapath;
    public static String team1name = "", team2name = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling to play the swipe-right transition.
        Bungee.swipeRight(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_details_tab_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        matchID = "";
        datapath = "";
        matchDesc = "";
        cur_status = "";
        series_id = "";
        // Static lists outlive the activity, so they are replaced here; a response without players
        // or squads then leaves them empty instead of holding the previous match's players.
        AllPlayers = new ArrayList<>();
        team1PlayerList = new ArrayList<>();
        team2PlayerList = new ArrayList<>();
        datapath = getIntent().getExtras().getString("datapath");
        cur_status = getIntent().getExtras().getString("status");
        matchDesc = getIntent().getExtras().getString("matchDesc");
        matchID = getIntent().getExtras().getString("matchID");
        series_id = getIntent().getExtras().getString("serieseID");
        // The title reads "<team1name> VS <team2name> <str>", all taken from the extras rather
        // than from the response.
        getSupportActionBar().setTitle(getIntent().getExtras().getString("team1name") + " VS " + getIntent().getExtras().getString("team2name") + " " + getIntent().getExtras().getString("str"));

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tablayout);
        // The four pages are created now, but the adapter is not attached to viewPager until the
        // match response has been parsed, so the pager shows no pages before then.
        adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new SquadFragment(), "Squad");
        adapter.addFragment(new Full_ScoreCard(matchID), "Score Card");
        adapter.addFragment(new PointtableActivity(series_id), "Point Table");
        adapter.addFragment(new Commentary(datapath), "Commentary");
        // Selecting a tab moves the pager to the page at the same index, which relies on the tabs
        // and the adapter pages sharing one order.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(MainDetailsTabViewHome.this).setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        score_board();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow is handled like the back key so the same transition plays; the
        // event still goes on to the superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a dialog and queues the GET for the current matchID on the app's shared request queue
     * under the tag "string_req"; whichever listener below runs dismisses the dialog.
     */
    public void score_board() {
        progressDialog = new ProgressDialog(MainDetailsTabViewHome.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Response.Listener responseListener;
        responseListener = new MatchResponseListener();
        // Request a string response from the match URL
        StringRequest strReq = new StringRequest(Request.Method.GET, "http://mapps.cricbuzz.com/cbzios/match/" + matchID,
                responseListener, new MatchErrorListener()) {

        };

        // Adding String request to request queue
        AppController.getInstance().

                addToRequestQueue(strReq

                        , "string_req");
    }

    public class MatchResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            try {
                // Dismissed at once, so a parsing failure further down still leaves the screen
                // usable.
                progressDialog.dismiss();
                JSONArray jsonArray = null;
                // A body that is not a JSON object throws here and goes straight to the toast,
                // leaving the pager without an adapter.
                JSONObject obj2 = new JSONObject(response);

                // team 2
                if (obj2.has("team2")) {
                    JSONObject teamObject = null;
                    // Each read has its own try, so a missing or mistyped field loses only that
                    // field. A missing team object leaves teamObject null; the later reads then
                    // throw, the exceptions are swallowed and the squad stays empty.
                    try {
                        teamObject = obj2.getJSONObject("team2");
                    } catch (Exception e) {
                        teamObject = null;
                    }
                    try {
                        teamObject.getString("id");
                    } catch (Exception e) {

                    }
                    try {
                        team2name = teamObject.getString("name");
                    } catch (Exception e) {
                    }
                    try {
                        JSONArray jArrSquad = teamObject.getJSONArray("squad");
                        jsonArray = jArrSquad;
                    } catch (Exception e) {
                        jsonArray = null;

                    }

                    // getString turns numeric IDs into text, so a squad of [10, 11] gives ["10",
                    // "11"], which addPlayerintoList compares with player IDs.
                    team2Squard = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            team2Squard.add(jsonArray.getString(i));
                        }
                    }
                }

                JSONObject teamObject;
                // team 1
                if (obj2.has("team1")) {

                    teamObject = null;
                    try {
                        teamObject = obj2.getJSONObject("team1");
                    } catch (Exception e) {
                        teamObject = null;
                    }
                    try {
                        team1name = teamObject.getString("name");
                    } catch (Exception e) {
                    }
                    // jsonArray is shared with the team2 block, so it is reassigned here, or set
                    // to null, before team1's squad is copied.
                    try {
                        JSONArray jArrSquad = null;
                        jArrSquad = teamObject.getJSONArray("squad");
                        jsonArray = jArrSquad;
                    } catch (Exception e) {
                        jsonArray = null;

                    }
                    team1Squard = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            team1Squard.add(jsonArray.getString(i));


                        }
                    }
                }


                PlayerModel playerModel;
                JSONObject jsonObj;
                JSONArray jArrPlayers = null;
                if (obj2.has("players")) {
                    try {
                        jArrPlayers = obj2.getJSONArray("players");
                    } catch (Exception e) {
                        jArrPlayers = null;
                    }
                    // Each element must be a JSON object. getJSONObject throws otherwise, and that
                    // JSONException ends the whole response handling, including the adapter setup
                    // below.
                    AllPlayers = new ArrayList<>();
                    if (jArrPlayers != null && jArrPlayers.length() > 0)
                        for (int i = 0; i < jArrPlayers.length(); i++) {
                            jsonObj = jArrPlayers.getJSONObject(i);
                            playerModel = new PlayerModel();
                            // A missing player field is left at PlayerModel's default; the player
                            // is still added.
                            try {
                                playerModel.setId(jsonObj.getString("id"));
                            } catch (Exception e) {
                            }

                            try {
                                playerModel.setF_name(jsonObj.getString("f_name"));
                            } catch (Exception e) {
                            }
                            try {
                                playerModel.setName(jsonObj.getString("name"));
                            } catch (Exception e) {
                            }
                            try {
                                playerModel.setBat_style(jsonObj.getString("bat_style"));
                            } catch (Exception e) {
                            }
                            try {
                                playerModel.setSpeciality(jsonObj.getString("speciality"));
                            } catch (Exception e) {
                            }
                            try {
                                playerModel.setImage(jsonObj.getString("image"));
                            } catch (Exception e) {
                            }
                            AllPlayers.add(playerModel);
                        }

                }

                // Order matters: the team lists are rebuilt from the fresh squads and players
                // before the adapter is attached and the tabs are linked to the pager.
                refreshPlayerLists(MainDetailsTabViewHome.this);
                getViewPager(MainDetailsTabViewHome.this).setAdapter(getAdapter(MainDetailsTabViewHome.this));
                getTabLayout(MainDetailsTabViewHome.this).setupWithViewPager(getViewPager(MainDetailsTabViewHome.this));
                progressDialog.dismiss();
            } catch (JSONException e) {
                // Only a JSONException reaches here. It comes from an unreadable body or from an
                // array element that cannot be read as the expected type.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        "Error: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }

        }
    }


    /**
     * Looks up every squad ID in AllPlayers, so each list follows squad order. Example: squad
     * ["7","3"] with AllPlayers IDs 3, 7, 9 gives [player 7, player 3]. A squad ID with no match
     * is skipped, and an ID found twice in AllPlayers adds that player twice. If either the squad
     * or AllPlayers is empty, the list is not replaced at all.
     */
    private void addPlayerintoList() {
        try {
            if (team1Squard != null && team1Squard.size() > 0 && AllPlayers != null && AllPlayers.size() > 0) {
                team1PlayerList = new ArrayList<>();
                for (int i = 0; i < team1Squard.size(); i++) {
                    for (int j = 0; j < AllPlayers.size(); j++) {
                        if (team1Squard.get(i).equals(AllPlayers.get(j).getId()))
                            team1PlayerList.add(AllPlayers.get(j));
                    }
                }
            }
        } catch (Exception e) {
        }
        // Each team has its own try, so a failure while matching team 1, such as a null squad
        // entry, does not stop team 2 from being built. A team that fails keeps the players added
        // before the failure.
        try {
            if (team2Squard != null && team2Squard.size() > 0 && AllPlayers != null && AllPlayers.size() > 0) {
                team2PlayerList = new ArrayList<>();
                for (int i = 0; i < team2Squard.size(); i++) {
                    for (int j = 0; j < AllPlayers.size(); j++) {
                        if (team2Squard.get(i).equals(AllPlayers.get(j).getId()))
                            team2PlayerList.add(AllPlayers.get(j));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first matching subclass in this chain picks the message. On this path the pager is never
     * given its adapter, so the screen stays without pages.
     */
    public class MatchErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            progressDialog.dismiss();
            String message = null;
            if (volleyError instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (volleyError instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (volleyError instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";

            } else if (volleyError instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (volleyError instanceof NoConnectionError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (volleyError instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), message + "no internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static accessors that take the activity instance, letting the inner listeners reach its
     * fields and the private addPlayerintoList through an explicit reference.
     */
    public static void refreshPlayerLists(MainDetailsTabViewHome obj) {
        obj.addPlayerintoList();
    }

    public static TabAdapter getAdapter(MainDetailsTabViewHome obj) {
        return obj.adapter;
    }

    public static ViewPager getViewPager(MainDetailsTabViewHome obj) {
        return obj.viewPager;
    }

    public static TabLayout getTabLayout(MainDetailsTabViewHome obj) {
        return obj.tabLayout;
    }

}

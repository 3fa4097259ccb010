/*
 * Shows a match's full scorecard by fetching one JSON document over HTTP and spreading up to four
 * innings across fixed panels. The one-argument constructor stores the match id in the arguments
 * Bundle, and onCreate reads it back. onCreateView binds every view, gives each innings four
 * RecyclerViews backed by empty lists, and then calls score_board, which queues a Volley GET.
 * ScoreResponseListener parses each innings into batsman, bowler and fall-of-wicket lists, fills
 * the header and extras texts, and passes the lists to the adapters; VolleyErrorListener shows a
 * Toast instead. Lifecycle callbacks pass pause, resume and destroy to mAdView only when it is
 * non-null.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.robertlevonyan.views.expandable.Expandable;
import com.robertlevonyan.views.expandable.ExpandingListener;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.activity.bat_inig1_Adapter;
import com.velrolia.crwcup.activity.bat_inig_fow_Adapter;
import com.velrolia.crwcup.activity.bat_inig_out_Adapter;
import com.velrolia.crwcup.activity.bowl_ining1_Adapter;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.app.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android lint flags fragments that declare constructors with arguments, because the framework
 * re-creates fragments through the no-argument constructor; this suppresses that check for the
 * one-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class Full_ScoreCard extends Fragment {

    /**
     * Scratch reference reused while parsing: each batsman or bowler row gets a new Constants
     * assigned here before it is filled and added, so list entries are separate objects even
     * though they pass through one field.
     */
    public Constants currentPlayer;
    /**
     * Read and shown by AdLoadedListener once its ad reports loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Only touched in the lifecycle callbacks at the end, and each of them checks it for null
     * first.
     */
    public AdView mAdView;

    /**
     * Spliced directly into the request path in score_board, so the text here is exactly what
     * appears between "/match/" and "/scorecard.json".
     */
    public String matchId = "";

    public ActionBar actionBar;
    /**
     * Static, so one copy is shared by every instance of this fragment and outlives any single
     * view; the per-row values parsed below go into fields of Constants objects, not into these.
     */
    public static String batsmanId_ing1, outdescription_ing1, run_ing1, ball_ing1, four_ing1, six_ing1, sr_ing1, bowlerId, bowler_over, maiden, run,
            bowler_wicket, noball, wideball, cur_status, sr;
    /**
     * Static like the fields above, holding one value for all instances rather than one per
     * fragment.
     */
    public static String matchDesc = "";
    public static String datapath;

    /**
     * Stays as the layout declares it until a response body parses as JSON, at which point both
     * this and bowlingTabLayout are made visible.
     */
    public LinearLayout battingTabLayout;
    public LinearLayout bowlingTabLayout;

    /**
     * One expandable panel per innings; a panel is made visible only when the response carries an
     * innings whose innings_id matches its number.
     */
    public Expandable inningsPanel2;
    public Expandable inningsPanel1;
    public Expandable inningsPanel3;
    public Expandable inningsPanel4;

    /**
     * Batsmen rows for innings 1 to 4; the numeric suffix on every group of fields below is the
     * innings number.
     */
    public RecyclerView batsmenList1,batsmenList2,batsmenList3,batsmenList4;
    public RecyclerView bowlingList1,bowlingList2,bowlingList3,bowlingList4;
    public RecyclerView fowList1,fowList2,fowList3,fowList4;
    /**
     * These lists are fed from the same batsman list as batsmenList1 to 4, through a different
     * adapter type.
     */
    public RecyclerView batsmanOutList1,batsmanOutList2,batsmanOutList3,batsmanOutList4;

    /**
     * Replaced with new lists, not cleared, when the matching innings is parsed, then handed to
     * the adapters through setData.
     */
    public ArrayList<Constants> bowling_data_listfor1,bowling_data_listfor2,bowling_data_listfor3,bowling_data_listfor4;
    public ArrayList<Constants> batsmen_data_listfor1,batsmen_data_listfor2,batsmen_data_listfor3,batsmen_data_listfor4;
    public ArrayList<Constants> matchFowfor1,matchFowfor2,matchFowfor3,matchFowfor4;

    /**
     * Created once in onCreateView around the initial empty lists and kept for the fragment's
     * lifetime; each later response reaches them through setData.
     */
    public bowl_ining1_Adapter bowl_ining1_adapterfor1,bowl_ining1_adapterfor2,bowl_ining1_adapterfor3,bowl_ining1_adapterfor4;
    public bat_inig1_Adapter bat_inig1_adapterfor1,bat_inig1_adapterfor2,bat_inig1_adapterfor3,bat_inig1_adapterfor4;
    public bat_inig_out_Adapter bat_inig_out_Adapterfor1,bat_inig_out_Adapterfor2,bat_inig_out_Adapterfor3,bat_inig_out_Adapterfor4;
    public bat_inig_fow_Adapter fowAdapter1,fowAdapter2,fowAdapter3,fowAdapter4;

    /**
     * Header name and score pairs for the four innings, plus the match status line.
     */
    public TextView  statusText , teamName1,scoreText1,teamName2,scoreText2,teamName3,scoreText3,teamName4,scoreText4;
    /**
     * Extras breakdown for innings 1; the rows for innings 2 to 4 follow the same order of total,
     * byes, leg byes, wides, no-balls and penalty.
     */
    public TextView extrasText1,byeText1,legByeText1,wideText1,noBallText1,penaltyText1;
    public TextView extrasText2,byeText2,legByeText2,wideText2,noBallText2,penaltyText2;
    public TextView extrasText3,byeText3,legByeText3,wideText3,noBallText3,penaltyText3;
    public TextView extrasText4,byeText4,legByeText4,wideText4,noBallText4,penaltyText4;
    public LinearLayout contain_body,descion_layout;
    /**
     * Holds the last batsman JSON object read by the parse loops; it is a field rather than a
     * local, so after parsing it still refers to the final batsman of the last innings processed.
     */
    public JSONObject batsmen_object;

    /**
     * Needed for framework re-creation; an instance built this way gets its match id only from an
     * arguments Bundle that was already set, through onCreate.
     */
    public Full_ScoreCard()
    {
    }

    /**
     * Writes the id both to the field and to the arguments Bundle under "matchID"; the Bundle copy
     * is what survives when the framework re-creates the fragment with the no-argument
     * constructor.
     */
    public Full_ScoreCard(String matchId)
    {
        this.matchId = matchId;
        Bundle args = new Bundle();
        args.putString("matchID", matchId);
        setArguments(args);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field from the arguments. The key must match the constructor's "matchID";
        // an instance with no arguments Bundle fails here, and a Bundle without the key gives
        // null, which the URL then contains as the text "null".
        matchId = getArguments().getString("matchID");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.full_score, viewGroup, false);

        // Every findViewById below must run before score_board is called at the end, because the
        // response listener writes to these fields.
        statusText = view.findViewById(R.id.status);

        // header name and score for each of the four innings
        teamName1=view.findViewById(R.id.headerText1);
        scoreText1=view.findViewById(R.id.headerText11);
        teamName2=view.findViewById(R.id.headerText2);
        scoreText2=view.findViewById(R.id.headerText22);
        teamName3=view.findViewById(R.id.headerText3);
        scoreText3=view.findViewById(R.id.headerText33);
        teamName4=view.findViewById(R.id.headerText4);
        scoreText4=view.findViewById(R.id.headerText44);

        inningsPanel1 = view.findViewById(R.id.expandable1);
        inningsPanel2 = view.findViewById(R.id.expandable2);
        inningsPanel3 = view.findViewById(R.id.expandable3);
        inningsPanel4 = view.findViewById(R.id.expandable4);
        // Expanding and collapsing panels trigger no extra work; all four listeners have empty
        // callbacks.
        inningsPanel1.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {
            }

            @Override
            public void onCollapsed() {
            }
        });
        inningsPanel2.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {
            }

            @Override
            public void onCollapsed() {
            }
        });
        inningsPanel3.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {
            }

            @Override
            public void onCollapsed() {
            }
        });
        inningsPanel4.setExpandingListener(new ExpandingListener() {
            @Override
            public void onExpanded() {
            }

            @Override
            public void onCollapsed() {
            }
        });

        // Hidden or shown as a pair; only a successful JSON parse in ScoreResponseListener makes
        // them visible.
        battingTabLayout = view.findViewById(R.id.tabllayout);
        bowlingTabLayout = view.findViewById(R.id.tabllayout_bowl);

        // lists and adapters for each of the four innings
        batsmen_data_listfor1 = new ArrayList<Constants>();
        // The three lists for innings 1 start empty, so the adapters show nothing until the
        // response is applied.
        bowling_data_listfor1= new ArrayList<Constants>();
        matchFowfor1 = new ArrayList<Constants>();

        batsmenList1=view.findViewById(R.id.list);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time; sharing one throws
        // IllegalArgumentException.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        batsmenList1.setLayoutManager(layoutManager);

        batsmanOutList1=view.findViewById(R.id.list1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.getActivity());
        batsmanOutList1.setLayoutManager(layoutManager1);

        fowList1=view.findViewById(R.id.fow);
        LinearLayoutManager layoutManager11 = new LinearLayoutManager(this.getActivity());
        fowList1.setLayoutManager(layoutManager11);

        bowlingList1=view.findViewById(R.id.list_bowlings);
        LinearLayoutManager layoutManager111 = new LinearLayoutManager(this.getActivity());
        bowlingList1.setLayoutManager(layoutManager111);


        // The batting adapter and the dismissal adapter below wrap the same batsmen_data_listfor1
        // instance, so both draw their rows from one parsed batsman list.
        bat_inig1_adapterfor1 = new bat_inig1_Adapter(batsmen_data_listfor1);
        bowl_ining1_adapterfor1 = new bowl_ining1_Adapter(bowling_data_listfor1);
        bat_inig_out_Adapterfor1 = new bat_inig_out_Adapter(batsmen_data_listfor1);
        // Unlike the other three adapters, the fall-of-wicket adapter also takes the hosting
        // activity as its first argument.
        fowAdapter1 = new bat_inig_fow_Adapter(this.getActivity(), matchFowfor1);


        // Adapters are attached now, while their lists are still empty; the response later swaps
        // in new lists through setData instead of calling setAdapter again.
        batsmanOutList1.setAdapter(bat_inig_out_Adapterfor1);
        batsmenList1.setAdapter(bat_inig1_adapterfor1);
        bowlingList1.setAdapter(bowl_ining1_adapterfor1);
        fowList1.setAdapter(fowAdapter1);

        // Extras texts keep their layout defaults until an innings with an "extras" object is
        // parsed.
        extrasText1 = view.findViewById(R.id.extra1);
        byeText1 = view.findViewById(R.id.bye1);
        legByeText1 = view.findViewById(R.id.legbye1);
        wideText1 = view.findViewById(R.id.wideball1);
        noBallText1 = view.findViewById(R.id.noball1);
        penaltyText1 = view.findViewById(R.id.point1);
        TextView inngs1 = view.findViewById(R.id.batsmanleft1);

        // Innings 2 repeats the innings 1 setup with the "2"-suffixed view ids and fields.
        batsmen_data_listfor2 = new ArrayList<Constants>();
        bowling_data_listfor2= new ArrayList<Constants>();
        matchFowfor2 = new ArrayList<Constants>();

        batsmenList2=view.findViewById(R.id.list2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.getActivity());
        batsmenList2.setLayoutManager(layoutManager2);

        batsmanOutList2=view.findViewById(R.id.list12);
        LinearLayoutManager layoutManager12 = new LinearLayoutManager(this.getActivity());
        batsmanOutList2.setLayoutManager(layoutManager12);

        fowList2=view.findViewById(R.id.fow2);
        LinearLayoutManager layoutManager112 = new LinearLayoutManager(this.getActivity());
        fowList2.setLayoutManager(layoutManager112);

        bowlingList2=view.findViewById(R.id.list_bowlings2);
        LinearLayoutManager layoutManager1112 = new LinearLayoutManager(this.getActivity());
        bowlingList2.setLayoutManager(layoutManager1112);


        bat_inig1_adapterfor2 = new bat_inig1_Adapter(batsmen_data_listfor2);
        bowl_ining1_adapterfor2 = new bowl_ining1_Adapter(bowling_data_listfor2);
        bat_inig_out_Adapterfor2 = new bat_inig_out_Adapter(batsmen_data_listfor2);
        fowAdapter2 = new bat_inig_fow_Adapter(this.getActivity(), matchFowfor2);


        batsmanOutList2.setAdapter(bat_inig_out_Adapterfor2);
        batsmenList2.setAdapter(bat_inig1_adapterfor2);
        bowlingList2.setAdapter(bowl_ining1_adapterfor2);
        fowList2.setAdapter(fowAdapter2);

        extrasText2 = view.findViewById(R.id.extra2);
        byeText2 = view.findViewById(R.id.bye2);
        legByeText2 = view.findViewById(R.id.legbye2);
        wideText2 = view.findViewById(R.id.wideball2);
        noBallText2 = view.findViewById(R.id.noball2);
        penaltyText2 = view.findViewById(R.id.point2);
        TextView inngs2 = view.findViewById(R.id.batsmanleft2);

        // Innings 3 setup, identical in shape to innings 1 and 2.
        batsmen_data_listfor3 = new ArrayList<Constants>();
        bowling_data_listfor3= new ArrayList<Constants>();
        matchFowfor3 = new ArrayList<Constants>();

        batsmenList3=view.findViewById(R.id.list3);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this.getActivity());
        batsmenList3.setLayoutManager(layoutManager3);

        batsmanOutList3=view.findViewById(R.id.list13);
        LinearLayoutManager layoutManager13 = new LinearLayoutManager(this.getActivity());
        batsmanOutList3.setLayoutManager(layoutManager13);

        fowList3=view.findViewById(R.id.fow3);
        LinearLayoutManager layoutManager113 = new LinearLayoutManager(this.getActivity());
        fowList3.setLayoutManager(layoutManager113);

        bowlingList3=view.findViewById(R.id.list_bowlings3);
        LinearLayoutManager layoutManager1113 = new LinearLayoutManager(this.getActivity());
        bowlingList3.setLayoutManager(layoutManager1113);


        bat_inig1_adapterfor3 = new bat_inig1_Adapter(batsmen_data_listfor3);
        bowl_ining1_adapterfor3 = new bowl_ining1_Adapter(bowling_data_listfor3);
        bat_inig_out_Adapterfor3 = new bat_inig_out_Adapter(batsmen_data_listfor3);
        fowAdapter3 = new bat_inig_fow_Adapter(this.getActivity(), matchFowfor3);


        batsmanOutList3.setAdapter(bat_inig_out_Adapterfor3);
        batsmenList3.setAdapter(bat_inig1_adapterfor3);
        bowlingList3.setAdapter(bowl_ining1_adapterfor3);
        fowList3.setAdapter(fowAdapter3);

        extrasText3 = view.findViewById(R.id.extra3);
        byeText3 = view.findViewById(R.id.bye3);
        legByeText3 = view.findViewById(R.id.legbye3);
        wideText3 = view.findViewById(R.id.wideball3);
        noBallText3 = view.findViewById(R.id.noball3);
        penaltyText3 = view.findViewById(R.id.point3);
        TextView inngs3 = view.findViewById(R.id.batsmanleft3);

        // Innings 4 setup, the last of the four identical blocks.
        batsmen_data_listfor4 = new ArrayList<Constants>();
        bowling_data_listfor4= new ArrayList<Constants>();
        matchFowfor4 = new ArrayList<Constants>();

        batsmenList4=view.findViewById(R.id.list4);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this.getActivity());
        batsmenList4.setLayoutManager(layoutManager4);

        batsmanOutList4=view.findViewById(R.id.list14);
        LinearLayoutManager layoutManager14 = new LinearLayoutManager(this.getActivity());
        batsmanOutList4.setLayoutManager(layoutManager14);

        fowList4=view.findViewById(R.id.fow4);
        LinearLayoutManager layoutManager114 = new LinearLayoutManager(this.getActivity());
        fowList4.setLayoutManager(layoutManager114);

        bowlingList4=view.findViewById(R.id.list_bowlings4);
        LinearLayoutManager layoutManager1114 = new LinearLayoutManager(this.getActivity());
        bowlingList4.setLayoutManager(layoutManager1114);


        bat_inig1_adapterfor4 = new bat_inig1_Adapter(batsmen_data_listfor4);
        bowl_ining1_adapterfor4 = new bowl_ining1_Adapter(bowling_data_listfor4);
        bat_inig_out_Adapterfor4 = new bat_inig_out_Adapter(batsmen_data_listfor4);
        fowAdapter4 = new bat_inig_fow_Adapter(this.getActivity(), matchFowfor4);


        batsmanOutList4.setAdapter(bat_inig_out_Adapterfor4);
        batsmenList4.setAdapter(bat_inig1_adapterfor4);
        bowlingList4.setAdapter(bowl_ining1_adapterfor4);
        fowList4.setAdapter(fowAdapter4);

        extrasText4 = view.findViewById(R.id.extra4);
        byeText4 = view.findViewById(R.id.bye4);
        legByeText4 = view.findViewById(R.id.legbye4);
        wideText4 = view.findViewById(R.id.wideball4);
        noBallText4 = view.findViewById(R.id.noball4);
        penaltyText4 = view.findViewById(R.id.point4);
        TextView inngs4 = view.findViewById(R.id.batsmanleft4);

        // Called last so every view and adapter the listeners write to already exists; the
        // returned view is on screen before any data arrives.
        score_board();
        return view;
    }

    /* ===== ADS ------*/
    public class AdLoadedListener extends AdListener {
        /**
         * Must be set before the ad finishes loading, since onAdLoaded dereferences it without a
         * null check.
         */
        public Full_ScoreCard fragment;

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Shows the interstitial only when its load state confirms it is ready; otherwise the
            // callback does nothing.
            if (fragment.interstitialAd.isLoaded()) {
                fragment.interstitialAd.show();
            }
        }
    }


    /**
     * Starts one asynchronous GET for this fragment's match; results come back through
     * ScoreResponseListener or VolleyErrorListener, not through a return value.
     */
    public void score_board() {

        // The URL is plain concatenation: matchId "123" gives ".../match/123/scorecard.json", and
        // an empty matchId gives ".../match//scorecard.json".
        StringRequest strReq = new StringRequest( Request.Method.GET,
               "http://mapps.cricbuzz.com/cbzios/match/" + matchId  +  "/scorecard.json",

               new ScoreResponseListener(), new VolleyErrorListener()) {
        };
        // Queues the request with the tag "string_req"; Volley delivers the response or the error
        // to the listeners on the main thread, which lets them update views directly.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
   }
    /**
     * Turns the scorecard JSON into view text and adapter lists; a parse failure partway through
     * skips the adapter updates at the end, while texts already set remain on screen.
     */
    public class ScoreResponseListener implements Response.Listener<String> {
        @Override
        public void onResponse(String response) {
            // The response can arrive after the fragment has detached, and getActivity() then
            // returns null; returning here keeps the listener from touching detached views or
            // building a Toast without a context.
            if (getActivity() == null) {
                return;
            }
            try {
                // A body that is not a JSON object throws JSONException here, which jumps straight
                // to the Toast in the catch block and leaves every list and text unchanged.
                JSONObject jObj = new JSONObject(response);
                // Both tabs become visible as soon as the body parses as JSON, before any innings
                // is read.
                battingTabLayout.setVisibility(View.VISIBLE);
                bowlingTabLayout.setVisibility(View.VISIBLE);
                // Wrapped in its own try so that a missing or unreadable "status" leaves the
                // status text unchanged without stopping the innings parsing.
                try {
                    statusText.setText(jObj.getString("status"));
                }
                catch (Exception e)
                {

                }


                // Without an "Innings" array, parsing moves straight to the adapter updates, which
                // then receive the lists they already hold.
                if (jObj.has("Innings")) {
                    JSONArray Innings = jObj.getJSONArray("Innings");
                    if (Innings != null) {
                        if (Innings.length() > 0) {

                            // Array order does not matter, because each entry is routed by its
                            // innings_id. An id outside "1" to "4" is ignored, and a repeated id
                            // lets the later entry replace the earlier one's lists and texts.
                            for (int i = 0; i < Innings.length(); i++) {

                                JSONObject obj = Innings.getJSONObject(i);
                                // getString converts a numeric innings_id to its string form, so
                                // both 1 and "1" match here. A missing innings_id throws
                                // JSONException and aborts the whole parse.
                                if(obj.getString("innings_id").equals("1")) {
                                    // New lists are built rather than clearing the old ones, so
                                    // the adapters keep showing their current lists until setData
                                    // runs after the loop.
                                    batsmen_data_listfor1 = new ArrayList<Constants>();
                                    bowling_data_listfor1= new ArrayList<Constants>();
                                    matchFowfor1 = new ArrayList<Constants>();
                                    inningsPanel1.setVisibility(View.VISIBLE);
                                    teamName1.setText(obj.getString("bat_team_name"));
                                    // Joins three fields into one label: score "245", wkts "6" and
                                    // ovr "50.0" produce "245-6(50.0)". Any of the three keys
                                    // missing throws and aborts the parse.
                                    scoreText1.setText(obj.getString("score") + "-" +obj.getString("wkts")+"("+obj.getString("ovr")+")");

                                    if (obj.has("batsmen")) {
                                        JSONArray batsmen = obj.getJSONArray("batsmen");
                                        // Every listed key is read with getString, so a batsman
                                        // missing any of id, out_desc, r, b, 4s or 6s throws
                                        // JSONException and abandons the rest of the response.
                                        for (int x = 0; x < batsmen.length(); x++) {

                                            // A new Constants for each row; reusing a single
                                            // object would leave every list entry showing the last
                                            // batsman.
                                            currentPlayer = new Constants();

                                            batsmen_object = batsmen.getJSONObject(x);
                                            currentPlayer.batsmanId_ing1 = batsmen_object.getString("id");
                                            currentPlayer.outdescription_ing1 = batsmen_object.getString("out_desc");
                                            currentPlayer.run_ing1 = batsmen_object.getString("r");
                                            currentPlayer.ball_ing1 = batsmen_object.getString("b");
                                            currentPlayer.four_ing1 = batsmen_object.getString("4s");
                                            currentPlayer.six_ing1 = batsmen_object.getString("6s");

                                            batsmen_data_listfor1.add(currentPlayer);

                                        }
                                    }
                                    // Bowler rows take id, o, m, r, w, n and wd; the same
                                    // all-or-nothing rule applies, so one missing key aborts the
                                    // parse.
                                    if (obj.has("bowlers")) {
                                        JSONArray bowlers = obj.getJSONArray("bowlers");
                                        for (int x = 0; x < bowlers.length(); x++) {
                                            currentPlayer = new Constants();
                                            JSONObject obn = bowlers.getJSONObject(x);
                                            currentPlayer.bowlerId = obn.getString("id");
                                            currentPlayer.bowler_over = obn.getString("o");

                                            currentPlayer.maiden = obn.getString("m");
                                            currentPlayer.run = obn.getString("r");
                                            currentPlayer.bowler_wicket = obn.getString("w");

                                            currentPlayer.noball = obn.getString("n");
                                            currentPlayer.wideball = obn.getString("wd");


                                            bowling_data_listfor1.add(currentPlayer);

                                        }
                                    }
                                    // Each extras value is shown as label plus raw text, for
                                    // example "b" = "4" gives "B: 4"; all six keys must be present
                                    // or the parse stops partway, leaving earlier extras texts
                                    // already updated.
                                    if (obj.has("extras")) {
                                        JSONObject obn = obj.getJSONObject("extras");
                                        String textext = obn.getString("t");
                                        extrasText1.setText("Extras: " + textext);
                                        String text = obn.getString("b");
                                        byeText1.setText("B: " + text);
                                        String text1 = obn.getString("lb");
                                        legByeText1.setText("LB: " + text1);
                                        String text2 = obn.getString("wd");
                                        wideText1.setText("WB: " + text2);
                                        String text3 = obn.getString("nb");
                                        noBallText1.setText("NB: " + text3);
                                        String text4 = obn.getString("p");
                                        penaltyText1.setText("P: " + text4);

                                    }
                                    // One row per wicket, carrying the score, wicket number, over
                                    // and the dismissed batsman's id.
                                    if (obj.has("fow")) {
                                        JSONArray fow = obj.getJSONArray("fow");
                                        for (int x = 0; x < fow.length(); x++) {
                                            // Uses a local rather than currentPlayer, but still a
                                            // new object for each row so the list entries stay
                                            // distinct.
                                            Constants currentPlayerfow = new Constants();
                                            JSONObject obn = fow.getJSONObject(x);
                                            currentPlayerfow.fow_run = obn.getString("score");
                                            currentPlayerfow.fow_wicketnbr = obn.getString("wkt_nbr");
                                            currentPlayerfow.fow_overnbr = obn.getString("over");
                                            currentPlayerfow.fow_outBatsmanId = obn.getString("id");

                                            matchFowfor1.add(currentPlayerfow);
                                        }
                                    }
                                }
                                // Innings 2 follows the same steps as innings 1 and writes only to
                                // the "2"-suffixed fields and views.
                                if(obj.getString("innings_id").equals("2")) {
                                    batsmen_data_listfor2 = new ArrayList<Constants>();
                                    bowling_data_listfor2= new ArrayList<Constants>();
                                    matchFowfor2 = new ArrayList<Constants>();
                                    inningsPanel2.setVisibility(View.VISIBLE);
                                    teamName2.setText(obj.getString("bat_team_name"));
                                    // Same label format as innings 1, for example "180-10(45.3)".
                                    scoreText2.setText(obj.getString("score") + "-" +obj.getString("wkts")+"("+obj.getString("ovr")+")");


                                    if (obj.has("batsmen")) {
                                        JSONArray batsmen = obj.getJSONArray("batsmen");
                                        for (int x = 0; x < batsmen.length(); x++) {

                                            currentPlayer = new Constants();

                                            batsmen_object = batsmen.getJSONObject(x);
                                            currentPlayer.batsmanId_ing1 = batsmen_object.getString("id");
                                            currentPlayer.outdescription_ing1 = batsmen_object.getString("out_desc");
                                            currentPlayer.run_ing1 = batsmen_object.getString("r");
                                            currentPlayer.ball_ing1 = batsmen_object.getString("b");
                                            currentPlayer.four_ing1 = batsmen_object.getString("4s");
                                            currentPlayer.six_ing1 = batsmen_object.getString("6s");

                                            batsmen_data_listfor2.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("bowlers")) {
                                        JSONArray bowlers = obj.getJSONArray("bowlers");
                                        for (int x = 0; x < bowlers.length(); x++) {
                                            currentPlayer = new Constants();
                                            JSONObject obn = bowlers.getJSONObject(x);
                                            currentPlayer.bowlerId = obn.getString("id");
                                            currentPlayer.bowler_over = obn.getString("o");

                                            currentPlayer.maiden = obn.getString("m");
                                            currentPlayer.run = obn.getString("r");
                                            currentPlayer.bowler_wicket = obn.getString("w");

                                            currentPlayer.noball = obn.getString("n");
                                            currentPlayer.wideball = obn.getString("wd");


                                            bowling_data_listfor2.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("extras")) {

                                        JSONObject obn = obj.getJSONObject("extras");

                                        String textext = obn.getString("t");
                                        extrasText2.setText("Extras: " + textext);
                                        String text = obn.getString("b");
                                        byeText2.setText("B: " + text);
                                        String text1 = obn.getString("lb");
                                        legByeText2.setText("LB: " + text1);
                                        String text2 = obn.getString("wd");
                                        wideText2.setText("WB: " + text2);
                                        String text3 = obn.getString("nb");
                                        noBallText2.setText("NB: " + text3);
                                        String text4 = obn.getString("p");
                                        penaltyText2.setText("P: " + text4);

                                    }
                                    if (obj.has("fow")) {
                                        JSONArray fow = obj.getJSONArray("fow");
                                        for (int x = 0; x < fow.length(); x++) {
                                            Constants currentPlayerfow = new Constants();
                                            JSONObject obn = fow.getJSONObject(x);
                                            currentPlayerfow.fow_run = obn.getString("score");
                                            currentPlayerfow.fow_wicketnbr = obn.getString("wkt_nbr");
                                            currentPlayerfow.fow_overnbr = obn.getString("over");
                                            currentPlayerfow.fow_outBatsmanId = obn.getString("id");

                                            matchFowfor2.add(currentPlayerfow);
                                        }
                                    }
                                }
                                // Innings 3 follows the same steps and writes only to the
                                // "3"-suffixed fields and views.
                                if(obj.getString("innings_id").equals("3")) {
                                    batsmen_data_listfor3 = new ArrayList<Constants>();
                                    bowling_data_listfor3= new ArrayList<Constants>();
                                    matchFowfor3 = new ArrayList<Constants>();
                                    inningsPanel3.setVisibility(View.VISIBLE);
                                    teamName3.setText(obj.getString("bat_team_name"));
                                    scoreText3.setText(obj.getString("score") + "-" +obj.getString("wkts")+"("+obj.getString("ovr")+")");

                                    if (obj.has("batsmen")) {
                                        JSONArray batsmen = obj.getJSONArray("batsmen");
                                        for (int x = 0; x < batsmen.length(); x++) {

                                            currentPlayer = new Constants();

                                            batsmen_object = batsmen.getJSONObject(x);
                                            currentPlayer.batsmanId_ing1 = batsmen_object.getString("id");
                                            currentPlayer.outdescription_ing1 = batsmen_object.getString("out_desc");
                                            currentPlayer.run_ing1 = batsmen_object.getString("r");
                                            currentPlayer.ball_ing1 = batsmen_object.getString("b");
                                            currentPlayer.four_ing1 = batsmen_object.getString("4s");
                                            currentPlayer.six_ing1 = batsmen_object.getString("6s");

                                            batsmen_data_listfor3.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("bowlers")) {
                                        JSONArray bowlers = obj.getJSONArray("bowlers");
                                        for (int x = 0; x < bowlers.length(); x++) {
                                            currentPlayer = new Constants();
                                            JSONObject obn = bowlers.getJSONObject(x);
                                            currentPlayer.bowlerId = obn.getString("id");
                                            currentPlayer.bowler_over = obn.getString("o");

                                            currentPlayer.maiden = obn.getString("m");
                                            currentPlayer.run = obn.getString("r");
                                            currentPlayer.bowler_wicket = obn.getString("w");

                                            currentPlayer.noball = obn.getString("n");
                                            currentPlayer.wideball = obn.getString("wd");


                                            bowling_data_listfor3.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("extras")) {

                                        JSONObject obn = obj.getJSONObject("extras");

                                        String textext = obn.getString("t");
                                        extrasText3.setText("Extras: " + textext);
                                        String text = obn.getString("b");
                                        byeText3.setText("B: " + text);
                                        String text1 = obn.getString("lb");
                                        legByeText3.setText("LB: " + text1);
                                        String text2 = obn.getString("wd");
                                        wideText3.setText("WB: " + text2);
                                        String text3 = obn.getString("nb");
                                        noBallText3.setText("NB: " + text3);
                                        String text4 = obn.getString("p");
                                        penaltyText3.setText("P: " + text4);

                                    }
                                    if (obj.has("fow")) {
                                        JSONArray fow = obj.getJSONArray("fow");
                                        for (int x = 0; x < fow.length(); x++) {
                                            Constants currentPlayerfow = new Constants();
                                            JSONObject obn = fow.getJSONObject(x);
                                            currentPlayerfow.fow_run = obn.getString("score");
                                            currentPlayerfow.fow_wicketnbr = obn.getString("wkt_nbr");
                                            currentPlayerfow.fow_overnbr = obn.getString("over");
                                            currentPlayerfow.fow_outBatsmanId = obn.getString("id");

                                            matchFowfor3.add(currentPlayerfow);
                                        }
                                    }
                                }
                                // Innings 4 follows the same steps and writes only to the
                                // "4"-suffixed fields and views.
                                if(obj.getString("innings_id").equals("4")) {
                                    batsmen_data_listfor4 = new ArrayList<Constants>();
                                    bowling_data_listfor4= new ArrayList<Constants>();
                                    matchFowfor4 = new ArrayList<Constants>();

                                    inningsPanel4.setVisibility(View.VISIBLE);

                                    teamName4.setText(obj.getString("bat_team_name"));
                                    scoreText4.setText(obj.getString("score") + "-" +obj.getString("wkts")+"("+obj.getString("ovr")+")");

                                    if (obj.has("batsmen")) {
                                        JSONArray batsmen = obj.getJSONArray("batsmen");
                                        for (int x = 0; x < batsmen.length(); x++) {

                                            currentPlayer = new Constants();

                                            batsmen_object = batsmen.getJSONObject(x);
                                            currentPlayer.batsmanId_ing1 = batsmen_object.getString("id");
                                            currentPlayer.outdescription_ing1 = batsmen_object.getString("out_desc");
                                            currentPlayer.run_ing1 = batsmen_object.getString("r");
                                            currentPlayer.ball_ing1 = batsmen_object.getString("b");
                                            currentPlayer.four_ing1 = batsmen_object.getString("4s");
                                            currentPlayer.six_ing1 = batsmen_object.getString("6s");

                                            batsmen_data_listfor4.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("bowlers")) {
                                        JSONArray bowlers = obj.getJSONArray("bowlers");
                                        for (int x = 0; x < bowlers.length(); x++) {
                                            currentPlayer = new Constants();
                                            JSONObject obn = bowlers.getJSONObject(x);
                                            currentPlayer.bowlerId = obn.getString("id");
                                            currentPlayer.bowler_over = obn.getString("o");

                                            currentPlayer.maiden = obn.getString("m");
                                            currentPlayer.run = obn.getString("r");
                                            currentPlayer.bowler_wicket = obn.getString("w");

                                            currentPlayer.noball = obn.getString("n");
                                            currentPlayer.wideball = obn.getString("wd");


                                            bowling_data_listfor4.add(currentPlayer);

                                        }
                                    }
                                    if (obj.has("extras")) {

                                        JSONObject obn = obj.getJSONObject("extras");

                                        String textext = obn.getString("t");
                                        extrasText4.setText("Extras: " + textext);
                                        String text = obn.getString("b");
                                        byeText4.setText("B: " + text);
                                        String text1 = obn.getString("lb");
                                        legByeText4.setText("LB: " + text1);
                                        String text2 = obn.getString("wd");
                                        wideText4.setText("WB: " + text2);
                                        String text3 = obn.getString("nb");
                                        noBallText4.setText("NB: " + text3);
                                        String text4 = obn.getString("p");
                                        penaltyText4.setText("P: " + text4);

                                    }
                                    if (obj.has("fow")) {
                                        JSONArray fow = obj.getJSONArray("fow");
                                        for (int x = 0; x < fow.length(); x++) {
                                            Constants currentPlayerfow = new Constants();
                                            JSONObject obn = fow.getJSONObject(x);
                                            currentPlayerfow.fow_run = obn.getString("score");
                                            currentPlayerfow.fow_wicketnbr = obn.getString("wkt_nbr");
                                            currentPlayerfow.fow_overnbr = obn.getString("over");
                                            currentPlayerfow.fow_outBatsmanId = obn.getString("id");

                                            matchFowfor4.add(currentPlayerfow);
                                        }
                                    }
                                }

                            }
                        }
                    }
                }


                // set data to the  adapter
                bat_inig1_adapterfor1.setData(batsmen_data_listfor1);
                // Reached only when everything above parsed without an exception. Every innings
                // gets setData, including ones absent from the response; those receive their
                // existing list, which is still the empty one from onCreateView on a first load.
                bowl_ining1_adapterfor1.setData(bowling_data_listfor1);
                bat_inig_out_Adapterfor1.setData(batsmen_data_listfor1);
                fowAdapter1.setData(matchFowfor1);
                // update UI
                bat_inig1_adapterfor1.notifyDataSetChanged();
                // notifyDataSetChanged makes each RecyclerView rebind all visible rows from the
                // list just passed in.
                bowl_ining1_adapterfor1.notifyDataSetChanged();
                bat_inig_out_Adapterfor1.notifyDataSetChanged();
                fowAdapter1.notifyDataSetChanged();

                // Innings 2 adapters are updated the same way as innings 1; the batting and
                // dismissal adapters again share one list.
                bat_inig1_adapterfor2.setData(batsmen_data_listfor2);
                bowl_ining1_adapterfor2.setData(bowling_data_listfor2);
                bat_inig_out_Adapterfor2.setData(batsmen_data_listfor2);
                fowAdapter2.setData(matchFowfor2);
                // update UI
                bat_inig1_adapterfor2.notifyDataSetChanged();
                bowl_ining1_adapterfor2.notifyDataSetChanged();
                bat_inig_out_Adapterfor2.notifyDataSetChanged();
                fowAdapter2.notifyDataSetChanged();

                // Innings 3 adapters are updated the same way.
                bat_inig1_adapterfor3.setData(batsmen_data_listfor3);
                bowl_ining1_adapterfor3.setData(bowling_data_listfor3);
                bat_inig_out_Adapterfor3.setData(batsmen_data_listfor3);
                fowAdapter3.setData(matchFowfor3);
                // update UI
                bat_inig1_adapterfor3.notifyDataSetChanged();
                bowl_ining1_adapterfor3.notifyDataSetChanged();
                bat_inig_out_Adapterfor3.notifyDataSetChanged();
                fowAdapter3.notifyDataSetChanged();

                // Innings 4 adapters are updated last, in the same two steps: setData first, then
                // notify.
                bat_inig1_adapterfor4.setData(batsmen_data_listfor4);
                bowl_ining1_adapterfor4.setData(bowling_data_listfor4);
                bat_inig_out_Adapterfor4.setData(batsmen_data_listfor4);
                fowAdapter4.setData(matchFowfor4);
                // update UI
                bat_inig1_adapterfor4.notifyDataSetChanged();
                bowl_ining1_adapterfor4.notifyDataSetChanged();
                bat_inig_out_Adapterfor4.notifyDataSetChanged();
                fowAdapter4.notifyDataSetChanged();
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
                // Shows the parser's own message; getActivity() was checked at the top of
                // onResponse, so a context is available here.
                Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Maps the Volley failure type to a user message and shows it as a short Toast; no retry is
     * made and the views keep whatever they last showed.
     */
    public class VolleyErrorListener implements Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Same detachment guard as the success listener, since a Toast needs the activity as
            // its context.
            if (getActivity() == null) {
                return;
            }
            // Stays null when the error matches none of the branches below, and string
            // concatenation then turns it into the text "null".
            String message = null;
            // instanceof checks run top to bottom and the first match wins, so an error that is an
            // instance of more than one checked class gets the message of the earliest branch.
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof NoConnectionError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            // The suffix is appended with no space: a timeout shows "Connection TimeOut! Please
            // check your internet connection.no internet", and an unmatched error shows "nullno
            // internet".
            Toast.makeText(getActivity(), message + "no internet", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Releases the banner ad's resources before the fragment itself is torn down.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the superclass pause, so the ad stops its work while the fragment
     * is still fully active.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner only after the superclass has resumed, the reverse of the order used in
     * onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}

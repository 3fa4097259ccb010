/*
 * Fetches current team rankings for Test, ODI and T20 with one GET request, parses each format's
 * "teamCurrentRanks" array into PlayerRandModel entries, and shows them in a single list. Three
 * tab layouts switch that list between formats. onCreateView binds the views, gives the adapter an
 * empty Test list, wires the tab clicks and then starts the request. The response replaces
 * rankModel with freshly filled lists and shows the Test list, and tab clicks read whatever
 * rankModel holds when they fire. A progress dialog covers the request and is dismissed after a
 * success, a JSON parse failure or a network error.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.TeamRankingAdapter;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.PlayerRandModel;
import com.velrolia.crwcup.model.RankModel;
import com.velrolia.crwcup.model.TeamRankModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class TeamRankingFragment extends Fragment {

    /**
     * Tab containers; the active one gets the fill_primary background and the other two get
     * fill_empty.
     */
    public LinearLayout odiLayout;
    public LinearLayout testLayout;
    public LinearLayout t20Layout;
    /**
     * Tab labels; the active tab's label is white and the others are black, matching the
     * backgrounds.
     */
    public TextView odiText;
    public TextView testText;
    public TextView t20Text;
    /**
     * The one list that shows every format; only the adapter's data changes between tabs.
     */
    public ListView listView;
    /**
     * A single adapter is reused for all three formats, and setdata swaps which list it draws.
     */
    public TeamRankingAdapter rankingAdapter;
    /**
     * Shared between the click handlers and the response callback. Until the first response, only
     * testTeamRank exists and the ODI and T20 lists are null; each response then replaces the
     * whole object.
     */
    public RankModel rankModel;

    /**
     * An empty public constructor, so the fragment can be created with no arguments.
     */
    @SuppressLint("ValidFragment")
    public TeamRankingFragment() {
    }

    /**
     * Shows a blocking progress dialog, requests the rankings JSON as a plain string and parses it
     * by hand in the listener; the adapter and tabs must already be bound, because the callbacks
     * use them.
     */
    private void makeJsonArrayRequest() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        StringRequest strReq = new StringRequest(Request.Method.GET, "http://webclient.cricbuzz.com/statistics/team/ranks/current/json/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // A new model is built before any parsing, so a throw partway through leaves
                    // rankModel partly filled: formats parsed before the throw keep their entries
                    // and later ones stay empty.
                    rankModel = new RankModel();
                    rankModel.teamRankModel = new TeamRankModel();
                    rankModel.teamRankModel.t20TeamRank = new ArrayList<>();
                    rankModel.teamRankModel.testTeamRank = new ArrayList<>();
                    rankModel.teamRankModel.odiTeamRank = new ArrayList<>();
                    // getJSONObject and getJSONArray throw JSONException for a missing key rather
                    // than returning null, so a missing "TEST" object skips the ODI and T20
                    // parsing too and jumps straight to the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject json = jsonObject.getJSONObject("TEST");
                    if (json != null && json.length() > 0) {
                        JSONArray jsonArray = json.getJSONArray("teamCurrentRanks");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject s = jsonArray.getJSONObject(j);
                                PlayerRandModel playerRandModel = new PlayerRandModel();
                                // Each field has its own try, so a missing field leaves only that
                                // setter uncalled; for example, an entry without "matches" is
                                // still added with its id, name, country and rating.
                                try {
                                    String id = s.getString("id");
                                    playerRandModel.setId(id);
                                } catch (Exception e) {

                                }
                                try {
                                    String name = s.getString("name");
                                    playerRandModel.setName(name);
                                } catch (Exception e) {

                                }
                                try {
                                    String country = s.getString("country");
                                    playerRandModel.setCountry(country);
                                } catch (Exception e) {

                                }
                                try {
                                    // getString also returns numeric JSON values as text, so a
                                    // numeric rating is stored as a string.
                                    String currentRating = s.getString("currentRating");
                                    playerRandModel.setRating(currentRating);
                                } catch (Exception e) {

                                }
                                try {
                                    String matches = s.getString("matches");
                                    playerRandModel.setMatches(matches);
                                } catch (Exception e) {

                                }
                                // Entries are appended in response order, so list position follows
                                // the order the server sends.
                                rankModel.teamRankModel.testTeamRank.add(playerRandModel);
                            }
                        }
                    }
                    // The same per-entry parsing, here filling the ODI list.
                    JSONObject json1 = jsonObject.getJSONObject("ODI");
                    if (json1 != null && json1.length() > 0) {
                        JSONArray jsonArray = json1.getJSONArray("teamCurrentRanks");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject s = jsonArray.getJSONObject(j);
                                PlayerRandModel playerRandModel = new PlayerRandModel();
                                try {
                                    String id = s.getString("id");
                                    playerRandModel.setId(id);
                                } catch (Exception e) {

                                }
                                try {
                                    String name = s.getString("name");
                                    playerRandModel.setName(name);
                                } catch (Exception e) {

                                }
                                try {
                                    String country = s.getString("country");
                                    playerRandModel.setCountry(country);
                                } catch (Exception e) {

                                }
                                try {
                                    String currentRating = s.getString("currentRating");
                                    playerRandModel.setRating(currentRating);
                                } catch (Exception e) {

                                }
                                try {
                                    String matches = s.getString("matches");
                                    playerRandModel.setMatches(matches);
                                } catch (Exception e) {

                                }
                                rankModel.teamRankModel.odiTeamRank.add(playerRandModel);
                            }
                        }
                    }
                    // The same per-entry parsing, here filling the T20 list.
                    JSONObject json2 = jsonObject.getJSONObject("T20");
                    if (json2 != null && json2.length() > 0) {
                        JSONArray jsonArray = json2.getJSONArray("teamCurrentRanks");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject s = jsonArray.getJSONObject(j);
                                PlayerRandModel playerRandModel = new PlayerRandModel();
                                try {
                                    String id = s.getString("id");
                                    playerRandModel.setId(id);
                                } catch (Exception e) {

                                }
                                try {
                                    String name = s.getString("name");
                                    playerRandModel.setName(name);
                                } catch (Exception e) {

                                }
                                try {
                                    String country = s.getString("country");
                                    playerRandModel.setCountry(country);
                                } catch (Exception e) {

                                }
                                try {
                                    String currentRating = s.getString("currentRating");
                                    playerRandModel.setRating(currentRating);
                                } catch (Exception e) {

                                }
                                try {
                                    String matches = s.getString("matches");
                                    playerRandModel.setMatches(matches);
                                } catch (Exception e) {

                                }
                                rankModel.teamRankModel.t20TeamRank.add(playerRandModel);
                            }
                        }
                    }
                    // Shows the Test list first, to match the Test tab being marked selected
                    // below; if testTeamRank came back empty, the adapter keeps its previous data.
                    if (rankModel != null && rankModel.teamRankModel != null && rankModel.teamRankModel.t20TeamRank != null && rankModel.teamRankModel.testTeamRank.size() > 0) {
                        rankingAdapter.setdata(rankModel.teamRankModel.testTeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }

                    // Only sets the selected state; the background and text colours are changed
                    // only by the click handlers.
                    testLayout.setSelected(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch, so the dialog closes even when the JSON could not be
                // parsed.
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error type ends the same way, with only the dismissal below taking effect.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                progressDialog.dismiss();
            }
        }) {
        };
        // Hands the request to the queue held by AppController under the tag "string_req"; the
        // listeners run when it completes.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.team_rand_view, container, false);
        try {
            listView = rootView.findViewById(R.id.listView);
            //------layout
            testLayout = rootView.findViewById(R.id.testlin);
            odiLayout = rootView.findViewById(R.id.odilin);
            t20Layout = rootView.findViewById(R.id.t20lin);
            t20Text = rootView.findViewById(R.id.t20);
            odiText = rootView.findViewById(R.id.odi);
            testText = rootView.findViewById(R.id.test);
            //------layout ends
            rankModel = new RankModel();
            rankModel.teamRankModel = new TeamRankModel();
            rankModel.teamRankModel.testTeamRank = new ArrayList<>();
            rankingAdapter = new TeamRankingAdapter(getActivity(), rankModel.teamRankModel.testTeamRank);
            listView.setAdapter(rankingAdapter);
            // Each tab handler first repaints all three tabs, then swaps the data only if its
            // format has entries; otherwise the list keeps showing the previous format's rows.
            testLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLayout.setBackgroundResource(R.drawable.fill_primary);
                    odiLayout.setBackgroundResource(R.drawable.fill_empty);
                    t20Layout.setBackgroundResource(R.drawable.fill_empty);

                    testText.setTextColor(Color.WHITE);
                    odiText.setTextColor(Color.BLACK);
                    t20Text.setTextColor(Color.BLACK);
                    // Before the first response t20TeamRank is null, so this check is false and a
                    // click changes only the colours.
                    if(rankModel!=null && rankModel.teamRankModel!=null && rankModel.teamRankModel.t20TeamRank!=null && rankModel.teamRankModel.testTeamRank.size()>0){
                        rankingAdapter.setdata(rankModel.teamRankModel.testTeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });
            odiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLayout.setBackgroundResource(R.drawable.fill_empty);
                    odiLayout.setBackgroundResource(R.drawable.fill_primary);
                    t20Layout.setBackgroundResource(R.drawable.fill_empty);
                    testText.setTextColor(Color.BLACK);
                    odiText.setTextColor(Color.WHITE);
                    t20Text.setTextColor(Color.BLACK);
                    // The && chain stops at the null t20TeamRank before odiTeamRank.size() is
                    // reached, so a click before the response only recolours the tabs.
                    if(rankModel!=null && rankModel.teamRankModel!=null && rankModel.teamRankModel.t20TeamRank!=null && rankModel.teamRankModel.odiTeamRank.size()>0){
                        rankingAdapter.setdata(rankModel.teamRankModel.odiTeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });
            t20Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLayout.setBackgroundResource(R.drawable.fill_empty);
                    odiLayout.setBackgroundResource(R.drawable.fill_empty);
                    t20Layout.setBackgroundResource(R.drawable.fill_primary);
                    testText.setTextColor(Color.BLACK);
                    odiText.setTextColor(Color.BLACK);
                    t20Text.setTextColor(Color.WHITE);
                    // A T20 list that arrived empty fails the size check, so the previous format
                    // stays in the list while the T20 tab appears active.
                    if(rankModel!=null && rankModel.teamRankModel!=null && rankModel.teamRankModel.t20TeamRank!=null && rankModel.teamRankModel.t20TeamRank.size()>0){
                        rankingAdapter.setdata(rankModel.teamRankModel.t20TeamRank);
                        rankingAdapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {

        }
        // Sits outside the try, so the request starts even if binding a view threw; it runs on
        // every onCreateView, so recreating the view fetches again.
        makeJsonArrayRequest();
        return rootView;
    }
}

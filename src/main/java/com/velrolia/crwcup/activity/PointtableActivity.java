/*
 * Fragment that shows a series' standings in a RecyclerView. The series id travels in the
 * arguments bundle, so it survives re-creation. onCreateView attaches an empty list, then sends a
 * Volley GET to the stored "c_pt" address with the id appended. On an answer it parses the JSON
 * array into TeamStandingModel rows and hands them to the adapter. A failed request or an
 * unparsable answer leaves the list as it was.
 */
package com.velrolia.crwcup.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.PointtableAdapter;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.TeamStandingModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The "Point Table" tab of a match: the standings of its series, from setting c_pt + the series id,
// an array of {id, t_name, m, w, l, nrr, pts}.
@SuppressLint("ValidFragment")
public class PointtableActivity extends Fragment {
    /**
     * Set by the one-argument constructor, then read again from the arguments in onCreate.
     */
    public String seriesId;
    public ArrayList<TeamStandingModel> standings = new ArrayList<>();
    public PointtableAdapter adapter;

    /**
     * Used by the framework when it re-creates the fragment; the series id then comes only from
     * the restored arguments.
     */
    public PointtableActivity() {
    }

    public PointtableActivity(String seriesId) {
        this.seriesId = seriesId;
        // Stored in the arguments as well as the field, because re-creation goes through the
        // no-argument constructor and the field would be lost.
        Bundle args = new Bundle();
        args.putString("series_id", seriesId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments: if the fragment was built without them, getArguments returns null
        // and this line throws.
        seriesId = getArguments().getString("series_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.point_table, container, false);
        RecyclerView list = view.findViewById(R.id.pt_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty list, and the response replaces it through setData.
        adapter = new PointtableAdapter(getActivity(), standings);
        list.setAdapter(adapter);
        // The URL is plain concatenation, so a c_pt ending in "pointtable/" with series id "123"
        // requests "...pointtable/123".
        StringRequest strReq = new StringRequest(Request.Method.GET,
                PreferenceHelper.readString(getActivity(), "c_pt", "") + seriesId, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray teams = new JSONArray(response);
                    // A fresh list on each answer, so the rows are replaced rather than appended.
                    standings = new ArrayList<>();
                    for (int i = 0; i < teams.length(); i++) {
                        JSONObject team = teams.getJSONObject(i);
                        TeamStandingModel model = new TeamStandingModel();
                        // optString gives "" for a missing key, so a team object with missing keys
                        // still makes a row.
                        model.setId(team.optString("id"));
                        model.setT_name(team.optString("t_name"));
                        model.setM(team.optString("m"));
                        model.setW(team.optString("w"));
                        model.setL(team.optString("l"));
                        model.setNrr(team.optString("nrr"));
                        model.setPts(team.optString("pts"));
                        standings.add(model);
                    }
                    // Volley delivers responses on the main thread, so the adapter can be updated
                    // here directly.
                    adapter.setData(standings);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued on the shared app queue under the "string_req" tag.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
        return view;
    }
}

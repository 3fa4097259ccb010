/*
 * Shows a ranked list of players for one ranking kind across three match formats (test, ODI, T20),
 * with three tab layouts to switch between them. The two-argument constructor stores the ranking
 * model and kind in the arguments bundle, and onCreate restores them from it. onCreateView first
 * wires the tab click handlers and then builds one shared adapter that starts on the test list.
 * Each tap restyles the tabs, swaps the adapter's data for the tapped format and refreshes the
 * list.
 */
package com.velrolia.crwcup.matchdetailstabviewhome;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adapter.RankingAdapter;
import com.velrolia.crwcup.model.RankModel;

@SuppressLint("ValidFragment")
public class AllRankingFragment extends Fragment{

    /**
     * Built once in onCreateView and shared by all three tab handlers. A tap only replaces its
     * data and never creates a new adapter.
     */
    public RankingAdapter rankingAdapter;
    public RankModel rankModel;
    public AdView mAdView;
    /**
     * A value of "bat" selects batting lists and "bow" selects bowling lists. Any other value
     * falls through to the all-rounder lists.
     */
    public String rankType="";
    /**
     * Used when the framework recreates the fragment. Its state then comes only from the arguments
     * bundle read in onCreate.
     */
    public AllRankingFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public AllRankingFragment (RankModel rankModel, String rank_type)
    {
        this.rankModel=rankModel;
        this.rankType=rank_type;
        // Copying both values into the arguments lets onCreate rebuild the same state after the
        // fragment is recreated through the empty constructor.
        Bundle args = new Bundle();
        args.putSerializable("rankModel", rankModel);
        args.putString("rank_type", rank_type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the bundle written by the two-argument constructor. rankType must come
        // back non-null because each handler calls equals on it.
        rankModel = (RankModel) getArguments().getSerializable("rankModel");
        rankType = getArguments().getString("rank_type");
    }
    public ListView rankingList;
    public LinearLayout testLayout, odiLayout, t20Layout;
    public TextView testText, odiText, t20Text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rand_view, container, false);
        try {
            rankingList = view.findViewById(R.id.listView);


            testLayout = view.findViewById(R.id.testlin);
            odiLayout = view.findViewById(R.id.odilin);
            t20Layout = view.findViewById(R.id.t20lin);

            t20Text = view.findViewById(R.id.t20);
            odiText = view.findViewById(R.id.odi);
            testText = view.findViewById(R.id.test);

            // Each tab handler follows the same pattern: fill its own tab and make its text white,
            // blank the other two tabs with black text, then choose that format's list for the
            // current rankType.
            testLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    testLayout.setBackgroundResource(R.drawable.fill_primary);
                    odiLayout.setBackgroundResource(R.drawable.fill_empty);
                    t20Layout.setBackgroundResource(R.drawable.fill_empty);

                    testText.setTextColor(Color.WHITE);
                    odiText.setTextColor(Color.BLACK);
                    t20Text.setTextColor(Color.BLACK);

                    // For example, rankType "bow" with a tap on the test tab loads
                    // testRandModel.bowlingranklist.
                    if(rankType.equals("bat"))
                    rankingAdapter.setdata(rankModel.testRandModel.battingranklist);
                    else if (rankType.equals("bow"))
                        rankingAdapter.setdata(rankModel.testRandModel.bowlingranklist);
                    else
                        rankingAdapter.setdata(rankModel.testRandModel.allrounderanklist);

                    // The adapter only shows the new list after this notification, so it must
                    // follow setdata.
                    rankingAdapter.notifyDataSetChanged();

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

                    // For example, rankType "bat" with a tap on ODI shows
                    // odiRandModel.battingranklist.
                    if(rankType.equals("bat"))
                        rankingAdapter.setdata(rankModel.odiRandModel.battingranklist);
                    else if (rankType.equals("bow"))
                        rankingAdapter.setdata(rankModel.odiRandModel.bowlingranklist);
                    else
                        rankingAdapter.setdata(rankModel.odiRandModel.allrounderanklist);

                    rankingAdapter.notifyDataSetChanged();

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

                    // The T20 lists come from tt20RandModel, the third format model.
                    if(rankType.equals("bat"))
                        rankingAdapter.setdata(rankModel.tt20RandModel.battingranklist);
                    else if (rankType.equals("bow"))
                        rankingAdapter.setdata(rankModel.tt20RandModel.bowlingranklist);
                    else
                        rankingAdapter.setdata(rankModel.tt20RandModel.allrounderanklist);

                    rankingAdapter.notifyDataSetChanged();

                }
            });

            // The adapter is assigned after the handlers are attached. This works because a
            // handler runs only on a tap, after onCreateView has returned. The initial list always
            // comes from the test format.
            if(rankType.equals("bat"))
                rankingAdapter = new RankingAdapter(getActivity(), rankModel.testRandModel.battingranklist);
            else if (rankType.equals("bow"))
                rankingAdapter = new RankingAdapter(getActivity(), rankModel.testRandModel.bowlingranklist);
            else
                rankingAdapter = new RankingAdapter(getActivity(), rankModel.testRandModel.allrounderanklist);

            rankingList.setAdapter(rankingAdapter);

                // Marks the test tab as selected to match the test list loaded above.
                testLayout.setSelected(true);

        }catch (Exception e){

        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Each lifecycle hook forwards to the banner only when one has been assigned.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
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

/*
 * Adapter for a ListView of matches. getView inflates the singlelist row once and caches its views
 * in a ViewHolderItem stored as the view's tag. On every bind it copies the match fields from
 * items into that holder, fills the texts and flag images, and places the batting side's score and
 * overs on whichever team matches battingTeamId. It then sets visibility by match state. The row's
 * click listener reads the holder at click time. A match in "preview" state opens a "not started"
 * dialog, and any other state builds an intent for the match details screen and hands it to
 * AdsController.
 */
package com.velrolia.crwcup.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.droidbyme.dialoglib.DroidDialog;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adscontroller.AdsController;
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Constants> items;

    /**
     * The list reference is stored as given, not copied, so changes the caller makes to it show up
     * on the next redraw.
     */
    public ListAdapter(Context context,ArrayList<Constants> namesList) {
        this.context = context;
        this.items = namesList;
    }

    /**
     * This constructor leaves items unset, so setdata must supply a list before the ListView asks
     * for getCount.
     */
    public ListAdapter(LivecricketActivity activity) {
        this.context = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // ListView lookups through getItem get null and getItemId always returns 0. Rows are bound
        // straight from items by position in getView.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolderItem viewHolder;
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE );
            view = inflater.inflate(R.layout.singlelist, null);
            viewHolder = new ViewHolderItem();

            viewHolder.team2Overs = view.findViewById(R.id.team2overs);
            viewHolder.team1Overs = view.findViewById(R.id.team1overs);
            viewHolder.team1Score = view.findViewById(R.id.team1bateamscore);
            viewHolder.srsView = view.findViewById(R.id.srs);
            RelativeLayout team1layout = view.findViewById(R.id.layout1);
            viewHolder.team1SNameView = view.findViewById(R.id.team1sname);
            viewHolder.statusView = view.findViewById(R.id.status);
            TextView team2teamovers = view.findViewById(R.id.srs_dot);
            viewHolder.matchNumView = view.findViewById(R.id.mnum);
            viewHolder.team1View = view.findViewById(R.id.team1);
            viewHolder.team2View = view.findViewById(R.id.team2);
            viewHolder.flag1View = view.findViewById(R.id.flag1);
            viewHolder.flag2View = view.findViewById(R.id.flag2);
            viewHolder.typeView = view.findViewById(R.id.type);
            viewHolder.timeView = view.findViewById(R.id.time);
            viewHolder.groundView = view.findViewById(R.id.grnd);
            viewHolder.countryView = view.findViewById(R.id.country);
            viewHolder.team2SNameView = view.findViewById(R.id.team2sname);
            viewHolder.team2Score = view.findViewById(R.id.team2teamscore);
            viewHolder.team1Score = view.findViewById(R.id.team1bateamscore);
            viewHolder.team2Layout = view.findViewById(R.id.team2layout3);
            viewHolder.team1Layout = view.findViewById(R.id.team1layout);
            RelativeLayout seriesTextLayout = view.findViewById(R.id.layout4);





            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolderItem) view.getTag();

        }
        // The holder stores the current item's data as well as its views. Because the holder is
        // reused when the row is recycled, these fields are rewritten on every bind so the click
        // listener sees the match currently shown.
        viewHolder.tossWinner = items.get(position).TW;
        viewHolder.decision = items.get(position).decisn;
        viewHolder.matchId = items.get(position).matchId;
        viewHolder.dataPath = items.get(position).datapath;
        viewHolder.team1FullName = items.get(position).team1_fName;
        viewHolder.team1Id = items.get(position).team1_id;
        viewHolder.team2Id = items.get(position).team2_id;
        viewHolder.battingTeamId = items.get(position).batteamid;
        viewHolder. bowlingTeamId= items.get(position).bowlteamid;
        viewHolder.team2FullName = items.get(position).team2_fName;
        viewHolder.matchState = items.get(position).mchState;
        viewHolder.battingScore = items.get(position).batteamscore;
        viewHolder.bowlingScore = items.get(position).bowlteamscore;
        viewHolder.seriesId = items.get(position).series_id;
        viewHolder.matchDesc = items.get(position).mchDesc;
     String flag_url=PreferenceHelper.readString(context,"url4","");
        // Each flag URL is built from the team id, so a team id of "5" loads the image named
        // team_5.png; Glide loads both flags into the row's ImageViews.
        viewHolder.flag1Url = "http://i.cricketcb.com/i/stats/flags/web/official_flags/team_" + viewHolder.team1Id + ".png";
        viewHolder.flag2Url = "http://i.cricketcb.com/i/stats/flags/web/official_flags/team_" + viewHolder.team2Id + ".png";

        Glide.with(context).load(viewHolder.flag1Url).into(viewHolder.flag1View);
        Glide.with(context).load(viewHolder.flag2Url).into(viewHolder.flag2View);
        viewHolder.series = items.get(position).srs;
        viewHolder.statusView.setText(items.get(position).status);
        viewHolder.matchNumView.setText(items.get(position).mnum);
        viewHolder.team1Score.setText(items.get(position).batteamscore);
        viewHolder.team1View.setText(items.get(position).team1_sName);
        viewHolder.team2View.setText(items.get(position).team2_sName);
        viewHolder.typeView.setText(items.get(position).type);
        viewHolder.team1Score.setText(items.get(position).batteamscore);
        viewHolder.team2Score.setText(items.get(position).bowlteamscore);
        viewHolder.groundView.setText(items.get(position).vcity);
        viewHolder.countryView.setText(items.get(position).vcountry);
        viewHolder.timeView.setText(items.get(position).stTme);
        // Both score colours alternate by row parity: even positions get the first colour and odd
        // positions get the second.
        viewHolder.team2Score.setTextColor(position % 2 == 0 ? Color.parseColor("#91BF17") : Color.parseColor("#00cc00"));
        viewHolder.team1Score.setTextColor(position % 2 == 0 ? Color.parseColor("#91BF17") : Color.parseColor("#00cc00"));
        viewHolder.srsView.setText(items.get(position).srs);
        // The scores are placed by matching battingTeamId against each team id. If team1 bats,
        // team1 gets battingScore and overs while team2 gets bowlteamscore and bowlteamovers; the
        // next block mirrors this when team2 bats. If neither id matches, the overs and short-name
        // views are not written here and the scores set above remain.
        if(viewHolder.team1Id.equals(viewHolder.battingTeamId))
        {
            viewHolder.team1Score.setText(viewHolder.battingScore);
        if (items.get(position).overs != null) {
            viewHolder.team1Overs.setText("("+items.get(position).overs+")");
        } else
        {
            viewHolder.team1Overs.setText("");}
            viewHolder.team1SNameView.setText(items.get(position).team1_sName+" " );
            viewHolder.team2Score.setText(items.get(position).bowlteamscore);
            if (items.get(position).bowlteamovers != null) {
                viewHolder.team2Overs.setText("("+items.get(position).bowlteamovers+")");
            } else
            {
                viewHolder.team2Overs.setText("");}

                viewHolder.team2SNameView.setText(items.get(position).team2_sName + " ");
        }
            if (viewHolder.team2Id.equals(viewHolder.battingTeamId)) {
                viewHolder.team2Score.setText(viewHolder.battingScore);
                if (items.get(position).overs != null) {
                    viewHolder.team2Overs.setText("(" + items.get(position).overs + ")");
                } else {
                    viewHolder.team2Overs.setText("");
                }
                viewHolder.team2SNameView.setText(items.get(position).team2_sName + " ");
                viewHolder.team1Score.setText(items.get(position).bowlteamscore);
                if (items.get(position).bowlteamovers != null) {
                    viewHolder.team1Overs.setText("(" + items.get(position).bowlteamovers + ")");
                } else {
                    viewHolder.team1Overs.setText("");
                }

                viewHolder.team1SNameView.setText(items.get(position).team1_sName + " ");
            }

            // Every toggled view is first reset to VISIBLE because recycled rows keep the
            // visibility left by their previous match; the state checks below then hide parts.
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.matchNumView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.groundView.setVisibility(View.VISIBLE);
            viewHolder.countryView.setVisibility(View.VISIBLE);
            viewHolder.team2Layout.setVisibility(View.VISIBLE);
            viewHolder.team1Layout.setVisibility(View.VISIBLE);
            // Live states ("inprogress", "stump" or "tea") hide the time, ground and country but
            // keep both team score layouts.
            if (viewHolder.matchState.toString().equals("inprogress") || viewHolder.matchState.toString().equals("stump") || viewHolder.matchState.toString().equals("tea")) {
                viewHolder.timeView.setVisibility(View.GONE);
                viewHolder.groundView.setVisibility(View.GONE);
                viewHolder.countryView.setVisibility(View.GONE);
                viewHolder.team2Layout.setVisibility(View.VISIBLE);
                viewHolder.team1Layout.setVisibility(View.VISIBLE);

            }
            // In "preview" state both team layouts and the country are hidden, leaving the time,
            // ground and match number. These comparisons are case-sensitive, while the click
            // handler lowercases the state before checking for "preview".
            if (viewHolder.matchState.toString().equals("preview")) {
                viewHolder.matchNumView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.groundView.setVisibility(View.VISIBLE);
                viewHolder.countryView.setVisibility(View.GONE);
                viewHolder.team2Layout.setVisibility(View.GONE);
                viewHolder.team2Layout.setVisibility(View.GONE);
                viewHolder.team1Layout.setVisibility(View.GONE);
            }
            if (viewHolder.matchState.toString().equals("complete")) {
                viewHolder.timeView.setVisibility(View.GONE);
                viewHolder.groundView.setVisibility(View.GONE);
                viewHolder.countryView.setVisibility(View.GONE);
                viewHolder.team2Layout.setVisibility(View.VISIBLE);
                viewHolder.team1Layout.setVisibility(View.VISIBLE);
            }
            // A "delay" state hides everything except the status text, series and team names.
            if (viewHolder.matchState.toString().equals("delay")) {
                viewHolder.timeView.setVisibility(View.GONE);
                viewHolder.matchNumView.setVisibility(View.GONE);
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.groundView.setVisibility(View.GONE);
                viewHolder.countryView.setVisibility(View.GONE);
                viewHolder.team2Layout.setVisibility(View.GONE);
                viewHolder.team1Layout.setVisibility(View.GONE);
            }

        // status and matchDesc are captured per bind, while the other extras are read from the
        // shared holder when the click happens.
        final String status = items.get(position).status;
        final String matchDesc = items.get(position).mchDesc;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.matchState.toLowerCase().equals("preview")) {
                    openNotStartedDialog(viewHolder.series, context, viewHolder.matchDesc);
                }
                else  {



                    Intent intent = new Intent(context, MainDetailsTabViewHome.class);
                    intent.putExtra("datapath", viewHolder.dataPath);
                    intent.putExtra("status", status);
                    intent.putExtra("matchDesc", matchDesc);
                    intent.putExtra("matchID", viewHolder.matchId);
                    intent.putExtra("team1name", viewHolder.team1FullName);
                    intent.putExtra("team2name", viewHolder.team2FullName);
                    intent.putExtra("str", viewHolder.series);
                    intent.putExtra("serieseID", viewHolder.seriesId);
                    // The intent is not started here; it goes to AdsController.showInterstitial
                    // together with the context.
                    AdsController.showInterstitial(intent, context);


                }
            }
        });
        return view;
    }

    /**
     * Builds and shows a cancelable dialog titled with the match description, with an Ok button
     * that only dismisses it.
     */
    public void openNotStartedDialog(String s, Context context, String matchDesc) {
        new DroidDialog.Builder(context).title(matchDesc)
                .content("Match has not started yet.")
                .positiveButton("Ok", new DroidDialog.onPositiveListener() {
                    @Override
                    public void onPositive(Dialog dialog) {

                        dialog.dismiss();
                    }
                })
                .cancelable(true, true)
                .show();
    }

   


    /**
     * Static holder, so it keeps no reference to the adapter. It carries the row's views plus the
     * data fields its click listener reads.
     */
    public static class ViewHolderItem {
        public TextView team1SNameView;
        public String dataPath;
        public TextView srsView;
        public TextView team2SNameView;
        public String tossWinner;
        public String decision;
        public String matchId;
        public TextView statusView;
        public TextView matchNumView;
        public TextView groundView;
        public String team1FullName;
        public TextView team2Overs;
        public String team1Id;
        public String team2Id;
        public String battingTeamId;
        public String bowlingTeamId;
        public String battingScore;
        public String bowlingScore;
        public String series;
        public String seriesId;
        public TextView team1Overs;
        public TextView team2Score;
        public RelativeLayout team1Layout;
        public String team2FullName;
        public RelativeLayout team2Layout;
        public String matchState;
        public TextView team1View;
        public TextView team2View;
        public ImageView flag1View;
        public ImageView flag2View;
        public String flag1Url;
        public String flag2Url;
        public TextView team1Score;
        public TextView typeView;
        public TextView timeView;
        public TextView countryView;
        public String matchDesc;
        public final int[] bgColors = {R.color.match_name_display_color,R.color.colorPrimary};


    }


    /**
     * Replaces the list reference without notifying. The caller must call notifyDataSetChanged
     * afterwards for the ListView to redraw.
     */
    public void setdata(ArrayList<Constants> namesList) {

        items = namesList;

    }
}

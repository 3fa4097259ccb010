/*
 * Shows a list of matches from a list of Constants items, one singlelist row per match, for a
 * ListView. getView reuses a row's cached ViewHolderItem, copies the match fields into it, loads
 * both team flags by team id with Glide, and puts the batting and bowling scores and overs under
 * whichever team is batting. It then shows or hides parts of the row according to the match state.
 * Tapping a row sends the match's data path, ids, names, series, status and description to
 * MainDetailsTabViewHome through AdsController.showInterstitial, and setdata swaps in a new list.
 */
package com.velrolia.crwcup.activity;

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
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adscontroller.AdsController;
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.matchdetailstabviewhome.MainDetailsTabViewHome;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

public class ListAdapter_recent extends BaseAdapter {
    public Context context;
    /**
     * Rows in display order; getCount and every bind read this list directly, so it has to be
     * non-null before the ListView asks for rows.
     */
    public ArrayList<Constants> items;

    public ListAdapter_recent(Context context, ArrayList<Constants> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem Holder = new ViewHolderItem();
        // Child views are looked up only when a new row is inflated; the holder is stored as the
        // tag so a recycled row reuses the same references.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.singlelist, null);
            Holder.team2Overs = convertView.findViewById(R.id.team2overs);
            Holder.team1Overs = convertView.findViewById(R.id.team1overs);
            Holder.team1Score = convertView.findViewById(R.id.team1bateamscore);
            Holder.seriesView = convertView.findViewById(R.id.srs);
            RelativeLayout layout = convertView.findViewById(R.id.layout1);
            Holder.team1ShortName = convertView.findViewById(R.id.team1sname);
            Holder.statusView = convertView.findViewById(R.id.status);
            Holder.matchNumberView = convertView.findViewById(R.id.mnum);
            Holder.team1View = convertView.findViewById(R.id.team1);
            Holder.team2NameView = convertView.findViewById(R.id.team2);
            Holder.team1Flag = convertView.findViewById(R.id.flag1);
            Holder.team2Flag = convertView.findViewById(R.id.flag2);
            Holder.typeView = convertView.findViewById(R.id.type);
            Holder.timeView = convertView.findViewById(R.id.time);
            Holder.groundView = convertView.findViewById(R.id.grnd);
            Holder.countryView = convertView.findViewById(R.id.country);
            Holder.team2ShortName = convertView.findViewById(R.id.team2sname);
            Holder.team2Score = convertView.findViewById(R.id.team2teamscore);
            Holder.team1Score = convertView.findViewById(R.id.team1bateamscore);
            Holder.team2Layout = convertView.findViewById(R.id.team2layout3);
            Holder.team1Layout = convertView.findViewById(R.id.team1layout);
            RelativeLayout r1 = convertView.findViewById(R.id.layout4);
            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolderItem) convertView.getTag();
        }
        // Per-row data is copied into the holder so that the score placement below and the click
        // listener read the values of this bind.
        Holder.tossWinner = items.get(position).TW;
        Holder.decision = items.get(position).decisn;
        Holder.matchId = items.get(position).matchId;
        Holder.dataPath = items.get(position).datapath;
        Holder.team1FullName = items.get(position).team1_fName;
        Holder.team1Id = items.get(position).team1_id;
        Holder.team2Id = items.get(position).team2_id;
        Holder.battingTeamId = items.get(position).batteamid;
        Holder.bowlingTeamId = items.get(position).bowlteamid;
        Holder.team2FullName = items.get(position).team2_fName;
        Holder.matchState = items.get(position).mchState;
        Holder.battingScore = items.get(position).batteamscore;
        Holder.bowlingScore = items.get(position).bowlteamscore;
        Holder.seriesId = items.get(position).series_id;

        PreferenceHelper.readString(context, "url4", "");

        // Flag images are addressed by team id under a fixed URL prefix, so a team id of 2 loads
        // the file team_2.png from that location.
        Holder.team1FlagUrl = "http://i.cricketcb.com/i/stats/flags/web/official_flags/team_" + Holder.team1Id + ".png";
        Holder.team2FlagUrl = "http://i.cricketcb.com/i/stats/flags/web/official_flags/team_" + Holder.team2Id + ".png";

        Glide.with(context)
                .load(Holder.team1FlagUrl)
                .into(Holder.team1Flag);
        Glide.with(context)
                .load(Holder.team2FlagUrl)
                .into(Holder.team2Flag);

        Holder.series = items.get(position).srs;
        Holder.statusView.setText(items.get(position).status);
        Holder.matchNumberView.setText(items.get(position).mnum);
        Holder.team1Score.setText(items.get(position).batteamscore);
        Holder.team1View.setText(items.get(position).team1_sName);
        Holder.team2NameView.setText(items.get(position).team2_sName);
        Holder.typeView.setText(items.get(position).type);
        Holder.team1Score.setText(items.get(position).batteamscore);
        Holder.team2Score.setText(items.get(position).bowlteamscore);
        Holder.groundView.setText(items.get(position).vcity);
        Holder.countryView.setText(items.get(position).vcountry);
        Holder.timeView.setText(items.get(position).stTme);
        // Score colours alternate by row parity: even positions take the first colour and odd ones
        // the second, so position 3 (3 % 2 = 1) gets the second.
        if (position % 2 == 0)
            Holder.team2Score.setTextColor(Color.parseColor("#91BF17"));
        else
            Holder.team2Score.setTextColor(Color.parseColor("#ffcc00"));

        if (position % 2 == 0)
            Holder.team1Score.setTextColor(Color.parseColor("#91BF17"));
        else
            Holder.team1Score.setTextColor(Color.parseColor("#ffcc00"));

        Holder.seriesView.setText(items.get(position).srs);


        // Places scores under the batting team: that team gets battingScore and the match's overs,
        // the other team gets bowlteamscore and bowlteamovers, each overs value wrapped in
        // brackets, so "12.3" shows as "(12.3)". team1Id must be non-null here because equals is
        // called on it. A null overs value clears the text so a recycled row does not keep the
        // previous match's overs.
        if (Holder.team1Id.equals(Holder.battingTeamId)) {
            Holder.team1Score.setText(Holder.battingScore);
            if (items.get(position).overs != null) {
                String o = items.get(position).overs;
                Holder.team1Overs.setText("(" + o + ")");
            } else
                Holder.team1Overs.setText("");
            Holder.team1ShortName.setText(items.get(position).team1_sName + " ");
            Holder.team2Score.setText(items.get(position).bowlteamscore);
            if (items.get(position).bowlteamovers != null) {
                String o = items.get(position).bowlteamovers;
                Holder.team2Overs.setText("(" + o + ")");
            } else
                Holder.team2Overs.setText("");

            Holder.team2ShortName.setText(items.get(position).team2_sName + " ");


        }
        // Mirror of the block above for team 2 batting; if both team ids equalled the batting id,
        // this block runs last and its values are the ones shown.
        if (Holder.team2Id.equals(Holder.battingTeamId)) {
            Holder.team2Score.setText(Holder.battingScore);
            if (items.get(position).overs != null) {
                String o = items.get(position).overs;
                Holder.team2Overs.setText("(" + o + ")");
            } else
                Holder.team2Overs.setText("");

            Holder.team2ShortName.setText(items.get(position).team2_sName + " ");


            Holder.team1Score.setText(items.get(position).bowlteamscore);

            if (items.get(position).bowlteamovers != null) {
                String o = items.get(position).bowlteamovers;
                Holder.team1Overs.setText("(" + o + ")");
            } else
                Holder.team1Overs.setText("");
            Holder.team1ShortName.setText(items.get(position).team1_sName + " ");
        }

        // Every part is made visible first so a recycled row that an earlier state had hidden
        // starts from a full layout; the checks below then hide parts for the current state, and
        // any state not listed keeps the full row. matchState must be non-null for these
        // comparisons.
        Holder.timeView.setVisibility(View.VISIBLE);
        Holder.matchNumberView.setVisibility(View.VISIBLE);
        Holder.statusView.setVisibility(View.VISIBLE);
        Holder.groundView.setVisibility(View.VISIBLE);
        Holder.countryView.setVisibility(View.VISIBLE);
        Holder.team2Layout.setVisibility(View.VISIBLE);
        Holder.team1Layout.setVisibility(View.VISIBLE);
        // Live states (inprogress, stump, tea) drop the time, ground, country and the second
        // team's layout, keeping the first team's score.
        if (Holder.matchState.toString().equals("inprogress") || Holder.matchState.toString().equals("stump") || Holder.matchState.toString().equals("tea")) {
            Holder.timeView.setVisibility(View.GONE);
            Holder.groundView.setVisibility(View.GONE);
            Holder.countryView.setVisibility(View.GONE);
            Holder.team2Layout.setVisibility(View.GONE);
            Holder.team1Layout.setVisibility(View.VISIBLE);
        }
        // A preview keeps match number, time and ground but hides the country and both team score
        // layouts.
        if (Holder.matchState.toString().equals("preview")) {
            Holder.matchNumberView.setVisibility(View.VISIBLE);
            Holder.timeView.setVisibility(View.VISIBLE);
            Holder.groundView.setVisibility(View.VISIBLE);
            Holder.countryView.setVisibility(View.GONE);
            Holder.team2Layout.setVisibility(View.GONE);
            Holder.team2Layout.setVisibility(View.GONE);
            Holder.team1Layout.setVisibility(View.GONE);
        }
        // A completed match keeps both score layouts and the match number while hiding time,
        // ground and country.
        if (Holder.matchState.toString().equals("complete")) {
            Holder.matchNumberView.setVisibility(View.VISIBLE);
            Holder.timeView.setVisibility(View.GONE);
            Holder.groundView.setVisibility(View.GONE);
            Holder.countryView.setVisibility(View.GONE);
            Holder.team2Layout.setVisibility(View.VISIBLE);
            Holder.team1Layout.setVisibility(View.VISIBLE);
        }

        // A delayed match keeps only the status line of this group visible.
        if (Holder.matchState.toString().equals("delay")) {
            Holder.timeView.setVisibility(View.GONE);
            Holder.matchNumberView.setVisibility(View.GONE);
            Holder.statusView.setVisibility(View.VISIBLE);
            Holder.groundView.setVisibility(View.GONE);
            Holder.countryView.setVisibility(View.GONE);
            Holder.team2Layout.setVisibility(View.GONE);
            Holder.team1Layout.setVisibility(View.GONE);
        }

        // Captured as finals for the listener below; the remaining extras are read from the
        // holder, which holds this bind's values at the time of the tap.
        final String status = items.get(position).status;
        final String matchDesc = items.get(position).mchDesc;

        final ViewHolderItem clickedHolder = Holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainDetailsTabViewHome.class);
                i.putExtra("datapath", clickedHolder.dataPath);
                i.putExtra("status", status);
                i.putExtra("matchDesc", matchDesc);
                i.putExtra("matchID", clickedHolder.matchId);
                i.putExtra("team1name", clickedHolder.team1FullName);
                i.putExtra("team2name", clickedHolder.team2FullName);
                i.putExtra("str", clickedHolder.series);
                i.putExtra("serieseID", clickedHolder.seriesId);
                AdsController.showInterstitial(i,context);
            }

        });

        return convertView;
    }

    /**
     * Only swaps the list reference and does not notify the ListView, so notifyDataSetChanged has
     * to follow for the rows to change.
     */
    public void setdata(ArrayList<Constants> items) {
        this.items = items;
    }

    /**
     * Sets only the context and leaves items null, so setdata has to be called before the adapter
     * is attached, since getCount reads items.size().
     */
    public ListAdapter_recent(RecentMatchActivity context) {
        this.context = context;
    }

    /**
     * Row cache kept as the row's tag: the view references are found once when the row is
     * inflated, while the string fields are rewritten on every bind and read by the click
     * listener.
     */
    public static class ViewHolderItem {
        public String tossWinner, matchState, battingTeamId, bowlingTeamId;
        public TextView matchNumberView;
        public String team1FlagUrl, team2FlagUrl;
        public TextView statusView;
        public String series;
        public ImageView team1Flag, team2Flag;
        public RelativeLayout team1Layout, team2Layout;
        public TextView typeView, timeView;
        public TextView groundView;
        public TextView countryView;
        public TextView team1View;
        public TextView team1ShortName;
        public TextView team1Overs, team2Overs;
        public TextView team1Score;
        public TextView team2ShortName;
        public TextView team2NameView;
        public TextView team2Score;
        public TextView seriesView;
        public String matchId, seriesId;
        public String team1Id, team2Id;
        public String team1FullName, team2FullName;
        public String decision;
        public String battingScore, bowlingScore;

        public String dataPath;
        public final int[] bgColors = {R.color.match_name_display_color, R.color.colorPrimary};


    }
}

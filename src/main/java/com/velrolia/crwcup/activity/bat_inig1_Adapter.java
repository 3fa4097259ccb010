/*
 * Binds a list of Constants records to first-innings batsman rows, each showing a name, runs,
 * balls, fours, sixes and strike rate. The record holds no name. Instead, getBatsmanName looks up
 * batsmanId_ing1 in the static player list MainDetailsTabViewHome.AllPlayers, which must be filled
 * before rows bind or the name cell is blank. Several ids from the record are also copied onto the
 * holder as plain strings during binding.
 */
package com.velrolia.crwcup.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.matchdetailstabviewhome.MainDetailsTabViewHome;

import java.util.ArrayList;

public class bat_inig1_Adapter extends RecyclerView.Adapter<bat_inig1_Adapter.MyViewHolder> {
    /**
     * Public and replaced wholesale by setData; the list is kept by reference, not copied, so
     * changes made by whoever passed it in show up on the next bind.
     */
    public ArrayList<Constants> items;

    public bat_inig1_Adapter(ArrayList<Constants> items) {
        this.items = items;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batemen_list_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
       // These values are copied onto the holder so code holding it can read the row's ids.
       // Holders are recycled, so each rebind overwrites them with the new row's values.
       myViewHolder.team2_id =items.get(position).team2_id;
        myViewHolder.squadValueTeam2 =items.get(position).value_squad_team2;
      myViewHolder.batteamid =items.get(position).batteamid;
       myViewHolder.playerId =items.get(position).player_id;
       myViewHolder.batsmanId =items.get(position).batsmanId_ing1;
        myViewHolder.playerFirstName =items.get(position).player_fName;
        myViewHolder.playerName =items.get(position).player_name;
        // The name is looked up by batsmanId_ing1, the same id stored on the holder just above.
        myViewHolder.batsmanNameView.setText(getBatsmanName(items.get(position).batsmanId_ing1));
        // Stats are shown exactly as stored in the record, with no formatting or calculation here.
        myViewHolder.runsView.setText(items.get(position).run_ing1);
        myViewHolder.ballsView.setText(items.get(position).ball_ing1);
        myViewHolder.foursView.setText(items.get(position).four_ing1);
        myViewHolder.sixesView.setText(items.get(position).six_ing1);
        myViewHolder.strikeRateView.setText(items.get(position).sr_ing1);

    }

    /**
     * Scans AllPlayers from index 0 and returns getF_name of the first entry whose getId equals
     * playerId. For entries with ids "7" and "9" and a playerId of "9", index 0 is skipped and the
     * second entry's first name comes back. An empty string is returned when the list is null or
     * empty, when nothing matches, or when anything throws, such as a null playerId failing on
     * equals.
     */
    private  String getBatsmanName(String playerId)
    {
        String name="";
        try{
            // The null and size checks keep the loop from running before any players have been
            // loaded.
            if(MainDetailsTabViewHome.AllPlayers !=null && MainDetailsTabViewHome.AllPlayers.size()>0 ) {
                for (int i = 0; i<MainDetailsTabViewHome.AllPlayers.size(); i++)
                {
                    if ((playerId.equals(MainDetailsTabViewHome.AllPlayers.get(i).getId()))) {
                        return MainDetailsTabViewHome.AllPlayers.get(i).getF_name();
                    }
                }
            }
        }
        catch (Exception e){}
        return name;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only swaps the list reference; the RecyclerView is not notified here, so the caller must
     * trigger a refresh for new rows to appear.
     */
    public void setData(ArrayList<Constants> matchlist) {
       this.items = matchlist;
    }

    /**
     * Only the six TextViews are looked up from batemen_list_cell; the other fields are filled
     * during binding or stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public String team1_id, team2_id, batteamid,playerId,batsmanId,playerFirstName,playerName, team1_fName, team2_fName, mchState, decisn, TW, batteamscore_str, bowlteamid, bowlteamscore_str, flag_url1, flag_url2,squadValueTeam2;
        public RelativeLayout bowl_score_layout,bat_score_layout,vcity_vcountry_layout;
        public TextView time, vcountry, vcity;
        public ImageView flag1, flag2;
        public TextView batsmanNameView,runsView, ballsView, foursView, sixesView, strikeRateView;
        public MyViewHolder(View view) {
            super(view);
            batsmanNameView = view.findViewById(R.id.stricker_player);
            runsView = view.findViewById(R.id.stricker_player_run);
            ballsView = view.findViewById(R.id.stricker_player_bowl);
            foursView = view.findViewById(R.id.stricker_player_4s);
            sixesView = view.findViewById(R.id.stricker_player_6s);
            strikeRateView = view.findViewById(R.id.stricker_player_sr);
        }
    }
}

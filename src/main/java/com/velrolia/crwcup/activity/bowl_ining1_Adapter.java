/*
 * Binds bowling figures, one Constants record per bowler row: overs, maidens, runs, wickets,
 * no-balls and wides, each shown exactly as stored. The bowler's name is found by id in the static
 * MainDetailsTabViewHome.AllPlayers list through getBatsmanName, so that list must be loaded
 * before rows bind.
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

public class bowl_ining1_Adapter extends RecyclerView.Adapter<bowl_ining1_Adapter.MyViewHolder> {
    public ArrayList<Constants> items;

    public bowl_ining1_Adapter(ArrayList<Constants> items) {
        this.items = items;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bowling_list_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // getBatsmanName accepts any player id; here it is given bowlerId.
        myViewHolder.bowlerNameView.setText(getBatsmanName(items.get(position).bowlerId));
        // Each figure is written as stored, with no formatting or arithmetic.
        myViewHolder.oversView.setText(items.get(position).bowler_over);
        myViewHolder.maidensView.setText(items.get(position).maiden);
        myViewHolder.runsView.setText(items.get(position).run);
        myViewHolder.wicketsView.setText(items.get(position).bowler_wicket);
        myViewHolder.noBallsView.setText(items.get(position).noball);
        myViewHolder.widesView.setText(items.get(position).wideball);

    }
    /**
     * Walks AllPlayers from index 0 and returns getF_name of the first entry whose id equals
     * playerId. For entries with ids "4" and "11" and a playerId of "11", it returns the second
     * entry's first name. A null or empty list, no match, or any exception, such as a null id,
     * gives an empty string.
     */
    private  String getBatsmanName(String playerId)
    {
        String name="";
        try{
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
         * Only swaps the list reference; the caller has to notify the adapter for changes to
         * appear.
         */
        public void setData(ArrayList<Constants> matchlist) {
             this.items = matchlist;
    }
    /**
     * Seven TextViews are bound from bowling_list_cell; the other fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public String team1_id, team2_id, batteamid, team1_fName, team2_fName, mchState, decisn, TW, batteamscore_str, bowlteamid, bowlteamscore_str, flag_url1, flag_url2;
        public RelativeLayout bowl_score_layout,bat_score_layout,vcity_vcountry_layout;
        public TextView time, vcountry, vcity;
        public ImageView flag1, flag2;
        public TextView bowlerNameView, oversView,maidensView,runsView,wicketsView,noBallsView,widesView;
        /**
         * Which figure lands in which column is decided by the field-to-id pairing below, not by
         * the order of these lines.
         */
        public MyViewHolder(View view) {
            super(view);
            bowlerNameView=view.findViewById(R.id.bowlename);
            oversView=view.findViewById(R.id.O);
            maidensView=view.findViewById(R.id.M);
            wicketsView=view.findViewById(R.id.W);
            widesView=view.findViewById(R.id.wd);
            noBallsView=view.findViewById(R.id.Nb);
            runsView = view.findViewById(R.id.R);

        }
    }
}

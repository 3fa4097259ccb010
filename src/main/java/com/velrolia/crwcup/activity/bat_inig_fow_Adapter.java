/*
 * Fills fall-of-wicket rows. Each row shows the wicket number and score joined as "wicket-run",
 * the name of the batsman out, and the over value. Names come from getBatsmanName, which matches
 * the row's fow_outBatsmanId against the static MainDetailsTabViewHome.AllPlayers list.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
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

public class bat_inig_fow_Adapter extends RecyclerView.Adapter<bat_inig_fow_Adapter.MyViewHolder> {
    public ArrayList<Constants> items;

    /**
     * Leaves items null, so a list must be supplied through setData before the RecyclerView calls
     * getItemCount, which reads its size.
     */
    public bat_inig_fow_Adapter(Context context) {
    }

    /**
     * The context argument is not stored; only the list is kept, by reference.
     */
    public bat_inig_fow_Adapter(Context context, ArrayList<Constants> items) {

        this.items = items;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.batemen_fow_out_list_cell, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
       // With fow_wicketnbr "3" and fow_run "45", the cell reads "3-45". If either value is null,
       // string concatenation writes "null" in its place.
       myViewHolder.wicketRunView.setText(items.get(position).fow_wicketnbr+"-"+items.get(position).fow_run);
       myViewHolder.outBatsmanView.setText(getBatsmanName(items.get(position).fow_outBatsmanId));
       myViewHolder.overs.setText(items.get(position).fow_overnbr);
    }
    /**
     * Returns the first name of the first AllPlayers entry whose id equals playerId. It returns an
     * empty string when the list is null or empty, when nothing matches, or when the lookup
     * throws, as it does on a null id.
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
     * Replaces the list reference only; no change notification is sent from here.
     */
    public void setData(ArrayList<Constants> matchlist) {
       this.items = matchlist;
    }
    /**
     * Only three views are bound from batemen_fow_out_list_cell; the remaining fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public String team1_id, team2_id, batteamid, team1_fName, team2_fName, mchState, decisn, TW, batteamscore_str, bowlteamid, bowlteamscore_str, flag_url1, flag_url2;
        public RelativeLayout bowl_score_layout,bat_score_layout,vcity_vcountry_layout;
        public TextView vcountry, vcity;
        public ImageView flag1, flag2;
        public TextView wicketRunView,outBatsmanView,overs;
        public MyViewHolder(View view) {
            super(view);
            wicketRunView=view.findViewById(R.id.wirun);
            outBatsmanView=view.findViewById(R.id.playername);
            overs=view.findViewById(R.id.overs);
        }
    }
}

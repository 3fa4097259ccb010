/*
 * Shows a standings table in a RecyclerView, one row per TeamStandingModel, with the team name and
 * five further columns. The holder's field names describe batting figures, but the values bound to
 * them come from getM, getW, getL, getNrr and getPts, in that order. setData swaps the list
 * without notifying, so the caller must refresh the view.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.TeamStandingModel;

import java.util.ArrayList;

public class PointtableAdapter extends RecyclerView.Adapter<PointtableAdapter.MyViewHolder> {
    public ArrayList<TeamStandingModel> items;
    /**
     * Only the list is kept; onCreateViewHolder inflates with the parent view's context instead.
     */
    public PointtableAdapter(Context context, ArrayList<TeamStandingModel> data) {
        this.items = data;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(ArrayList<TeamStandingModel> teamStandingModelArrayList) {
        this.items=teamStandingModelArrayList;
    }
    @Override
    public void onBindViewHolder(@NonNull PointtableAdapter.MyViewHolder holder, int i) {
        TeamStandingModel current = items.get(i);
        // Mapping: the name goes to the first view, then getM, getW, getL, getNrr and getPts go to
        // the views named runs, bowls, fours, sixes and strike rate.
        holder.playerNameText.setText(current.getT_name());
        holder.runsText.setText(current.getM());
        holder.bowlsText.setText(current.getW());
        holder.foursText.setText(current.getL());
        holder.sixesText.setText(current.getNrr());
        holder.strikeRateText.setText(current.getPts());

    }
    @NonNull
    @Override
    public PointtableAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout params without
        // attaching it, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pt, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView playerNameText;
        public TextView runsText;
        public TextView bowlsText;
        public TextView foursText;
        public TextView sixesText;
        public TextView strikeRateText;
        public MyViewHolder(View view) {
            super(view);
            playerNameText = view.findViewById(R.id.stricker_player);
            runsText = view.findViewById(R.id.stricker_player_run);
            bowlsText = view.findViewById(R.id.stricker_player_bowl);
            foursText = view.findViewById(R.id.stricker_player_4s);
            sixesText = view.findViewById(R.id.stricker_player_6s);
            strikeRateText = view.findViewById(R.id.stricker_player_sr);

        }
    }

}

/*
 * Lists ranked players in a ListView, with each row showing name, country, rating and a face image
 * loaded by player id. getView inflates the rank_cell layout, or reuses a recycled one through its
 * tagged ViewHolderItem, then binds the player at that position. TeamRankingAdapter uses the same
 * layout and holder shape for teams.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.activity.EventTeamListActivity;
import com.velrolia.crwcup.model.PlayerRandModel;

import java.util.ArrayList;

public class RankingAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PlayerRandModel>players;

    public RankingAdapter(Context c, ArrayList<PlayerRandModel> playerRandModels) {

        players=playerRandModels;
        context=c;

    }

    /**
     * Only swaps the reference; the ListView shows the new list once the caller notifies it.
     */
    public void setdata(ArrayList<PlayerRandModel> playerRandModels) {

            players=playerRandModels;
        }

    /**
     * Sets only the context and leaves players null, so setdata must run before getCount or
     * getView is called.
     */
    public RankingAdapter(EventTeamListActivity activity) {

        context=activity;
    }

    @Override
    public int getCount() {

        return players.size();
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int arg0) {

        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // Each call builds a new holder, filled from the tagged one on reuse. The binding below
        // needs only its view references.
        final ViewHolderItem viewHolder = new ViewHolderItem();

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.rank_cell, null);
            ImageView faceImage = view.findViewById(R.id.news_img);
            TextView rating = view.findViewById(R.id.rating);
            TextView country_name = view.findViewById(R.id.subtitle);
            TextView name = view.findViewById(R.id.title);
            viewHolder.faceImage = faceImage;
            viewHolder.ratingText =rating;
            viewHolder.subtitleText =country_name;
            viewHolder.titleText=name;

            view.setTag(viewHolder);

        } else {

            viewHolder.faceImage = ((ViewHolderItem) view.getTag()).faceImage;
            viewHolder.ratingText = ((ViewHolderItem) view.getTag()).ratingText;
            viewHolder.subtitleText = ((ViewHolderItem) view.getTag()).subtitleText;
            viewHolder.titleText=((ViewHolderItem) view.getTag()).titleText;

        }


        // getName, getCountry and getRating values are passed straight to setText without
        // formatting.
        viewHolder.titleText.setText(players.get(position).getName());
        viewHolder.subtitleText.setText(players.get(position).getCountry());
        viewHolder.ratingText.setText(players.get(position).getRating());
        // The image address is a fixed prefix, then the player id, then a .jpg suffix.
        Glide.with(context)
                .load("http://i.cricketcb.com/stats/img/faceImages/"+players.get(position).getId()+".jpg")
                .into(viewHolder.faceImage);


        return view;
    }

    public static class ViewHolderItem {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView faceImage;
        public TextView ratingText;
    }
}

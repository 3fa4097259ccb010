/*
 * Lists squad members from a PlayerModel list. Each row shows the first name, the speciality text
 * and a face image fetched by player id. getView inflates or reuses a cell, reaches the row's
 * views through a tagged ViewHolderItem, and binds the player at that position. setData swaps the
 * list without notifying the ListView.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.PlayerModel;

import java.util.ArrayList;

public class EventTeamSquadListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PlayerModel> players;
    public EventTeamSquadListAdapter(Context c, ArrayList<PlayerModel> model) {
        context = c;
        players=model;

    }

    public void setData(ArrayList<PlayerModel> players) {
        this.players=players;
    }

    /**
     * Leaves context and players null. getCount and getView dereference both, so with this form
     * the fields must be set before the adapter is attached.
     */
    public EventTeamSquadListAdapter() {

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
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolderItem viewHolder = new ViewHolderItem();

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.event_team_squad_list_cell, null);
            ImageView faceImage = view.findViewById(R.id.news_img);
            TextView locationtext = view.findViewById(R.id.hline);
            TextView live_match_venue = view.findViewById(R.id.location);

            // The speciality text goes into the view with id hline, and the view with id location
            // is looked up but left unchanged.
            viewHolder.nameText = view.findViewById(R.id.title);
            viewHolder.faceImage=faceImage;
            viewHolder.specialityText =locationtext;

            view.setTag(viewHolder);

        } else {

            viewHolder.faceImage = ((ViewHolderItem) view.getTag()).faceImage;
            viewHolder.nameText = ((ViewHolderItem) view.getTag()).nameText;
           viewHolder.specialityText = ((ViewHolderItem) view.getTag()).specialityText;

        }


        // Prefixing an empty string turns a null name or speciality into the text "null" rather
        // than passing null to setText.
        viewHolder.nameText.setText(""+players.get(position).getF_name());
        viewHolder.specialityText.setText(""+players.get(position).getSpeciality());

        // The face image is chosen by the player's id, appended to a fixed address with a .jpg
        // suffix.
        Glide.with(context)
                .load("http://i.cricketcb.com/stats/img/faceImages/"+players.get(position).getId()+".jpg")
                .into(viewHolder.faceImage);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




            }
        });


        return view;
    }

    public static class ViewHolderItem {
        public TextView nameText;

        public ImageView faceImage;

        public TextView specialityText;

    }
}

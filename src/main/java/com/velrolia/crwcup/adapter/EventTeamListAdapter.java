/*
 * Builds one list row per entry in the owning EventTeamListActivity's live_data_list, showing the
 * team name and a flag image, and opens Event_team_details_Activity when a row is tapped. The
 * adapter keeps no data of its own: getCount and getView read the activity's list directly, so
 * changes to that list show on the next redraw. Each tap passes the row's series id, team id, team
 * name and flag id as intent extras.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.velrolia.crwcup.activity.EventTeamListActivity;
import com.velrolia.crwcup.activity.Event_team_details_Activity;
import com.velrolia.crwcup.utils.PreferenceHelper;

public class EventTeamListAdapter extends BaseAdapter {

    /**
     * Serves as the data source and as the Context for inflating cells, loading images and
     * starting the details activity.
     */
    public EventTeamListActivity activity;

    public EventTeamListAdapter(EventTeamListActivity a) {

        activity = a;
    }

    @Override
    public int getCount() {

        return activity.live_data_list.size();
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
    public View getView(final int position, View view, final ViewGroup parent) {

        // Each call builds a new holder, and the click listener below captures it, so it must
        // carry the ids for this position. Only the view references are shared with the tagged
        // holder.
        final ViewHolderItem viewHolder = new ViewHolderItem();

        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout params declared on the cell's root element are not
            // applied.
            view = mInflater.inflate(R.layout.event_team_list_cell, null);
            ImageView flagImage = view.findViewById(R.id.news_img);
            TextView locationtext = view.findViewById(R.id.hline);
            TextView live_match_venue = view.findViewById(R.id.location);
            TextView date = view.findViewById(R.id.news_date);
            viewHolder.flagImage = flagImage;
            viewHolder.teamNameText = view.findViewById(R.id.title);

            view.setTag(viewHolder);

        } else {

            // A recycled row reuses the views found at inflation by copying them from the holder
            // stored in its tag.
            viewHolder.flagImage = ((ViewHolderItem) view.getTag()).flagImage;
            viewHolder.teamNameText = ((ViewHolderItem) view.getTag()).teamNameText;

        }


        viewHolder.teamNameText.setText(activity.live_data_list.get(position).event_team_name);
        viewHolder.flagTeamId = activity.live_data_list.get(position).event_team_id;
        viewHolder.teamId=activity.live_data_list.get(position).event_team_id;
        viewHolder.seriesId=activity.live_data_list.get(position).series_id;
        // The flag image address is this stored prefix followed by a fixed path built from the
        // team id. For example, id "2" gives a path ending in team_2_50.png.
        String flagLink = PreferenceHelper.readString(activity, "url4", "");

        Glide.with(activity)
                .load(flagLink + "cbzandroid/2.0/flags/team_" + viewHolder.flagTeamId+"_50.png")
                .into(viewHolder.flagImage);



        // Each bind installs a new listener that replaces the old one, so a recycled row opens the
        // details for the team it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    Intent intent = new Intent(activity, Event_team_details_Activity.class);
                    intent.putExtra("series_id",viewHolder.seriesId);
                     intent.putExtra("team_id",viewHolder.teamId);
                    intent.putExtra("team_name",viewHolder.teamNameText.getText().toString());
                    // The "url" extra carries the same event team id that is used for the flag,
                    // not an address.
                    intent.putExtra("url",viewHolder.flagTeamId);
                    activity.startActivity(intent);


            }
        });


        return view;
    }



    /**
     * flagTeamId and teamId are both set from event_team_id.
     */
    public static class ViewHolderItem {
        public TextView teamNameText;
        public ImageView flagImage;
        public String teamId;
        public String flagTeamId;
        public String seriesId;

    }
}

/*
 * Binds each entry of SeriesListActivity's live_data_list to a cell that shows an image and the
 * series name, with the other text views hidden. Tapping a row saves its series id under
 * "series_id". It then passes an intent for EventTeamListActivity, carrying the name as "title",
 * to AdsController.showInterstitial.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.adscontroller.AdsController;
import com.velrolia.crwcup.utils.PreferenceHelper;

public class Serieslist_Adapter extends BaseAdapter {
    public SeriesListActivity activity;

    public Serieslist_Adapter(SeriesListActivity para) {
        activity = para;
    }

    @Override
    public int getCount() {
        // Reads the activity's field on every call, so a list replaced there is counted after
        // notifyDataSetChanged.
        return activity.live_data_list.size();
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; each row carries its own data in the view holder instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is created on every call but is dropped when a recycled view already has
        // one in its tag.
        ViewHolderItem viewHolder = new ViewHolderItem();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.event_team_list_cell, null);
            viewHolder.imageView = convertView.findViewById(R.id.news_img);
            viewHolder.headlineView = convertView.findViewById(R.id.hline);
            viewHolder.titleView = convertView.findViewById(R.id.title);
            viewHolder.dateView = convertView.findViewById(R.id.news_date);
            viewHolder.locationView = convertView.findViewById(R.id.location);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolderItem) convertView.getTag();

        viewHolder.locationView.setVisibility(View.GONE);

        // The id and name are rewritten on every bind, so a recycled row's holder matches its
        // current position.
        viewHolder.seriesId = activity.live_data_list.get(position).series_id;
        viewHolder.seriesName = activity.live_data_list.get(position).series_name;


        Glide.with(activity).load(R.drawable.demo).into(viewHolder.imageView);

        viewHolder.titleView.setText(viewHolder.seriesName);
        viewHolder.headlineView.setVisibility(View.GONE);
        viewHolder.dateView.setVisibility(View.GONE);
        viewHolder.locationView.setVisibility(View.GONE);

        final ViewHolderItem finalViewHolder = viewHolder;

        // The listener is replaced on each bind and reads the holder captured above, so a click
        // uses the data last bound to this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.writeString(activity, "series_id", finalViewHolder.seriesId);
                Intent i = new Intent(activity, EventTeamListActivity.class);
                i.putExtra("title", finalViewHolder.seriesName);
                AdsController.showInterstitial(i, activity);
            }
        });

        return convertView;
    }

    public static class ViewHolderItem {

        public String seriesId;
        public String seriesName;
        public TextView headlineView, titleView, dateView, locationView;
        public ImageView imageView;
    }

}

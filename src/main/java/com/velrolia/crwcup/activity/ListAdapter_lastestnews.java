/*
 * Binds each news item of the hosting LatestNewsActivity's live_data_list to a news_list_cell row
 * for a ListView. getView inflates a row only when none is recycled and caches its child views in
 * a ViewHolderItem kept as the row's tag. Every bind then rewrites the text, image, formatted date
 * and location visibility from the item at that position. Tapping a row builds an intent for
 * NewsDetailsActivity carrying the news id and title and hands it to
 * AdsController.showInterstitial.
 */
package com.velrolia.crwcup.activity;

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
import com.velrolia.crwcup.adscontroller.AdsController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ListAdapter_lastestnews extends BaseAdapter {

    /**
     * The adapter keeps no list of its own: getCount and getView read activity.live_data_list on
     * every call, so rows reflect whatever that list holds when the ListView next asks.
     */
    public LatestNewsActivity activity;

    public ListAdapter_lastestnews(LatestNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.live_data_list.size();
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
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderItem Holder = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Runs only for a fresh row; storing the holder as the tag lets later binds of a
            // recycled row skip these findViewById lookups.
            convertView = inflater.inflate(R.layout.news_list_cell, null);
            Holder.imageView = convertView.findViewById(R.id.news_img);

            Holder.headlineView = convertView.findViewById(R.id.hline);
            Holder.locationView = convertView.findViewById(R.id.location);
            Holder.dateView = convertView.findViewById(R.id.news_date);
            Holder.titleView = convertView.findViewById(R.id.title);

            convertView.setTag(Holder);
        } else {
            Holder = (ViewHolderItem) convertView.getTag();
        }


        Holder.titleView.setText(activity.live_data_list.get(position).hline);
        Holder.headlineView.setText(activity.live_data_list.get(position).intro);
        Holder.imagePath = activity.live_data_list.get(position).ipath;
        Holder.newsId = activity.live_data_list.get(position).news_id;
        Holder.date = activity.live_data_list.get(position).news_date;

        Glide.with(activity)
                .load(Holder.imagePath)
                .into(Holder.imageView);

        // news_date is treated as seconds since the epoch and multiplied by 1000 for the
        // milliseconds Date expects, so "86400" becomes 86400000 ms, shown as "Fri, Jan 2,1970" in
        // a UTC time zone; a value that is not a number throws NumberFormatException and the raw
        // string is shown instead.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d,yyyy");
        String date = Holder.date;
        try {
            date = df.format(new Date(Long.parseLong(Holder.date) * 1000L));
        } catch (NumberFormatException e) {
        }
        String locate = activity.live_data_list.get(position).location;

        // Both branches set visibility because a recycled row may still carry the previous item's
        // state; a null or empty location hides the view.
        if (locate != null && !locate.isEmpty()) {
            Holder.locationView.setText(activity.live_data_list.get(position).location);
            Holder.locationView.setVisibility(View.VISIBLE);
        } else {
            Holder.locationView.setVisibility(View.GONE);
        }

        Holder.dateView.setText(date);

        // The listener is reattached on every bind, so a tap sends the newsId stored by this bind
        // and the title text currently shown in the row.
        final ViewHolderItem clickedHolder = Holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, NewsDetailsActivity.class);
                i.putExtra("news_id", clickedHolder.newsId);
                i.putExtra("title", clickedHolder.titleView.getText().toString());
                AdsController.showInterstitial(i,activity);
            }
        });
        return convertView;

    }

    public static class ViewHolderItem {

        public ImageView imageView;
        public TextView headlineView;
        public TextView locationView;
        public TextView dateView;
        public TextView titleView;
        public String imagePath, newsId, date;

    }

}

/*
 * Binds each gallery entry in GalleryListActivity.live_data_list to a news_list_cell row, reading
 * that list from the activity on every call. getView reuses rows through a ViewHolderItem stored
 * in the view tag. It loads the cover image with Glide from the url4 preference plus a fixed
 * gallery path, and fills in the title, date and optional location. Tapping a row puts the entry's
 * gallery url into an intent for GalleryListDetailsActivity and passes that intent to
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
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Gallery_List_adapter extends BaseAdapter {

    public GalleryListActivity activity;


    public Gallery_List_adapter(GalleryListActivity appCompatActivity) {
        this.activity = appCompatActivity;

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
    public int getCount() {
        // The count follows the activity's current list. Replacing that list and calling
        // notifyDataSetChanged is therefore enough to redraw.
        return activity.live_data_list.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder is made on every call. For recycled rows it is replaced by the one kept in
        // the tag.
        ViewHolderItem holder = new ViewHolderItem();

        if (convertView == null) {

            final LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.news_list_cell, null);
            holder.imageView = convertView
                    .findViewById(R.id.news_img);
            holder.headlineView = convertView.findViewById(R.id.hline);
            holder.locationView = convertView.findViewById(R.id.location);
            holder.dateView = convertView.findViewById(R.id.news_date);
            holder.titleView = convertView.findViewById(R.id.title);

            // Keeping the holder lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);


        } else {
            /*
             * The Child View is reused, so is its holder
			 */
            holder = (ViewHolderItem) convertView.getTag();
        }

        // Every row gets the same fixed headline text.
        holder.headlineView.setText("Click here for details...");
        holder.imageName = activity.live_data_list.get(position).match_galary_img;
        holder.matchId = activity.live_data_list.get(position).match_galary_id;
        holder.date = activity.live_data_list.get(position).news_date;
        holder.name = activity.live_data_list.get(position).match_galary_name;

        holder.url = activity.live_data_list.get(position).match_galary_url;

        String server = "";

        server = PreferenceHelper.readString(activity, "url4",
                "");
        // The image address is the url4 preference, then i/gallery/f/, then the entry's img value.
        // For img x.jpg the tail is i/gallery/f/x.jpg, so the preference must end with a
        // separator.
        Glide.with(activity).load(server+"i/gallery/f/"+holder.imageName).into(holder.imageView);
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d,yyyy");

        Calendar calendar=Calendar.getInstance();

        String formattedDate=df.format(calendar.getTime());

        String location = activity.live_data_list.get(position).location;
        if(null!=location && (!location.isEmpty())){
            // Visibility is set in both branches, because a recycled row may still have the
            // visibility of the entry it showed before.
            holder.locationView.setText(activity.live_data_list.get(position).location);
            holder.locationView.setVisibility(View.VISIBLE);
        }
        else{
            holder.locationView.setVisibility(View.GONE);
        }
        holder.titleView.setText(holder.name);

        // The dt string is shown exactly as the server sent it.
        holder.dateView.setText(activity.live_data_list.get(position).match_galary_dt);


        // The listener reads url from this holder when the row is tapped. A recycled row rebinds
        // the same holder and gets a new listener, so a tap opens the entry last bound to that
        // row.
        final ViewHolderItem clickedHolder = holder;

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GalleryListDetailsActivity.class);
                intent.putExtra("url",clickedHolder.url);
                // The intent is passed to AdsController instead of being started here.
                AdsController.showInterstitial(intent, activity);
            }
        });

        return convertView;
    }



    /**
     * Caches a row's views together with the values of the entry last bound to it.
     */
    public static class ViewHolderItem {
        public TextView dateView;
        public String date;
        public String matchId;
        public TextView headlineView;
        public ImageView imageView;
        public String imageName;
        public TextView locationView;
        public TextView titleView;
        public String name;
        public String url;
    }

}

/*
 * Binds each image entry in GalleryListDetailsActivity.live_data_list to a gallery_details_cell
 * row that shows the picture and its caption. getView reuses rows through a ViewHolderItem kept in
 * the view tag. It builds the image address from the url4 preference, a fixed gallery path and the
 * entry's image url, then hands that address to Glide. The row count is read from the activity's
 * current list on every call, so a new list followed by notifyDataSetChanged is enough to redraw.
 */
package com.velrolia.crwcup.activity;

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
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Gallery_List_details_adapter extends BaseAdapter {

    public GalleryListDetailsActivity activity;


    public Gallery_List_details_adapter(GalleryListDetailsActivity appCompatActivity) {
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
        // Follows whichever list the activity currently holds.
        return activity.live_data_list.size();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Discarded for recycled rows in favour of the holder stored in the tag.
        ViewHolderItem holder = new ViewHolderItem();

        if (convertView == null) {

            final LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = mInflater.inflate(R.layout.gallery_details_cell, null);

            holder.imageView = convertView
                    .findViewById(R.id.news_img);
            holder.titleView = convertView.findViewById(R.id.title);

            // Storing the holder lets later binds of this row skip the view lookups.
            convertView.setTag(holder);


        } else {
            /*
             * The Child View is reused, so is its holder
			 */
            holder = (ViewHolderItem) convertView.getTag();
        }

        holder.imageUrl = activity.live_data_list.get(position).image_details_url;
        holder.matchId = activity.live_data_list.get(position).match_galary_id;
        holder.date = activity.live_data_list.get(position).news_date;
        holder.caption = activity.live_data_list.get(position).image_details_cap;

        String server = "";

        server = PreferenceHelper.readString(activity, "url4",
                "");
        // The address is the url4 preference, then i/gallery/f/, then the entry's image url. For
        // url y.jpg the tail is i/gallery/f/y.jpg, so the preference must end with a separator.
        Glide.with(activity).load(server+"i/gallery/f/"+holder.imageUrl).into(holder.imageView);
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d,yyyy");

        Calendar calendar=Calendar.getInstance();

        String formattedDate=df.format(calendar.getTime());

        String location = activity.live_data_list.get(position).location;
        // The caption comes from the cap field and is shown unchanged.
        holder.titleView.setText(holder.caption);




        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }



    /**
     * Caches a row's two views and the values of the entry last bound to it.
     */
    public static class ViewHolderItem {
        public String date;
        public String matchId;
        public ImageView imageView;
        public String imageUrl;
        public TextView titleView;
        public String caption;
    }

}

/*
 * Lists the matches of one series from the owning activity's live_data_list in recycled
 * news_list_cell rows. Each row shows the venue in the headline view, the match description as its
 * title, and the start day and month-year joined as its date line. Rows get a placeholder image.
 * getView and setData share the activity's list field, and a tap on a row does nothing beyond
 * being consumed by the listener.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Schedule_Series_Match_Adapter  extends BaseAdapter {
    public Schedules_Series_Match_Activity activity;

    public Schedule_Series_Match_Adapter(Schedules_Series_Match_Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Tracks the activity's list as it is at call time, so replacing it needs a later
        // notifyDataSetChanged.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh holder is only used when the row is inflated. Otherwise the holder stored in the
        // recycled view's tag replaces it.
        ViewHolderItem viewHolderItem = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.news_list_cell, null);
            viewHolderItem.imageView = convertView.findViewById(R.id.news_img);
            viewHolderItem.vnuView = convertView.findViewById(R.id.hline);
            viewHolderItem.titleView = convertView.findViewById(R.id.title);
            viewHolderItem.dateView = convertView.findViewById(R.id.news_date);
            viewHolderItem.locationView = convertView.findViewById(R.id.location);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        // The location view is hidden on every bind.
        viewHolderItem.locationView.setVisibility(View.GONE);

        viewHolderItem.vnuView.setText(activity.live_data_list.get(position).match_vnu);
        // Start date, month-year and description are copied into the holder before being shown, so
        // the holder always reflects the last bound position.
        viewHolderItem.startDate = activity.live_data_list.get(position).match_strtdt;
        viewHolderItem.monthYear = activity.live_data_list.get(position).match_mnth_yr;
        viewHolderItem.description = activity.live_data_list.get(position).match_desc;


        Glide.with(activity).load(R.drawable.demo).into(viewHolderItem.imageView);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d,yyyy");

        String curDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        String lctn = activity.live_data_list.get(position).location;

        // The two parts are concatenated with no separator, so "10" and "X" show as "10X", and a
        // null part prints as "null".
        viewHolderItem.dateView.setText(viewHolderItem.startDate+viewHolderItem.monthYear);
        viewHolderItem.titleView.setText(viewHolderItem.description);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }

    /**
     * Attached to each inflated row as its tag and reused as that view is recycled.
     */
    public static class ViewHolderItem {

        public ImageView imageView;
        public TextView titleView;
        public TextView vnuView;
        public String startDate, monthYear,description;

        public TextView dateView;
        public TextView locationView;
    }

    /**
     * Swaps the activity's list reference without notifying the adapter. The caller has to call
     * notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<Constants> list) {
        activity.live_data_list = list;
    }
}

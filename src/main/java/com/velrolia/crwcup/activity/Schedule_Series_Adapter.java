/*
 * Lists the series of one schedule category from the owning activity's live_data_list in recycled
 * news_list_cell rows. Each row shows the series name, a match-count line, a placeholder image and
 * today's date. Because the list lives on the activity, both getView and setData work on that one
 * field. Tapping a row opens Schedules_Series_Match_Activity through
 * AdsController.showInterstitial, passing the series id and the title shown on the row.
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
import com.velrolia.crwcup.app.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Schedule_Series_Adapter extends BaseAdapter {
    public Schedules_Series_Activity activity;

    public Schedule_Series_Adapter(Schedules_Series_Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Size comes from the activity's current list, so any list passed through setData must be
        // followed by notifyDataSetChanged.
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

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder is created here but only kept for newly inflated rows. Recycled rows reuse
        // the holder stored in their tag.
        ViewHolderItem viewHolderItem = new ViewHolderItem();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.news_list_cell, null);
            viewHolderItem.imageView = convertView.findViewById(R.id.news_img);
            viewHolderItem.countView = convertView.findViewById(R.id.hline);
            viewHolderItem.titleView = convertView.findViewById(R.id.title);
            viewHolderItem.dateView = convertView.findViewById(R.id.news_date);
            viewHolderItem.locationView = convertView.findViewById(R.id.location);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }

        // Location is hidden on each bind regardless of the data.
        viewHolderItem.locationView.setVisibility(View.GONE);

            // The count is appended to the label without a space: a series_count of "12" shows
            // "Total Match:12", and a null count shows "Total Match:null".
            viewHolderItem.countView.setText("Total Match:" + activity.live_data_list.get(position).series_count);
            // Id and name go into the holder so a later tap uses the values of the entry last
            // bound to this row.
            viewHolderItem.seriesId = activity.live_data_list.get(position).series_id;
            viewHolderItem.seriesName = activity.live_data_list.get(position).series_name;

            Glide.with(activity).load(R.drawable.demo).into(viewHolderItem.imageView);


            // The date line is the current day in this pattern, not a series date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d,yyyy");

            String curDate = simpleDateFormat.format(Calendar.getInstance().getTime());
            String lctn = activity.live_data_list.get(position).location;

            viewHolderItem.dateView.setText(curDate);
            viewHolderItem.titleView.setText(viewHolderItem.seriesName);
            viewHolderItem.dateView.setText(curDate);

        final ViewHolderItem finalViewHolderItem = viewHolderItem;

        convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent newsIntent = new Intent(activity, Schedules_Series_Match_Activity.class);
                    newsIntent.putExtra("seriesID", finalViewHolderItem.seriesId);
                    // The "title" extra is read back from the title view, whose text this method
                    // last set from seriesName.
                    newsIntent.putExtra("title",finalViewHolderItem.titleView.getText().toString());
                    AdsController.showInterstitial(newsIntent, activity);
                }
            });

        return convertView;
    }

    /**
     * Bound once per inflated row through setTag, then reused for every position that row view
     * later shows.
     */
    public static class ViewHolderItem {

        public ImageView imageView;
        public TextView titleView;
        public TextView countView;
        public String seriesId;
        public String seriesName;
        public TextView dateView;
        public TextView locationView;
    }

    /**
     * Replaces the activity's list reference itself. It does not call notifyDataSetChanged, so the
     * caller must do that for the ListView to redraw.
     */
    public void setData(ArrayList<Constants> list) {
        activity.live_data_list = list;
    }
}

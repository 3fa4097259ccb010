/*
 * Renders one row per Constants entry, each showing both team names and flags, the venue and
 * location, and a formatted start time. getView inflates or reuses a cell, copies the entry's
 * fields onto a ViewHolderItem, and loads the two flags from a prefix stored in preferences. It
 * formats start_time through datecal. setData swaps the backing list without notifying the
 * ListView, so the caller decides when to refresh.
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
import com.velrolia.crwcup.app.Constants;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class EventTeamMatchDetailsAdapter extends BaseAdapter {
    public Context context;

    public void setData(ArrayList<Constants> matchDataModelArrayList) {
        this.matches=matchDataModelArrayList;
    }

    /**
     * Replaced as a whole by setData. getCount and getView index into it by position, so it must
     * not be null while the list draws.
     */
    public ArrayList<Constants> matches;

    public EventTeamMatchDetailsAdapter(Context c, ArrayList<Constants> mMatchList) {
        context = c;
        matches = mMatchList;
    }

    @Override
    public int getCount() {
        return matches.size();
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
        // Each call builds a new holder. The holder tagged at inflation only supplies the cached
        // view references.
        final ViewHolderItem viewHolder = new ViewHolderItem();
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.event_team_match_details_list, null);
            viewHolder.flag1Image = view.findViewById(R.id.flag1);
            viewHolder.flag2Image = view.findViewById(R.id.flag2);
            viewHolder.venueText = view.findViewById(R.id.srs);
            viewHolder.dateText = view.findViewById(R.id.srs_dot);
            viewHolder.team1NameText = view.findViewById(R.id.team1);
            viewHolder.team2NameText = view.findViewById(R.id.team2);
            view.setTag(viewHolder);
        }
        else {
            viewHolder.flag1Image = ((ViewHolderItem) view.getTag()).flag1Image;
            viewHolder.flag2Image = ((ViewHolderItem) view.getTag()).flag2Image;
            viewHolder.venueText = ((ViewHolderItem) view.getTag()).venueText;
            viewHolder.dateText = ((ViewHolderItem) view.getTag()).dateText;
            viewHolder.team1NameText = ((ViewHolderItem) view.getTag()).team1NameText;
            viewHolder.team2NameText = ((ViewHolderItem) view.getTag()).team2NameText;
        }

        // Venue name and location are joined with a single space, and a null field shows as the
        // text "null".
        viewHolder.venueText.setText(matches.get(position).venuname+" " + matches.get(position).location);
        // start_time must be a count of seconds written in decimal, or Long.parseLong in datecal
        // throws.
        viewHolder.dateText.setText(datecal(matches.get(position).start_time));
        viewHolder.dataPath=matches.get(position).datapath;
        viewHolder.status=matches.get(position).status;
        viewHolder.matchDescription=matches.get(position).match_desc;
        viewHolder.team1Id=matches.get(position).team1_id;
        viewHolder.team2Id=matches.get(position).team2_id;
        viewHolder.eventTeamId=matches.get(position).event_team_id;
        viewHolder.seriesId=matches.get(position).series_id;
        viewHolder.team1NameText.setText(matches.get(position).team1_name_new);
        viewHolder.team2NameText.setText(matches.get(position).team2_name_new);


        // Both flag addresses share this prefix. Team ids "3" and "9" give paths ending in
        // team_3_50.png and team_9_50.png.
        String flagLink = PreferenceHelper.readString(context, "url4", "");

        Glide.with(context)
                .load(flagLink + "cbzandroid/2.0/flags/team_" + viewHolder.team1Id+"_50.png")
                .into(viewHolder.flag1Image);
        Glide.with(context)
                .load(flagLink + "cbzandroid/2.0/flags/team_" + viewHolder.team2Id+"_50.png")
                .into(viewHolder.flag2Image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    public static class ViewHolderItem {
        public ImageView flag1Image;
        public ImageView flag2Image;
        public TextView venueText;
        public TextView dateText;

        public TextView team1NameText;
        public TextView team2NameText;
        public String dataPath;
        public String status;
        public String matchDescription;
        public String team1Id;
        public String eventTeamId;
        public String seriesId;
        public String team2Id;
    }

    // Formats a Unix timestamp in seconds for display in the local time zone
    private String datecal(String arg) {

        // Long.parseLong throws NumberFormatException for null, empty or non-numeric input, so a
        // bad start_time aborts getView for that row.
        long timeStamp = Long.parseLong(arg);
        // Seconds are scaled to milliseconds as a long. For example, 1000000000 becomes
        // 1000000000000 ms, which is 2001-09-09 01:46:40 UTC.
        Date date = new Date(timeStamp * 1000L);

        // The pattern takes month names from the default locale and ends with a trailing space.
        // The instant above formats as "September 09, 2001    1:46 AM " in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy    h:mm a ");
        // Setting the default zone shows the time in the device's current zone, so the same
        // timestamp reads differently on devices in other zones.
        sdf.setTimeZone(TimeZone.getDefault());
        String formattedDate = sdf.format(date);
        return formattedDate;

    }
}

/*
 * RecyclerView adapter that shows one commentary row per CommentModel. onCreateViewHolder inflates
 * the commentary layout, and MyViewHolder caches the event, ball-number and commentary TextViews.
 * onBindViewHolder copies the three strings from the model at that position. It shows the event
 * and ball-number views only when their text is non-empty, and sets the commentary text only when
 * it is non-null.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.CommentModel;

import java.util.ArrayList;

public class ListAdapter_commentary extends RecyclerView.Adapter<ListAdapter_commentary.MyViewHolder> {

    public ArrayList<CommentModel> comments;


    public ListAdapter_commentary( Context context, ArrayList<CommentModel> commentModels) {
        comments = commentModels;

    }


    public ArrayList<CommentModel> getAllData(){
        return comments;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public String balno;public TextView baalno,Commentary,events;
        public String Commentary_str;
        public String events_str;
        public MyViewHolder(View itemView) {

            super(itemView);
            events = itemView.findViewById(R.id.events);
            baalno = itemView.findViewById(R.id.baalno);
            Commentary = itemView.findViewById(R.id.commentary);
        }
    }



    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a notify call for the
     * RecyclerView to redraw.
     */
    public void setData(ArrayList<CommentModel> comments) {
        this.comments = comments;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        myViewHolder.events_str = comments.get(position).getEvent();
        myViewHolder.balno = comments.get(position).getBallno();
        myViewHolder.Commentary_str = comments.get(position).getCommtxt();

        // A null event leaves the view's text and visibility as they were from this holder's
        // previous bind. An empty string hides the view, and any other value shows "Events: "
        // followed by the text.
        if (myViewHolder.events_str != null) {
            if (myViewHolder.events_str != null && myViewHolder.events_str.length() > 0) {
                myViewHolder.events.setText("Events: " + myViewHolder.events_str);
                myViewHolder.events.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.events.setVisibility(View.GONE);
            }
        }
        // The ball number follows the same rule: null leaves the view untouched, empty hides it,
        // and otherwise it reads "BallNo: " plus the value.
        if (myViewHolder.balno != null) {
            if (myViewHolder.balno != null && myViewHolder.balno.length() > 0) {
                myViewHolder.baalno.setText("BallNo: " + myViewHolder.balno);
                myViewHolder.baalno.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.baalno.setVisibility(View.GONE);
            }
        }
        if (myViewHolder.Commentary_str != null) {
            myViewHolder.Commentary.setText(myViewHolder.Commentary_str);
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false lets the row take its layout params
        // from the RecyclerView without being added to it twice.
        View itemview = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.commentary, viewGroup, false);

        return new MyViewHolder(itemview);
    }

    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    public class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}

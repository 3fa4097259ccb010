/*
 * Shows a list of VideoModel entries in a RecyclerView, one inflated grid cell per entry, and
 * hands the tapped entry to the onSelectedPlaceListener given at construction. onCreateViewHolder
 * inflates the cell, and MyViewHolder looks up its views once. onBindViewHolder fills in the
 * title, stores the model on the title view as a tag, and wires the row click to read that tag
 * back and pass it to the listener.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.VideoModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    public onSelectedPlaceListener m_onSelectedPlaceListener;
    public Context context;
    /**
     * Read by getItemCount and onBindViewHolder. setData replaces the reference without notifying
     * the RecyclerView, so the caller must trigger a refresh before the new entries show.
     */
    public ArrayList<VideoModel> videoList;



    public CategoryAdapter(ArrayList<VideoModel> videoList, Context context,onSelectedPlaceListener m_onSelectedPlaceListener) {
        this.videoList = videoList;
        this.context = context;
        this.m_onSelectedPlaceListener = m_onSelectedPlaceListener;

        PreferenceHelper.readString(context,"youtube_api_key", "");

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public void setData(ArrayList<VideoModel> videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.MyViewHolder holder, int i) {

        VideoModel videoModel = videoList.get(i);
        holder.title.setText(videoModel.getTitle());

        // The tag ties the model bound last to this holder, so the click handler reports the entry
        // shown now even after the holder is recycled for another position.
        holder.title.setTag(videoModel);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VideoModel model = (VideoModel) holder.title.getTag();
                getSelectedPlaceListener(CategoryAdapter.this).onClick(model);


            }
        });


        // Every row loads the same bundled drawable through Glide, whatever model is bound.
        Glide.with(context)
                .load(R.drawable.demo)
                .into(holder.image);

    }

    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.category_girdview, viewGroup, false);

        return new MyViewHolder(v);
    }

    /**
     * Static accessor that the click handler uses to reach the listener. If the constructor was
     * given null, it returns null and the click throws.
     */
    public static onSelectedPlaceListener getSelectedPlaceListener(CategoryAdapter categoryAdapter) {

        return categoryAdapter.m_onSelectedPlaceListener;
    }

    /**
     * Caches the cell's title, image and thumbnail views, found once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
    public YouTubeThumbnailView videoThumbnailImageView;


        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.name);
             image = view.findViewById(R.id.image);
             videoThumbnailImageView = view.findViewById(R.id.video_thumbnail_image_view);

        }
    }
  public     interface onSelectedPlaceListener {
        void onClick(VideoModel videoModel);
    }

    /**
     * Converts degrees to radians. For example, 180 gives 180 * PI / 180 = PI, and 90 gives PI /
     * 2.
     */
    public static double toRad(double value) {
        return value * Math.PI / 180;
    }
}

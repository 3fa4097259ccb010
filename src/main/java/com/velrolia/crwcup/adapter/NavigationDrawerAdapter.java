/*
 * Fills the navigation drawer's RecyclerView with one row per NavDrawerItem. Each title is paired
 * with the icon resource at the same index in a parallel array. delete removes an entry and
 * notifies the RecyclerView, so only that row animates out.
 */
package com.velrolia.crwcup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrolia.crwcup.R;
import com.velrolia.crwcup.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends
        RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    /**
     * Starts as an immutable empty list until the constructor replaces it with the caller's list.
     * delete mutates that list, so it must support remove.
     */
    public List<NavDrawerItem> items = Collections.emptyList();
    public LayoutInflater inflater;
    public Context context;
    /**
     * Drawable resource ids matched to rows by position, so the array needs at least as many
     * entries as items.
     */
    public Integer[] img;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data,Integer[] img) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = data;
        this.img=img;
    }

    public void delete(int position) {
        items.remove(position);
        // Notifying after the removal keeps the RecyclerView's item count in step with
        // items.size().
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        NavDrawerItem current = items.get(i);
        holder.titleText.setText(current.getTitle());

        // Index i must fall within img, or binding throws ArrayIndexOutOfBoundsException.
        holder.icon.setImageResource(img[i]);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater
                .inflate(R.layout.nav_drawer_row, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         public TextView titleText;
         public ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.img_nav_draw);
        }
    }
}

/*
 * Binds a list of VideoIdModel entries to RecyclerView rows. Each row shows a YouTube thumbnail
 * loaded by Glide and a title fetched asynchronously through Volley. On every bind, the title view
 * is tagged with the row's model, and both the title callback and the click listener read that tag
 * back. This means a recycled row only shows the title of its current video, and a click reports
 * the current model. A static blocking title fetcher, wrapped by an AsyncTask, is a second way to
 * fill a title.
 */
package com.velrolia.crwcup.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.velrolia.crwcup.R;
import com.velrolia.crwcup.app.AppController;
import com.velrolia.crwcup.model.VideoIdModel;
import com.velrolia.crwcup.utils.PreferenceHelper;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CricketHighiltsAdapter extends RecyclerView.Adapter<com.velrolia.crwcup.activity.CricketHighiltsAdapter.MyViewHolder> {

    /**
     * Must be non-null, because getItemCount and onBindViewHolder dereference it directly.
     */
    public ArrayList<VideoIdModel> videoList;

    public onSelectedPlaceListener m_onSelectedPlaceListener;
    /**
     * Read once in the constructor, so a key stored later only reaches adapters created
     * afterwards.
     */
    public String youtubeApiKey;
    public Context context;

    public interface onSelectedPlaceListener {
        void onClick(VideoIdModel position);
    }

    /**
     * Runs getTitleQuietly off the main thread with the video id as its first argument, then
     * writes the result into the holder's title on the main thread; any failure shows as an empty
     * title.
     */
    public class AsyncTaskRunner extends AsyncTask<String, String, String> {
        public MyViewHolder holder;

        public String resp;

        public AsyncTaskRunner(MyViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... url) {
            return CricketHighiltsAdapter.getTitleQuietly(url[0]);
        }

        @Override
        public void onProgressUpdate(String... text) {
        }

        @Override
        public void onPostExecute(String result) {
            this.holder.title.setText(result);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnailView;
        public YouTubeThumbnailView videoThumbnailImageView;

        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.name);
            this.thumbnailView = view.findViewById(R.id.image);
            this.videoThumbnailImageView = view.findViewById(R.id.video_thumbnail_image_view);
        }
    }


    /**
     * Returns the adapter's own list reference rather than a copy, so edits through it change what
     * later binds show.
     */
    public ArrayList<VideoIdModel> getAllData() {
        return this.videoList;
    }

    @Override
    public int getItemCount() {
        return this.videoList.size();
    }

    public CricketHighiltsAdapter(ArrayList<VideoIdModel> videoList, Context context, onSelectedPlaceListener onSelectedPlaceListener) {
        this.videoList = videoList;
        this.context = context;
        this.m_onSelectedPlaceListener = onSelectedPlaceListener;
        this.youtubeApiKey = PreferenceHelper.readString(this.context, "youtube_api_key", "");
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must do that
     * for rows to refresh.
     */
    public void setData(ArrayList<VideoIdModel> videoList) {
        this.videoList = videoList;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final VideoIdModel videoIdModel = this.videoList.get(position);
        // The tag records which video this possibly recycled row now holds, instead of capturing
        // the bound position in the callbacks.
        holder.title.setTag(videoIdModel);
        getVideoTitle(videoIdModel.getVideoid(), holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                m_onSelectedPlaceListener.onClick((VideoIdModel) holder.title.getTag());
            }
        });
        Glide.with(this.context).load("http://img.youtube.com/vi/" + videoIdModel.getVideoid() + "/0.jpg").into(holder.thumbnailView);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ielts_user_post_row, viewGroup, false));
    }

    /**
     * Degrees to radians, e.g. 180.0 gives Math.PI and 90.0 gives Math.PI / 2.
     */
    public static double toRad(double d) {
        return (d * Math.PI) / 180.0d;
    }

    /**
     * Queues a Volley GET to the YouTube Data API videos endpoint for one id; the title is written
     * later, from the response callback.
     */
    private void getVideoTitle(String videoId, final MyViewHolder holder) {
        try {
            Request<JSONObject> jsonArrayRequest = new JsonObjectRequest(Request.Method.GET, "https://www.googleapis.com/youtube/v3/videos?id=" + videoId + "&key=" + this.youtubeApiKey + "&fields=items(id,snippet(title),statistics)&part=snippet,statistics", new JSONObject(), new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    String title = "";
                    try {
                        JSONArray items = response.getJSONArray("items");
                        // With several items the last title wins; with none, title stays empty and
                        // the row's text is cleared if the tag still matches.
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            title = item.getJSONObject("snippet").getString("title");
                            Log.e("title", title);
                        }
                        // The row may have been rebound while the request was in flight; checking
                        // the current tag's id stops a late reply from overwriting a newer title.
                        if (videoId.equals(((VideoIdModel) holder.title.getTag()).getVideoid())) {
                            holder.title.setText(title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("LOG_VOLLEY", response.toString());
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError volleyError) {
                    Log.e("LOG_VOLLEY", volleyError.toString());
                }
            }) {
                @Override
                public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
                    return super.parseNetworkResponse(networkResponse);
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            // 60-second timeout, zero retries, backoff 1.0: a slow or failed call is given up
            // after one attempt and only logged.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(jsonArrayRequest, "string_req");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reads the URL body synchronously and returns its top-level "title", so it must run off the
     * main thread. A null id, an I/O error, or a body that isn't JSON or has no title yields an
     * empty string.
     */
    public static String getTitleQuietly(String videoId) {
        JSONObject json;
        if (videoId != null) {
            try {
                json = new JSONObject(IOUtils.toString(new URL("http://gdata.youtube.com/feeds/api/videos/" + videoId + "?v=2&alt=jsonc")));
                return json.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
}

/*
 * Turns each element of the "data" array into a VideoModel. title, videoID and playertype are
 * required, and a missing one throws JSONException, which ends the parse. id and type default to
 * 0.
 */
package com.velrolia.crwcup.dao.imp;

import android.content.Context;

import com.velrolia.crwcup.dao.ICategoryDao;
import com.velrolia.crwcup.model.VideoModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Reads the live TV channels: {"data": [{"id", "title", "videoID", "playertype", "type"}, ...]}.
public class CategoryListDao implements ICategoryDao {
    public Context context;

    public CategoryListDao(Context context) {
        this.context = context;
    }

    @Override
    public ArrayList<VideoModel> GetAllCategoriesFromJSONObject(JSONObject json, Context context) throws JSONException {
        ArrayList<VideoModel> list = new ArrayList<>();
        // getJSONArray throws if "data" is absent or not an array.
        JSONArray data = json.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            VideoModel video = new VideoModel();
            video.setId(o.optLong("id"));
            video.setTitle(o.getString("title"));
            video.setVideoID(o.getString("videoID"));
            // getInt also accepts a numeric string such as "2", so playertype may arrive quoted.
            video.setPlayertype(o.getInt("playertype"));
            video.setType(o.optLong("type"));
            list.add(video);
        }
        return list;
    }
}

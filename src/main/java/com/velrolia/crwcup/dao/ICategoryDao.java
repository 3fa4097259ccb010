/*
 * Parses a JSON answer into a list of video entries, with a Context at hand; malformed input
 * throws JSONException.
 */
package com.velrolia.crwcup.dao;

import android.content.Context;

import com.velrolia.crwcup.model.VideoModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public interface ICategoryDao {
    ArrayList<VideoModel> GetAllCategoriesFromJSONObject(JSONObject json, Context context) throws JSONException;
}

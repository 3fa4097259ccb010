/*
 * Turns each element of the answer's "data" array into one AppConfigModel, copying every named
 * field straight across. Only "data" and each element's "id" are required: if either is missing or
 * has the wrong type, a JSONException ends the whole parse. Every other field falls back to "" for
 * text or 0 for numbers.
 */
package com.velrolia.crwcup.dao.imp;

import android.content.Context;

import com.velrolia.crwcup.dao.IAppDataDao;
import com.velrolia.crwcup.model.AppConfigModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Reads the app's settings from the config answer: {"data": [{<AppConfigModel field>: value, ...}]}.
public class AppDataDao implements IAppDataDao {
    public Context context;

    public AppDataDao(Context context) {
        this.context = context;
    }

    @Override
    public ArrayList<AppConfigModel> GetAppdataFromJSONObject(JSONObject response) throws JSONException {
        ArrayList<AppConfigModel> list = new ArrayList<>();
        // getJSONArray throws when "data" is missing or not an array, so callers must catch
        // JSONException.
        JSONArray data = response.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            AppConfigModel config = new AppConfigModel();
            // The only required field: getInt throws if "id" is absent or not numeric, and the
            // whole list is lost.
            config.id = o.getInt("id");
            config.v_Name = o.optString("v_Name");
            config.v_Code = o.optString("v_Code");
            config.app_ad_id = o.optString("app_ad_id");
            config.reward_id = o.optString("reward_id");
            config.banner_id = o.optString("banner_id");
            config.interstial_id = o.optString("interstial_id");
            // Integer flags read with optInt become 0 when missing, so an absent
            // is_require_update, is_blocked or is_live reads as 0.
            config.is_require_update = o.optInt("is_require_update");
            config.ads_interval = o.optInt("ads_interval");
            config.youtube_api_key = o.optString("youtube_api_key");
            config.dev_name = o.optString("dev_name");
            config.fb_page = o.optString("fb_page");
            config.series_id = o.optString("series_id");
            // The base addresses are kept as raw text; screens append request paths to them
            // directly.
            config.url1 = o.optString("url1");
            config.url2 = o.optString("url2");
            config.url3 = o.optString("url3");
            config.url4 = o.optString("url4");
            config.is_event_open = o.optInt("is_event_open");
            config.event_name = o.optString("event_name");
            config.is_live = o.optInt("is_live");
            config.live_msg = o.optString("live_msg");
            config.app_url = o.optString("app_url");
            config.is_blocked = o.optInt("is_blocked");
            config.block_msg = o.optString("block_msg");
            config.tv_tab = o.optString("tv_tab");
            config.ch_url = o.optString("ch_url");
            // The point table later appends a series id directly to this value.
            config.c_pt = o.optString("c_pt");
            config.cv = o.optString("cv");
            list.add(config);
        }
        return list;
    }
}

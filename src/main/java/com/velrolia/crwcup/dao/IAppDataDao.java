/*
 * Parses the app's configuration answer into a list of settings records, throwing JSONException on
 * malformed input.
 */
package com.velrolia.crwcup.dao;

import com.velrolia.crwcup.model.AppConfigModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public interface IAppDataDao {
    ArrayList<AppConfigModel> GetAppdataFromJSONObject(JSONObject response) throws JSONException;
}

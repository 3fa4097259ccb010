/*
 * Static helpers that read and write string and integer settings in one private preferences file
 * named by PREFS_NAME. Writes use apply, so they are saved to disk in the background, while reads
 * in this process see the new value at once.
 */
package com.velrolia.crwcup.utils;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings, kept in one SharedPreferences file.
public class PreferenceHelper {
    public static final String PREFS_NAME = "crwcup_settings";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        // getString throws ClassCastException if the key holds a value that is not a string;
        // readInteger behaves the same way for non-integers.
        return getPreferences(context).getString(key, defValue);
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}

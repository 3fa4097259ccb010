/*
 * Offers the network check under a second name, returning exactly what AlertUtils.isConnected
 * returns.
 */
package com.velrolia.crwcup.ypyproductions.utils;

import android.content.Context;

import com.velrolia.crwcup.utils.AlertUtils;

public class ApplicationUtils {

    public static boolean isOnline(Context context) {
        return AlertUtils.isConnected(context);
    }
}

/*
 * Called by OneSignal when a notification arrives. It reads the payload's additional data and logs
 * the customkey value when both the data and that key are present.
 */
package com.velrolia.crwcup.notifications;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
        try {
            JSONObject data = notification.payload.additionalData;
            String customKey;

            if (data != null) {
                // The null fallback lets an absent key skip the log.
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        } catch (Exception exception) {
        }
    }
}

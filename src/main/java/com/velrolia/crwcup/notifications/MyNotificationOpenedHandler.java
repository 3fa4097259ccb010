/*
 * Reacts to a OneSignal notification being opened by writing log lines. It reads
 * activityToBeOpened from the payload's additional data and logs it when it equals one of two
 * fixed names, then logs the action id when a button was pressed.
 */
package com.velrolia.crwcup.notifications;

import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        try {
            String activityToBeOpened;
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;

            if (data != null) {
                // optString with a null fallback yields null when the key is absent, and the
                // following checks test for that before calling equals.
                activityToBeOpened = data.optString("activityToBeOpened", null);
                if (activityToBeOpened != null && activityToBeOpened.equals("AnotherActivity")) {
                    Log.i("OneSignalExample", "customkey set with value: " + activityToBeOpened);
                } else if (activityToBeOpened != null && activityToBeOpened.equals("ReadingandWritingVocActivity")) {
                    Log.i("OneSignalExample", "customkey set with value: " + activityToBeOpened);
                }
            }

            // Only ActionTaken leads to the action-id log, so an open with a type other than
            // ActionTaken skips it.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

                if (result.action.actionID.equals("ActionOne")) {

                } else if (result.action.actionID.equals("ActionTwo")) {

                }
            }
        } catch (Exception exception) {
        }
    }
}

// Stand-in for the OneSignal push SDK: the real 3.16.1 needs the old Android support library (which its
// build would rewrite to AndroidX) and fails at start without it. This one keeps the handlers that the app
// registers and hands them each push that arrives through its two entries.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    /**
     * The context is ignored here.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        /**
         * Only stores the handlers; OneSignal's init also registers the device for push.
         */
        public void init() {
            openedHandler = opened;
            receivedHandler = received;
        }
    }

    // A push has arrived, with the additional data its sender gave it.
    public static void handleNotificationReceived(JSONObject additionalData) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(new OSNotification(additionalData));
        }
    }

    // A push was tapped: on one of its buttons (actionId), or on itself (actionId null).
    public static void handleNotificationOpen(JSONObject additionalData, String actionId) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(additionalData), actionId));
        }
    }
}

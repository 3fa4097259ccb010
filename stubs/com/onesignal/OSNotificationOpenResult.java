// Stand-in for the OneSignal push SDK: a push that was opened, and how.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action = new OSNotificationAction();

    OSNotificationOpenResult(OSNotification notification, String actionId) {
        this.notification = notification;
        action.actionID = actionId;
        action.type = actionId != null ? OSNotificationAction.ActionType.ActionTaken : OSNotificationAction.ActionType.Opened;
    }
}

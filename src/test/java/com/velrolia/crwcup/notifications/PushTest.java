/*
 * Pushes are fed straight into OneSignal's received and opened callbacks. The test checks, through
 * Robolectric's captured log, for the lines the app's handlers write under the OneSignalExample
 * tag.
 */
package com.velrolia.crwcup.notifications;

import static org.junit.Assert.assertTrue;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The app registers its push handlers when it starts; pushes that arrive reach them.
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Scans the captured items for the tag and returns true at the first exact match of the
     * message, or false when none matches or nothing was logged.
     */
    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void receivedAndOpenedPushesReachTheAppsHandlers() throws Exception {
        OneSignal.handleNotificationReceived(new JSONObject().put("customkey", "score-alert"));
        assertTrue(logged("customkey set with value: score-alert"));
        // Opening a push with activityToBeOpened "AnotherActivity" and the button id "ActionOne"
        // should log two lines, and both are checked.
        OneSignal.handleNotificationOpen(new JSONObject().put("activityToBeOpened", "AnotherActivity"), "ActionOne");
        assertTrue(logged("customkey set with value: AnotherActivity"));
        assertTrue(logged("Button pressed with id: ActionOne"));
    }
}

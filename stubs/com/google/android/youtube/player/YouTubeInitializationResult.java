// Stand-in for the YouTube Android Player API (a player, not rebuilt here): the stand-in player always
// initialises, so no result of this kind is ever handed out.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        // This stub gives false here; the library gives true for SERVICE_MISSING.
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new Dialog(activity);
    }
}

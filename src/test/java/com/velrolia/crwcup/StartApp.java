package com.velrolia.crwcup;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.velrolia.crwcup.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The app's start (README): launches the splash under Robolectric with the feed stand-in running, and
// prints what the screen then shows: an alert's text, or the next screen.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Feed.start();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The feed answers off the main thread, so this waits until the splash either shows an
        // alert or starts another screen.
        Feed.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        // A started screen is checked first, so an alert shown alongside it goes unreported.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        if (next != null) {
            System.out.println("The splash opened " + next.getComponent().getClassName());
        } else {
            AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("The splash shows the alert: " + shadowOf(alert).getMessage());
        }
    }
}

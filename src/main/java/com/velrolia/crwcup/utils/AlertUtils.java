/*
 * Helpers for a network-connectivity check and for a message dialog with one OK button.
 */
package com.velrolia.crwcup.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class AlertUtils {

    // A callback run when the alert's button is pressed.
    public interface alertinterface extends View.OnClickListener {
        void callback();

        /**
         * Lets a plain no-argument callback be used wherever a View.OnClickListener is expected:
         * onClick ignores the view and calls callback.
         */
        @Override
        default void onClick(View view) {
            callback();
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Shows the message with an OK button, which closes it and runs the listener when there is one.
    public static void NewAlert(Context context, String message, final View.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the listener can
                        // open another dialog.
                        dialog.dismiss();
                        if (listener != null) {
                            // Passes a null view, so listeners must not depend on their argument;
                            // alertinterface's default onClick ignores it.
                            listener.onClick(null);
                        }
                    }
                })
                .show();
    }
}

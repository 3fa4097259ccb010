// Replacement for the DroidDialog library (not served by the registries here), with the members the app
// calls: a dialog with a title, a text and up to three buttons, each handing the dialog to its listener.
package com.droidbyme.dialoglib;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DroidDialog {

    public interface onPositiveListener {
        void onPositive(Dialog droidDialog);
    }

    public interface onNegativeListener {
        void onNegative(Dialog droidDialog);
    }

    public interface onNeutralListener {
        void onNeutral(Dialog droidDialog);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private boolean cancelableTouchOutside;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(String content) {
            builder.setMessage(content);
            return this;
        }

        public Builder positiveButton(String text, final onPositiveListener listener) {
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onPositive((Dialog) dialog);
                }
            });
            return this;
        }

        public Builder negativeButton(String text, final onNegativeListener listener) {
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNegative((Dialog) dialog);
                }
            });
            return this;
        }

        public Builder neutralButton(String text, final onNeutralListener listener) {
            builder.setNeutralButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNeutral((Dialog) dialog);
                }
            });
            return this;
        }

        public Builder cancelable(boolean cancelable, boolean cancelableTouchOutside) {
            builder.setCancelable(cancelable);
            this.cancelableTouchOutside = cancelableTouchOutside;
            return this;
        }

        public Dialog show() {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelableTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}

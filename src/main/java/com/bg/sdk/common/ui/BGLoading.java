/*
 * Shows and hides one shared progress dialog on the main activity. Both methods post their work to
 * the UI thread, so they can be called from any thread.
 */
package com.bg.sdk.common.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.bg.sdk.common.BGSession;

public class BGLoading {
    private static ProgressDialog dialog;

    public static void show() {
        final Activity activity = BGSession.getMainActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check stops repeated show calls from stacking dialogs, so a single
                // dismiss closes it.
                if (dialog == null) {
                    dialog = ProgressDialog.show(activity, null, "loading...");
                }
            }
        });
    }

    public static void dismiss() {
        BGSession.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    // Clearing the field lets the next show call create a new dialog.
                    dialog = null;
                }
            }
        });
    }
}

// Stand-in for the com.madrid.lona.abc library's rate-the-app dialog, which no registry here
// serves: asks once to rate the app, remembered in SharedPreferences.
package com.madrid.lona.abc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateDialog {
    private final Activity activity;

    private RateDialog(Activity activity) {
        this.activity = activity;
    }

    public static RateDialog build(Activity activity) {
        return new RateDialog(activity);
    }

    /** Shows the dialog and returns true the first time; returns false once it has been shown. */
    public boolean showRate() {
        SharedPreferences preferences = activity.getSharedPreferences("rate_dialog", Activity.MODE_PRIVATE);
        if (preferences.getBoolean("shown", false)) {
            return false;
        }
        preferences.edit().putBoolean("shown", true).apply();
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Enjoying it? Please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
        return true;
    }
}

// Stand-in for Google's sample helper BaseGameUtils: starts a sign-in resolution or shows the error text given.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, int errorResId) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        showError(activity, errorResId);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actCode, int errorResId) {
        // Ignores actCode and always shows errorResId, while the sample helper picks its message
        // from the result code.
        showError(activity, errorResId);
    }

    private static void showError(Activity activity, int errorResId) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(errorResId))
                .setNeutralButton(android.R.string.ok, null)
                .create()
                .show();
    }
}

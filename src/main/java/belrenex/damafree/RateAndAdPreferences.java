/*
 * Shows a three-button rating dialog and records the user's choice as an int under "count" in the
 * private "DAMA_Rate" preferences. The constructor opens those preferences and keeps one editor.
 * getCount and putCount read and write through that editor. showRateDialog wires each button to
 * putCount and then dismisses the dialog.
 */
package belrenex.damafree;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class RateAndAdPreferences {

    /**
     * Public so other code can open the same preferences file by name.
     */
    public static final String DAMA_SHARED_PREFS = "DAMA_Rate";
    private Context context;
    private SharedPreferences damaSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Holds the value the last clicked button wrote: -1 after "rate" or "no thanks", or the stored
     * count after "remind me later".
     */
    private int counterForRate = 0;

    public RateAndAdPreferences(Context mContext) {
        context = mContext;
        damaSharedPrefs = context.getSharedPreferences(DAMA_SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = damaSharedPrefs.edit();
    }

    /**
     * Returns 0 until putCount has stored a value.
     */
    public int getCount() {
        return damaSharedPrefs.getInt("count", 0);
    }

    /**
     * commit() writes synchronously, so a getCount right after this sees the new value.
     */
    public void putCount(int count) {
        prefsEditor.putInt("count", count);
        prefsEditor.commit();
    }

    /**
     * The passed context is cast to Activity before each show, so it must be an Activity or the
     * cast throws ClassCastException.
     */
    public void showRateDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.rate_popup);

        LinearLayout btnRateAndQuit = dialog.findViewById(R.id.popupRateDama);
        btnRateAndQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the value stored both here and for "no thanks", so the two choices end up
                // the same in preferences.
                counterForRate = -1;
                putCount(counterForRate);
                final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market: scheme first; if no activity handles it, the
                    // same package id is opened as a web page.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            }
        });

        // Showing a dialog on a finishing Activity fails, so show is skipped then.
        if(!((Activity) context).isFinishing()) {
            //show dialog
            dialog.show();
        }

        LinearLayout btnRemindMeLater = dialog.findViewById(R.id.popupRemindMeLater);
        btnRemindMeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewrites the stored count unchanged, so this button only closes the dialog.
                counterForRate = getCount();
                putCount(counterForRate);
                dialog.dismiss();
            }
        });

        if(!((Activity) context).isFinishing()) {
            //show dialog
            dialog.show();
        }

        LinearLayout btnNoThanks = dialog.findViewById(R.id.popupNoThanks);
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counterForRate = -1;
                putCount(counterForRate);
                dialog.dismiss();
            }
        });

        if(!((Activity) context).isFinishing()) {
            //show dialog
            dialog.show();
        }
    }
}

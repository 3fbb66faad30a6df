// Stand-in for the maker's other-apps library: a full-screen list of the app's other games from its appNames, appLogos and appUrls arrays.
package obssmobile.otherapps;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OtherAppsManager {

    // A tap on a game opens its store link; a tap elsewhere calls closeListener. The flag is not used here.
    public static LinearLayout getOtherAppsLayout(final Activity activity, View.OnClickListener closeListener, boolean flag) {
        Resources res = activity.getResources();
        int namesId = res.getIdentifier("appNames", "array", activity.getPackageName());
        int logosId = res.getIdentifier("appLogos", "array", activity.getPackageName());
        int urlsId = res.getIdentifier("appUrls", "array", activity.getPackageName());
        if (namesId == 0 || logosId == 0 || urlsId == 0)
            return null;
        String[] names = res.getStringArray(namesId);
        String[] urls = res.getStringArray(urlsId);
        TypedArray logos = res.obtainTypedArray(logosId);
        int size = (int) (64 * res.getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.argb(220, 0, 0, 0));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnClickListener(closeListener);

        for (int i = 0; i < names.length && i < urls.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(size / 4, size / 4, size / 4, size / 4);

            ImageView logo = new ImageView(activity);
            logo.setImageResource(logos.getResourceId(i, 0));
            row.addView(logo, new LinearLayout.LayoutParams(size, size));

            TextView name = new TextView(activity);
            name.setText(names[i]);
            name.setTextColor(Color.WHITE);
            name.setPadding(size / 4, 0, 0, 0);
            row.addView(name);

            final String url = urls[i];
            row.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            layout.addView(row);
        }
        logos.recycle();
        return layout;
    }
}

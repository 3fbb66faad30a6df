/*
 * Opens the private shared preferences file Client_Prefs when constructed and holds it in a field;
 * MODE_PRIVATE keeps the file readable only by this app.
 */
package belrenex.damafree.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the client's own preferences file.
 */
public class ClientPreferences {

    private static final String CLIENT_SHARED_PREFS = "Client_Prefs";
    private SharedPreferences clientSharedPrefs;

    public ClientPreferences(Context context) {
        clientSharedPrefs = context.getSharedPreferences(CLIENT_SHARED_PREFS, Context.MODE_PRIVATE);
    }
}

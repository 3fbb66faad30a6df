/*
 * Stores two boolean banner flags in the private "Settings_Prefs" preferences through one editor
 * created in the constructor. Each put method writes its key and commits at once.
 */
package belrenex.damafree;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPreferences {

    private final String SETTINGS_SHARED_PREFS = "Settings_Prefs";
    private Context context;
    private SharedPreferences settingsSharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    public SettingsPreferences(Context mContext) {
        context = mContext;
        settingsSharedPrefs = context.getSharedPreferences(SETTINGS_SHARED_PREFS, Context.MODE_PRIVATE);
        prefsEditor = settingsSharedPrefs.edit();
    }

    /**
     * Reads false when the flag was never stored.
     */
    public boolean getBannerShowed() {
        return settingsSharedPrefs.getBoolean("BANNER_SHOWED", false);
    }

    public void putBannerShowed(boolean value) {
        prefsEditor.putBoolean("BANNER_SHOWED", value);
        commitPrefs();
    }

    /**
     * Separate key from BANNER_SHOWED, so the two flags are set and read independently.
     */
    public boolean getBannerShowedSecond() {
        return settingsSharedPrefs.getBoolean("BANNER_SHOWED_2", false);
    }

    public void putBannerShowedSecond(boolean value) {
        prefsEditor.putBoolean("BANNER_SHOWED_2", value);
        commitPrefs();
    }

    private void commitPrefs() {
        // commit() is synchronous, so the value can be read back immediately after a put.
        prefsEditor.commit();
    }
}

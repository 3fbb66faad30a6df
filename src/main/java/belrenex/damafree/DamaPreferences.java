package belrenex.damafree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen over the default shared preferences: level, SonTasDama and ToStartComputer.
 */
public class DamaPreferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}

/*
 * Reads three Firebase Remote Config values and, when the forced-update flag is set and the remote
 * current version string differs from the installed versionName, passes the remote store URL to a
 * listener. Callers get a Builder through with(context), set the listener with onUpdateNeeded and
 * call check, which builds one checker and runs it once. The check uses whatever values the remote
 * config instance holds at that moment.
 */
package belrenex.damafree;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Asks for an update when remote config forces one and the installed version differs from the
 * remote current version.
 */
public class ForceUpdateChecker {

    private static final String KEY_UPDATE_REQUIRED = "android_force_update";
    private static final String KEY_CURRENT_VERSION = "android_force_update_current_version";
    private static final String KEY_UPDATE_URL = "android_force_update_store_url";

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    private ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);

            // Any difference counts, not only an older install: remote "2.0" against installed
            // "2.1" still calls the listener. A failed package lookup gives an empty string, which
            // differs from any non-empty remote version.
            if (!currentVersion.equals(getAppVersion())) {
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
            }
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package manager cannot find
     * this package.
     */
    private String getAppVersion() {
        String result = "";
        try {
            result = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static class Builder {

        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        /**
         * Makes a new checker from the builder's context and listener and checks at once; the
         * builder keeps no result.
         */
        public void check() {
            new ForceUpdateChecker(context, onUpdateNeededListener).check();
        }
    }
}

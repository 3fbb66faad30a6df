/*
 * Wraps Firebase Analytics behind a single static Companion object: one call gets the analytics
 * instance for a context, the other logs a named event with no parameters.
 */
package belrenex.damafree.helper;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports analytics events. Callers go through the static Companion.
 */
public class AnalyticsHelper {

    public static final Companion Companion = new Companion();

    public static class Companion {

        public FirebaseAnalytics getInstance(Context context) {
            return FirebaseAnalytics.getInstance(context);
        }

        public void reportEvent(String event, FirebaseAnalytics analytics) {
            analytics.logEvent(event, null);
        }
    }
}

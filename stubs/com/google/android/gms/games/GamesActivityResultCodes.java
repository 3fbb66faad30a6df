// Stand-in for Google Play Games' activity result codes: the one the code reads (distinct from RESULT_OK and RESULT_CANCELED).
package com.google.android.gms.games;

public final class GamesActivityResultCodes {

    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    private GamesActivityResultCodes() {
    }
}

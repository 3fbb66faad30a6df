// Stand-in for Google Play Games' entry point: the API, its scope, the local player, leaderboards and achievements.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

    public static final Object API = new Object();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Players Players = new Players();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    public static View viewForPopups;

    private Games() {
    }

    /**
     * Here signOut returns nothing and only disconnects, whereas the real Games.signOut returns a
     * PendingResult<Status>.
     */
    public static void signOut(GoogleApiClient client) {
        client.disconnect();
    }

    public static void setViewForPopups(GoogleApiClient client, View view) {
        viewForPopups = view;
    }
}

// Stand-in for Google Play Games' players API: the one local player of this device, while the client is connected.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {

    public static String localPlayerName = "Local Player";

    public Player getCurrentPlayer(GoogleApiClient client) {
        if (client == null || !client.isConnected())
            return null;
        return new Player(localPlayerName);
    }
}

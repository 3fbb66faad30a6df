// Stand-in for Google Play Games' achievements API: keeps unlock and increment state for the life of the process.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievements {

    // Steps an incremental achievement needs before it is unlocked.
    public static final int TOTAL_STEPS = 10;

    public interface LoadAchievementsResult extends Result {
        AchievementBuffer getAchievements();
    }

    private final Map<String, Achievement> touched = new LinkedHashMap<>();
    private final Map<String, Integer> steps = new HashMap<>();

    public synchronized void unlock(GoogleApiClient client, String id) {
        if (!client.isConnected())
            return;
        Achievement old = touched.get(id);
        int type = old == null ? Achievement.TYPE_STANDARD : old.getType();
        touched.put(id, new Achievement(type, id, Achievement.STATE_UNLOCKED));
    }

    public synchronized void increment(GoogleApiClient client, String id, int numSteps) {
        if (!client.isConnected())
            return;
        Achievement old = touched.get(id);
        // Each incremental id unlocks once its summed steps reach the fixed TOTAL_STEPS here,
        // unlike Play Games, where the step count comes from each achievement's definition.
        int total = (steps.containsKey(id) ? steps.get(id) : 0) + numSteps;
        steps.put(id, total);
        boolean unlocked = total >= TOTAL_STEPS || (old != null && old.getState() == Achievement.STATE_UNLOCKED);
        touched.put(id, new Achievement(Achievement.TYPE_INCREMENTAL, id,
                unlocked ? Achievement.STATE_UNLOCKED : Achievement.STATE_REVEALED));
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        return new PendingResult<>(client, () -> {
            // The buffer holds only ids unlocked or incremented in this process, while Play Games
            // loads every achievement defined for the game.
            final AchievementBuffer buffer = new AchievementBuffer(snapshot());
            return new LoadAchievementsResult() {
                public Status getStatus() {
                    return new Status(GamesStatusCodes.STATUS_OK);
                }

                public AchievementBuffer getAchievements() {
                    return buffer;
                }
            };
        });
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    private synchronized List<Achievement> snapshot() {
        return new ArrayList<>(touched.values());
    }
}

// Stand-in for Google Play Games' leaderboards API: keeps the local player's best raw score per leaderboard id for the life of the process.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Leaderboards {

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    public interface LoadScoresResult extends Result {
        LeaderboardScoreBuffer getScores();
    }

    private final Map<String, Long> bestScores = new HashMap<>();

    public synchronized void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        if (!client.isConnected())
            return;
        Long best = bestScores.get(leaderboardId);
        // Only a higher score replaces the best here, while Play Games follows each leaderboard's
        // configured score order, which can rank lower scores as better.
        if (best == null || score > best)
            bestScores.put(leaderboardId, score);
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
            String leaderboardId, int span, int leaderboardCollection) {
        // Span and collection are ignored, so every variant gives the same single best score,
        // unlike Play Games, which keeps separate time spans and collections.
        return new PendingResult<>(client, () -> new ScoreResult(localScore(leaderboardId), 1));
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return new PendingResult<>(client, () -> new ScoreResult(localScore(leaderboardId), maxResults));
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        return new PendingResult<>(client, () -> new ScoreResult(localScore(leaderboardId), maxResults));
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    // With one local player, its score is ranked 1.
    private synchronized LeaderboardScore localScore(String leaderboardId) {
        Long best = bestScores.get(leaderboardId);
        return best == null ? null : new LeaderboardScore(1, Players.localPlayerName, best);
    }

    private static class ScoreResult implements LoadPlayerScoreResult, LoadScoresResult {
        private final LeaderboardScore score;
        private final int maxResults;

        ScoreResult(LeaderboardScore score, int maxResults) {
            this.score = score;
            this.maxResults = maxResults;
        }

        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }

        public LeaderboardScore getScore() {
            return score;
        }

        public LeaderboardScoreBuffer getScores() {
            List<LeaderboardScore> rows = new ArrayList<>();
            if (score != null && maxResults > 0)
                rows.add(score);
            return new LeaderboardScoreBuffer(rows);
        }
    }
}

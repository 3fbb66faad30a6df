// Stand-in for Google Play Games' LeaderboardScore: rank, holder name and raw score.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {

    private final long rank;
    private final String holderName;
    private final long rawScore;

    public LeaderboardScore(long rank, String holderName, long rawScore) {
        this.rank = rank;
        this.holderName = holderName;
        this.rawScore = rawScore;
    }

    public long getRank() {
        return rank;
    }

    public String getScoreHolderDisplayName() {
        return holderName;
    }

    public long getRawScore() {
        return rawScore;
    }
}

package belrenex.damafree;

/**
 * One leaderboard row. A dot-state row stands for the gap between the top and the centered rows.
 */
public class ScoreItemGameServices {

    private long rank;
    private long score;
    private String name;
    private boolean dotState;

    public long getRank() {
        return rank;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDotState() {
        return dotState;
    }

    public void setDotState(boolean dotState) {
        this.dotState = dotState;
    }
}

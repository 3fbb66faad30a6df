// Stand-in for Google Play Games' Achievement: type, id and state.
package com.google.android.gms.games.achievement;

/**
 * A concrete class built with a constructor, whereas Play Games' Achievement is an interface.
 */
public class Achievement {

    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final int type;
    private final String id;
    private final int state;

    public Achievement(int type, String id, int state) {
        this.type = type;
        this.id = id;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getAchievementId() {
        return id;
    }

    public int getState() {
        return state;
    }
}

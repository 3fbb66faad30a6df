// Stand-in for Google Play Games' AchievementBuffer: the achievements of a load result, which can be closed.
package com.google.android.gms.games.achievement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement> {

    private List<Achievement> achievements;

    public AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public void close() {
        achievements = Collections.emptyList();
    }

    @Override
    public Iterator<Achievement> iterator() {
        return achievements.iterator();
    }
}

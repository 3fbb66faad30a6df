/*
 * Holds the event name strings passed to analytics logging, one per tracked action such as opening
 * the app, starting, winning, losing or leaving a game.
 */
package belrenex.damafree.model;

/**
 * Analytics event names.
 */
public class AnalyticsEvents {

    public static final String OPEN_APP = "open_app";
    public static final String START_GAME = "start_game";
    public static final String LEFT_BEFORE_FINISH_GAME = "left_before_finish_game";
    public static final String WIN_GAME = "win_game";
    public static final String LOSE_GAME = "lose_game";
    public static final String ENTER_RULES = "enter_rules";
    public static final String ENTER_LEADER_BOARD = "enter_leader_board";
}

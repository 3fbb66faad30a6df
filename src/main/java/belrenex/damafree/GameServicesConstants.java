/*
 * Request codes for sign-in, achievements and leaderboard results, kept as non-final static ints.
 */
package belrenex.damafree;

public class GameServicesConstants {
    public static int RC_SIGN_IN = 9001;
    public static int REQUEST_ACHIEVEMENTS = 9500;
    public static int REQUEST_LEADERBOARD = 9501;
}

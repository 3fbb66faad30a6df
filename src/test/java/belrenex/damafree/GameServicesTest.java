/*
 * Robolectric tests for the Google Play Games screens and for what wins report to them. The
 * services activity's two buttons open the achievements and leaderboard intents when signed in,
 * and show a warning toast when the DAMA_Rate preference turns auto-connect off. Wins played
 * through GameDriver at easy level raise that level's leaderboard score and unlock its
 * achievement, and the tests also check the leaderboard popup header and how the score adapter
 * draws a gap row.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

	/**
	 * Idles the main looper after setup so posted connection work finishes before a test clicks.
	 */
	static ShowGameServicesActivity services() {
		ShowGameServicesActivity activity = Robolectric.buildActivity(ShowGameServicesActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void signedInTheButtonsOpenAchievementsAndTheLevelsLeaderboard() {
		// Level "3" in default preferences selects the hard leaderboard, checked below through the
		// intent's extras.
		GameEndTest.defaults().edit().putString("level", "3").commit();
		ShowGameServicesActivity activity = services();
		activity.findViewById(R.id.btnAchievements).performClick();
		ShadowActivity.IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameServicesConstants.REQUEST_ACHIEVEMENTS, shown.requestCode);
		assertTrue(shown.intent.getAction().endsWith("SHOW_ACHIEVEMENTS"));

		activity.findViewById(R.id.btnLeaderBoard).performClick();
		shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GameServicesConstants.REQUEST_LEADERBOARD, shown.requestCode);
		// Matches the leaderboard id string anywhere in the extras' text, so the check does not
		// depend on the extra's key.
		assertTrue(shown.intent.getExtras().toString().contains(activity.getString(R.string.leaderboard_top_game_winners__hard)));

		// Back counts one more visit toward the full-screen ad counter and finishes the activity.
		int counter = DamaConstants.fullScreenAdShowGameServicesCounter;
		activity.onBackPressed();
		assertEquals(counter + 1, DamaConstants.fullScreenAdShowGameServicesCounter);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signedOutTheButtonsWarn() {
		// With isAutoConnect off the activity stays signed out, so both buttons show the same
		// toast and start no activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("DAMA_Rate", Context.MODE_PRIVATE).edit()
				.putBoolean("isAutoConnect", false).commit();
		ShowGameServicesActivity activity = services();
		String warning = activity.getString(R.string.toast_warning_achievements_leaderboard);
		activity.findViewById(R.id.btnAchievements).performClick();
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		activity.findViewById(R.id.btnLeaderBoard).performClick();
		assertEquals(warning, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	/**
	 * Loads the signed-in player's all-time public score on a leaderboard; the callback runs when
	 * the looper idles, giving 0 when the player has no score and leaving -1 if it never ran.
	 */
	static long score(DamaActivity activity, int leaderboard) {
		long[] score = {-1};
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(activity.getGoogleAPIClient(), activity.getString(leaderboard),
				LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(r -> score[0] = r.getScore() == null ? 0 : r.getScore().getRawScore());
		shadowOf(Looper.getMainLooper()).idle();
		return score[0];
	}

	@Test
	public void winsWhileSignedInCountOnTheLevelsLeaderboard() {
		// Level "1" is easy, so wins go to the easy leaderboard and leave medium at 0.
		GameEndTest.defaults().edit().putString("level", "1").commit();
		GameDriver game = new GameDriver();
		// Asserts a connected client before playing, since the scores and achievements below are
		// read through it.
		assertTrue(game.activity.getGoogleAPIClient().isConnected());
		game.win();
		assertEquals(1, score(game.activity, R.string.leaderboard_top_game_winners__easy));
		game.win();
		assertEquals(2, score(game.activity, R.string.leaderboard_top_game_winners__easy));
		assertEquals(0, score(game.activity, R.string.leaderboard_top_game_winners__medium));

		// The latest dialog is the top-winners popup shown after the win; its first list row is a
		// header naming the level.
		Dialog popup = ShadowDialog.getLatestDialog();
		ListView list = popup.findViewById(R.id.listTopWinners);
		String header = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		assertEquals(game.activity.getString(R.string.level_easy) + " " + game.activity.getString(R.string.game_winners), header);

		// the gap row, drawn into a recycled score row, shows only its dots
		ScoreItemGameServices top = new ScoreItemGameServices();
		top.setRank(1);
		top.setName("Ayse");
		top.setScore(9);
		ScoreItemGameServices gap = new ScoreItemGameServices();
		gap.setDotState(true);
		TopScoresAdapter adapter = new TopScoresAdapter(game.activity, new ArrayList<>(List.of(top, gap)));
		View row = adapter.getView(0, null, list);
		// Passing the score row's view back for row 1 checks that the adapter reuses the given
		// view and that a dot row clears the name and score left in it.
		assertEquals(row, adapter.getView(1, row, list));
		assertEquals("...", ((TextView) row.findViewById(R.id.textViewRank)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.textViewScore)).getText().toString());

		// Collects the ids of unlocked achievements from the loaded list once the looper idles.
		List<String> unlocked = new ArrayList<>();
		Games.Achievements.load(game.activity.getGoogleAPIClient(), false).setResultCallback(r -> {
			for (Achievement a : r.getAchievements())
				if (a.getState() == Achievement.STATE_UNLOCKED)
					unlocked.add(a.getAchievementId());
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(unlocked.contains(game.activity.getString(R.string.achievement_easy_game_winner)));
		// The win also records the easy achievement in default preferences under easy_game_winner.
		assertTrue(GameEndTest.defaults().getBoolean("easy_game_winner", false));
	}
}

/*
 * Robolectric tests that play whole games through GameDriver and check what a game's end changes:
 * the difficulty stored in default preferences, the search depth of the next board, logged
 * analytics events, the game counter and the rating dialog. Each game ends by placing a small
 * board and making one move, then waiting for a new board screen to replace the finished one.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import belrenex.damafree.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest {

	static SharedPreferences defaults() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Searches every captured log message for the event name.
	 */
	static boolean logged(String event) {
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(event));
	}

	@Test
	public void automaticLevelRisesAfterTwoWinsAndFallsAfterALoss() {
		GameDriver game = new GameDriver();
		// Starts at depth 2; the first win leaves it there, the second raises the stored
		// difficulty to 3 and the next board's depth with it.
		assertEquals(2, game.screen().maxDepth);

		game.win();
		assertEquals(2, game.screen().maxDepth);
		assertTrue(logged("win_game"));
		game.win();
		assertEquals(3, defaults().getInt("difficulty", 0));
		assertEquals(3, game.screen().maxDepth);

		// the player steps next to the computer's pawn, which takes the player's last piece
		Screen finished = game.screen();
		game.setBoard(new int[] {3, 3, 1}, new int[] {3, 5, 2}, new int[] {7, 7, 2});
		game.move(3, 3, 3, 4);
		GameDriver.waitFor(() -> game.activity.getCurrentScreen() instanceof TekOyuncu && game.screen() != finished);
		assertTrue(logged("lose_game"));
		assertEquals(2, defaults().getInt("difficulty", 0));
		// The loss lowers difficulty by one, from 3 to 2, and resets countDiff to 0.
		assertEquals(0, defaults().getInt("countDiff", -1));
		assertEquals(2, game.screen().maxDepth);
	}

	@Test
	public void aDrawRestartsTheBoardAndTheRateDialogShowsAtTheRemoteCount() {
		GameDriver game = new GameDriver();
		RateAndAdPreferences counter = new RateAndAdPreferences(game.activity);
		// Starts the counter at 98 so the draw brings it to 99 and the following win to 100, where
		// the dialog appears.
		counter.putCount(98);

		// one piece each after the capture: a draw
		Screen finished = game.screen();
		game.setBoard(new int[] {3, 3, 1}, new int[] {3, 4, 2}, new int[] {7, 7, 2});
		game.move(3, 3, 3, 5);
		GameDriver.waitFor(() -> game.activity.getCurrentScreen() instanceof TekOyuncu && game.screen() != finished);
		assertEquals(99, counter.getCount());
		// A draw leaves the depth at 2.
		assertEquals(2, game.screen().maxDepth);

		// the hundredth game asks for a rating: Remind me later keeps the count, Rate stops it
		game.win();
		Dialog rate = ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.findViewById(R.id.popupRateDama) != null).findFirst().get();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.popupRemindMeLater).performClick();
		assertEquals(100, counter.getCount());
		rate.findViewById(R.id.popupRateDama).performClick();
		assertEquals(-1, counter.getCount());
		// The store page opens as a VIEW intent whose link ends with this app's package id.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(store);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=" + game.activity.getPackageName()));
	}
}

/*
 * Plays the game screen end to end through GameDriver. It covers drawing, selecting a piece and
 * its suggested squares, and a human move whose computer reply is checked against every legal
 * reply. It also covers starting a new game, the hint blink after repeated wrong touches, and the
 * confirm-before-exit popup. Board changes happen asynchronously, so each step waits on a
 * condition with GameDriver.waitFor instead of asserting at once.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import belrenex.DamaTextView;
import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.core.ai.HamleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	/**
	 * The starting position as a string, taken from a fresh BelrenexDama; SettingsTest compares
	 * against it too.
	 */
	static final String START = new BelrenexDama(null, false).getStringBoard();

	/**
	 * Keeps only live threads that are TekOyuncu.thinkThread instances, so the new-game check can
	 * see whether a thinker ended.
	 */
	static Set<Thread> thinkers() {
		Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
		threads.removeIf(t -> !(t instanceof TekOyuncu.thinkThread));
		return threads;
	}

	@Test
	public void touchesPlayAMoveAndTheComputerAnswers() {
		GameDriver game = new GameDriver();
		TekOyuncu screen = game.screen();
		assertEquals(START, screen.tahta.getStringBoard());
		assertEquals(1, screen.tahta.turn);

		// the board and a piece are drawn into the frame
		View view = game.renderView();
		GameDriver.waitFor(() -> view.getWidth() > 0);
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		// Both sample points are given in a 960x1708 frame and scaled to the view's size, so the
		// check holds at any size. With a 480-pixel-wide view, the first x is 480*100/960 = 50.
		int boardColour = shot.getPixel(view.getWidth() * (95 + 5) / 960, view.getHeight() * (486 + 5) / 1708);
		int pieceColour = shot.getPixel(view.getWidth() * (95 + 48) / 960, view.getHeight() * (1166 - 97 + 48) / 1708);
		assertNotEquals(Color.BLACK, boardColour);
		assertNotEquals(boardColour, pieceColour);

		// a touch on a movable piece selects it and shows its moves
		game.touch(0, 2);
		GameDriver.waitFor(() -> screen.secimiBoya);
		assertTrue(screen.tahta.isKareSuggested(0, 3));
		assertFalse(screen.tahta.isKareSuggested(0, 1));

		// a touch on a suggested square plays it; the computer then plays a legal move
		game.touch(0, 3);
		GameDriver.waitFor(() -> screen.tahta.turn == 2);
		assertEquals(1, screen.tahta.kareler[0][3]);
		// Each legal reply is applied to clones of the board taken while the computer is to move.
		// The live board stays untouched, and the computer's real result must equal one of these
		// boards.
		Set<String> answers = new HashSet<>();
		BelrenexDama before = (BelrenexDama) screen.tahta.clone();
		for (HamleList move : before.legalMoves()) {
			BelrenexDama after = (BelrenexDama) before.clone();
			after.move(move);
			answers.add(after.getStringBoard());
		}
		GameDriver.waitFor(() -> screen.tahta.turn == 1);
		assertTrue(answers.contains(screen.tahta.getStringBoard()));

		// New game gives a fresh board and the old board's thinker stops
		Set<Thread> running = thinkers();
		shadowOf(game.activity).clickMenuItem(R.id.new_game);
		GameDriver.waitFor(() -> game.activity.getCurrentScreen() instanceof TekOyuncu && game.screen() != screen);
		assertEquals(START, game.screen().tahta.getStringBoard());
		GameDriver.waitFor(() -> running.stream().filter(Thread::isAlive).count() == running.size() - 1);
	}

	@Test
	public void threeWrongTouchesBlinkTheMovablePieces() {
		GameDriver game = new GameDriver();
		TekOyuncu screen = game.screen();
		// Hints only appear at the third consecutive wrong touch. At two the counter reads 2 and
		// the list is empty; then eight cells, all with y = 2, become visible.
		game.touch(3, 4);
		game.touch(3, 4);
		GameDriver.waitFor(() -> screen.hints.ardisikHataliTiklama == 2);
		assertTrue(screen.hints.hintList.isEmpty());
		game.touch(3, 4);
		GameDriver.waitFor(() -> screen.hints.visible);
		assertEquals(8, screen.hints.hintList.size());
		for (int[] cell : screen.hints.hintList)
			assertEquals(2, cell[1]);
		// The blink must switch itself off and then clear its list, so the two waits follow that
		// order.
		GameDriver.waitFor(() -> !screen.hints.visible);
		GameDriver.waitFor(() -> screen.hints.hintList.isEmpty() && !screen.hints.visible);
	}

	@Test
	public void backAsksBeforeLeavingTheGame() {
		GameDriver game = new GameDriver();
		game.activity.onBackPressed();
		Dialog popup = ShadowDialog.getLatestDialog();
		DamaTextView text = popup.findViewById(R.id.popTextView);
		assertEquals(game.activity.getString(R.string.sure_to_exit), text.getText().toString());
		// The popup text must use a custom typeface, not the platform default.
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());

		popup.findViewById(R.id.popupCancelButton).performClick();
		assertFalse(popup.isShowing());
		assertFalse(game.activity.isFinishing());

		game.activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.popupOkButton).performClick();
		assertTrue(game.activity.isFinishing());
	}
}

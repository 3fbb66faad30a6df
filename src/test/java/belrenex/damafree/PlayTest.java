package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.core.ai.HamleList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {

	static final String START = new BelrenexDama(null, false).getStringBoard();

	static long thinkers() {
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof TekOyuncu.thinkThread && t.isAlive()).count();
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
		shadowOf(game.activity).clickMenuItem(R.id.new_game);
		GameDriver.waitFor(() -> game.activity.getCurrentScreen() instanceof TekOyuncu && game.screen() != screen);
		assertEquals(START, game.screen().tahta.getStringBoard());
		GameDriver.waitFor(() -> thinkers() == 1);
	}
}

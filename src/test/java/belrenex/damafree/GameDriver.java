package belrenex.damafree;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import belrenex.damafree.framework.Screen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives DamaActivity as a player would: by touches on its render view. */
class GameDriver {
	final ActivityController<DamaActivity> controller;
	final DamaActivity activity;

	GameDriver() {
		// the splash sets the remote config defaults that the game end reads
		LaunchTest.launch();
		controller = Robolectric.buildActivity(DamaActivity.class).setup();
		activity = controller.get();
		waitFor(() -> activity.getCurrentScreen() instanceof TekOyuncu);
	}

	TekOyuncu screen() {
		return (TekOyuncu) activity.getCurrentScreen();
	}

	View renderView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the cell at column x, row y (row 0 at the bottom). */
	void touch(int x, int y) {
		View view = renderView();
		float vx = (DamaConstants.tahtaX + 97 * x + 48) * view.getWidth() / (float) DamaConstants.scrWidth;
		float vy = (DamaConstants.tahtaY + 97 * (7 - y) + 48) * view.getHeight() / (float) DamaConstants.scrHeight;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
	}

	/** Touches a piece, then its target. */
	void move(int fromX, int fromY, int toX, int toY) {
		touch(fromX, fromY);
		waitFor(() -> screen().secimiBoya);
		touch(toX, toY);
	}

	/** Plays a board where the player takes the computer's last piece; waits for the next board. */
	void win() {
		Screen finished = screen();
		setBoard(new int[] {3, 3, 1}, new int[] {0, 0, 1}, new int[] {3, 4, 2});
		move(3, 3, 3, 5);
		waitFor(() -> activity.getCurrentScreen() instanceof TekOyuncu && screen() != finished);
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("condition not met in time");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clears the board and puts the given pieces on it: {x, y, value}. */
	void setBoard(int[]... pieces) {
		synchronized (activity) {
			int[][] kareler = screen().tahta.kareler;
			for (int[] column : kareler)
				java.util.Arrays.fill(column, 0);
			for (int[] p : pieces)
				kareler[p[0]][p[1]] = p[2];
		}
	}
}

/*
 * Animates an hourglass by stepping a frame counter every 150 ms of elapsed time and, while shown,
 * drawing the current square of a horizontal strip at a fixed position.
 */
package belrenex.damafree.gamecomponents;

import belrenex.damafree.Assets;
import belrenex.damafree.DamaConstants;
import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Pixmap;

/**
 * The hourglass shown while the computer thinks. Assets.timeSprite is a strip of square frames.
 */
public class TimeSprite {

	public boolean show = false;

	static final long FRAME_TIME = 150;
	private long lastTime = 0;
	private int frame = 0;

	public void update(long nowMillis) {
		// The first update only sets the clock, so no frames are skipped for time before the
		// sprite ran.
		if (lastTime == 0)
			lastTime = nowMillis;

		// Catches up every whole 150 ms passed: a 400 ms gap advances two frames and leaves the
		// 100 ms remainder for the next call.
		while (nowMillis - lastTime >= FRAME_TIME) {
			lastTime += FRAME_TIME;
			frame++;
		}
	}

	public void draw(Graphics g) {
		if (!show)
			return;

		Pixmap pixmap = Assets.timeSprite;
		int size = pixmap.getHeight();
		// A strip 600 wide and 100 high gives six frames; frame % count wraps back to the first.
		int count = pixmap.getWidth() / size;
		g.drawPixmap(pixmap, DamaConstants.timeSpriteX, DamaConstants.timeSpriteY,
				(frame % count) * size, 0, size, size);
	}

}

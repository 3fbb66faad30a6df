/*
 * Animates one piece image sliding pixel by pixel toward a destination, hiding it on arrival.
 * setPul positions it, shows it and also stores x2 and y2; update moves it one pixel per elapsed
 * tick; draw looks up the image for the current type on each call.
 */
package belrenex.damafree.gamecomponents;

import belrenex.damafree.Assets;
import belrenex.damafree.core.Pul;
import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Pixmap;

public class PulDrawing {

	static final float TICK_INITIAL = 0.003f;
	static float tick = TICK_INITIAL;
	private float tickTime = 0;
	public int xPiksel;
	public int yPiksel;

	int destXPiksel, destYPiksel;
	public boolean visible = false;
	public int PulTuru = 0;
	int x2;
	int y2;

	public PulDrawing() {
		this.visible = false;

	}

	public void update(float deltaTime) {

		if (visible == false)
			return;

		tickTime += deltaTime;

		// tick is static and shared: at 0.003 s per pixel, a 0.01 s update runs advance three
		// times and carries 0.001 s forward.
		while (tickTime > tick) {
			tickTime -= tick;

			advance();

		}

	}

	public void draw(Game game) {
		if (visible == false)
			return;
		Graphics g = game.getGraphics();
		g.drawPixmap(pixmapOf(PulTuru), xPiksel, yPiksel);
	}

	/**
	 * The image of a piece type, or null for any other value.
	 */
	static Pixmap pixmapOf(int pulTuru) {
		// EndingPul calls this too.
		Pixmap pul = null;
		switch (pulTuru) {
		case Pul.D1:
			pul = Assets.dama1;
			break;
		case Pul.D2:
			pul =Assets.dama2;
			break;
		case Pul.P1:
			pul = Assets.pul1;
			break;
		case Pul.P2:
			pul = Assets.pul2;
			break;
		}
		return pul;
	}

	public void setPul(int startX, int startY, int destX, int destY,
			int pulTuru, int x2, int y2) {

		xPiksel = startX;
		yPiksel = startY;
		destXPiksel = destX;
		destYPiksel = destY;
		PulTuru = pulTuru;
		visible = true;
		this.x2 = x2;
		this.y2 = y2;

	}

	/**
	 * Only one axis moves, so start and destination must share x or y; otherwise the image never
	 * reaches the target and stays visible.
	 */
	private void advance() {
		if (xPiksel == destXPiksel && yPiksel == destYPiksel) {
			visible = false;
			return;
		}
		if (xPiksel == destXPiksel) {

			if (yPiksel < destYPiksel) {
				yPiksel++;
			} else {
				yPiksel--;

			}

		} else if (yPiksel == destYPiksel) {
			if (xPiksel < destXPiksel) {
				xPiksel++;
			} else {
				xPiksel--;

			}
		}

	}
}

/*
 * Blinks a marker over each listed board square, then clears the list. Each quarter-second tick of
 * update advances a counter that toggles visibility, and on the fifth tick Durdur hides the
 * markers and resets the state.
 */
package belrenex.damafree.gamecomponents;

import belrenex.damafree.Assets;
import belrenex.damafree.DamaConstants;
import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Graphics;

import java.util.ArrayList;

public class Hint {

	public int ardisikHataliTiklama = 0;

	public ArrayList<int[]> hintList = new ArrayList<int[]>();
	public boolean visible = true;

	static final float TICK_INITIAL = 1f / 4;
	static float tick = TICK_INITIAL;
	private float tickTime = 0;

	public Hint() {
		visible = false;
	}

	public void update(float deltaTime) {

		tickTime += deltaTime;
		// Stops catching up once the list is empty, so a cleared hint does not keep ticking within
		// one frame.
		while (tickTime > tick) {
			tickTime -= tick;
			advance();
			if (hintList.size() == 0)
				break;
		}

	}

	public void draw(Game game) {
		if (visible) {
			Graphics g = game.getGraphics();

			for (int i =0; i< hintList.size();i++) {
				int[] kare = hintList.get(i);

				// Squares are 97 pixels apart and rows count upward from y 1166, so kare[1] = 2
				// draws at y 972.
				int xCoordinate = DamaConstants.tab + DamaConstants.tahtaX + 97 * kare[0];
				int yCoordinate = 1166 - 97 * kare[1];

				g.drawPixmap(Assets.hint, xCoordinate, yCoordinate);
			}

		}

	}

	int count = 0;

	
	public void Durdur() {
		this.visible = false;
		hintList.clear();
		this.ardisikHataliTiklama = 0;
		this.count = 0;

	}

	/**
	 * Counts 0 to 3 give shown, hidden, shown, hidden; count 4 calls Durdur.
	 */
	private void advance() {
		if (count > 3) {
			Durdur();
			return;
		}

		if (count % 2 == 1)
			visible = false;

		else
			visible = true;
		count++;

	}
}

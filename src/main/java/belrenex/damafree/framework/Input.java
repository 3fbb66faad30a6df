package belrenex.damafree.framework;

import java.util.List;

/**
 * Touches and keys gathered since the last call. A touch type is 0 down, 1 up or 2 dragged, with x
 * and y in the game's frame; a key type is 0 down or 1 up.
 */
public interface Input {
	public static class KeyEvent {
		public int type;
		public int keyCode;
	}

	public static class TouchEvent {
		public int type;
		public int x, y;
	}

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}

/*
 * Base class for screens: each keeps its Game in a final field and implements update, present and
 * lifecycle callbacks.
 */
package belrenex.damafree.framework;

public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void destroy();
}

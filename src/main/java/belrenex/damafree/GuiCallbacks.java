/*
 * A single callback that passes position, movement and pulTuru values on for an animation.
 */
package belrenex.damafree;

public interface GuiCallbacks {
	 public void AnimateMovement(int tasX, int tasY, int movementX, int movementY, int pulTuru);
}

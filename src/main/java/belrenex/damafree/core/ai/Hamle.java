package belrenex.damafree.core.ai;

/**
 * One step of a move: a piece goes from (fromX, fromY) to (toX, toY).
 */
public class Hamle {

	public int fromX;
	public int fromY;
	public int toX;
	public int toY;

	public Hamle(int fromX, int fromY, int toX, int toY) {
		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;
	}

}

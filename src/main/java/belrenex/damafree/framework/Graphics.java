/*
 * Declares the drawing surface: loading pixmaps in one of three pixel formats, clearing, drawing
 * pixels, lines, rectangles and pixmaps, and reporting the surface size.
 */
package belrenex.damafree.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface Graphics {
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	public int getWidth();

	public int getHeight();

	/**
	 * Exposes the underlying Android Canvas for direct drawing, as Username does for text.
	 */
	public Canvas getCanvas();

	void drawBitmap(Pixmap pixmap, Rect rectSrc, Rect rectDst, Paint paint);

}

/*
 * Implements the framework's drawing calls by painting onto one canvas bound to the frame buffer
 * bitmap, so every draw lands in the buffer the render view later scales to the screen. Images
 * load from assets into pixmaps whose recorded format is read back from the decoded bitmap. One
 * Paint and two Rects are reused across calls, so concurrent draw calls would share that state.
 */
package belrenex.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer through its canvas. Pixmaps are decoded from the assets in the format
 * asked and keep the format the decoder gave (ARGB_4444 decodes as ARGB_8888).
 */
public class AndroidGraphics implements Graphics {
	private final AssetManager assets;
	private final Bitmap frameBuffer;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Pixmap newPixmap(String fileName, PixmapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only a preference: the decoder may pick another config, which is why the format is
		// worked out again after decoding.
		if (format == PixmapFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;
		else if (format == PixmapFormat.ARGB4444)
			options.inPreferredConfig = Config.ARGB_4444;
		else
			options.inPreferredConfig = Config.ARGB_8888;

		Bitmap bitmap;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// Turns an asset read failure into an unchecked exception, so a missing image stops
			// the caller instead of returning nothing.
			throw new RuntimeException("Couldn't load asset '" + fileName + "'", e);
		}

		if (bitmap.getConfig() == Config.RGB_565)
			format = PixmapFormat.RGB565;
		else if (bitmap.getConfig() == Config.ARGB_4444)
			format = PixmapFormat.ARGB4444;
		else
			format = PixmapFormat.ARGB8888;
		return new AndroidPixmap(bitmap, format);
	}

	@Override
	public void clear(int color) {
		// drawRGB takes separate channels and ignores alpha: 0xFF336699 splits into red 0x33,
		// green 0x66 and blue 0x99.
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff);
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		// Sets fill each time because the shared paint is reused; width and height are added to
		// reach the right and bottom edges.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The destination has the source's size, so the region draws unscaled: source (100, 0,
		// 100, 100) drawn at (20, 30) fills x 20 to 120 and y 30 to 130.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		// Every pixmap passed must be an AndroidPixmap, or the cast throws ClassCastException.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		// Draws the whole bitmap at its own size with its top-left corner at (x, y).
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
	}

	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}

	/**
	 * Exposes the frame buffer's canvas so callers can use Android drawing calls the interface
	 * lacks; their output lands in the same buffer.
	 */
	@Override
	public Canvas getCanvas() {
		return canvas;
	}

	@Override
	public void drawBitmap(Pixmap pixmap, Rect rectSrc, Rect rectDst, Paint paint) {
		// Unlike drawPixmap, this can scale between two rectangles and takes a caller's paint, or
		// null for default drawing.
		canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, rectSrc, rectDst, paint);
	}
}

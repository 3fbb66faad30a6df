/*
 * Pairs a decoded bitmap with the format it was decoded to; the package-visible bitmap field lets
 * the graphics code draw it directly. Once dispose recycles the bitmap, the pixmap must not be
 * drawn again.
 */
package belrenex.impl;

import android.graphics.Bitmap;

import belrenex.damafree.framework.Graphics.PixmapFormat;
import belrenex.damafree.framework.Pixmap;

/**
 * A bitmap with its format; dispose recycles it.
 */
public class AndroidPixmap implements Pixmap {
	final Bitmap bitmap;
	private final PixmapFormat format;

	public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public PixmapFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		bitmap.recycle();
	}
}

/*
 * Declares a loaded image's size, its pixel format and disposal.
 */
package belrenex.damafree.framework;

public interface Pixmap
{
    public int getWidth();

    public int getHeight();

    public Graphics.PixmapFormat getFormat();

    public void dispose();
}

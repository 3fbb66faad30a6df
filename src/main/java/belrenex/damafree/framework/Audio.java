/*
 * Declares a factory that loads music tracks and sound effects by file name.
 */
package belrenex.damafree.framework;

public interface Audio
{
    public Music newMusic(String filename);

    public Sound newSound(String filename);
}

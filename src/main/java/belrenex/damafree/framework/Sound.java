/*
 * Declares a sound effect that plays at a given volume and can be disposed.
 */
package belrenex.damafree.framework;

public interface Sound
{
    public void play(float volume);

    public void dispose();
}

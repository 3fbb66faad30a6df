/*
 * Declares what a game host gives screens: input, files, graphics and audio, screen switching, and
 * restarting the dama game.
 */
package belrenex.damafree.framework;

public interface Game
{
    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();

    public void restartDamaGame();

  
}

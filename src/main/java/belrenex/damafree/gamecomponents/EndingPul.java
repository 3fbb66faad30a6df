/*
 * Animates one piece image sliding pixel by pixel from a start point to a destination, then hides
 * it. setPul places the image and shows it, update moves it one pixel per elapsed tick, and draw
 * paints it only while it is visible.
 */
package belrenex.damafree.gamecomponents;

import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Pixmap;

public class EndingPul
{

    static final float TICK_INITIAL = 0.003f;
    static float tick = TICK_INITIAL;
    private float tickTime = 0;
    public int xPiksel;
    public int yPiksel;

    int destXPiksel, destYPiksel;
    public boolean visible = true ;
    public int PulTuru = 0;
    Pixmap pul = null;

    public EndingPul()
    {
    	// Starts hidden, holding the image for type 0, for which pixmapOf returns null, until
    	// setPul supplies a real type.
    	visible = false;
        pul = PulDrawing.pixmapOf(PulTuru);

    }
 

    public void update(float deltaTime)
    {

        if (visible == false)
            return;

        tickTime += deltaTime;
        // tick is static, so it sets the speed of every instance; at 0.003 s per pixel, an update
        // with deltaTime 0.01 moves three pixels and carries 0.001 s forward.
        while (tickTime > tick)
        {
            tickTime -= tick;
            advance();
        }

    }

    public void draw(Game game)
    {
        if (visible == false)
            return;
        game.getGraphics().drawPixmap(pul, xPiksel, yPiksel);
    }


    public void setPul(int startX, int startY,
            int destX, int destY,
            int pulTuru)
    {

        xPiksel = startX;
        yPiksel = startY;
        destXPiksel = destX;
        destYPiksel = destY;
        PulTuru = pulTuru;
        pul = PulDrawing.pixmapOf(PulTuru);
        visible = true;
    }

    /**
     * Moves along one axis only, so start and destination must share x or y; otherwise no step is
     * taken and the piece stays visible.
     */
    private void advance()
    {

        if (xPiksel == destXPiksel && yPiksel == destYPiksel)
        {
        	visible = false;
            return;
        }
        if (xPiksel == destXPiksel)
        {

            if (yPiksel < destYPiksel)
            {
                yPiksel++;
            }
            else
            {
                yPiksel--;

            }

        }
        else if (yPiksel == destYPiksel)
        {
            if (xPiksel < destXPiksel)
            {
                xPiksel++;
            }
            else
            {
                xPiksel--;

            }
        }

    }
}

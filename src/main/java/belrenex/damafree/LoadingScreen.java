/*
 * First screen the game runs. On its first update it loads every bitmap into static Assets fields,
 * loads Settings from the game's file IO, and then replaces itself with a TekOyuncu screen.
 * present, pause, resume and dispose do nothing. destroy is passed on to the TekOyuncu it created.
 */
package belrenex.damafree;

import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Graphics.PixmapFormat;
import belrenex.damafree.framework.Screen;

public class LoadingScreen extends Screen {
	/**
	 * Null until update has run, which destroy checks.
	 */
	private TekOyuncu tekOyuncu;
	
    public LoadingScreen(Game game) {
        super(game);
    }
    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        Assets.tahta = g.newPixmap("hdpi/"+"tahta.png", PixmapFormat.ARGB4444);
       
        Assets.user = g.newPixmap("hdpi/" +"name.png", PixmapFormat.ARGB4444);
        Assets.user_active = g.newPixmap("hdpi/" +"name-active.png", PixmapFormat.ARGB4444);
        Assets.suggest = g.newPixmap("hdpi/" +"suggest.png", PixmapFormat.ARGB4444);
        Assets.selected = g.newPixmap("hdpi/" +"active.png", PixmapFormat.ARGB4444);
        
        // whiteSide is read once here. The two branches swap the file pairs, so pul1 and dama1
        // always share a colour, and a later change to whiteSide reloads nothing.
        if(BelrenexDama.whiteSide){
        	Assets.pul1 = g.newPixmap("hdpi/" +"beyaz-tas.png", PixmapFormat.ARGB4444);
            Assets.pul2 = g.newPixmap("hdpi/" +"siyah-tas.png", PixmapFormat.ARGB4444);
            Assets.dama1 = g.newPixmap("hdpi/"+"beyaz-dama.png", PixmapFormat.ARGB4444);
 
            Assets.dama2 = g.newPixmap("hdpi/"+"siyah-dama.png", PixmapFormat.ARGB4444);
        }else{
        	Assets.pul1 = g.newPixmap("hdpi/" +"siyah-tas.png", PixmapFormat.ARGB4444);
            Assets.pul2 = g.newPixmap("hdpi/" +"beyaz-tas.png", PixmapFormat.ARGB4444);
            Assets.dama1 = g.newPixmap("hdpi/" +"siyah-dama.png", PixmapFormat.ARGB4444);
            Assets.dama2 = g.newPixmap("hdpi/" +"beyaz-dama.png", PixmapFormat.ARGB4444);
        }
        
        Assets.hint = g.newPixmap("hdpi/" +"hint.png", PixmapFormat.ARGB4444);
        Assets.timeSprite = g.newPixmap("hdpi/" +"timesprite.png", PixmapFormat.ARGB4444);
        
        // Settings are loaded before the TekOyuncu constructor runs, so they are in place when it
        // starts.
        Settings.load(game.getFileIO());
        game.setScreen(tekOyuncu= new TekOyuncu(game));
        
    }

    @Override
    public void present(float deltaTime) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

	@Override
	public void destroy() {
        if (tekOyuncu != null)
            tekOyuncu.destroy();
	}
	

}

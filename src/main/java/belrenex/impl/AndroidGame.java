package belrenex.impl;

import android.graphics.Bitmap;
import android.os.Bundle;

import belrenex.damafree.BaseActivity;
import belrenex.damafree.DamaConstants;
import belrenex.damafree.framework.Audio;
import belrenex.damafree.framework.FileIO;
import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Input;
import belrenex.damafree.framework.Screen;

/**
 * The game activity: a frame buffer of scrWidth x scrHeight drawn by a render view below the action
 * bar. Screen changes hold the same lock as a frame, so they are safe from the UI and render threads;
 * restartDamaGame destroys the current screen and starts again from getStartScreen.
 */
public abstract class AndroidGame extends BaseActivity implements Game {
	private AndroidFastRenderView renderView;
	private Graphics graphics;
	private Input input;
	private FileIO fileIO;
	private volatile Screen screen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bitmap frameBuffer = Bitmap.createBitmap(DamaConstants.scrWidth, DamaConstants.scrHeight,
				Bitmap.Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(this);
		input = new AndroidInput(renderView, DamaConstants.scrWidth, DamaConstants.scrHeight);
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		// The game loads no sound, so there is no Audio.
		return null;
	}

	@Override
	public synchronized void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public synchronized void restartDamaGame() {
		screen.destroy();
		setScreen(getStartScreen());
	}
}

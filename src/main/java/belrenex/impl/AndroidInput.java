/*
 * Registers as the view's touch and key listener and queues each event into lists that the game
 * loop takes with getTouchEvents and getKeyEvents. Each getter swaps in a fresh list under the
 * same lock the listeners add under, so every event lands in exactly one batch and the caller owns
 * the returned list.
 */
package belrenex.impl;

import android.view.MotionEvent;
import android.view.View;

import belrenex.damafree.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches, scaled from view pixels into the frame, and its keys, which are left
 * unconsumed so that Back still reaches the activity.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	private final float frameWidth, frameHeight;
	private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public AndroidInput(View view, int frameWidth, int frameHeight) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// The view must hold focus to receive key events at all.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = 0;
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is reported as an up, so a held touch is always released.
		case MotionEvent.ACTION_CANCEL:
			touchEvent.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = 2;
			break;
		// Other actions, such as extra pointers going down or up, are consumed and dropped.
		default:
			return true;
		}
		// Scales view pixels to frame coordinates: in a 1080-wide view over a 720-wide frame, x
		// 540 becomes 360.
		touchEvent.x = (int) (event.getX() * frameWidth / v.getWidth());
		touchEvent.y = (int) (event.getY() * frameHeight / v.getHeight());
		synchronized (this) {
			touchEvents.add(touchEvent);
		}
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? 0 : 1;
		keyEvent.keyCode = keyCode;
		synchronized (this) {
			keyEvents.add(keyEvent);
		}
		return false;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		// The returned list is no longer touched by the listeners, since new events go into the
		// fresh list.
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<KeyEvent>();
		return events;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<TouchEvent>();
		return events;
	}
}

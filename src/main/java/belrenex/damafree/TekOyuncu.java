/*
 * Single-player game screen where a minimax AI plays turn 2 on a background thread while the game
 * loop updates sprites and touch input. The constructor builds the AI over the inherited tahta
 * board with maxDepth, then starts the thread. The thread and the screen share running, step,
 * secilenKare, secimiBoya and tSprite.show. destroy clears running so the thread loop ends.
 */
package belrenex.damafree;

import android.util.Log;

import belrenex.damafree.core.OyunDurumu;
import belrenex.damafree.core.ai.MiniMaxAi;
import belrenex.damafree.framework.Game;

public class TekOyuncu extends OyunEkrani {
	private MiniMaxAi yapayZeka2;
    private String DAMA_TAG = "damatag";

    private int step = 1;
	/**
	 * volatile so the thinking thread sees destroy's write without synchronization.
	 */
	private volatile boolean running = true;
    /**
     * Created at field initialization but started only in the constructor, after yapayZeka2 is
     * assigned. Thread.start makes that assignment visible to the thread.
     */
    private thinkThread thinker = new thinkThread();

    public TekOyuncu(Game game) {
		super(game);
		yapayZeka2 = new MiniMaxAi(tahta, maxDepth);
		thinker.start();
	}

	@Override
	public void destroy() {
		// The thread stops at its next loop check, which can be up to 1000 ms later if it is
		// sleeping.
		running = false;
		super.destroy();
	}

	@Override
	public void update(float deltaTime) {
		tSprite.update(System.currentTimeMillis());
		if (pulInAction.visible)
			pulInAction.update(deltaTime);

		// Touch input is handled only when no hints are pending.
		if (hints.hintList.size() > 0)
			hints.update(deltaTime);
		else
			updateTouch();

	}

    /**
     * Acts only on turn 2 when postPulActionLock is clear. Otherwise it polls every 1000 ms. Step
     * 1 computes the move. Step 3 highlights it for 600 ms, plays it and returns to step 1. A
     * DamaOyunDurumu other than DEVAM ends the thread.
     */
    class thinkThread extends Thread {
        @Override
        public void run() {
            while (running) {
                if (tahta.turn == 2 && !postPulActionLock) {
                    switch (step) {
                        case 1:
                            if (tahta.DamaOyunDurumu != OyunDurumu.DEVAM) {
                                return;
                            }
                            // The thinking sprite stays visible while think() runs on this thread.
                            tSprite.show = true;

                            if (yapayZeka2 != null) {
                                secilenKare = yapayZeka2.think();
                                step = 3;

                                tSprite.show = false;
                            } else {
                                // Without an AI the thread stops, and turn 2 is never played.
                                running = false;
                            }
                            break;
                        case 3:
                            // If the chosen square cannot be selected, step stays 3 and the check
                            // repeats on the next pass.
                            if (tahta.isPulSecilebilir(secilenKare[0], secilenKare[1], tahta.turn)) {

                                secimiBoya = true;
                                Log.i("GAMEAI", secilenKare[0] + "," + secilenKare[1]);

                                try {
                                    sleep(600);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Plays the move that think() chose, on this thread, after the
                                // highlight delay.
                                yapayZeka2.play();

                                Log.i("GAMEAI", tahta.getStringBoard());
                                step = 1;
                                secimiBoya = false;

                            } else {
                                secimiBoya = false;
                            }
                            break;
                    }
                } else {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

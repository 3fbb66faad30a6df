/*
 * Runs one game screen for an 8x8 board played against the computer. Touches select a piece and,
 * on a later touch, move it to a suggested cell, while each frame draws the board, pieces, the
 * moving piece and hints. The constructor fixes maxDepth from preferences. present also handles
 * the end of a game: once the board leaves DEVAM and no piece is animating, it updates the rate
 * and ad counter, adjusts the stored difficulty, unlocks achievements, loads leaderboard scores
 * and restarts the game. AnimateMovement stores the target cell in busy, and drawPul reads it.
 */
package belrenex.damafree;

import static belrenex.damafree.DamaConstants.selectPadding;
import static belrenex.damafree.DamaConstants.tab;
import static belrenex.damafree.DamaConstants.tahtaH;
import static belrenex.damafree.DamaConstants.tahtaW;
import static belrenex.damafree.DamaConstants.tahtaX;
import static belrenex.damafree.DamaConstants.tahtaY;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.core.OyunDurumu;
import belrenex.damafree.core.Pul;
import belrenex.damafree.framework.Game;
import belrenex.damafree.framework.Graphics;
import belrenex.damafree.framework.Input.TouchEvent;
import belrenex.damafree.framework.Screen;
import belrenex.damafree.gamecomponents.Hint;
import belrenex.damafree.gamecomponents.PulDrawing;
import belrenex.damafree.gamecomponents.TimeSprite;
import belrenex.damafree.gamecomponents.Username;
import belrenex.damafree.helper.AnalyticsHelper;
import belrenex.damafree.model.AnalyticsEvents;

import java.util.List;

/**
 * Cell coordinates are [column, row]. Pixels are 97 per cell, with row 0 drawn lowest at y 1166
 * and row 7 highest at y 487.
 */
public class OyunEkrani extends Screen implements GuiCallbacks {
	protected BelrenexDama tahta;

	/**
	 * Also serves as the difficulty level: 1, 2 and 3 choose the easy, medium and hard
	 * leaderboards, achievements and promotion rules below, and 1 hides the time sprite.
	 */
	protected int maxDepth = 1;
	/**
	 * True while the cell in secilenKare holds a piece the player may move; it gates move
	 * execution and the drawing of the selection and suggestions.
	 */
	protected boolean secimiBoya = false;
	protected int[] secilenKare = new int[2];
	protected PulDrawing pulInAction;
	/**
	 * Target cell of the running animation; drawPul leaves it empty so the piece is not drawn
	 * twice.
	 */
	int[] busy = new int[2];
	/**
	 * Set each frame while pulInAction is visible and cleared by drawPul on the first frame after
	 * the animation ends.
	 */
	protected boolean postPulActionLock = false;
	public static final String KEY_RATE_COUNTER = "android_rate_counter";
	private String DAMA_TAG = "damatag";
	Hint hints;
	protected TimeSprite tSprite;
	private Username usrTbl;
	/**
	 * Default preferences: "level", "difficulty", "countDiff", the achievement flags and
	 * "hardWinnerCounter" live here, separate from the "DAMA_Rate" file in damaSharedPrefs.
	 */
	SharedPreferences sharedPrefs;
	private int difficultyLevel;
	public SharedPreferences damaSharedPrefs;
	SharedPreferences.Editor editor;
	private SharedPreferences.Editor editorDefault;
	private RateAndAdPreferences ratePrefs;
	private InterstitialAd mInterstitialAd;

	/**
	 * maxDepth is read only here, so any difficulty stored at the end of a game takes effect on
	 * screens built afterwards.
	 */
	public OyunEkrani(Game game) {
		super(game);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(Assets.mainContext);
		// "4" is the automatic mode; any other stored level is parsed directly as maxDepth, for
		// example "3" gives 3.
		if (!sharedPrefs.getString("level", "4").equalsIgnoreCase("4")) {
			maxDepth = Integer.parseInt(sharedPrefs.getString("level", "-1"));
			Log.i(DAMA_TAG, "not auto: " + maxDepth);
		} else {
			// son oynanan oyunun difficulty'si ile maxDepth belirlenir,
			// oyunun kazanma/kaybetme durumuna göre difficulty degistirilir
			difficultyLevel = sharedPrefs.getInt("difficulty", 2); // default zaten medium level
			// difficulty zaman icine yapilan +,- ile kontrol edilecek
			maxDepth = difficultyLevel;
			Log.i(DAMA_TAG, "auto: " + maxDepth);
		}

		// Copies the chosen maxDepth into the separate "DAMA_Rate" file, not into the default
		// preferences that the auto mode reads back.
		damaSharedPrefs = DamaActivity.currentActivity.getSharedPreferences("DAMA_Rate", Context.MODE_PRIVATE);
		editor = damaSharedPrefs.edit();
		editor.putInt("difficulty", maxDepth);
		editor.commit();

		// The flag read here decides whether the computer moves first in the new board.
		tahta = new BelrenexDama(this, sharedPrefs.getBoolean("ToStartComputer", false));
		pulInAction = new PulDrawing();
		hints = new Hint();
		tSprite = new TimeSprite();

		usrTbl = new Username();

		// The interstitial is created and loaded on the UI thread, so mInterstitialAd is set only
		// once that runnable has run.
		DamaActivity.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				loadFullScreenAd();
			}
		});
		ratePrefs = new RateAndAdPreferences(DamaActivity.currentActivity);
		Log.i("OBSSDAMA", tahta.getStringBoard());
	}

	private void loadFullScreenAd() {
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(DamaActivity.currentActivity);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		requestNewInterstitial();
	}

	/**
	 * Loads a fresh ad into the existing interstitial, with no targeting options.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Key events are fetched and dropped so they do not pile up. Only type 0 touches reach the
	 * board, and only while the game is in DEVAM and turn is 1.
	 */
	protected void updateTouch() {
		game.getInput().getKeyEvents();
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			try {
				TouchEvent event = touchEvents.get(i);
				if (event.type == 0 && tahta.DamaOyunDurumu == OyunDurumu.DEVAM && tahta.turn == 1) {
					updateTouchInside(event);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A touch first tries to move the selected piece to the touched cell and then decides, from
	 * the same cell, whether a new selection is active.
	 */
	protected void updateTouchInside(TouchEvent event) {
		if (inBounds(event, tab + tahtaX, tahtaY, tahtaW, tahtaH)) {
			if (hints.visible)
				hints.Durdur();

			// Holds the old array, not a copy; this works because getDokunulanKareKoordinati
			// returns a new array, so the old values survive the next line.
			int[] lastSecilen = secilenKare;
			secilenKare = getDokunulanKareKoordinati(event);
			Log.i("OBSSDAMA", secilenKare[0] + ", " + secilenKare[1]);
			// A move runs only when a piece was selected and the new cell is in the board's
			// current suggestions.
			if (secimiBoya) {
				if (tahta.isKareSuggested(secilenKare[0], secilenKare[1])) {
					tahta.PerformMove(lastSecilen[0], lastSecilen[1], secilenKare[0], secilenKare[1]);
				}
			}
			// The check uses tahta.turn after PerformMove, so a touch that ends a move can also
			// select a piece.
			if (tahta.isPulSecilebilir(secilenKare[0], secilenKare[1], tahta.turn)) {
				secimiBoya = true;
				hints.ardisikHataliTiklama = 0;
				hints.hintList.clear();
			} else {
				secimiBoya = false;
				hints.ardisikHataliTiklama += 1;

				// After three or more touches in a row that select nothing, the board's list of
				// selectable cells becomes the hint list; a good selection resets the count to 0.
				if (hints.ardisikHataliTiklama >= 3)
					hints.hintList = tahta.neSecilebilir();
			}
		}
	}

	/**
	 * Both edges are exclusive: with x 10 and width 100, only event.x from 11 to 108 passes.
	 */
	protected boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Converts a touch to a cell: column is the offset from the board's left edge divided by 97,
	 * and row is 7 minus the offset from its top divided by 97.
	 */
	private int[] getDokunulanKareKoordinati(TouchEvent event) {
		int tx = event.x - tahtaX - tab;
		int ty = event.y - tahtaY;
		int lty = ty / 97;
		int ltx = tx / 97;
		// Flips the row so that row 0 is at the bottom; for example, a ty of 50 gives 0 and then
		// row 7.
		lty = 7 - lty;

		// Clamping keeps edge pixels on the board: a ty of 800 gives 8, then 7 - 8 = -1, then row
		// 0.
		if (ltx > 7)
			ltx = 7;
		if (lty > 7)
			lty = 7;
		if (ltx < 0)
			ltx = 0;
		if (lty < 0)
			lty = 0;

		return new int[] { ltx, lty };
	}

	@Override
	public void update(float deltaTime) {

	}

	/**
	 * Draw order sets the layering: board, user table, pieces, the moving piece, hints, then
	 * selection and suggestions on top.
	 */
	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.tahta, tab, 0);

		usrTbl.draw(g, tahta);

		drawPul();
		// The lock is set after drawPul has run for this frame, so drawPul can clear it only on a
		// later frame.
		if (pulInAction.visible == true) {
			postPulActionLock = true;
			pulInAction.draw(game);
		}

		hints.draw(game);
		if (secimiBoya) {
			drawSecilen();
			drawSuggestions();
		}
		if (maxDepth != 1)
			tSprite.draw(g);

		// The end-of-game work waits until the last move's animation has finished, then runs in
		// the same frame before the restart.
		if (pulInAction.visible == false && tahta.DamaOyunDurumu != OyunDurumu.DEVAM) {
			// The runnable runs on the UI thread, apart from the preference updates that follow,
			// and reads maxDepth and ratePrefs when it runs.
			DamaActivity.currentActivity.runOnUiThread(new Runnable() {
				public void run() {

					if (maxDepth == 1)
						DamaActivity.currentActivity.loadCurrentUserScoreOfLeaderBoardForAllTime(R.string.leaderboard_top_game_winners__easy);
					else if (maxDepth == 2)
						DamaActivity.currentActivity.loadCurrentUserScoreOfLeaderBoardForAllTime(R.string.leaderboard_top_game_winners__medium);
					else if (maxDepth == 3)
						DamaActivity.currentActivity.loadCurrentUserScoreOfLeaderBoardForAllTime(R.string.leaderboard_top_game_winners__hard);

					FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
					// A count of -1 skips the increment and the rate dialog. Otherwise the count
					// goes up by one per finished game, and the dialog shows when it equals the
					// remote config value.
					if (ratePrefs.getCount() != -1) {
						ratePrefs.putCount(ratePrefs.getCount() + 1);
						if (Integer.parseInt(mFirebaseRemoteConfig.getString(KEY_RATE_COUNTER)) == ratePrefs.getCount()) {
							ratePrefs.showRateDialog(DamaActivity.currentActivity);
						} else {
							// The ad shows when the count is one above a multiple of
							// fullScreenAdConstant; with a constant of k above 1, that is at
							// counts 1, k+1, 2k+1 and so on.
							if (ratePrefs.getCount() != 0 && ratePrefs.getCount() % DamaConstants.fullScreenAdConstant == 1) {
								mInterstitialAd.show();
							}
						}
					} else {
						if (ratePrefs.getCount() != 0 && ratePrefs.getCount() % DamaConstants.fullScreenAdConstant == 1) {
							mInterstitialAd.show();
						}
					}
				}
			});
			// Any other result ends a run of hard wins.
			if (tahta.DamaOyunDurumu != OyunDurumu.P1_KAZANDI || maxDepth != 3) {
				editorDefault = sharedPrefs.edit();
				editorDefault.putInt("hardWinnerCounter", 0);
				editorDefault.commit();
			}
			// A draw (BERABERE) skips both the win and the loss handling, so it leaves the
			// difficulty and countDiff unchanged.
			if (tahta.DamaOyunDurumu != OyunDurumu.BERABERE) { // 1 kullanıcı kazandı, 2 computer kazandı, 3 berabere
				if (tahta.DamaOyunDurumu == OyunDurumu.P1_KAZANDI) { // kullanıcı kazandı

					Log.i(DAMA_TAG, "maxDepth: " + maxDepth);

					if (sharedPrefs.getString("level", "4").equalsIgnoreCase("4")) { // "4" degeri auto oynatildigi zaman set edilir
						// Promotion applies only in auto mode, from levels 1 and 2. Each win
						// raises countDiff by one, and every even value stores maxDepth + 1.
						if (maxDepth < 3 && maxDepth >= 1) { // 3 burada maksimum difficulty level
							// Worked case: at level 1 with countDiff 0, a win gives 1 and no
							// change, and the next win gives 2 and stores difficulty 2. countDiff
							// is not reset on promotion, so at level 2 it goes to 3 and then 4,
							// which stores 3.
							int countDifficulty = sharedPrefs.getInt("countDiff", 0) + 1;
							Log.i(DAMA_TAG, "countDifficulty: " + countDifficulty);
							editorDefault = sharedPrefs.edit();
							editorDefault.putInt("countDiff", countDifficulty);
							editorDefault.commit();
							// her iki kazanmada difficulty bir üste çıkar
							// 1 den sonra iki oyun kazanılırsa 2. olur
							// 2 den sonra iki oyun kazanılırsa 3. olur, 3 den sonra da 3. leveldir
							if (sharedPrefs.getInt("countDiff", 0) != 0 && sharedPrefs.getInt("countDiff", 0) % 2 == 0) {
								Log.i(DAMA_TAG, "countDiff from sharedPrefs: " + sharedPrefs.getInt("countDiff", -10));
								editorDefault = sharedPrefs.edit();
								editorDefault.putInt("difficulty", maxDepth+1);
								editorDefault.commit();
							}
						}
					}

					// Each per-level achievement is unlocked at most once; the stored boolean flag
					// blocks any further unlock calls.
					if (maxDepth == 1 && !sharedPrefs.getBoolean("easy_game_winner", false)) {
						DamaActivity.currentActivity.unlockAchievements(DamaActivity.currentActivity.getResources().getString(R.string.achievement_easy_game_winner));
						editorDefault = sharedPrefs.edit();
						editorDefault.putBoolean("easy_game_winner", true);
						editorDefault.commit();
						Log.i(DAMA_TAG, "easy game winner: " + sharedPrefs.getBoolean("easy_game_winner", false));
					} else if (maxDepth == 2 && !sharedPrefs.getBoolean("medium_game_winner", false)) {
						DamaActivity.currentActivity.unlockAchievements(DamaActivity.currentActivity.getResources().getString(R.string.achievement_medium_game_winner));
						editorDefault = sharedPrefs.edit();
						editorDefault.putBoolean("medium_game_winner", true);
						editorDefault.commit();
						Log.i(DAMA_TAG, "medium game winner: " + sharedPrefs.getBoolean("medium_game_winner", false));
					} else if (maxDepth == 3 && !sharedPrefs.getBoolean("hard_game_winner", false)) {
						DamaActivity.currentActivity.unlockAchievements(DamaActivity.currentActivity.getResources().getString(R.string.achievement_hard_game_winner));
						editorDefault = sharedPrefs.edit();
						editorDefault.putBoolean("hard_game_winner", true);
						editorDefault.commit();
						Log.i(DAMA_TAG, "hard game winner: " + sharedPrefs.getBoolean("hard_game_winner", false));
					}

					// Only a win on this hard board counts. The achievement unlocks only when the
					// counter is exactly 3.
					if (maxDepth == 3) {
						// The counter keeps rising past 3 on later hard wins, so the unlock call
						// below is made only once per run.
						int hardWinnerCounter = sharedPrefs.getInt("hardWinnerCounter", 0) + 1;
						editorDefault = sharedPrefs.edit();
						editorDefault.putInt("hardWinnerCounter", hardWinnerCounter);
						editorDefault.commit();
						if (sharedPrefs.getInt("hardWinnerCounter", 0) == 3) {
							DamaActivity.currentActivity.unlockAchievements(DamaActivity.currentActivity.getResources().getString(R.string.achievement_win_3_hard_games_in_a_row));

							//	set the view that achievement popups are shown in
							try {
								// Failures here are logged and ignored, so the rest of the win
								// handling and the restart still run.
								FrameLayout badgePopUp = DamaActivity.currentActivity.findViewById(android.R.id.content);
								Games.setViewForPopups(DamaActivity.currentActivity.getGoogleAPIClient(), badgePopUp);
							} catch (Exception e) {
								Log.e(DamaConstants.DAMA_TAG, "3 Hard Game Winner Achievement earned but not signed in");
								e.printStackTrace();
							}
						}
					}



					// This is called on every win, whatever the level.
					DamaActivity.currentActivity.incrementMilitaryRank(DamaActivity.currentActivity.getResources().getString(R.string.achievement_win_10_games));
					Log.i(DAMA_TAG, "difficultyLevel test: " + difficultyLevel);
					Log.i(DAMA_TAG, "maxDepth test: " + maxDepth);
					Log.i(DAMA_TAG, "sharedPrefs test: " + sharedPrefs.getInt("difficulty", 500));
					// This reads "difficulty" after the promotion step above, so on a promoting
					// win it names the next level rather than maxDepth. maxDepth is used only when
					// no value is stored.
					if (sharedPrefs.getInt("difficulty", -1) != -1) {
						if (sharedPrefs.getInt("difficulty", -1) == 1)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardEasy();
						else if (sharedPrefs.getInt("difficulty", -1) == 2)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardMedium();
						else if (sharedPrefs.getInt("difficulty", -1) == 3)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardHard();
					} else {
						if (maxDepth == 1)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardEasy();
						if (maxDepth == 2)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardMedium();
						if (maxDepth == 3)
							DamaActivity.currentActivity.loadScoreOfLeaderBoardHard();
					}

					AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.WIN_GAME, AnalyticsHelper.Companion.getInstance(Assets.mainContext));
				} else if (tahta.DamaOyunDurumu == OyunDurumu.P2_KAZANDI) {

					if (sharedPrefs.getString("level", "4").equalsIgnoreCase("4")) { // "4" degeri auto oynatildigi zaman set edilir
						// Demotion applies only in auto mode, from levels 2 and 3. It lowers the
						// stored level by one and restarts the win count, so promotion needs two
						// new wins.
						if (maxDepth <= 3 && maxDepth > 1) { // 1 difficulty de kaybedildigi zaman dusurmeye gerek yok.
							editorDefault = sharedPrefs.edit();
							editorDefault.putInt("difficulty", maxDepth - 1);
							editorDefault.putInt("countDiff", 0);
							editorDefault.commit();
							Log.i(DAMA_TAG, "countDifficulty: " + sharedPrefs.getInt("countDiff", 0));
						}
					}

					AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.LOSE_GAME, AnalyticsHelper.Companion.getInstance(Assets.mainContext));
				}
			}

			// Loads achievements without forcing a reload; AchievementLoad handles the result when
			// it arrives.
			PendingResult<Achievements.LoadAchievementsResult> result = Games.Achievements.load(DamaActivity.currentActivity.getGoogleAPIClient(), false);
			result.setResultCallback(new AchievementLoad());

			// Restarts at once, without waiting for the achievement load or the UI-thread
			// runnable.
			game.restartDamaGame();
		}

	}

	/**
	 * Advances at most one rank achievement per finished game: the first incremental achievement
	 * in the buffer that matches one of the 22 rank ids and is not yet unlocked.
	 */
	class AchievementLoad implements ResultCallback<Achievements.LoadAchievementsResult> {

		@Override
		public void onResult(Achievements.LoadAchievementsResult result) {
			Log.i(DamaConstants.DAMA_TAG, "AchievementLoad - onResult");
			AchievementBuffer achievements = result.getAchievements();
			// Order follows the loaded buffer, not the order of the id checks below.
			for (Achievement achievement : achievements) {
				if (achievement.getType() == Achievement.TYPE_INCREMENTAL) {
					Log.i(DamaConstants.DAMA_TAG, "AchievementLoad - TYPE_INCREMENTAL");
					boolean achievementForRank = false;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_private)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_private_first_class)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_corporal)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_sergeant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_staff_sergeant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_sergeant_first_class)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_master_sergeant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_first_sergeant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_sergeant_major)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_command_sergeant_major)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_sergeant_major_of_the_army)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_second_lieutenant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_first_lieutenant)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_captain)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_major)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_lieutenant_colonel)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_colonel)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_brigadier_general)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_major_general)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_lieutenant_general)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_general)))
						achievementForRank = true;
					if (achievement.getAchievementId().equalsIgnoreCase(DamaActivity.currentActivity.getResources().getString(R.string.achievement_general_of_the_army)))
						achievementForRank = true;

					if (achievementForRank) {
						if (achievement.getState() != Achievement.STATE_UNLOCKED) {
							Log.i(DamaConstants.DAMA_TAG, "AchievementLoad - STATE_UNLOCKED");
							DamaActivity.currentActivity.incrementMilitaryRank(achievement.getAchievementId());
							// The break ends the whole loop after one increment; the buffer is
							// still closed below.
							break;
						}
					}
				}
			}
			// Closing the buffer is needed after either way out of the loop, so it stays outside
			// the loop.
			achievements.close();
		}
	}

	/**
	 * The highlight is drawn at the cell's corner moved up and left by selectPadding; for column 2
	 * and row 3 the cell corner is tab + tahtaX + 194 and 1166 - 291 = 875.
	 */
	private void drawSecilen() {
		int x = tab + tahtaX + (secilenKare[0] * 97);
		int y = 1166 - (secilenKare[1] * 97);
		game.getGraphics().drawPixmap(Assets.selected, x - selectPadding, y - selectPadding);
	}

	/**
	 * Marks every cell in the board's last suggestion list at its corner, with the same mapping as
	 * the pieces.
	 */
	private void drawSuggestions() {
		Graphics g = game.getGraphics();
		for (int i = 0; i < tahta.lastSuggestedsList.size(); i++) {
			int[] temp = tahta.lastSuggestedsList.get(i);
			int x = tab + tahtaX + (temp[0] * 97);
			int y = 1166 - (temp[1] * 97);
			g.drawPixmap(Assets.suggest, x, y);
		}
	}

	/**
	 * kareler is indexed [column][row]; empty cells draw nothing, and P1, P2, D1 and D2 each use
	 * their own image.
	 */
	private void drawPul() {
		int x = 0, y = 0;
		int durum = 0;
		Graphics g = game.getGraphics();

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				durum = tahta.kareler[i][j];
				// While animating, the destination cell is skipped so that only the moving copy of
				// the piece is shown.
				if (pulInAction.visible == true) {
					if (i == busy[0] && j == busy[1])
						continue;
				}
				if (durum != Pul.BOS) {
					x = tab + tahtaX + (i * 97);
					y = 1166 - (j * 97);
				}
				if (durum == Pul.P1) {
					g.drawPixmap(Assets.pul1, x, y);
				} else if (durum == Pul.P2) {
					g.drawPixmap(Assets.pul2, x, y);
				} else if (durum == Pul.D1) {
					g.drawPixmap(Assets.dama1, x, y);
				} else if (durum == Pul.D2) {
					g.drawPixmap(Assets.dama2, x, y);
				}
			}
		}
		// Releases the lock once the animation is gone.
		if (postPulActionLock == true && pulInAction.visible == false)
			postPulActionLock = false;
	}

	@Override
	public void pause() {
		// The only lifecycle step with work here is pause, which saves the settings.
		Settings.save(game.getFileIO());
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void AnimateMovement(int fromX, int fromY, int toX, int toY, int pulTuru) {
		// Records the target cell so drawPul skips it during the animation. A pulTuru of 0 gives
		// all-zero screen coordinates.
		busy[0] = toX;
		busy[1] = toY;
		int fX, fY, tX, tY;
		// The same cell-to-pixel mapping as drawPul is used, so the animation starts and ends
		// exactly on the drawn cells.
		if (pulTuru != 0) {
			fX = tab + tahtaX + (fromX * 97);
			tX = tab + tahtaX + (toX * 97);
			fY = 1166 - (fromY * 97);
			tY = 1166 - (toY * 97);
		} else {
			fX = 0;
			tX = 0;
			fY = 0;
			tY = 0;
		}

		pulInAction.setPul(fX, fY, tX, tY, pulTuru, toX, toY);
	}

}

/*
 * Holds the two player names and the difficulty setting, and draws the player panels. The
 * constructor reads the local name and the level settings from shared preferences and picks a
 * random opponent name. draw then renders both name plates, colors each name by board.turn and
 * adds a difficulty label. Assets.mainContext must be set before construction.
 */
package belrenex.damafree.gamecomponents;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import belrenex.damafree.Assets;
import belrenex.damafree.DamaConstants;
import belrenex.damafree.FontsOverride;
import belrenex.damafree.R;
import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.framework.Graphics;

import java.util.Random;

/*
 * profil bilgileri
 * 
 */

public class Username {

	private int difficulty;
	private int level;

	private String player1;// google_oyuncu_adi
	private String player2;
	private String levelStr;
	private String difficultyStr;
	private Typeface typeface;

	public SharedPreferences damaSharedPrefs;

	public String googleUsername;

	SharedPreferences.Editor prefsEditor;
	private SharedPreferences sharedPrefs;

	final int logoWidth = 44;
	final int indent = 40;

	public Username() {

		// The local name comes from the private DAMA_Rate preferences under googleUsername,
		// falling back to the default_p1 string resource.
		damaSharedPrefs = Assets.mainContext.getSharedPreferences(
				"DAMA_Rate", Context.MODE_PRIVATE);
		googleUsername = damaSharedPrefs.getString("googleUsername",
				Assets.mainContext.getResources().getString(R.string.default_p1));

		player1 = googleUsername;
		// Picked once here, so the opponent keeps the same name for the life of this object.
		player2 = getRandomName();

		sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(Assets.mainContext);
		// difficulty is stored as an int (default 2) and level as a string (default "4"); a stored
		// level that is not a number makes parseInt throw NumberFormatException.
		difficulty = sharedPrefs.getInt("difficulty", 2);
		levelStr = sharedPrefs.getString("level", "4");
		level = Integer.parseInt(levelStr);

		Log.i(DamaConstants.DAMA_TAG, "Level from Username.java: " + level);
		Log.i(DamaConstants.DAMA_TAG, "Difficulty from Username.java: "
				+ difficulty);

	}

	/**
	 * Builds two paints on every call, a 60-pixel one for names and a 27-pixel one for the
	 * difficulty label, both using the typeface fetched through FontsOverride.
	 */
	public void draw(Graphics g, BelrenexDama board) {

		Canvas canvas = g.getCanvas();

		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(60);

		Paint paint1 = new Paint();
		paint1.setStyle(Paint.Style.FILL);
		paint1.setAntiAlias(true);
		paint1.setTextSize(27);

		int textWidth = 0;
		paint1.setColor(Assets.mainContext.getResources().getColor(
				R.color.brown2));

		this.typeface = FontsOverride.get(Assets.mainContext,
				"fonts/note_worthy_bold.otf");

		paint1.setTypeface(this.typeface);

		paint.setTypeface(this.typeface);

			// The plates do not depend on the turn: user_active always sits under player1 and user
			// under player2.
			g.drawPixmap(Assets.user_active, DamaConstants.tab + DamaConstants.user1TableX, DamaConstants.user1TableY);
		
			g.drawPixmap(Assets.user,
					 DamaConstants.tab + DamaConstants.user2TableX, DamaConstants.user2TableY);

		// On turn 1 player1's name is brown1 and player2's is brownOpaque; any other turn value
		// swaps the two.
		if (board.turn == 1) {
			paint.setColor(Assets.mainContext.getResources().getColor(
					R.color.brown1));
		} else {
			paint.setColor(Assets.mainContext.getResources().getColor(
					R.color.brownOpaque));
		}

		// The offset shrinks as the name grows: a 4-letter name starts 180 pixels in, each extra
		// letter moves it 15 pixels left, and past 16 letters the offset is negative.
		textWidth = 240 - (15 * player1.length());

		canvas.drawText(player1, DamaConstants.user1TableX + textWidth, 1527, paint);

		if (board.turn == 1) {
			paint.setColor(Assets.mainContext.getResources().getColor(
					R.color.brownOpaque));
		} else {
			paint.setColor(Assets.mainContext.getResources().getColor(
					R.color.brown1));
		}

		textWidth = 240 - (15 * player2.length());
		canvas.drawText(player2, DamaConstants.user2TableX + textWidth, 246, paint);

		// Levels 1 to 3 choose easy, medium or hard directly. Level 4 follows difficulty and draws
		// nothing if it is outside 1 to 3. Any other level shows medium.
		if (level == 1) {
			 difficultyStr= Assets.mainContext.getResources().getString(
			 R.string.level_easy);
			canvas.drawText(difficultyStr, 853, 105, paint1);
		} else if (level == 2) {
			difficultyStr= Assets.mainContext.getResources().getString(
					R.string.level_medium);
			canvas.drawText(difficultyStr, 853, 105, paint1);
		} else if (level == 3) {
			difficultyStr= Assets.mainContext.getResources().getString(
					R.string.level_hard);
			canvas.drawText(difficultyStr, 853, 105, paint1);
		} else if (level == 4) {
			if (difficulty == 1) {
				difficultyStr= Assets.mainContext.getResources().getString(
						R.string.level_easy);
				canvas.drawText(difficultyStr, 853, 105, paint1);
			} else if (difficulty == 2) {
				difficultyStr=Assets.mainContext.getResources().getString(
						R.string.level_medium);
				canvas.drawText(difficultyStr, 853, 105, paint1);
			} else if (difficulty == 3) {
				difficultyStr=Assets.mainContext.getResources().getString(
						R.string.level_hard);
				canvas.drawText(difficultyStr, 853, 105, paint1);
			}
		} else {
			difficultyStr= Assets.mainContext.getResources().getString(
					R.string.level_medium);
			canvas.drawText(difficultyStr, 853, 105, paint1);
		}
	}

	/**
	 * Needs a non-empty gameNames array, since nextInt(0) throws IllegalArgumentException.
	 */
	private String getRandomName() {

		String[] gameNames = Assets.mainContext.getResources()
				.getStringArray(R.array.gameNames);
		Random random = new Random();

		return gameNames[random.nextInt(gameNames.length)];
	}

}

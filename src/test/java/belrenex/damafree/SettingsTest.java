/*
 * Changes the three settings through the preference screen and checks they land in default shared
 * preferences. It then checks that opening the menu copies the last-piece rule into BelrenexDama.
 * Finally, a new game must take maxDepth 1 from level "1" and let the computer make the first
 * move.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import belrenex.damafree.core.BelrenexDama;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void chosenSettingsAreStoredAndTheNextGameUsesThem() {
		DamaPreferences settings = Robolectric.buildActivity(DamaPreferences.class).setup().get();
		ListPreference level = (ListPreference) settings.findPreference("level");
		CheckBoxPreference lastPiece = (CheckBoxPreference) settings.findPreference("SonTasDama");
		CheckBoxPreference computerStarts = (CheckBoxPreference) settings.findPreference("ToStartComputer");
		// The defaults before any change are level 4, the last-piece rule on, and the player
		// starting.
		assertEquals("4", level.getValue());
		assertTrue(lastPiece.isChecked());
		assertFalse(computerStarts.isChecked());

		level.setValue("1");
		lastPiece.setChecked(false);
		computerStarts.setChecked(true);
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals("1", stored.getString("level", null));
		assertFalse(stored.getBoolean("SonTasDama", true));
		assertTrue(stored.getBoolean("ToStartComputer", false));

		// Opening the menu is what copies SonTasDama into the static flag, so it has to come
		// before the game is built.
		MenuTest.menu();
		assertFalse(BelrenexDama.sonTasDama);
		GameDriver game = new GameDriver();
		TekOyuncu screen = game.screen();
		assertEquals(1, screen.maxDepth);
		// the computer opens the game
		GameDriver.waitFor(() -> screen.tahta.turn == 1);
		assertFalse(PlayTest.START.equals(screen.tahta.getStringBoard()));
	}
}

/*
 * Checks that pausing a game writes Settings.seviye to the settings file as one line, for example
 * "3\n". A new game then reads 3 back. An empty file makes the new game keep whatever value
 * Settings.seviye already held, here 2.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LevelFileTest {

	@Test
	public void pauseSavesTheLevelAndLoadingReadsItBack() throws IOException {
		GameDriver game = new GameDriver();
		Settings.seviye = 3;
		game.controller.pause();
		File file = new File(game.activity.getFilesDir(), DamaConstants.settingsFileName);
		assertEquals("3\n", new String(Files.readAllBytes(file.toPath())));

		Settings.seviye = 1;
		new GameDriver();
		assertEquals(3, Settings.seviye);

		new FileWriter(file).close();
		Settings.seviye = 2;
		new GameDriver();
		assertEquals(2, Settings.seviye);
	}
}

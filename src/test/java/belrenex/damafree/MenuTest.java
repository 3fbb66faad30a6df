/*
 * Drives the main menu activity under Robolectric. It checks which screen each button opens, the
 * other-games overlay, the contact-us mail from the menu and from a game, the sign-in flow backed
 * by the Play services client, and the forced-update dialog fed from Remote Config defaults.
 * menu() builds a set-up MenuActivity and drains the main looper, so callbacks posted during
 * creation have already run. started() consumes the next intent the activity started.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.gamecomponents.Username;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static MenuActivity menu() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenTheirScreensAndTheSettingIsCopied() {
		// The stored preference is false while the static flag starts true. The assert below
		// therefore proves the menu copies SonTasDama from default shared preferences into
		// BelrenexDama when it is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("SonTasDama", false).commit();
		BelrenexDama.sonTasDama = true;
		MenuActivity menu = menu();
		assertFalse(BelrenexDama.sonTasDama);

		// Each click is checked at once, because started() pops started intents in order and a
		// skipped check would shift every later comparison.
		menu.findViewById(R.id.startImageView).performClick();
		assertEquals(DamaActivity.class.getName(), started(menu));
		menu.findViewById(R.id.settingsImageView).performClick();
		assertEquals(DamaPreferences.class.getName(), started(menu));
		menu.findViewById(R.id.show_help).performClick();
		assertEquals(HelpActivity.class.getName(), started(menu));
		menu.findViewById(R.id.show_gameservices).performClick();
		assertEquals(ShowGameServicesActivity.class.getName(), started(menu));
	}

	@Test
	public void otherGamesOverlayOpensLinksAndCloses() {
		MenuActivity menu = menu();
		ViewGroup top = menu.findViewById(R.id.topScreenRelativeLayout);
		assertEquals(View.GONE, top.getVisibility());

		menu.findViewById(R.id.show_othergames).performClick();
		assertEquals(View.VISIBLE, top.getVisibility());
		// Back while the overlay shows only hides it; the activity must stay open.
		menu.onBackPressed();
		assertEquals(View.GONE, top.getVisibility());
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.show_othergames).performClick();
		ViewGroup overlay = (ViewGroup) top.getChildAt(0);
		String[] urls = menu.getResources().getStringArray(R.array.appUrls);
		// Child 1 of the overlay must open entry 1 of appUrls as an ACTION_VIEW link.
		overlay.getChildAt(1).performClick();
		Intent link = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(urls[1], link.getDataString());
		// Clicking the overlay itself removes it from the top layout, leaving zero children, and
		// hides the layout again.
		overlay.performClick();
		assertEquals(0, top.getChildCount());
		assertEquals(View.GONE, top.getVisibility());
	}

	@Test
	public void contactUsFromMenuAndGameSendsAMailOrToasts() {
		MenuActivity menu = menu();
		shadowOf(menu).clickMenuItem(R.id.splash_contact_us);
		Intent mail = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(menu.getString(R.string.contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(menu.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body must contain the version text, so this expectation has to change whenever the
		// app's version name does.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version : 1.3.1"));

		// With activity checking on, starting an intent that no activity resolves throws. The menu
		// must then show the mail_sent_error toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(menu).clickMenuItem(R.id.splash_contact_us);
		assertEquals(menu.getString(R.string.mail_sent_error), ShadowToast.getTextOfLatestToast());

		// Checking is turned back off so the game activity below can start its mail intent.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		GameDriver game = new GameDriver();
		shadowOf(game.activity).clickMenuItem(R.id.contact_us);
		mail = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(menu.getString(R.string.contact_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version : 1.3.1"));
	}

	@Test
	public void signOutAndSignInSwitchTheButtonsAndStoreTheName() {
		MenuActivity menu = menu();
		View signIn = menu.findViewById(R.id.sign_in_button);
		View signOut = menu.findViewById(R.id.sign_out_button);
		// menu() already drained the client's posted onConnected, so the connection state, the
		// button swap and the stored "Local" name are settled here.
		assertTrue(menu.getGoogleAPIClient().isConnected());
		assertEquals(View.GONE, signIn.getVisibility());
		assertEquals(View.VISIBLE, signOut.getVisibility());
		assertEquals("Local", menu.damaSharedPrefs.getString("googleUsername", null));

		signOut.performClick();
		assertEquals(View.VISIBLE, signIn.getVisibility());
		assertFalse(menu.getGoogleAPIClient().isConnected());
		assertFalse(menu.damaSharedPrefs.getBoolean("isAutoConnect", true));

		// A fresh menu reads isAutoConnect, now false, so it stays disconnected and shows the
		// sign-in button until that button is pressed.
		MenuActivity next = menu();
		assertFalse(next.getGoogleAPIClient().isConnected());
		assertEquals(View.VISIBLE, next.findViewById(R.id.sign_in_button).getVisibility());
		next.findViewById(R.id.sign_in_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.getGoogleAPIClient().isConnected());
		assertEquals(View.VISIBLE, next.findViewById(R.id.sign_out_button).getVisibility());

		// the game's player plate reads the stored name
		Assets.mainContext = RuntimeEnvironment.getApplication();
		assertEquals("Local", new Username().googleUsername);
	}

	@Test
	public void aForcedUpdateAsksToUpdateOrCloses() {
		MenuActivity plain = menu();
		// Without remote values, no dialog appears and the menu stays open.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(plain.isFinishing());

		// These defaults stand in for fetched Remote Config values: forced update on, a current
		// version of 2.0.0, and the store URL the positive button must open.
		Map<String, Object> remote = new HashMap<>();
		remote.put("android_force_update", true);
		remote.put("android_force_update_current_version", "2.0.0");
		remote.put("android_force_update_store_url", "https://example.com/store/dama");
		FirebaseRemoteConfig.getInstance().setDefaults(remote);
		MenuActivity menu = menu();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://example.com/store/dama", store.getDataString());

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}

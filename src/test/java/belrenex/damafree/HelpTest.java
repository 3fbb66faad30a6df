/*
 * Checks the help screen's language handling. In the default locale the single explanation view
 * shows the English rules, the Turkish paragraph views are absent, and the visit is reported under
 * "enter_rules" through GameEndTest.logged. Under a Turkish-Turkey configuration the explanation
 * view is absent and both Turkish paragraphs carry text.
 */
package belrenex.damafree;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpShowsTheRules() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		TextView rules = help.findViewById(R.id.helpExplanation);
		assertTrue(rules.getText().toString().contains("Capturing is compulsory"));
		assertNull(help.findViewById(R.id.helpAciklama1));
		assertTrue(GameEndTest.logged("enter_rules"));
	}

	@Test
	@Config(qualifiers = "tr-rTR")
	public void turkishHelpForTurkey() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertNull(help.findViewById(R.id.helpExplanation));
		assertTrue(((TextView) help.findViewById(R.id.helpAciklama1)).getText().length() > 0);
		assertTrue(((TextView) help.findViewById(R.id.helpAciklama2)).getText().length() > 0);
	}
}

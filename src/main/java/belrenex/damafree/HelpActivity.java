/*
 * Shows the rules screen. It picks a Turkish layout only when the default locale is exactly tr_TR,
 * and a general layout otherwise. It then starts entry animations on the logo and the explanation
 * text, and reports ENTER_RULES.
 */
package belrenex.damafree;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import belrenex.damafree.helper.AnalyticsHelper;
import belrenex.damafree.model.AnalyticsEvents;

import java.util.Locale;

public class HelpActivity extends Activity{
    Locale locale;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Log.i("LANGUAGE", String.valueOf(Locale.getDefault()));
        locale = Locale.getDefault();
        // The match uses the locale's string form with case ignored, so "tr" alone or "tr_CY"
        // falls to the else branch.
        if(String.valueOf(locale).equalsIgnoreCase("tr_TR")){
            setContentView(R.layout.activity_help_layout_tr);
            ImageView imgLogo = findViewById(R.id.imgLogo);
            TextView helpAciklama1 = findViewById(R.id.helpAciklama1);
            TextView helpAciklama2 = findViewById(R.id.helpAciklama2);

            // The animations are started back to back, so they play together.
            YoYo.with(Techniques.Shake)
                    .playOn(imgLogo);

            YoYo.with(Techniques.FadeInLeft)
                    .playOn(helpAciklama1);

            YoYo.with(Techniques.FadeInRight)
                    .playOn(helpAciklama2);

            }
        else
        {
            setContentView(R.layout.activity_help_layout);
            ImageView imgLogo = findViewById(R.id.imgLogo);
            TextView helpAciklama = findViewById(R.id.helpExplanation);

            YoYo.with(Techniques.Shake)
                    .playOn(imgLogo);

            YoYo.with(Techniques.FadeInLeft)
                    .playOn(helpAciklama);

        }
		// Reported from both branches on every onCreate.
		AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.ENTER_RULES, AnalyticsHelper.Companion.getInstance(this));
	}
	
	

}

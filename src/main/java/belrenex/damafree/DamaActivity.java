/*
 * Hosts the game as the app's activity. onCreate stores the application context in Assets and this
 * instance in a static field, then reports a start event. The base class asks getStartScreen for
 * the first screen; that LoadingScreen is kept so onDestroy can pass destroy on to it. Back
 * presses open a confirm popup whose OK button finishes the activity through the static field. The
 * options menu either calls restartDamaGame or sends the mail intent built by
 * getFeedbackMailIntent and generateMailBody.
 */
package belrenex.damafree;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import belrenex.DamaTextView;
import belrenex.damafree.framework.Screen;
import belrenex.damafree.helper.AnalyticsHelper;
import belrenex.damafree.model.AnalyticsEvents;
import belrenex.impl.AndroidGame;

public class DamaActivity extends AndroidGame {
	/**
	 * Each new instance overwrites this in onCreate, and the exit popup's OK button calls finish
	 * through it.
	 */
	public static DamaActivity currentActivity;
	/**
	 * Stays null until getStartScreen runs, which is why onDestroy checks it.
	 */
	private LoadingScreen loadingScreen;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//  keeps the application context in Assets so that other classes can reach it
		Assets.mainContext = getApplicationContext();
		currentActivity=this;

		// Runs on every onCreate, so a recreated activity reports START_GAME again.
		AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.START_GAME, AnalyticsHelper.Companion.getInstance(this));
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if(loadingScreen != null)
            loadingScreen.destroy();
	}

	@Override
	public Screen getStartScreen() {
		// The assignment inside the return keeps the screen for onDestroy.
		return loadingScreen = new LoadingScreen(this);
	}
	
	@Override
	public void onBackPressed(){
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
		LayoutInflater inflater=LayoutInflater.from(DamaActivity.this);
		final View v= inflater.inflate(R.layout.popup,null);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		dialog.setCancelable(true);
		dialog.show();
		Window window = dialog.getWindow();
		// The params are copied from the window of the dialog already shown, and only size and
		// gravity change, so the popup wraps its content and sits centered on a transparent
		// background.
		lp.copyFrom(window.getAttributes());
		lp.width =  WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(v);
		DamaTextView popupTextView= v.findViewById(R.id.popTextView);
		popupTextView.setText(getResources().getString(R.string.sure_to_exit));
		LinearLayout popupOkButton = v.findViewById(R.id.popupOkButton);
		popupOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				// The activity is finished before the dialog is dismissed, and the event is
				// reported after both.
				currentActivity.finish();				
				dialog.dismiss();
                AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.LEFT_BEFORE_FINISH_GAME, AnalyticsHelper.Companion.getInstance(getApplicationContext()));
			}
		});
		
		LinearLayout popupCancelButton = v.findViewById(R.id.popupCancelButton);
		popupCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {		
				dialog.dismiss();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.new_game) {
			restartDamaGame();
		} else if(id == R.id.contact_us) {
            try {
                startActivity(getFeedbackMailIntent());
            } catch (ActivityNotFoundException ex){
                Toast.makeText(getApplicationContext(), getString(R.string.mail_sent_error), Toast.LENGTH_LONG).show();
            }
        }
        // Every item, matched or not, is reported as handled.
        return true;
	}

    public Intent getFeedbackMailIntent()
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // If the package lookup fails this stays empty, and the body line reads "Version : " with
        // nothing after it.
        String version = "";
        try {
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_body1)+generateMailBody(version));
        // The mail MIME type limits the chooser to apps that handle mail messages.
        i.setType("message/rfc822");
        return i;
    }

    /**
     * Adds a separator and device details after the localized body text; version "1.2" gives the
     * line "Version : 1.2", and the last line joins the codename, release and SDK level with
     * spaces.
     */
    public static String generateMailBody(String version) {
        return "\n\n"
                + "\n-----------------" + "\n"
                + "App Name : Dama Free\n"
                + "Version : " + version + "\n"
                + "Device Brand : " + Build.BRAND + "\n"
                + "Device Model : " + Build.MODEL + "\n"
                + "Device Version : " + Build.VERSION.CODENAME + " "
                + Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT;

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
    }
}

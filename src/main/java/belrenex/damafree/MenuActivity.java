/*
 * Runs the main menu screen. onCreate binds the views, loads a banner ad and sets click handlers
 * that open the game, settings, help and game-services screens. It also starts an update check,
 * whose callback can show a dialog that either opens the store link or closes this activity. The
 * sign-in and sign-out buttons write the "isAutoConnect" flag to the inherited preferences and
 * drive the inherited Google API client, and onConnected swaps which of the two is visible. An
 * overlay layout holds the other-games list, and both the back key and the list's own click
 * listener empty and hide it.
 */
package belrenex.damafree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;

import belrenex.damafree.core.BelrenexDama;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import obssmobile.otherapps.OtherAppsManager;

/**
 * Implementing ForceUpdateChecker.OnUpdateNeededListener lets onResumeOkeyDroid pass
 * this::onUpdateNeeded as the callback the checker calls with a store URL.
 */
public class MenuActivity extends BaseActivity implements
        OnClickListener, ForceUpdateChecker.OnUpdateNeededListener {
    private ImageView startImageView, settingsImageView;
    private ImageButton show_gameservices, show_help, show_othergames;
    private TypedArray appLogos;
    private String[] appNames;
    private String[] appUrls;
    private AdView mAdView;
    private Animation menuAnimation;
    private SignInButton sign_in_button;
    private Button sign_out_button;
    /**
     * Overlay container for the other-games list. onBackPressed checks whether it is VISIBLE to
     * choose between closing the list and leaving the screen.
     */
    private RelativeLayout topScreenRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        initGameServicesViews();
        initViews();
        // Defaults to true, so a first launch with nothing stored counts as auto-connect. Only the
        // sign-out handler stores false.
        isAutoConnect = damaSharedPrefs.getBoolean("isAutoConnect", true);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        menuAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        menuAnimation.setDuration(2000);

        startImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Tada animation is started, but startActivity runs at once in the same
                // handler rather than after the 250 ms animation ends.
                YoYo.with(Techniques.Tada)
                        .duration(250)
                        .playOn(findViewById(R.id.startImageView));
                Intent intent = new Intent(MenuActivity.this, DamaActivity.class);
                startActivity(intent);
            }
        });
        settingsImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                YoYo.with(Techniques.Tada)
                        .duration(250)
                        .playOn(findViewById(R.id.settingsImageView));
                Intent intent = new Intent(MenuActivity.this, DamaPreferences.class);
                startActivity(intent);
            }
        });
        show_help.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, HelpActivity.class);
                startActivity(intent);
            }
        });
        show_gameservices.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                    Intent intent = new Intent(MenuActivity.this, ShowGameServicesActivity.class);
                    startActivity(intent);
            }
        });
        show_othergames.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                openOtherGameList();
            }
        });

        // Runs the update check on creation. onRestart calls it again, so returning to this screen
        // after it was stopped checks once more.
        onResumeOkeyDroid();

        setSonTasDama();
        // Loads appLogos, which onDestroy recycles, so this call has to stay in onCreate for the
        // recycle to find an obtained array.
        getArrays();
    }

    private void initViews() {
        startImageView = findViewById(R.id.startImageView);
        settingsImageView = findViewById(R.id.settingsImageView);
        show_gameservices = findViewById(R.id.show_gameservices);
        show_help = findViewById(R.id.show_help);
        show_othergames = findViewById(R.id.show_othergames);
        topScreenRelativeLayout = findViewById(R.id.topScreenRelativeLayout);
    }

    private void getArrays() {
        appNames = getResources().getStringArray(R.array.appNames);
        appUrls = getResources().getStringArray(R.array.appUrls);
        appLogos = getResources().obtainTypedArray(R.array.appLogos);
    }
    /**
     * Copies the stored "SonTasDama" value into the static BelrenexDama field, defaulting to true
     * when unset. It runs only in onCreate, so a change made while this activity stays alive is
     * not copied until it is created again.
     */
    private void setSonTasDama() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        BelrenexDama.sonTasDama = prefs.getBoolean("SonTasDama", true);

    }

    private void initGameServicesViews() {
        sign_in_button = findViewById(R.id.sign_in_button);
        sign_out_button = findViewById(R.id.sign_out_button);

        sign_in_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Marks the connection attempt as started by the user before connect is called on
                // the inherited client.
                mSignInClicked = true;
                prefsEditor = damaSharedPrefs.edit();
                prefsEditor.putBoolean("isAutoConnect", true);
                // commit writes synchronously, so the flag is stored before the connection attempt
                // begins.
                prefsEditor.commit();
                mGoogleApiClient.connect();
            }
        });

        sign_out_button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mSignInClicked = false;
                prefsEditor = damaSharedPrefs.edit();
                prefsEditor.putBoolean("isAutoConnect", false);
                prefsEditor.commit();

                // user explicitly signed out, so turn off auto sign in
                mExplicitSignOut = true;
                // sign out.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    try {
                        Games.signOut(mGoogleApiClient);
                        mGoogleApiClient.disconnect();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // Buttons are swapped whatever the outcome of the sign-out attempt, so the screen
                // always shows the sign-in state after this click.
                sign_in_button.setVisibility(View.VISIBLE);
                sign_out_button.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        // After a successful connection only the sign-out button stays visible, the reverse of the
        // swap the sign-out handler makes.
        sign_in_button.setVisibility(View.GONE);
        sign_out_button.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onResumeOkeyDroid();
    }

    public void onResumeOkeyDroid() {
        // Registers this activity's onUpdateNeeded as the callback and starts the check. The
        // dialog appears only if the checker calls back with a URL.
        ForceUpdateChecker.with(this).onUpdateNeeded(this::onUpdateNeeded).check();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);


        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the contact item is acted on, but true is returned for every item, so all
        // selections count as handled here.
        int id = item.getItemId();

        if(id == R.id.splash_contact_us) {
            try {
                startActivity(getFeedbackMailIntent());
            } catch (ActivityNotFoundException ex) {
                // Thrown when no installed app accepts the mail intent. The user sees a toast
                // instead of a crash.
                Toast.makeText(getApplicationContext(), getString(R.string.mail_sent_error), Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    /**
     * Builds an ACTION_SEND intent addressed to the contact address string, with the app name as
     * the subject and a body made from mail_body1 plus DamaActivity.generateMailBody of the
     * version name.
     */
    public Intent getFeedbackMailIntent() {
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email)});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Stays empty if the package lookup fails, so the mail is still built, just without a
        // version.
        String currentVersionMail = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionMail = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mail_body1) + DamaActivity.generateMailBody(currentVersionMail));
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        mailIntent.setType("message/rfc822");
        return mailIntent;
    }

    @Override
    protected void onDestroy() {
        // Frees the TypedArray obtained in getArrays before the activity is torn down.
        appLogos.recycle();
        super.onDestroy();
    }
    private boolean createTextFile(String folder, String filename, String extension, String sBody) {

        File myFile = new File(folder+"/"+filename+"."+extension);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(myFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if(fOut != null) {
            try {
                fOut.write(sBody.getBytes());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if(fOut != null) {
            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void openOtherGameList() {
        // ListenerClick is handed to the list so a click inside it closes the overlay. A null
        // result means nothing is shown.
        LinearLayout otherLayout = OtherAppsManager.getOtherAppsLayout(this, ListenerClick, false);

        if(otherLayout != null) {
            // Views are added on each open. closeMenuOtherPages removes all of them, so the next
            // open starts from an empty container.
            topScreenRelativeLayout.addView(otherLayout);
            topScreenRelativeLayout.setVisibility(View.VISIBLE);
            topScreenRelativeLayout.bringToFront();
        }

    }

    /**
     * Shared by every list built in openOtherGameList. Its only job is to close the overlay.
     */
    private View.OnClickListener ListenerClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeMenuOtherPages();
        }
    };

    public void closeMenuOtherPages() {
        topScreenRelativeLayout.removeAllViews();
        topScreenRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the other-games overlay is showing, back closes it. Otherwise the default back
        // behaviour runs.
        if(topScreenRelativeLayout.getVisibility() == View.VISIBLE) {
            closeMenuOtherPages();
        } else super.onBackPressed();
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK opens the store link, or whatever app handles the URL, in its own
        // task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // The positive button sends the user to updateUrl, and the negative button finishes this
        // activity. The dialog is cancelable by default, so back dismisses it without either
        // action.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.force_update_title)
                .setMessage(R.string.force_update_message)
                .setPositiveButton(R.string.force_update_ok_button, (dialog1, which) -> redirectStore(updateUrl))
                .setNegativeButton(R.string.force_update_cancel_button, (dialog1, which) -> finish())
                .create();
        dialog.show();
    }
}

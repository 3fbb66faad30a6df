/*
 * Screen that opens the game services achievements and leaderboard lists, plus a banner and an
 * interstitial ad. onCreate loads the banner, binds views and listeners, animates the leader
 * image, preloads the interstitial and reports an analytics event. Button clicks need a connected
 * mGoogleApiClient. The leaderboard shown depends on the difficulty read from default shared
 * preferences. On back press the interstitial is shown only on every fullScreenAdConstant-th exit,
 * counted in a static counter that SplashScreenActivity resets.
 */
package belrenex.damafree;

import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;

import belrenex.damafree.helper.AnalyticsHelper;
import belrenex.damafree.model.AnalyticsEvents;

public class ShowGameServicesActivity extends BaseActivity implements View.OnClickListener {

    // This is a reference to our AdView
    private AdView mAdView;
    private ImageView imgAward1, imgAward2, imgNumberOne;
    private Button btnAchievements, btnLeaderboard;
    public SharedPreferences sharedPrefs;
    /**
     * Written by getDynamicalDifficulty and read by the leaderboard log lines.
     */
    private int difficulty;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_game_services);

        // The banner is loaded before the views are bound. Any failure is only printed, so the
        // screen still opens.
        initAndShowAdView();

        initViews();

        // Must run after initViews, which assigns imgNumberOne.
        animateLeader();

        loadFullScreenAd();

        AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.ENTER_LEADER_BOARD, AnalyticsHelper.Companion.getInstance(ShowGameServicesActivity.this));
    }

    /**
     * "level" is stored as a string, and "4" means custom. Example: level "4" with difficulty 3
     * returns 3, and level "1" returns 1. A non-numeric level makes parseInt throw
     * NumberFormatException.
     */
    private int getDynamicalDifficulty() {
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        difficulty = Integer.parseInt(sharedPrefs.getString("level", "2"));
        //eğer 4 gönderilirse custom difficulty demektir. Bu durumda özelleştirilmiş seçenek gösterilir.
        if (difficulty == 4) {
            difficulty = sharedPrefs.getInt("difficulty", 2);
        }
        return difficulty;
    }

    private void initViews() {
        imgAward1 = findViewById(R.id.imgAward1);
        imgAward2 = findViewById(R.id.imgAward2);

        imgNumberOne = findViewById(R.id.imgLeadersNumberOne);

        btnAchievements = findViewById(R.id.btnAchievements);
        btnLeaderboard = findViewById(R.id.btnLeaderBoard);

        // Every clickable view routes to onClick below, which switches on the view id.
        setClickListeners();
    }

    private void animateLeader() {
        // Rubber-band effect on the top-rank image, starting after 1400 ms and lasting 500 ms.
        YoYo.with(Techniques.RubberBand)
                .delay(1400)
                .duration(500)
                .playOn(imgNumberOne);
    }

    private void initAndShowAdView() {
        try {
            mAdView = findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadFullScreenAd() {
        // Prepare an interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Loads the ad now so it may be ready when the user leaves through back.
        requestNewInterstitial();
    }

    /**
     * Each call builds a fresh request.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void setClickListeners() {
        btnAchievements.setOnClickListener(this);
        btnLeaderboard.setOnClickListener(this);
        imgAward1.setOnClickListener(this);
        imgAward2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAchievements:
                YoYo.with(Techniques.Tada).duration(250).playOn(findViewById(R.id.btnAchievements));
                // Without a connected client the intent cannot be built, so a warning toast is
                // shown instead.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    try {
                        startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), GameServicesConstants.REQUEST_ACHIEVEMENTS);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        // Devices with no activity for the achievements intent get a "not
                        // supported" toast.
                        Toast.makeText(this, getResources().getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.toast_warning_achievements_leaderboard), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnLeaderBoard:
                YoYo.with(Techniques.Tada).duration(250).playOn(findViewById(R.id.btnLeaderBoard));
                try {
                    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

                        // Each branch calls getDynamicalDifficulty again, re-reading preferences.
                        // Example: difficulty 3 fails the first two checks and opens the hard
                        // board. Any value other than 1 to 3 opens nothing.
                        if (getDynamicalDifficulty() == 1) {
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getResources().getString(R.string.leaderboard_top_game_winners__easy)), GameServicesConstants.REQUEST_LEADERBOARD);
                            Log.i(DamaConstants.DAMA_TAG, "difficulty from damaSharedPrefs: " + difficulty);
                        } else if (getDynamicalDifficulty() == 2) {
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getResources().getString(R.string.leaderboard_top_game_winners__medium)), GameServicesConstants.REQUEST_LEADERBOARD);
                            Log.i(DamaConstants.DAMA_TAG, "difficulty from damaSharedPrefs: " + difficulty);
                        } else if (getDynamicalDifficulty() == 3) {
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, getResources().getString(R.string.leaderboard_top_game_winners__hard)), GameServicesConstants.REQUEST_LEADERBOARD);
                            Log.i(DamaConstants.DAMA_TAG, "difficulty from damaSharedPrefs: " + difficulty);
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.toast_warning_achievements_leaderboard), Toast.LENGTH_SHORT).show();
                    }
                } catch (SecurityException e) {
                    // A SecurityException while starting the leaderboard is only printed.
                    e.printStackTrace();
                }
                break;

            case R.id.imgAward1:
                YoYo.with(Techniques.Wobble).playOn(imgAward1);
                break;

            case R.id.imgAward2:
                YoYo.with(Techniques.Wave).playOn(imgAward2);
                break;
        }
    }

    private void openAdIfLoaded() {
        // The counter grows on every call, even when no ad is shown. With a constant of 3, calls
        // where the counter is 0, 3, 6 show the ad if it is loaded. Because the splash resets the
        // counter to 0, the first exit after launch qualifies.
        if (DamaConstants.fullScreenAdShowGameServicesCounter % DamaConstants.fullScreenAdConstant == 0 && mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        DamaConstants.fullScreenAdShowGameServicesCounter++;
    }
    
    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed, which finishes the activity.
        openAdIfLoaded();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super and resumed after it, following the activity
        // lifecycle.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }
}

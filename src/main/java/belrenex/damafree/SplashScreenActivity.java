/*
 * Full-screen launch screen that slides the logo and board images in and moves on to MenuActivity.
 * When the logo animation ends, a handler posts the start of MenuActivity 200 ms later and
 * finishes this screen. onDestroy removes that pending post. While the animations run, onCreate
 * also resets the interstitial counter, reports an app-open event, sets remote config defaults and
 * starts a fetch, and schedules daily notifications.
 */
package belrenex.damafree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import belrenex.damafree.helper.AnalyticsHelper;
import belrenex.damafree.model.AnalyticsEvents;
import belrenex.damafree.util.ClientPreferences;
import belrenex.damafree.util.DailyNotifications;

import java.util.HashMap;
import java.util.Map;

public class SplashScreenActivity extends Activity {

    /**
     * Assigned only by initializeApi.
     */
    ClientPreferences clientPreferences;
    /**
     * Kept as a field so onDestroy can cancel the delayed navigation posted on it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // Restarts the interstitial cycle counted in ShowGameServicesActivity, so it begins at 0
        // on each launch.
        DamaConstants.fullScreenAdShowGameServicesCounter = 0;

        Animation animSlidTrans = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move_right_extras);
        animSlidTrans.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 200 ms after the logo stops, the menu opens and the splash finishes, so back
                // from the menu does not return here.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(SplashScreenActivity.this,
                                MenuActivity.class);
                        startActivity(intent);
                        finish();
                        // Called right after startActivity and finish so the custom slide
                        // transition replaces the default one.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }, 200);
            }
        });
        ImageView img = findViewById(R.id.logoImageView);
        img.startAnimation(animSlidTrans);

        // The board animation has no listener, so navigation is timed only by the logo animation.
        Animation animSlidTrans2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move_left_extras);
        ImageView img2 = findViewById(R.id.boardImageView);
        img2.startAnimation(animSlidTrans2);

        AnalyticsHelper.Companion.reportEvent(AnalyticsEvents.OPEN_APP, AnalyticsHelper.Companion.getInstance(SplashScreenActivity.this));

        // The fetch is asynchronous and does not hold up navigation.
        forceUpdate();
        setupDailyNotif();
    }

    /**
     * Sets the remote config defaults and fetches the current values.
     */
    public void forceUpdate(){
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String,Object> configDefault = new HashMap<>();
        // These defaults are the values read until fetched values are activated.
        configDefault.put("android_force_update", false);
        configDefault.put("android_force_update_current_version", "1.3.0");
        configDefault.put("android_force_update_store_url", "https://play.google.com/store/apps/details?id=com.example.sampleapp");
        configDefault.put("android_rate_counter", 100);
        firebaseRemoteConfig.setDefaults(configDefault);

        // 60 is the cache expiration in seconds: a fetch within that time can reuse cached values
        // instead of contacting the server.
        firebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful())
                {
                    Log.d("FirebaseRemoteConfig", "remote config is fetched.");
                    // Fetched values become visible to later reads only after activation. On
                    // failure, the defaults or earlier active values stay in effect.
                    firebaseRemoteConfig.activateFetched();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A splash left before the menu opened opens no menu afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setupDailyNotif() {
        // Stored in a static field so other code can reach the same notifications instance.
        DailyNotifications.notificationUtilsInstance = new DailyNotifications(SplashScreenActivity.this);
        DailyNotifications.notificationUtilsInstance.setupAllNotifications();
    }

    /**
     * Creates the client preferences.
     */
    public void initializeApi() {
        clientPreferences = new ClientPreferences(this);
    }
}

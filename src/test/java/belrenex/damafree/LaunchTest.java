/*
 * Launches the app the way a home screen does and checks the splash screen. It must schedule
 * exactly one daily repeating alarm, hand over to the menu after five seconds of main-looper time,
 * and replace the alarm rather than add one when launched again. The second case fires the alarm's
 * broadcast by hand, then checks the posted notification: it must have the notification_title
 * string as its title and reopen the splash screen.
 */
package belrenex.damafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Starts the manifest's launcher activity, as the host does. */
	static ActivityController<SplashScreenActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The MAIN/LAUNCHER intent is resolved against the manifest, and the first match must be
		// SplashScreenActivity, so moving the launcher entry breaks this helper. get(0) throws if
		// nothing resolves.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		assertEquals(SplashScreenActivity.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup();
	}

	@Test
	public void launchOpensTheMenuAndSchedulesTheReminder() {
		SplashScreenActivity splash = launch().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getNextScheduledAlarm().interval);

		// Five seconds of fake clock are enough for the splash screen's delayed step to start the
		// menu and finish itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// a second launch replaces the daily alarm instead of adding one
		launch();
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void dailyReminderPostsANotificationThatOpensTheApp() {
		SplashScreenActivity splash = launch().get();
		Context context = RuntimeEnvironment.getApplication();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		ShadowPendingIntent broadcast = shadowOf(alarm.operation);
		assertTrue(broadcast.isBroadcastIntent());
		// Robolectric never fires alarms on its own, so each intent saved in the alarm's
		// PendingIntent is broadcast directly. The idle then lets the receiver run before the
		// notification manager is read.
		for (Intent intent : broadcast.getSavedIntents())
			context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertNotNull(notification.contentIntent);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashScreenActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(context.getString(R.string.notification_title), shadowOf(notification).getContentTitle());
	}
}

/*
 * Schedules a repeating daily alarm for the next 20:00 and, when that alarm's broadcast reaches
 * this same class, posts a notification that opens the splash screen. setupAllNotifications needs
 * the context constructor, since it uses the stored application context; onReceive uses the
 * context the system passes, so the no-argument constructor serves it. Every post uses one
 * notification id, so a new reminder replaces one still shown.
 */
package belrenex.damafree.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import belrenex.damafree.R;
import belrenex.damafree.SplashScreenActivity;

import java.util.Calendar;

/**
 * Schedules one daily reminder at 20:00 and, as its receiver, posts the reminder notification.
 * The same PendingIntent is used each time, so scheduling again replaces the earlier alarm.
 */
public class DailyNotifications extends BroadcastReceiver {

    public static DailyNotifications notificationUtilsInstance;

    private static final String CHANNEL_ID = "daily_reminder";
    private static final int NOTIFICATION_ID = 1;
    private static final int HOUR_OF_DAY = 20;

    private Context context;

    /**
     * A public no-argument constructor lets the system create the receiver when the broadcast
     * arrives; the context field stays null on this path.
     */
    public DailyNotifications() {
    }

    /**
     * Keeps the application context rather than the caller's, so a scheduling helper does not hold
     * on to an activity.
     */
    public DailyNotifications(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setupAllNotifications() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // If 20:00 today is now or past, the first alarm moves to tomorrow: at 21:15 the first
        // trigger is 20:00 next day, at 19:00 it is 20:00 today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, DailyNotifications.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift each daily alarm to batch wakeups; RTC_WAKEUP
        // wakes the device at the wall-clock time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        // From Android O a notification must name a channel; creating a channel with an existing
        // id updates it rather than adding another, so each receive can do it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        // Tapping the notification opens the splash screen; setAutoCancel below removes it on that
        // tap.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, SplashScreenActivity.class),
                PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}

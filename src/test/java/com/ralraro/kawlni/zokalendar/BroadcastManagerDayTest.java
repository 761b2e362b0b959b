/*
 * Drives the daily alarm end to end. Starting MainActivity schedules the alarm, and firing its
 * PendingIntent runs BroadcastManager. The two notifications it posts for the test day are then
 * checked field by field.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Runs only in the pom's execution whose clock starts on 4 November 2017, a day in the table.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerDayTest {

    @Test
    public void dailyAlarmPostsTodaysHolidayAndFullMoon() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // MainActivity sets only this alarm, so the next scheduled one is the daily broadcast, and
        // its interval shows it was set with INTERVAL_DAY.
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        // Sends the PendingIntent as the alarm would; the receiver runs only once the main looper
        // is idled.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are fetched by id, and the test expects each id to equal the
        // notification's icon drawable, so the holiday and the full-moon notice sit under
        // different ids.
        assertEquals(2, shadowOf(manager).size());
        check(shadowOf(manager).getNotification(R.drawable.holiday), "Guru Nanak's Birthday", "Holiday", R.drawable.holiday);
        check(shadowOf(manager).getNotification(R.drawable.full), "Thla bial zan!", "f", R.drawable.full);
    }

    /**
     * Both notifications share the ticker text, cancel themselves when tapped and open
     * MainActivity; only title, text and icon differ.
     */
    private void check(Notification notification, String title, String type, int icon) {
        assertEquals("Hriattirna", notification.tickerText.toString());
        assertEquals(title, shadowOf(notification).getContentTitle().toString());
        assertEquals(type, shadowOf(notification).getContentText().toString());
        assertEquals(icon, notification.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

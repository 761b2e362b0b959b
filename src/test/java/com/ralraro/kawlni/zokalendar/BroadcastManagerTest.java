/*
 * Sends BroadcastManager's broadcast directly, without any alarm, and expects it to post no
 * notification when the clock falls on a day outside its table.
 */
package com.ralraro.kawlni.zokalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    @Test
    public void dayOutOfTheTablePostsNothing() {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent(application, BroadcastManager.class));
        // The receiver is dispatched through the main looper, so the notification count is read
        // only after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}

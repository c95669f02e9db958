/*
 * Checks that a broadcast to NotificationPublisher posts a reminder whose text follows the id
 * extra, and that tapping it opens MainActivity. Each broadcast runs on Robolectric's main looper,
 * and the result is read back from the shadow NotificationManager under the expected id.
 */
package com.dortaria.universal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Notification alarm(Intent intent, int id) {
        app.sendBroadcast(intent);
        // The broadcast is only queued; without draining the looper the receiver would not have
        // run and the lookup would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Notification alarm(int id) {
        // The same id is sent as the extra and used to look up the posted notification.
        return alarm(new Intent(app, NotificationPublisher.class).putExtra(NotificationPublisher.NOTIFICATION_ID, id), id);
    }

    private static String text(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private void assertTapOpensMain(Notification n) throws Exception {
        // Firing the PendingIntent makes the shadow application record the activity start read
        // next.
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmPostsRemindersEachOpeningMainActivity() throws Exception {
        Notification first = alarm(1), second = alarm(2);
        assertEquals("Recipes", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Learn New Nigerian Recipe", text(first));
        assertEquals("You can be the Best cook, Learn today", text(second));
        // With no id extra, the notification is looked up under id 0.
        assertEquals("What would You lock to cook? See New Recipes", text(alarm(new Intent(app, NotificationPublisher.class), 0)));
        assertTapOpensMain(first);
        assertTapOpensMain(second);
    }
}

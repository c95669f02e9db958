/*
 * Posts a local notification when a broadcast arrives, using the intent's integer extra both as
 * the notification id and to choose the message text. onReceive gets the system notification
 * service and passes the id to getNotification, which builds a notification that opens
 * MainActivity when tapped. Posting again with the same id replaces the earlier notification that
 * has that id.
 */
package com.dortaria.universal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.garbetia.styles.R;

public class NotificationPublisher extends BroadcastReceiver {
    private final static String TAG = "NotificationPublisher";
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing extra gives id 0, which falls through to the third message.
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);
        Log.d(TAG, "onReceive: " + id);
        notificationManager.notify(id, getNotification(id, context));

        this.context = context;
    }

    private Notification getNotification(int id, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The notification's id is the request code, so each shown notification has its own
        // PendingIntent. FLAG_ONE_SHOT makes it usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT);
        String text;
        // Ids 1 and 2 each pick their own text; every other id, including 0 and negatives, gets
        // the last one.
        if (id == 1) {
            text = "Learn New Nigerian Recipe";
        } else if (id == 2) {
            text = "You can be the Best cook, Learn today";
        } else {
            text = "What would You lock to cook? See New Recipes";
        }

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder builder = new Notification.Builder(context);
        // The title comes from the app_name string in another library's R class, not from the
        // app's own R.
        builder.setContentTitle(context.getResources().getString(co.mobiwise.library.R.string.app_name));
        builder.setContentText(text);
        builder.setLargeIcon(icon);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 500, wait
        // 100, vibrate 500.
        builder.setVibrate(new long[]{100, 500, 100, 500});
        builder.setSound(defaultSoundUri);
        builder.setCategory(Notification.CATEGORY_MESSAGE);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pendingIntent);

        return builder.build();
    }
}

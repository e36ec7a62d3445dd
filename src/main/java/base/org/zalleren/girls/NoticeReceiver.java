/*
 * Posts a notification titled with the app's label each time a notice alarm arrives; tapping it
 * launches the app and clears the notification.
 */
package base.org.zalleren.girls;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyledex.gysj.android14.R;

/**
 * Receives the alarms that BaseLJavaBridge.addOneNotice sets and shows one notification per action;
 * tapping it opens the game.
 */
public class NoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(context.getPackageName());
        Notification notice = new Notification.Builder(context)
                .setSmallIcon(R.drawable.push)
                .setContentTitle(context.getApplicationInfo().loadLabel(pm))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The action's hash is the notification id, so a later alarm with the same action replaces
        // its earlier notification instead of adding another.
        manager.notify(intent.getAction().hashCode(), notice);
    }
}

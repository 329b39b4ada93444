package com.garlenor.dinobabyadv;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that Native.schedulePetNotification sets and tells the player. The action
 * names the pet, so a later notification for the same pet replaces the earlier one.
 */
public class PetNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int icon = context.getResources().getIdentifier("icon", "drawable", context.getPackageName());
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(intent.getAction(), 0, notification);
    }
}

/*
 * Exercises the Native bridge against a created GameActivity, using Robolectric shadows to fake
 * the telephony, connectivity, alarm and notification services. Each test calls Native and then
 * checks either a returned value or the intent, alarm or notification that the call produced.
 */
package com.garlenor.dinobabyadv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {
    private GameActivity game;

    @Before
    public void startGame() {
        // Native needs a created activity to reach the context, assets and services.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void musicIsOnWhileThePaymentLeavesItToTheGame() {
        // Expects true when the payment leaves the music to the game.
        assertTrue(Native.isMusicOn());
    }

    @Test
    public void appAndDeviceFacts() {
        assertEquals("1.0", Native.getRunningAppVersion());
        assertEquals(1, Native.getVersionCode());
        assertEquals(Build.VERSION.RELEASE, Native.getSystemVersion());
        // Two calls are expected to give different ids.
        assertNotEquals(Native.getDeviceId(), Native.getDeviceId());
        // The default screen qualifiers are not large, so this is expected to be false, while the
        // large test below expects true.
        assertFalse(Native.isTablet());
        assertEquals(game.getPackageCodePath(), Native.getApkPath());
        assertSame(game.getAssets(), Native.getAssetManager());
        assertEquals("uc", Native.czChanelId());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsTablet() {
        assertTrue(Native.isTablet());
    }

    @Test
    public void providersNameFromImsiPrefix() {
        TelephonyManager tm = game.getSystemService(TelephonyManager.class);
        // Each pair is a subscriber id and the name expected for it; an unknown prefix and a null
        // id both give an empty string.
        String[][] cases = {{"460021234567890", "chinaMobile"}, {"460061234567890", "chinaUnicom"},
                {"460051234567890", "chinaTelecom"}, {"460201234567890", "chinaTietong"},
                {"310261234567890", ""}, {null, ""}};
        for (String[] c : cases) {
            shadowOf(tm).setSubscriberId(c[0]);
            assertEquals(c[1], Native.getProvidersName());
        }
    }

    @Test
    public void networkAvailableOnlyWhenConnected() {
        assertTrue(Native.isNetworkAvailable());
        // With no active network the answer must turn false.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(Native.isNetworkAvailable());
    }

    @Test
    public void fileNamesInAssetsByExtension() {
        // The levels folder holds three entries, and two end in ".dat", returned in this order. An
        // empty extension matches all three, and a missing folder gives an empty array rather than
        // null.
        assertArrayEquals(new String[] {"level1.dat", "level2.dat"}, Native.getFileNamesInAssets("levels", ".dat"));
        assertEquals(3, Native.getFileNamesInAssets("levels", "").length);
        assertEquals(0, Native.getFileNamesInAssets("missing", "").length);
    }

    @Test
    public void sendSmsOpensTheMessageTo10000() {
        Native.sendSms("hello");
        Intent sms = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The number is fixed; only the body comes from the caller.
        assertEquals(Uri.parse("smsto:10000"), sms.getData());
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void openUrlAndInstallApkStartTheSystemViewers() {
        Native.openUrl("https://example.com/more");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/more"), view.getData());

        Native.installApk("/sdcard/game.apk");
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A plain path becomes a file URI, with the package-archive MIME type set so that the
        // installer handles it.
        assertEquals(Uri.parse("file:///sdcard/game.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void petNotificationIsScheduledShownAndCancelled() throws Exception {
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        ShadowNotificationManager notifications = shadowOf(game.getSystemService(NotificationManager.class));
        // Read before scheduling so the trigger time can be checked: 90 seconds from now is now +
        // 90000 ms.
        long now = SystemClock.elapsedRealtime();
        Native.schedulePetNotification(3, "Dino", "is hungry", 90);
        // Scheduling the same pet again replaces the first alarm, so the shown text is the second
        // content.
        Native.schedulePetNotification(3, "Dino", "is sleepy", 90);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 90000, alarm.triggerAtTime);

        // Firing twice still leaves one notification, since both use the same tag and id 0.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification("com.czpandas.ACTION_PET_3", 0);
        assertEquals("Dino", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("is sleepy", shown.extras.getString(Notification.EXTRA_TEXT));

        // Cancelling another pet leaves pet 3's alarm in place; only cancelling 3 removes it.
        Native.cancelPetNotification(4);
        assertNotNull(alarms.peekNextScheduledAlarm());
        Native.cancelPetNotification(3);
        assertNull(alarms.peekNextScheduledAlarm());
    }
}

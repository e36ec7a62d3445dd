/*
 * Tests the static bridge calls that Lua makes into Java. They cover the Lua function registry and
 * value store, screen lock and brightness, network, device and app facts, battery level, the
 * media-scan request for saved pictures, and the daily and one-time notices set through
 * AlarmManager. Results are read through the statics that BaseGirlsActivity sets and through
 * Robolectric shadows of the system services.
 */
package org.zalleren.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;

import java.util.Calendar;
import java.util.List;

import base.org.zalleren.girls.BaseGirlsActivity;
import com.cyledex.gysj.android14.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zalleren.girls.sdk.SdkManager;

public class LJavaBridgeTest extends GameTestBase {
    @Test
    public void luaRegistryAndStore() {
        LJavaBridge.runOnUiThread("loginJavaCallBack", LJavaBridge.assemStr("a", 1, "b", "x"));
        LJavaBridge.runOnUiThread("notRegistered", "v");
        idle();
        // assemStr joins key and value pairs as key='value' with commas, so ("a", 1, "b", "x")
        // gives a='1',b='x'.
        assertEquals(List.of("a='1',b='x'"), lua("loginJavaCallBack"));
        assertTrue(logged(LJavaBridge.TAG, "找不到该lua函数=notRegistered"));
        // An unregistered name only logs an error, and no call is logged with id 0.
        assertFalse(logged("Cocos2dxLuaJavaBridge", "callLuaFunctionWithString 0 "));
        assertEquals("", LJavaBridge.getvalueByKey("missing"));
        // An odd count of arguments cannot form pairs, so assemStr returns an empty string and
        // logs the count.
        assertEquals("", LJavaBridge.assemStr("odd"));
        assertTrue(logged("BaseLJavaBridge.assemStr function args num error ", "1"));
    }

    @Test
    public void screenLockBrightnessAndMode() {
        LJavaBridge.setScreenUnlock(true);
        LJavaBridge.setScreenUnlock(true);
        assertTrue(BaseGirlsActivity.wakeLock.isHeld());
        LJavaBridge.setScreenUnlock(false);
        assertFalse(BaseGirlsActivity.wakeLock.isHeld());
        // Locking twice and then unlocking once releases the lock because it is not reference
        // counted, and a second unlock on the released lock must not throw.
        LJavaBridge.setScreenUnlock(false);

        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        LJavaBridge.setScreenBrightness(128);
        idle();
        // The system setting stays at 200; only the window's brightness changes.
        assertEquals(200, LJavaBridge.getLocalScreenBrightness());
        // Window brightness is the 0 to 255 value divided by 255, so 128 gives about 0.502.
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        LJavaBridge.setDefaultBridgtness();
        idle();
        // setDefaultBridgtness puts the window back to the system value, 200 / 255.
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);

        LJavaBridge.setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        idle();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, LJavaBridge.getScreenMode());
    }

    /**
     * Sets the states the shadow connectivity manager reports for Wi-Fi and mobile.
     */
    private static void network(NetworkInfo.State wifi, NetworkInfo.State mobile) {
        NetworkInfo.DetailedState detailed = NetworkInfo.DetailedState.IDLE;
        shadowOf(BaseGirlsActivity.conMan).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        shadowOf(BaseGirlsActivity.conMan).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
    }

    @Test
    public void deviceAndAppFacts() {
        network(NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED);
        // Wi-Fi wins over mobile: both connected gives 1, only mobile gives 2, and neither gives
        // 0.
        assertEquals(1, LJavaBridge.getNetWorkState());
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals(2, LJavaBridge.getNetWorkState());
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertEquals(0, LJavaBridge.getNetWorkState());

        assertTrue(LJavaBridge.getDeviceID().matches("35\\d{13}"));
        assertEquals("com.cyledex.gysj.android14", LJavaBridge.getPackgetName());
        assertEquals("Girls", LJavaBridge.getAppName());
        assertEquals("1.0", LJavaBridge.getAndroidVersionName());
        assertEquals(1, LJavaBridge.getAndroidVersionCode());
        // The OBB name is main.<version code>.<package>.obb, here with version code 1.
        assertEquals("main.1.com.cyledex.gysj.android14.obb", SdkManager.getObbFileName());

        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
        idle();
        // Level 30 on scale 50 reaches SdkManager as 60 through BaseGirlsActivity's receiver.
        assertEquals(60, SdkManager.getBatteryVal());
    }

    @Test
    public void copyImgToAlbumAsksForMediaScan() {
        // The file does not exist; only the scan broadcast is checked.
        LJavaBridge.copyImgToAlbum("/no/such/shot.png", "shot.png");
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The URI is the album path joined directly with the name, so the album path must end with
        // a separator.
        assertEquals("file://" + LJavaBridge.getAlbumPath() + "shot.png", scan.getDataString());
    }

    @Test
    public void dailyNoticeIsScheduledOnceAndShowsWhenFired() {
        ShadowAlarmManager alarms = shadowOf(BaseGirlsActivity.am);
        LJavaBridge.addOneNotice(LJavaBridge.LUNCH_TIPS, 12, 0, 0);
        LJavaBridge.addOneNotice(LJavaBridge.LUNCH_TIPS, 12.5f, 0f, 0f);
        // A second call for the same notice replaces its alarm, so only one alarm remains.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        long now = at.getTimeInMillis();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The only alarm is set for 12:00:00, so the half hour passed in the float call has no
        // effect.
        assertEquals(List.of(12, 0, 0), List.of(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)));
        // The trigger is the next 12:00 within one day of now, with one second of slack for
        // timing.
        assertTrue(alarm.getTriggerAtMs() >= now - 1000 && alarm.getTriggerAtMs() < now + AlarmManager.INTERVAL_DAY);

        alarms.fireAlarm(alarm);
        idle();
        Notification notice = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Girls", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.push, notice.getSmallIcon().getResId());
        // Firing the alarm runs NoticeReceiver, whose notification has the app label as title, the
        // push icon, and a content intent created by the app's own package.
        assertEquals(activity.getPackageName(), notice.contentIntent.getCreatorPackage());
    }

    @Test
    public void unixTimeNoticeIsScheduledAndCancelled() {
        ShadowAlarmManager alarms = shadowOf(BaseGirlsActivity.am);
        LJavaBridge.addOneNoticeByUnixTime(LJavaBridge.ONE_DAY_TIPS, 1900000000);
        // Unix seconds are multiplied by 1000 to give alarm milliseconds, so 1900000000 s becomes
        // 1900000000000 ms.
        assertEquals(1900000000000L, alarms.getScheduledAlarms().get(0).getTriggerAtMs());
        LJavaBridge.cancelOneNotice(LJavaBridge.ONE_DAY_TIPS);
        // Cancelling the notice removes its alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}

/*
 * Runs the Cocos2d-x game activity. On creation it publishes itself and the alarm, connectivity
 * and wake-lock services in public statics for the bridge to read, registers itself with
 * SdkManager, and starts a receiver that keeps the battery percentage current. Activity results go
 * first to SdkManager and then to ImagePicker, which ignores request codes other than its own.
 */
package base.org.zalleren.girls;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.zalleren.girls.sdk.SdkManager;

/**
 * The engine's activity with the system services that BaseLJavaBridge reads through its statics,
 * and the battery level kept current for SdkManager.getBatteryVal.
 */
public class BaseGirlsActivity extends Cocos2dxActivity {
    /**
     * These statics stay null until onCreate runs, and each later onCreate points them at the
     * newest activity's objects.
     */
    public static BaseGirlsActivity instance;
    public static AlarmManager am;
    public static ConnectivityManager conMan;
    public static PowerManager.WakeLock wakeLock;
    public static boolean is_screen_unlock = false;

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Stores the charge as a whole percentage: a level of 30 on a scale of 50 gives 30 *
            // 100 / 50 = 60, and with both extras missing the defaults give 100.
            SdkManager.setBatteryVal(level * 100 / scale);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "girls:screen");
        // setScreenUnlock turns the lock on and off, so calls are not counted.
        wakeLock.setReferenceCounted(false);
        SdkManager.setCurrentActivity(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.onActivityResult(requestCode, resultCode, data);
        // ImagePicker also gets every result and acts only on its own pick request.
        ImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Undoes what onCreate set up; subclasses end the game after calling it.
     */
    public void destroyGame() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once for each onCreate.
        unregisterReceiver(batteryReceiver);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}

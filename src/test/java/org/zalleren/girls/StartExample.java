package org.zalleren.girls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.zalleren.girls.sdk.SdkManager;

/**
 * Starts the game as the host does: the Lua scripts register their callbacks, Android launches
 * GirlsActivity, and the log shows what reached Lua. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        LJavaBridge.setLuaFunc("initSdkJavaCallBack", 1);
        LJavaBridge.setLuaFunc("loginJavaCallBack", 2);
        Robolectric.buildActivity(GirlsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SdkManager.initSdk();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

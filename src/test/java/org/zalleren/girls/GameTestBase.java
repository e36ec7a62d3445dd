/*
 * Base for the Robolectric tests. Before each test it resets the SDK and bridge statics, which
 * would otherwise carry over in the shared JVM, registers the Lua callbacks with fixed ids, and
 * starts a GirlsActivity. Helpers then read back Lua calls and log lines from ShadowLog and pump
 * the main looper.
 */
package org.zalleren.girls;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.zalleren.girls.sdk.SdkManager;

/** Starts the game as a fresh process would, with the Lua functions that the scripts register. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    static final String[] LUA_FUNCS = {"initSdkJavaCallBack", "loginJavaCallBack", "logoutJavaCallBack",
            "androidShareCallBack", "pickImageJavaCallBack", "voiceJavaCallBack"};
    /**
     * The default handler is saved before each test and put back after it, so whatever a test
     * leaves installed does not reach the next test.
     */
    private Thread.UncaughtExceptionHandler handler;
    protected GirlsActivity activity;

    @Before
    public void startGame() {
        handler = Thread.getDefaultUncaughtExceptionHandler();
        SdkManager.setSdkInt(false);
        SdkManager.setReqSdkInit(false);
        SdkManager.setSdkLogin(false);
        SdkManager.mTencent = null;
        LJavaBridge.luaFuncDic.clear();
        LJavaBridge.luaValueDic.clear();
        for (int i = 0; i < LUA_FUNCS.length; i++) {
            // Ids follow array order from 1: initSdkJavaCallBack gets 1 and voiceJavaCallBack gets
            // 6, so no registered function has id 0.
            LJavaBridge.setLuaFunc(LUA_FUNCS[i], i + 1);
        }
        activity = Robolectric.buildActivity(GirlsActivity.class).setup().get();
        // Runs the work that starting the activity posted to the main looper.
        idle();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each value that reached the Lua function registered under this name, in order. */
    protected static List<String> lua(String name) {
        // Reads the bridge's log lines of the form "callLuaFunctionWithString <id> <value>"; the
        // trailing space keeps id 1 from matching id 10.
        String prefix = "callLuaFunctionWithString " + LJavaBridge.getLuaFuncByName(name) + " ";
        List<String> values = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            if (item.msg.startsWith(prefix)) {
                values.add(item.msg.substring(prefix.length()));
            }
        }
        return values;
    }

    protected static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(part));
    }

    /** Runs the main looper until the condition holds, for work finished on another thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks every 20 ms for up to 10 seconds, idling the main looper each turn so work posted
        // from other threads can run.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }
}

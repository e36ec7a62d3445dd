/*
 * Tests the game activity. Starting it must set portrait orientation, register the activity, and
 * store the login background value, and SDK init must report to Lua exactly once. Back must ask
 * before quitting, and Continue must keep the game running. After a recreate, the quit dialog must
 * belong to the new activity.
 */
package org.zalleren.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import java.util.List;

import base.org.zalleren.girls.BaseGirlsActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zalleren.girls.sdk.SdkManager;

public class GirlsActivityTest extends GameTestBase {
    @Test
    public void startInitsSdksOnceAndTellsLua() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity, SdkManager.getGameActivity());
        assertSame(activity, BaseGirlsActivity.instance);
        // login_bg_name is already in the bridge's value store once the activity has started.
        assertEquals("login_bg_hy.jpg", LJavaBridge.getvalueByKey("login_bg_name"));
        SdkManager.initSdk();
        idle();
        // A list with one empty string proves the init callback ran exactly once, with no value.
        assertEquals(List.of(""), lua("initSdkJavaCallBack"));
    }

    @Test
    public void backKeyAsksAndContinueKeepsPlaying() {
        // Back is consumed, returning true, and shows the quit question instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage());
        assertEquals("继续游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyAfterRecreateAsksOnTheNewActivity() {
        ActivityController<GirlsActivity> controller = Robolectric.buildActivity(GirlsActivity.class).setup();
        controller.get().onBackPressed();
        GirlsActivity recreated = controller.recreate().get();
        recreated.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity, so its base context must be the recreated
        // activity, not the destroyed original.
        assertSame(recreated, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}

package org.zalleren.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import java.util.List;

import base.org.zalleren.girls.BaseGirlsActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zalleren.girls.sdk.SdkManager;

public class GirlsActivityTest extends GameTestBase {
    @Test
    public void startInitsSdksOnceAndTellsLua() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity, SdkManager.getGameActivity());
        assertSame(activity, BaseGirlsActivity.instance);
        assertEquals("login_bg_hy.jpg", LJavaBridge.getvalueByKey("login_bg_name"));
        SdkManager.initSdk();
        idle();
        assertEquals(List.of(""), lua("initSdkJavaCallBack"));
    }

    @Test
    public void backKeyAsksAndContinueKeepsPlaying() {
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
}

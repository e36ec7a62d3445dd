/*
 * Hosts the game in a portrait-locked activity that starts the SDK layer when it is created and
 * turns the back key into an exit confirmation. Choosing exit runs destroyGame, which tears down
 * the SDK, finishes the activity and ends the process. When the stored login type is QQ, activity
 * results for QQ login are handed to Tencent with the shared QQLoginResultListener. The static
 * methods let callers without an instance reach SdkManager's account features.
 */
package org.zalleren.girls;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import base.org.zalleren.girls.BaseGirlsActivity;

import com.tencent.tauth.Tencent;

import org.zalleren.girls.sdk.QQLoginResultListener;
import org.zalleren.girls.sdk.SdkManager;

public class GirlsActivity extends BaseGirlsActivity {
    private static final String TAG = "GirlsActivity";
    /**
     * Created on the first back press and kept for the life of the activity.
     */
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game is locked upright.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SdkManager.initSdk returns early once init has been requested or is done, so a recreated
        // activity does not start the SDKs again.
        SdkManager.initSdk();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the exit dialog opens instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // This also runs for the back key, because onKeyDown routes KEYCODE_BACK here and returns
        // true.
        Log.i(TAG, "onBackPressed, 游戏需要提供退出界面 ");
        // The builder belongs to this activity and is reused, so each back press sets the buttons
        // and message again, replacing the previous listeners.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.show().dismiss();
        builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // destroyGame ends the process, so nothing after this click handler runs.
                GirlsActivity.this.destroyGame();
            }
        }).setMessage("确定要退出游戏吗?").create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "swordActivity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 11101 and 10102 are forwarded, and only while customLoginType is QQ.
        // Every other result stops at super.
        if (LJavaBridge.getvalueByKey("customLoginType").equals("QQ") && (requestCode == 11101 || requestCode == 10102)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginResultListener.getInstance());
        }
    }

    @Override
    public void destroyGame() {
        // Teardown runs in this order: base cleanup, SDK teardown, finish, then System.exit(0).
        // Because exit stops the process at once, onDestroy below may never be reached.
        super.destroyGame();
        Log.d(TAG, "destroyGame");
        SdkManager.destory();
        finish();
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "swordActivity onDestroy");
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "swordActivity onRestart");
        super.onRestart();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "swordActivity onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "swordActivity onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "swordActivity onStop");
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void openUserCenter() {
    }

    public static void realNameRegist() {
        SdkManager.realNameRegist();
    }

    public static void antiAddition() {
        SdkManager.antiAddition();
    }

    public static void switchAccount() {
        SdkManager.switchAccount();
    }

    /**
     * Delegates to SdkManager, whose shown version returns false.
     */
    public static boolean isSupportSwitchAccount() {
        return SdkManager.isSupportSwitchAccount();
    }
}

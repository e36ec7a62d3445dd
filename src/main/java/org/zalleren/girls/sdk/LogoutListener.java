/*
 * Handles the outcome of a logout, clearing the stored login state on success and telling Lua.
 */
package org.zalleren.girls.sdk;

import android.util.Log;

import org.zalleren.girls.LJavaBridge;
import org.json.JSONObject;

public class LogoutListener {
    private static final String TAG = "JNI_LogoutListener";
    private static LogoutListener _instance = null;

    public static LogoutListener getInstance() {
        if (_instance == null) {
            _instance = new LogoutListener();
        }
        return _instance;
    }

    /**
     * Reports a logout; retCode 1 means success, which clears the login state and tells the game.
     */
    public void onFinished(int retCode, JSONObject info) {
        Log.d(TAG, "logout retCode:" + retCode);
        Log.d(TAG, "logout json: " + info);
        if (retCode == 1) {
            // Clears the login flag, uid, name and session before the callback, so Lua sees a
            // logged-out state.
            SdkManager.setSdkLogin(false);
            SdkManager.setUid(null);
            SdkManager.setUserName(null);
            SdkManager.setSessionId(null);
            LJavaBridge.runOnUiThread("logoutJavaCallBack", "");
            return;
        }
        // Any other code is only logged, and Lua is not told.
        Log.w(TAG, "logout fail");
    }
}

/*
 * A singleton that records a WeChat login. It marks the user as logged in, stores an empty uid and
 * user name, and keeps the given code as the session id. It then sends these values as JSON to
 * loginJavaCallBack, so unlike the QQ path, the game receives an empty uid.
 */
package org.zalleren.girls.sdk;

import org.zalleren.girls.LJavaBridge;

public class WXLoginResultListener {
    private static final String TAG = "JNI_LoginResultListener";
    private static WXLoginResultListener _instance = null;

    public static WXLoginResultListener getInstance() {
        if (_instance == null) {
            _instance = new WXLoginResultListener();
        }
        return _instance;
    }

    public void onComplete(String code) {
        SdkManager.setSdkLogin(true);
        SdkManager.setUid("");
        SdkManager.setUserName("");
        SdkManager.setSessionId(code);
        String strJson = LJavaBridge.assemStr("uid", SdkManager.getUid(), "user_name", SdkManager.getUserName(), "session_id", SdkManager.getSessionId());
        LJavaBridge.runOnUiThread("loginJavaCallBack", strJson);
    }
}

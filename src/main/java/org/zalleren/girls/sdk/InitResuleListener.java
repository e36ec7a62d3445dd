/*
 * A singleton that receives the SDK init result and updates SdkManager's flags. On code 1 it marks
 * the SDK as initialized and posts initSdkJavaCallBack to the game with an empty argument.
 */
package org.zalleren.girls.sdk;

import android.util.Log;

import org.zalleren.girls.LJavaBridge;
import org.json.JSONObject;

public class InitResuleListener {
    private static final String TAG = "JNI_InitResuleListener";
    private static InitResuleListener _instance = null;

    public static InitResuleListener getInstance() {
        if (_instance == null) {
            _instance = new InitResuleListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject info) {
        Log.d(TAG, "init retCode:" + retCode);
        Log.d(TAG, "init json: " + info);
        // The request flag is cleared for every result, so after a failure initSdk passes its
        // guard again and can retry.
        SdkManager.setReqSdkInit(false);
        if (retCode == 1) {
            Log.i(TAG, "init ok");
            SdkManager.setSdkInt(true);
            LJavaBridge.runOnUiThread("initSdkJavaCallBack", "");
            return;
        }
        Log.w(TAG, "init fail");
    }
}

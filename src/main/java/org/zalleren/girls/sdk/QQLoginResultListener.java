/*
 * Turns a QQ login response into the game's login state. From a non-empty JSON response it reads
 * access_token, expires_in and openid, stores them in SdkManager.mTencent and in SdkManager's
 * session fields, and sends them as uid, user_name and session_id JSON to loginJavaCallBack.
 * Cancel and error do nothing.
 */
package org.zalleren.girls.sdk;

import android.os.SystemClock;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.zalleren.girls.LJavaBridge;
import org.json.JSONObject;

public class QQLoginResultListener implements IUiListener {
    private static final String TAG = "JNI_LoginResultListener";
    private static QQLoginResultListener _instance = null;

    public static QQLoginResultListener getInstance() {
        if (_instance == null) {
            _instance = new QQLoginResultListener();
        }
        return _instance;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse != null && jsonResponse.length() != 0) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            try {
                // If any of the three keys is missing, getString throws before anything is stored,
                // and the empty catch means no callback is sent.
                String token = jsonResponse.getString("access_token");
                String expires = jsonResponse.getString("expires_in");
                String openId = jsonResponse.getString("openid");
                SdkManager.mTencent.setAccessToken(token, expires);
                SdkManager.mTencent.setOpenId(openId);
                SdkManager.setSdkLogin(true);
                // The openid becomes the uid and the access token becomes the session id. No user
                // name is taken from QQ here.
                SdkManager.setUid(openId);
                SdkManager.setUserName("");
                SdkManager.setSessionId(token);
                String strJson = LJavaBridge.assemStr("uid", SdkManager.getUid(), "user_name", SdkManager.getUserName(), "session_id", SdkManager.getSessionId());
                LJavaBridge.runOnUiThread("loginJavaCallBack", strJson);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onError(UiError e) {
    }
}

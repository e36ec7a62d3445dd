/*
 * Stand-in for the QQ sign-in SDK's Tencent class (that SDK is not served by any registry). The QQ
 * app is not here: login opens the sign-in page for result with an intent that whoever answers
 * plays, and the answer is read back as JSON. One session is kept in memory.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    public static final String EXTRA_RESPONSE = "response";
    public static final int REQUEST_LOGIN = 11101;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The QQ SDK signs in through the QQ app or its own web page. This stub only starts an
     * activity for ACTION_LOGIN, and if none answers it reports error -1 at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "no QQ sign-in page", e.getMessage()));
        }
        return 0;
    }

    /**
     * requestCode is ignored here, and true is returned for every result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra(EXTRA_RESPONSE);
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException | NullPointerException e) {
            listener.onError(new UiError(-4, "bad response", response));
        }
        return true;
    }

    public void setAccessToken(String token, String expiresInSeconds) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean checkSessionValid(String appId) {
        return this.appId.equals(appId) && accessToken != null && openId != null
                && System.currentTimeMillis() < expiresAt;
    }

    public JSONObject loadSession(String appId) {
        JSONObject session = new JSONObject();
        try {
            session.put("access_token", accessToken);
            session.put("expires_in", String.valueOf((expiresAt - System.currentTimeMillis()) / 1000));
            session.put("openid", openId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return session;
    }

    public void initSessionCache(JSONObject session) {
        try {
            setAccessToken(session.getString("access_token"), session.getString("expires_in"));
            setOpenId(session.getString("openid"));
        } catch (JSONException e) {
            logout(null);
        }
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }
}

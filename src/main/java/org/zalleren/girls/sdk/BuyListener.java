/*
 * A lazily created singleton that only logs purchase results. Code 1 is logged as success and any
 * other code as failure, and the JSON info is logged exactly as received.
 */
package org.zalleren.girls.sdk;

import android.util.Log;

import org.json.JSONObject;

public class BuyListener {
    private static final String TAG = "JNI_BuyResuleListener";
    private static BuyListener _instance = null;

    public static BuyListener getInstance() {
        if (_instance == null) {
            _instance = new BuyListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject info) {
        Log.d(TAG, "buy return Code: " + retCode);
        Log.d(TAG, "buy json: " + info);
        if (retCode == 1) {
            Log.i(TAG, " buy SUCCESS");
        } else {
            Log.i(TAG, "buy FAIL");
        }
    }
}

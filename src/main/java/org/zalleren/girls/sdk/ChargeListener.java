/*
 * A lazily created singleton that only logs charge results. Code 1 is logged as success and any
 * other code as failure, and the JSON info is written to the debug log as received.
 */
package org.zalleren.girls.sdk;

import android.util.Log;

import org.json.JSONObject;

public class ChargeListener {
    private static final String TAG = "JNI_ChargeResuleListener";
    private static ChargeListener _instance = null;

    public static ChargeListener getInstance() {
        if (_instance == null) {
            _instance = new ChargeListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject info) {
        Log.d(TAG, "charge return Code: " + retCode);
        Log.d(TAG, "charge json: " + info);
        if (retCode == 1) {
            Log.i(TAG, " charge SUCCESS");
        } else {
            Log.i(TAG, "charge FAIL");
        }
    }
}

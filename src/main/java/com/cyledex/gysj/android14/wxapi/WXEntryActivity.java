/*
 * Receives WeChat's callback intent, has the WeChat SDK object in SdkManager dispatch it to onReq
 * or onResp, and closes at once; only a successful login response reaches WXLoginResultListener,
 * which receives its auth code.
 */
package com.cyledex.gysj.android14.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.zalleren.girls.sdk.SdkManager;
import org.zalleren.girls.sdk.WXLoginResultListener;

/**
 * WeChat answers the app through this activity: an accepted login hands its code on to
 * WXLoginResultListener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.mWeixin.handleIntent(getIntent(), this);
        // Finishes right away, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Errors, cancels and any response that is not a login are dropped without telling the
        // game.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            WXLoginResultListener.getInstance().onComplete(((SendAuth.Resp) resp).code);
        }
    }
}

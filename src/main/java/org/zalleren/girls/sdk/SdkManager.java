/*
 * A static front for the platform SDKs that works on state inherited from BaseSdkManager: the game
 * activity, the init and login flags, and the uid, user name and session id. initSdk must run
 * before login or logout, because both use the activity and mTencent; GirlsActivity.onCreate calls
 * it. login and logout read customLoginType from LJavaBridge and do their work on the UI thread.
 * QQ goes through the Tencent session or login screen to QQLoginResultListener, while WX sends a
 * WeChat auth request. Most other methods return fixed configuration values or only post an empty
 * task.
 */
package org.zalleren.girls.sdk;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import base.org.zalleren.girls.ShareHelper;
import base.org.zalleren.girls.sdk.BaseSdkManager;

import com.mob.MobSDK;
import com.reyun.sdk.TrackingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.zalleren.girls.LJavaBridge;
import org.json.JSONObject;

public class SdkManager extends BaseSdkManager {
    public static final String CHARGE_TEAM = "a_cn_gysj_charge";
    public static final boolean IS_NEED_SDK = false;
    public static final boolean IsNeedHuoYuSdk = false;
    public static final boolean Is_NEED_KEY_WORD = true;
    public static final String SDk_CHANNEL_ID = "OFFICIAL";
    public static final String UPDATE_TEAM = "a_cn_update";
    /**
     * Created once by initSdk and shared with QQLoginResultListener and GirlsActivity's result
     * path. login assumes it is non-null.
     */
    public static Tencent mTencent = null;
    public static IWXAPI mWeixin;
    /**
     * This field is not final, so getSubChannelID reports whatever value it currently holds.
     */
    public static String SUB_ChannelID = "huoyu_cn_a_14";
    public static String GE_TUI_APP_ID = "YOUR_GETUI_APP_ID";
    public static String qq_app_id = "YOUR_QQ_APP_ID";
    public static String weixin_app_id = "YOUR_WEIXIN_APP_ID";

    public static void initSdk() {
        // Either flag blocks a second run. InitResuleListener clears the request flag when a
        // result arrives, which leaves only the init flag set after a success.
        if (isReqSdkInit() || isSdkInit()) {
            Log.d("BaseSdkManager", "initSdk, 请勿重复调用");
            return;
        }
        // Set before any SDK call, so a nested or repeated call made during init returns at the
        // guard.
        setReqSdkInit(true);
        CrashReport.initCrashReport(getGameActivity().getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MobSDK.init(getGameActivity(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        LJavaBridge.setkeyValue("is_show_health_tips", "YES");
        LJavaBridge.setkeyValue("login_bg_name", "login_bg_hy.jpg");
        LJavaBridge.setkeyValue("login_logo_name", "login_logo_hy.png");
        TrackingIO.initWithKeyAndChannelId(_gameActivity, "YOUR_REYUN_APP_KEY", "");
        // mTencent is kept across calls, while mWeixin is rebuilt on every initSdk that passes the
        // guard.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(qq_app_id, getGameActivity());
        }
        mWeixin = WXAPIFactory.createWXAPI(getGameActivity(), weixin_app_id, true);
        // Reports success immediately with no info. Through InitResuleListener this clears the
        // request flag, sets the init flag and notifies the game.
        InitResuleListener.getInstance().onFinished(1, null);
    }

    public static void login() {
        // The work is posted to the UI thread, so login returns before any SDK call is made and
        // the game learns the result only through callbacks.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String loginType = LJavaBridge.getvalueByKey("customLoginType");
                if (loginType.equals("QQ")) {
                    // Without a valid cached session, the interactive QQ login starts, and its
                    // result reaches QQLoginResultListener through GirlsActivity.onActivityResult.
                    if (!SdkManager.mTencent.checkSessionValid(SdkManager.qq_app_id)) {
                        SdkManager.mTencent.login(BaseSdkManager.getGameActivity(), "all", QQLoginResultListener.getInstance());
                        Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                        return;
                    }
                    // Reuse the cached QQ session instead of logging in again
                    JSONObject session = SdkManager.mTencent.loadSession(SdkManager.qq_app_id);
                    SdkManager.mTencent.initSessionCache(session);
                    // Passing the loaded session to the same listener gives a cached login the
                    // same callback path and JSON as a fresh one.
                    QQLoginResultListener.getInstance().onComplete(session);
                } else if (loginType.equals("WX")) {
                    // Rebuilt here if login runs while mWeixin is still null.
                    if (SdkManager.mWeixin == null) {
                        SdkManager.mWeixin = WXAPIFactory.createWXAPI(BaseSdkManager.getGameActivity(), SdkManager.weixin_app_id, true);
                    }
                    // If WeChat is not installed, only a toast is shown and the game gets no login
                    // callback from here.
                    if (!SdkManager.mWeixin.isWXAppInstalled()) {
                        Toast.makeText(BaseSdkManager.getGameActivity(), "没有安装微信", Toast.LENGTH_SHORT).show();
                    } else {
                        SdkManager.mWeixin.registerApp(SdkManager.weixin_app_id);
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "com.cyledex.gysj.android";
                        SdkManager.mWeixin.sendReq(req);
                    }
                }
            }
        });
    }

    public static boolean sendLoginRsp(String json_str) {
        return true;
    }

    public static void logout() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only QQ has an SDK logout. Every login type then reports logout code 1 to
                // LogoutListener.
                boolean isQQ = LJavaBridge.getvalueByKey("customLoginType").equals("QQ");
                if (isQQ) {
                    SdkManager.mTencent.logout(BaseSdkManager.getGameActivity());
                }
                LogoutListener.getInstance().onFinished(1, null);
            }
        });
    }

    public static void reLogin() {
        // Both steps go to the UI thread in call order, so the logout task finishes before the
        // login task starts.
        logout();
        login();
    }

    /**
     * Returns false, and switchAccount below only writes a log line.
     */
    public static boolean isSupportSwitchAccount() {
        return false;
    }

    public static void switchAccount() {
        Log.i("BaseSdkManager", "swithAccount");
    }

    public static void realNameRegist() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void antiAddition() {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void uploadUserInfo(int upload_type) {
    }

    public static String getSdkChannelID() {
        // A literal copy of SDk_CHANNEL_ID.
        return "OFFICIAL";
    }

    public static String getSubChannelID() {
        return SUB_ChannelID;
    }

    public static String getGetuiAppId() {
        return GE_TUI_APP_ID;
    }

    public static void buy(String orderId, String roleUid, String roleName, String serverId, String productName, String productID, String payInfo, float productCount, String realPayMoney, String callbackUrl) {
        Log.e("sdk_buy_orderid", orderId);
        Log.e("sdk_buy_url", callbackUrl);
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void charge(String orderId, String roleUid, String roleName, String serverId, String currencyName, String payInfo, int rate, int realPayMoney, boolean allowUserChange, String callbackUrl) {
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void destory() {
    }

    public static void testJavaFunc() {
        Log.e("testJavaFunc", "testJavaFunc");
    }

    public static void showShare(String imagePath, String text, String title, String titleUrl, String url, String comment, String site, String siteUrl) {
        ShareHelper.showShare(imagePath, text, title, titleUrl, url, comment, site, siteUrl);
    }

    /**
     * Returns the literal rather than UPDATE_TEAM. The two match now, but editing one does not
     * change the other.
     */
    public static String getUpdateTeam() {
        return "a_cn_update";
    }

    public static String getChargeTeam() {
        return "a_cn_gysj_charge";
    }

    /**
     * These flag getters repeat IS_NEED_SDK, IsNeedHuoYuSdk and Is_NEED_KEY_WORD as literals, so
     * each pair must be kept in step by hand.
     */
    public static boolean getIsNeedSdk() {
        return false;
    }

    public static boolean getIsNeedHuoYuSdk() {
        return false;
    }

    public static boolean getIsNeedObb() {
        return true;
    }

    public static String getInCheckkey() {
        return "20190422";
    }

    public static String getLangType() {
        return "zh_cn";
    }

    public static String getAreaType() {
        return "cn";
    }

    public static String getHuoYuSdkLoginTypes() {
        return "";
    }

    public static boolean getIsNeedPayLock() {
        return false;
    }

    public static boolean getIsNeedKeyWord() {
        return true;
    }
}

/*
 * Keeps process-wide state for a game's SDK bridge in static fields and exposes it through static
 * getters and setters: the current activity, the init and login flags, the user id, name and
 * session, and a battery level. The login, init, logout, payment, float-button and push-tag hooks
 * have empty bodies or return fixed values, so nothing happens through them here. The remaining
 * methods pass requests on to Android services through an activity: the clipboard, telephony,
 * package info for the expansion file name and version code, and storage permission checks. Image
 * picking and voice recording are handed to their singletons. setCurrentActivity must run before
 * setClipboard or the permission helpers can use an activity, while the package and telephony
 * helpers use SdkManager.getGameActivity() instead.
 */
package base.org.zalleren.girls.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import base.org.zalleren.girls.ImagePicker;
import base.org.zalleren.girls.VoiceHelper;

import org.zalleren.girls.sdk.SdkManager;

/**
 * Every member is static, so all callers share one copy of the flags and user fields and no
 * instance is ever created.
 */
public class BaseSdkManager {
    // 入口activity
    public static Activity _gameActivity = null;
    // SDK初始化与登录标志
    public static boolean isSdkInt = false;
    /**
     * Changed only through setSdkLogin. Nothing here sets it on its own, since login() has an
     * empty body.
     */
    public static boolean isSdkLogin = false;
    /**
     * Stored by setIsNeedLogout and returned by isNeedLogout; no code in this class acts on it.
     */
    public static boolean _isNeedLogout = false;
    /**
     * getBatteryVal reports 100 until setBatteryVal stores a new value, which is taken as given
     * with no range check.
     */
    private static int _batteryVal = 100;
    /**
     * A separate flag from isSdkInt, changed only through setReqSdkInit; neither setter touches
     * the other flag.
     */
    public static boolean isReqSdkInit = false;
    /**
     * Request code passed to requestPermissions. The grant result comes back to the activity with
     * this same code, 1.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    //SD卡读写权限集合
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_PHONE_STATE",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Log tag for most messages here; setCurrentActivity logs under its own tag instead.
     */
    public final static String TAG = "BaseSdkManager";
    // 用户ID，用户名，凭证
    public static String uid, userName, sessionId;

    // 登录
    public static void login() {
    }

    public static boolean isSdkLogin() {
        return isSdkLogin;

    }

    //改变sdk登录标志
    public static void setSdkLogin(boolean valueIsSdkLogin) {
        isSdkLogin = valueIsSdkLogin;
    }

    //初始化SDK
    public static void initSdk(String luaFuncName, int luaFunc) {
    }

    public static boolean isSdkInit() {
        return isSdkInt;

    }

    //设置sdk初始化标志
    public static void setSdkInt(boolean valueIsSdkInt) {
        isSdkInt = valueIsSdkInt;
    }

    //登出
    public static void logout() {
    }

    // 创建或者删除按钮
    public static void createFloatButton() {
    }

    public static void destroyFloatButton() {
    }

    //付费
    public static void payWithStrOrderId(String order_num, float pay_value, String role_id, String role_name, short zone_id) {
        Log.e(TAG, "pay calling..." + "zone_id=" + "zone_id=" + zone_id + "#product_id=" + order_num);
        String call_back_info = "zone_id=" + zone_id + "#product_id=" + order_num;

    }

    //退出SDK
    public static void exitSDK() {
        Log.d(TAG, "exitSDK calling...");

    }

    //销毁
    public static void destory() {

    }

    /**
     * Stores the activity that setClipboard, getGameActivity and the permission helpers read.
     * Passing null makes setClipboard a no-op again.
     */
    public static void setCurrentActivity(Activity activity) {
        Log.e("sdk_java", "setCurrentActivity calling...");
        _gameActivity = activity;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        BaseSdkManager.uid = uid;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        BaseSdkManager.sessionId = sessionId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        BaseSdkManager.userName = userName;
    }

    public static Activity getGameActivity() {
        return _gameActivity;
    }

    /**
     * Always reports success without reading json_str.
     */
    public static boolean sendLoginRsp(String json_str) {
        return true;
    }

    public static boolean isReqSdkInit() {
        return isReqSdkInit;
    }

    public static void setReqSdkInit(boolean isReqSdkInit) {
        BaseSdkManager.isReqSdkInit = isReqSdkInit;
    }

    public static boolean isNeedLogout() {
        return _isNeedLogout;
    }

    public static void setIsNeedLogout(boolean _isNeedLogout) {
        BaseSdkManager._isNeedLogout = _isNeedLogout;
    }

    //当前个推Cid
    public static String getGeTuiCid() {
        return "";
    }

    //个推绑定tag
    public static void addGeTuiTag(String value_str) {

    }

    //个推提交tag
    public static int pushGeTuiTags() {
        // Always returns 0, and no tags are submitted.
        return 0;
    }

    //个推清除tag
    public static void clearGeTuiTags() {

    }

    //获取obb文件路径
    public static String getObbFloderPath() {
        // Has no null check, so it needs SdkManager's activity to be available when called.
        return SdkManager.getGameActivity().getObbDir().getPath();

    }

    //获取obb文件名
    public static String getObbFileName() {
        // For versionCode 12 and package org.zalleren.girls this yields
        // "main.12.org.zalleren.girls.obb". If the lookup fails, the number is left out, giving
        // "main..org.zalleren.girls.obb".
        String obb_file_name = "main.";
        String pkName = SdkManager.getGameActivity().getPackageName();


        try {
            obb_file_name += SdkManager.getGameActivity().getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        obb_file_name += "." + pkName + ".obb";
        return obb_file_name;

    }

    /**
     * Falls back to 0 when the lookup throws NameNotFoundException, so the caller gets 0 instead
     * of an exception.
     */
    public static int getPackageVersionCode() {
        String pkName = SdkManager.getGameActivity().getPackageName();
        int versionCode = 0;
        try {
            versionCode = SdkManager.getGameActivity().getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void pickImage(float width, float height) {
        // The casts truncate toward zero, so 120.9 by 80.5 becomes 120 by 80.
        ImagePicker.getInstance().openPhoto((int) width, (int) height);
    }

    public static void initVoice(String timeMax, String frontTimeout, String backTimeout, String netTimeout, String simpleRate, String language, String accent, String isPunctuation) {
        // Every setting passes through as a string; no conversion happens here.
        VoiceHelper.getInstance().initVoice(timeMax, frontTimeout, backTimeout, netTimeout, simpleRate, language, accent, isPunctuation);
    }

    public static void startRecord() {
        VoiceHelper.getInstance().startRecord();
    }

    public static void stopRecord() {
        VoiceHelper.getInstance().stopRecord();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the two codes; the result data is not passed on from here.
        Log.d(TAG, "onActivityResult:" + requestCode + "," + resultCode);
    }

    /**
     * 获取电池电量
     */
    public static int getBatteryVal() {
        return BaseSdkManager._batteryVal;
    }

    public static void setBatteryVal(int _battery_val) {
        BaseSdkManager._batteryVal = _battery_val;
    }

    /**
     * 复制信息到粘贴板
     */
    public static void setClipboard(String msg) {
        // Skips the copy silently while no activity is set, so calls made before
        // setCurrentActivity are lost.
        if (null != BaseSdkManager._gameActivity) {
            //创建一个剪贴数据集，包含一个普通文本数据条目
            ClipData clipData = ClipData.newPlainText("text", msg);
            //把数据集设置(复制)到剪贴板
            ClipboardManager clipboard = (ClipboardManager) BaseSdkManager._gameActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces whatever the clipboard held with a single plain-text item labelled text.
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * 获得设备IMEI码
     */
    public static String getIMEI() {
        // Reads the device id through TelephonyManager on SdkManager's activity and returns it
        // unchanged, so it may be null when none is available.
        TelephonyManager tm = (TelephonyManager) SdkManager.getGameActivity().getSystemService(SdkManager.getGameActivity().TELEPHONY_SERVICE);
        String IMEI = tm.getDeviceId();
        return IMEI;
    }

    /**
     * 获得设备手机号码
     */
    public static String getPHONENUM() {
        TelephonyManager tm = (TelephonyManager) SdkManager.getGameActivity().getSystemService(SdkManager.getGameActivity().TELEPHONY_SERVICE);
        // Returns the line number exactly as the telephony service reports it, so it may be null
        // when none is available.
        String PHONENUM = tm.getLine1Number();
        return PHONENUM;
    }

    /**
     * 验证SD卡权限
     */
    public static void verifyStoragePermissions() {
        // 检查是否有写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Activity activity = getGameActivity();
            // Only the write permission is checked. When it is missing, all four entries of
            // PERMISSIONS_STORAGE are requested together in one dialog.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * 验证SD卡权限
     */
    public static boolean isHaveStorgePermission() {
        // Starts as true because before API 23 these permissions are granted at install, so no
        // runtime check applies.
        boolean isHave = true;
        // 检查是否有写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the same single check as verifyStoragePermissions, so a true result says
            // nothing about the other three permissions requested there.
            int permission = ActivityCompat.checkSelfPermission(getGameActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                isHave = false;
            }
        }
        return isHave;
    }
}

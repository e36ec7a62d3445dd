/*
 * Robolectric tests that call SdkManager's static entry points (QQ and WeChat login, logout, the
 * share panel, the image picker, speech recording, the clipboard and permissions) and check the
 * strings that reach each Lua callback through lua(name). Sign-in pages and the picker are
 * answered by feeding results back to the intents the activity started for result. Dialogs and the
 * speech recognizer are driven through their Robolectric shadows. Each test runs the main looper
 * with idle() before it reads the Lua answers, so answers posted there are counted.
 */
package org.zalleren.girls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.cyledex.gysj.android14.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import base.org.zalleren.girls.VoiceHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.zalleren.girls.sdk.SdkManager;

public class SdkManagerTest extends GameTestBase {
    /**
     * The expires_in value is 7776000 seconds, which is 90 days. The session it sets up therefore
     * cannot expire while a test runs.
     */
    private static final String QQ_ANSWER = "{\"access_token\":\"tok\",\"expires_in\":\"7776000\",\"openid\":\"oid\"}";

    /**
     * getNextStartedActivityForResult removes the page from Robolectric's queue, so later checks
     * see only pages started after this one. The value 11101 is the Tencent stub's REQUEST_LOGIN.
     */
    private ShadowActivity.IntentForResult qqLoginPage() {
        LJavaBridge.setkeyValue("customLoginType", "QQ");
        SdkManager.login();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11101, page.requestCode);
        return page;
    }

    @Test
    public void qqLoginReachesLuaAndReusesTheSession() {
        ShadowActivity.IntentForResult page = qqLoginPage();
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("response", QQ_ANSWER));
        SdkManager.login();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The openid is sent as uid and the access token as session_id, with an empty user_name.
        String answer = "uid='oid',user_name='',session_id='tok'";
        assertEquals(List.of(answer, answer), lua("loginJavaCallBack"));
        assertTrue(SdkManager.isSdkLogin());
    }

    @Test
    public void cancelledQqPageLogsNobodyIn() {
        // The Tencent stub turns any result other than RESULT_OK, or null data, into onCancel. The
        // expected result is that no Lua call is made and no one is logged in.
        shadowOf(activity).receiveResult(qqLoginPage().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of(), lua("loginJavaCallBack"));
        assertFalse(SdkManager.isSdkLogin());
    }

    @Test
    public void wxLoginWithoutWeChatToastsAndWeChatAnswerReachesLua() {
        LJavaBridge.setkeyValue("customLoginType", "WX");
        SdkManager.login();
        // Robolectric has no WeChat app installed, so login stops at this toast, which says WeChat
        // is not installed.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        entry.onResp(refused);
        // errCode is left at 0, which is ERR_OK, so this answer counts as accepted. Its code is
        // expected as session_id, with an empty uid.
        SendAuth.Resp accepted = new SendAuth.Resp();
        accepted.code = "wxcode";
        entry.onResp(accepted);
        idle();
        assertEquals(List.of("uid='',user_name='',session_id='wxcode'"), lua("loginJavaCallBack"));
    }

    @Test
    public void logoutEndsSessionAndReLoginAsksAgain() {
        shadowOf(activity).receiveResult(qqLoginPage().intent, Activity.RESULT_OK, new Intent().putExtra("response", QQ_ANSWER));
        // Logout comes without an idle() after the QQ answer. It must end the session set up by
        // that answer all the same.
        SdkManager.logout();
        idle();
        assertEquals(List.of(""), lua("logoutJavaCallBack"));
        assertFalse(SdkManager.isSdkLogin());
        assertNull(SdkManager.getSessionId());
        // customLoginType is still QQ from qqLoginPage, so reLogin should open the QQ page again
        // with request code 11101.
        SdkManager.reLogin();
        assertEquals(11101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void shareToWechatAndBackingOut() {
        SdkManager.showShare("/a.png", "text", "title", "http://t", "http://u", "nice", "site", "http://s");
        // Item 0 of the stub share panel is "Wechat". Clicking it fills the parameters and reports
        // the share as complete, which gives result='1'.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(logged("ShareSDK", "title=title"));
        assertTrue(logged("ShareSDK", "url=http://u"));
        SdkManager.showShare("/a.png", "text", "title", "http://t", "http://u", "nice", "site", "http://s");
        // Cancelling the panel makes the stub call onCancel, which Lua sees as result='0' after
        // the first share's '1'.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(List.of("result='1'", "result='0'"), lua("androidShareCallBack"));
    }

    @Test
    public void pickedImageIsScaledForLua() throws Exception {
        // The width 64.9f comes back as 64, so it is truncated, not rounded. The 10x20 source ends
        // at 64x32, which shows the aspect ratio is not kept.
        SdkManager.pickImage(64.9f, 32f);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File chosen = new File(activity.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        idle();
        String answer = lua("pickImageJavaCallBack").get(0);
        assertTrue(answer, answer.startsWith("result='1',path='"));
        // The prefix "result='1',path='" is 17 characters. Cutting it off along with the closing
        // quote leaves the saved file's path.
        Bitmap saved = BitmapFactory.decodeFile(answer.substring(17, answer.length() - 1));
        assertEquals(List.of(64, 32), List.of(saved.getWidth(), saved.getHeight()));
    }

    @Test
    public void backingOutOfPickerTellsLua() {
        SdkManager.pickImage(64, 32);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(List.of("result='0'"), lua("pickImageJavaCallBack"));
    }

    private static ShadowSpeechRecognizer record() {
        // Clearing VoiceHelper's static _instance keeps a helper from an earlier test from being
        // reused with old settings.
        ReflectionHelpers.setStaticField(VoiceHelper.class, "_instance", null);
        SdkManager.initVoice("60000", "3000", "1500", "20000", "16000", "zh-CN", "mandarin", "1");
        SdkManager.startRecord();
        idle();
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    @Test
    public void speechBecomesTextForLua() {
        ShadowSpeechRecognizer recognizer = record();
        Intent settings = recognizer.getLastRecognizerIntent();
        assertEquals("zh-CN", settings.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(3000L, settings.getLongExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 0));
        assertEquals(1500L, settings.getLongExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 0));
        // The first initVoice argument, 60000, appears as a main-looper task scheduled 60000 ms
        // ahead. This is a time limit on the recording.
        assertEquals(60000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        SdkManager.stopRecord();
        idle();
        // Duration.ZERO means nothing is scheduled any more, so stopRecord removed that 60000 ms
        // task.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        Bundle results = new Bundle();
        // Only the first candidate, 你好, is expected in Lua. The second candidate is dropped.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("你好", "拟好")));
        recognizer.triggerOnResults(results);
        idle();
        assertEquals(List.of("result='1',text='你好'"), lua("voiceJavaCallBack"));
    }

    @Test
    public void speechErrorTellsLua() {
        // A recognizer error such as ERROR_NO_MATCH is expected to reach Lua as result='0', with
        // no text.
        record().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        assertEquals(List.of("result='0'"), lua("voiceJavaCallBack"));
    }

    @Test
    public void clipboardAndStoragePermission() {
        SdkManager.setClipboard("邀请码123");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("邀请码123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertFalse(SdkManager.isHaveStorgePermission());
        SdkManager.verifyStoragePermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code is 1, and the four permissions must come in exactly this order.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Granting WRITE_EXTERNAL_STORAGE alone is enough for isHaveStorgePermission to turn true.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(SdkManager.isHaveStorgePermission());
    }
}

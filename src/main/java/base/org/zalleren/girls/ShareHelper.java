/*
 * Opens the one-key share panel with the given content and reports the outcome to the Lua function
 * registered as androidShareCallBack. When the user picks a platform, the content callback fills
 * that platform's share parameters from the method arguments. The action listener reports
 * completion as result 1 and error or cancel as result 0, through BaseLJavaBridge.runOnUiThread on
 * the GL thread. Lua must have registered androidShareCallBack with setLuaFunc beforehand, or the
 * result is only logged as not found.
 */
package base.org.zalleren.girls;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import java.util.HashMap;

import org.zalleren.girls.LJavaBridge;
import org.zalleren.girls.sdk.SdkManager;

public class ShareHelper {


    /**
     * 通用分享
     *
     * @param imagePath  图片
     * @param text       内容
     * @param title      标题
     * @param titleUrl   标题链接
     * @param url        链接
     * @param comment    评论
     * @param site       网站
     * @param siteUrl    网站链接
     */
    public static void showShare(final String imagePath,
                                 final String text,
                                 final String title,
                                 final String titleUrl,
                                 final String url,
                                 final String comment,
                                 final String site,
                                 final String siteUrl) {


        OnekeyShare oks = new OnekeyShare();
        // Turns off SSO during authorization, through the SDK's own call.
        oks.disableSSOWhenAuthorize();


        // 自定义分享内容回调
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // The branches are separate ifs keyed on the platform name, so at most one matches
                // per call. A platform without a branch gets no fields from this method.
                if ("SinaWeibo".equals(platform.getName())) {
                    // The title link is appended to the text with no space, e.g. text "Hi" and
                    // titleUrl "u" give "Hiu".
                    paramsToShare.setText(text+titleUrl);
                    paramsToShare.setImagePath(imagePath);
                }
                // 微信
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    paramsToShare.setTitleUrl(titleUrl);
                    paramsToShare.setImagePath(imagePath);
                    paramsToShare.setUrl(url);
                    paramsToShare.setComment(comment);
                    paramsToShare.setSite(site);
                    paramsToShare.setSiteUrl(siteUrl);
                    // Shared as a webpage, built from the title, text, url and image set above.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);

                    Log.d("ShareSDK", paramsToShare.toMap().toString());

                }

                // 微信朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    paramsToShare.setTitleUrl(titleUrl);
                    paramsToShare.setImagePath(imagePath);
                    paramsToShare.setUrl(url);
                    paramsToShare.setComment(comment);
                    paramsToShare.setSite(site);
                    paramsToShare.setSiteUrl(siteUrl);
                    // Same fields as the branch above, but the share type is SHARE_IMAGE, so the
                    // image is what gets posted.
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);
                }

                // qq
                if ("QQ".equals(platform.getName())) {
                    // QQ and QZone get no share type, which leaves the SDK to choose one from the
                    // fields given.
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    paramsToShare.setTitleUrl(titleUrl);
                    paramsToShare.setImagePath(imagePath);
                    paramsToShare.setUrl(url);
                    paramsToShare.setComment(comment);
                    paramsToShare.setSite(site);
                    paramsToShare.setSiteUrl(siteUrl);
                }

                if ("QZone".equals(platform.getName())) {
                    paramsToShare.setTitle(title);
                    paramsToShare.setText(text);
                    paramsToShare.setTitleUrl(titleUrl);
                    paramsToShare.setImagePath(imagePath);
                    paramsToShare.setUrl(url);
                    paramsToShare.setComment(comment);
                    paramsToShare.setSite(site);
                    paramsToShare.setSiteUrl(siteUrl);
                }
            }

        });

        // 设置分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareLogin", "onComplete ---->  " + "分享成功" + i);
                platform.getName();

                // Sends the string that LJavaBridge.assemStr builds from result and 1; the action
                // code i is only logged.
                BaseLJavaBridge.runOnUiThread("androidShareCallBack", LJavaBridge.assemStr(
                        "result", "1")
                );
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareLogin", "onError ---->  " + "失败" + throwable.getStackTrace() + i);
                Log.d("ShareLogin", "onError ---->  " + "失败" + throwable.getMessage() + i);
                throwable.printStackTrace();

                // Errors and cancels both report 0, so the Lua side cannot tell them apart.
                BaseLJavaBridge.runOnUiThread("androidShareCallBack", LJavaBridge.assemStr(
                        "result", "0")
                );
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareLogin", "onCancel ---->  " + "分享取消" + i);
                BaseLJavaBridge.runOnUiThread("androidShareCallBack", LJavaBridge.assemStr(
                        "result", "0")
                );
            }
        });

        // 启动分享
        oks.show(SdkManager.getGameActivity());

    }
}

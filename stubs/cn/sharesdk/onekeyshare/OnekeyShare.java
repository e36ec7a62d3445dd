/*
 * Stand-in for ShareSDK's one-key share panel (ShareSDK is not served by any registry): a dialog
 * that lists the platforms; picking one fills its parameters through the customize callback and
 * reports the share as done, backing out reports it cancelled. Nothing is sent anywhere.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo"};

    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = new Platform(PLATFORMS[which]);
                        Platform.ShareParams params = new Platform.ShareParams();
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        if (callback != null) {
                            callback.onComplete(platform, Platform.ACTION_SHARE, params.toMap());
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(null, Platform.ACTION_SHARE);
                        }
                    }
                })
                .show();
    }
}

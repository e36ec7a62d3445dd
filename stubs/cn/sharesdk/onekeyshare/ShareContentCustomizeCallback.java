/*
 * Stand-in for ShareSDK's ShareContentCustomizeCallback: fills a share's parameters for the
 * platform that was picked.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

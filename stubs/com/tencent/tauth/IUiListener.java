/*
 * Stand-in for the QQ sign-in SDK's IUiListener (that SDK is not served by any registry): the
 * three answers a sign-in can give.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

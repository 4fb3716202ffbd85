/*
 * Turns the Bundle keys shareTitle, shareDes and shareUrl (plus shareImgUrl for QQ) into requests
 * for the WeChat, QQ and Weibo SDKs. WeChat calls go through the WXShareManager singleton, while
 * the QQ and Weibo paths create their SDK objects on every call. Every callback body is empty, so
 * no caller learns whether a share succeeded.
 */
package com.veltevel.common.view.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.base.utils.SystemUtil;
import com.veltevel.R;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {
    private static final String TAG = "ShareUtil";

    public static void shareWx(Activity activity, Bundle bundle) {

        // FRIENDS maps to the WeChat chat-session scene, so the page is sent into a chat.
        WXShareManager.get(activity).shareWebPage(bundle.getString("shareUrl"), bundle.getString("shareTitle"), bundle.getString("shareDes"),
              WXShareManager.ShareType.FRIENDS,
                new WXShareManager.ShareResultListener() {
                    @Override
                    public void onShareResult(boolean result) {
                    }
                });
    }

    public static void shareWxFriend(Activity activity, Bundle bundle) {

        // FRIENDSCIRCLE maps to the WeChat timeline scene.
        WXShareManager.get(activity).shareWebPage(bundle.getString("shareUrl"), bundle.getString("shareTitle"), bundle.getString("shareDes"),
                WXShareManager.ShareType.FRIENDSCIRCLE,
                new WXShareManager.ShareResultListener() {
                    @Override
                    public void onShareResult(boolean result) {
                    }
                });
    }

    public static void shareQQ(Activity activity, Bundle bundle) {
        // A new Tencent instance is created for each share.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", bundle.getString("shareTitle"));
        params.putString("summary", bundle.getString("shareDes"));
        params.putString("targetUrl", bundle.getString("shareUrl"));
        // ShareDialog puts no shareImgUrl in its Bundle, so shares from there carry a null
        // imageUrl.
        params.putString("imageUrl", bundle.getString("shareImgUrl"));
        params.putString("appName", SystemUtil.getAppName(activity));
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError e) {
            }
        });
    }

    /**
     * Uses the same parameters as shareQQ minus imageUrl, with req_type 0, and still sends them
     * through shareToQQ.
     */
    public static void shareQQQzone(Activity activity, Bundle bundle) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        final Bundle params = new Bundle();
        params.putInt("req_type", 0);
        params.putString("title", bundle.getString("shareTitle"));
        params.putString("summary", bundle.getString("shareDes"));
        params.putString("targetUrl", bundle.getString("shareUrl"));
        params.putString("appName", SystemUtil.getAppName(activity));
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError e) {
            }
        });
    }

    public static void shareWeibo(Activity activity, Bundle bundle) {
        // The SDK is installed and the handler registered on every call, before the message is
        // built.
        WbSdk.install(activity, new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
        WbShareHandler shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        WebpageObject webpage = new WebpageObject();
        webpage.identify = Utility.generateGUID();
        webpage.title = bundle.getString("shareTitle");
        webpage.description = bundle.getString("shareDes");
        // The page thumbnail is always the launcher icon; the Bundle carries no image for Weibo.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        webpage.setThumbImage(thumb);
        // actionUrl is the link opened from the shared card, and the title doubles as the default
        // text.
        webpage.actionUrl = bundle.getString("shareUrl");
        webpage.defaultText = bundle.getString("shareTitle");
        weiboMultiMessage.mediaObject = webpage;
        shareHandler.shareMessage(weiboMultiMessage, false);
    }


}

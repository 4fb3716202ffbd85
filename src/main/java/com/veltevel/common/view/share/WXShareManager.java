/*
 * Wraps the WeChat open SDK behind a process-wide singleton that registers the app once and then
 * sends share requests. Each share method stores the caller's listener and wraps its content
 * object in a WXMediaMessage that starts with a 150×150 launcher-icon thumbnail. It then sends a
 * SendMessageToWX.Req whose transaction is the content type plus the current time and whose scene
 * comes from ShareType. All share calls use one listener field: each new call replaces it, and
 * performShareResult delivers a single result to it and clears it. Remote images are downloaded on
 * an io thread before the byte-array share runs on the main thread.
 */
package com.veltevel.common.view.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.veltevel.R;
import com.veltevel.common.config.Util;
import com.veltevel.heibaizhibo.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 微信分享管理类
 *
 */
public class WXShareManager {

    /**
     * The same id both creates and registers the IWXAPI in init.
     */
    private final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    /**
     * Created on first access and reused afterwards, so the IWXAPI is built with the first context
     * ever passed.
     */
    private static WXShareManager instance;

    private final String TRANSACTION_TEXT = "text";
    private final String TRANSACTION_IMAGE = "image";
    private final String TRANSACTION_WEBPAGE = "webpage";
    private final String TRANSACTION_MUSIC = "music";
    private final String TRANSACTION_VIDEO = "video";
    private final String TRANSACTION_FILE = "file";

    /**
     * Side length in pixels of the default icon thumbnail, and the target short side when
     * downsampling images.
     */
    private final int THUMBNAIL_SIZE = 150;

    /**
     * Single pending listener, set by each share method and cleared by performShareResult after
     * one delivery.
     */
    private ShareResultListener listener;

    public interface ShareResultListener {
        void onShareResult(boolean result);
    }

    public static WXShareManager get(Context context) {
        return WXShareManager.getInstance(context);
    }

    public static WXShareManager getInstance(Context context) {
        if (null == instance) {
            instance = new WXShareManager(context);
        }
        return instance;
    }

    private WXShareManager(Context context) {
        init(context);
    }

    /**
     * Calling this again builds and registers a fresh IWXAPI, which replaces the old one for every
     * user of the singleton.
     */
    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    /**
     * 分享文本
     *
     * @param text        文本
     * @param title       标题
     * @param description 内容
     * @param shareType   分享类型
     * @return 是否发送成功
     */
    public boolean shareText(String text, String title, String description, ShareType shareType, ShareResultListener listener) {
        this.listener = listener;

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage mediaMessage = buildMediaMesage(textObject, title, description);
        // Returns whatever sendReq returns. The user's actual outcome can reach the listener only
        // through performShareResult.
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_TEXT), getWxShareType(shareType)));
    }

    /**
     * 分享图片
     *
     * @param bitmap      图片
     * @param title       标题
     * @param description 内容
     * @param shareType   分享类型
     * @return 是否发送成功
     */
    public boolean shareImage(Bitmap bitmap, String title, String description, ShareType shareType, ShareResultListener listener) {
        this.listener = listener;

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = buildMediaMesage(imageObject, title, description);
        // Replaces the launcher-icon thumbnail set by buildMediaMesage with one made from the
        // shared bitmap itself.
        mediaMessage.setThumbImage(bitmap);

        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_IMAGE), getWxShareType(shareType)));
    }

    /**
     * Copies the stream one byte at a time. A null stream makes read throw; the exception is
     * caught, so the result is null.
     */
    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection con = null;
        try {
            htmlUrl = new URL(url);
            con = (HttpURLConnection) htmlUrl.openConnection();

            // Any status other than 200, for example 404, leaves inStream null, so
            // inputStreamToByte returns null. A malformed URL or an I/O failure ends the same way.
            if (con.getResponseCode() == 200) {
                inStream = con.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] data = inputStreamToByte(inStream);
        if (con != null) {
            con.disconnect();
        }
        return data;
    }


    /**
     * 分享图片
     *
     * @param url         图片路径
     * @param thumbBmp    图片缩略图   thumbBmp = getThumbnail(url,THUMBNAIL_SIZE);
     * @param title       标题
     * @param description 内容
     * @param shareType   分享类型
     * @param listener    结果监听
     * @return 是否发送成功
     */
    public boolean shareImage(String url, Bitmap thumbBmp, String title, String description, ShareType shareType, ShareResultListener listener) {
        this.listener = listener;
        // A "://" marks a remote URL to download; anything else is treated as a local file path.
        if (url.contains("://")) {

            // The download runs on the io scheduler, and the byte[] share runs afterwards on the
            // main thread. A failed download is reported to the listener as a failed share.
            Observable.create(emitter -> emitter.onNext(getHtmlByteArray(url)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bytes -> {
                                shareImage((byte[]) bytes, title, description, shareType, listener);
                            }, error -> performShareResult(false)
                    );
            // Returns true before the download finishes, and the result of the later send is
            // returned to no one.
            return true;
        } else {
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = url;
            WXMediaMessage mediaMessage = buildMediaMesage(imageObject, title, description);
            if (null != thumbBmp) {
                // A thumbnail supplied by the caller is not recycled here, so managing it stays
                // with the caller.
                mediaMessage.setThumbImage(thumbBmp);
            } else {
                // When no thumbnail is supplied, it is decoded from the local file itself; a file that
                // does not decode keeps the launcher-icon thumbnail.
                thumbBmp = getThumbnail(url, THUMBNAIL_SIZE);
                if (null != thumbBmp) {
                    mediaMessage.setThumbImage(thumbBmp);
                    // setThumbImage has already encoded the bitmap into thumbData, so the decoded
                    // copy can be freed.
                    thumbBmp.recycle();
                }
            }
            return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_IMAGE), getWxShareType(shareType)));
        }
    }

    /**
     * The remote branch of the URL overload calls this on the main thread with the downloaded
     * bytes, which feed both the image object and its thumbnail.
     */
    public boolean shareImage(byte[] data, String title, String description, ShareType shareType, ShareResultListener listener) {
        this.listener = listener;
        WXImageObject imageObject = new WXImageObject(data);
        WXMediaMessage mediaMessage = buildMediaMesage(imageObject, title, description);
        // The thumbnail comes from the same bytes, downsampled toward THUMBNAIL_SIZE; bytes that do
        // not decode keep the launcher-icon thumbnail.
        Bitmap thumbBmp = getThumbnail(data, THUMBNAIL_SIZE);
        if (null != thumbBmp) {
            mediaMessage.setThumbImage(thumbBmp);
            thumbBmp.recycle();
        }
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_IMAGE), getWxShareType(shareType)));
    }

    /**
     * 分享音乐
     *
     * @return 是否发送成功
     */
    public boolean shareMusic(String musicUrl, String title, String description, ShareType shareType, ShareResultListener listener) {

        this.listener = listener;

        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = musicUrl;

        WXMediaMessage mediaMessage = buildMediaMesage(musicObject, title, description);
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_MUSIC), getWxShareType(shareType)));
    }

    /**
     * 分享视频
     *
     * @return 是否发送成功
     */
    public boolean shareVideo(String videoUrl, String title, String description, ShareType shareType, ShareResultListener listener) {

        this.listener = listener;
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = videoUrl;
        WXMediaMessage mediaMessage = buildMediaMesage(videoObject, title, description);
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_VIDEO), getWxShareType(shareType)));
    }

    /**
     * 分享网页
     *
     * @return 是否发送成功
     */
    public boolean shareWebPage(String webPageUrl, String title, String description, ShareType shareType, ShareResultListener listener) {

        this.listener = listener;

        // ShareDialog reaches this method through ShareUtil for both of its WeChat targets.
        WXWebpageObject webpageObject = new WXWebpageObject(webPageUrl);
        WXMediaMessage mediaMessage = buildMediaMesage(webpageObject, title, description);
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_WEBPAGE), getWxShareType(shareType)));
    }

    /**
     * 分享文件
     *
     * @return 是否发送成功
     */
    public boolean shareFile(String filePath, String title, String description, ShareType shareType, ShareResultListener listener) {

        this.listener = listener;
        WXFileObject fileObject = new WXFileObject(filePath);
        WXMediaMessage mediaMessage = buildMediaMesage(fileObject, title, description);
        return api.sendReq(buildSendReq(mediaMessage, buildTransaction(TRANSACTION_FILE), getWxShareType(shareType)));
    }

    /**
     * 处理IWXAPIEventHandler
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {

        // Passes an intent returned from WeChat to the SDK, which then calls back on handler.
        api.handleIntent(intent, handler);
    }


    /**
     * 执行分享回调
     */
    public boolean performShareResult(boolean result) {

        // One-shot: the listener is cleared after delivery, so a second report returns false and
        // reaches nobody.
        if (null != listener) {
            listener.onShareResult(result);
            listener = null;
            return true;
        }
        return false;
    }

    /**
     * 转换为微信分享场景
     */
    private int getWxShareType(ShareType shareType) {

        // FRIENDS selects the chat session, FRIENDSCIRCLE the timeline and FAVOURITE the
        // favourites scene; any other value throws.
        if (shareType == ShareType.FRIENDS) {
            return SendMessageToWX.Req.WXSceneSession;
        }
        if (shareType == ShareType.FRIENDSCIRCLE) {
            return SendMessageToWX.Req.WXSceneTimeline;
        }
        if (shareType == ShareType.FAVOURITE) {
            return SendMessageToWX.Req.WXSceneFavorite;
        }
        throw new IllegalArgumentException("非法参数: 不识别的ShareType -> " + shareType.name());
    }

    /**
     * 获取图片缩略图
     *
     * @param url
     * @param size
     * @return
     */
    private Bitmap getThumbnail(String url, int size) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);

        int shortSide = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // Example: a 1080×1920 file gives shortSide 1080, and 1080 / 150 = 7. The decoder rounds
        // that down to a power of two, 4, so the result is 270×480. A short side under 150 gives
        // 0, which decodes at full size. An unreadable file leaves both sizes at -1, and -1 / 150
        // = 0, so the second decode returns null.
        options.inSampleSize = shortSide / size;
        return BitmapFactory.decodeFile(url, options);
    }

    /**
     * 获取图片缩略图
     *
     * @param data
     * @param size
     * @return
     */
    private Bitmap getThumbnail(byte[] data, int size) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;

        int shortSide = Math.min(options.outWidth, options.outHeight);
        // Samples the same way as the file overload: a 600×800 image gives 600 / 150 = 4 and a
        // 150×200 thumbnail.
        options.inSampleSize = shortSide / size;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);

    }

    /**
     * build SendMessageToWX.Req
     */
    private BaseReq buildSendReq(WXMediaMessage mediaMessage, String transaction, int wxShareType) {

        // transaction lets a later response be matched to this request, and scene is the WXScene
        // value from getWxShareType.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = mediaMessage;
        req.transaction = transaction;
        req.scene = wxShareType;
        return req;
    }

    /**
     * build WXMediaMessage
     */
    private WXMediaMessage buildMediaMesage(WXMediaMessage.IMediaObject mediaObject, String title, String description) {
        // Resources come from the static MainActivity.mainActivity, so it must be set before any
        // message is built. Every message starts with the icon scaled to 150×150 as its thumbData,
        // and the image shares overwrite it later.
        Bitmap bmp = BitmapFactory.decodeResource(MainActivity.mainActivity.getResources(), R.mipmap.ic_launcher);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bmp, THUMBNAIL_SIZE, THUMBNAIL_SIZE, true), true);
        mediaMessage.mediaObject = mediaObject;
        mediaMessage.title = title;
        mediaMessage.description = description;
        return mediaMessage;
    }

    /**
     * build transaction
     */
    private String buildTransaction(final String type) {
        // Gives, for example, "webpage" followed by the current milliseconds. An empty type would
        // give the milliseconds alone, but every caller here passes a non-empty constant.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 分享类型
     */
    public enum ShareType {
        /**
         * Each value maps to one WeChat scene in getWxShareType.
         */
        FRIENDS, FRIENDSCIRCLE, FAVOURITE

    }
}

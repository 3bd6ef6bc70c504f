/*
 * Shares a web page to WeChat through one lazily created IWXAPI that is registered with APP_ID
 * when it is built. shareToWxs builds the webpage message on a new thread, adds a thumbnail from
 * loadThumb when one can be had, and sends the request for the chosen scene. isWeiXinAppInstall is
 * a separate check that also shows a toast when WeChat is missing.
 */
package com.fenrotra.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.fenrotra.application.GlobalApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 通过微信 SDK 分享网页到微信好友或朋友圈。
 */
public class ShareUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 缩略图边长（px） */
    private static final int THUMB_SIZE = 150;

    private static ShareUtil instance;
    private final IWXAPI api;

    private ShareUtil() {
        api = WXAPIFactory.createWXAPI(GlobalApplication.getContext(), APP_ID);
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized so that concurrent first calls create and register only one api.
     */
    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 是否安装了微信；没有安装时提示用户。
     */
    public boolean isWeiXinAppInstall() {
        if (api.isWXAppInstalled()) {
            return true;
        }
        ToastUtils.showToast("您还未安装微信客户端");
        return false;
    }

    /**
     * 分享网页。scene 0 = 微信好友，1 = 朋友圈。
     * 缩略图要从网络下载，所以放在后台线程里取，取不到就不带缩略图。
     */
    public void shareToWxs(final String webUrl, final String title, final String description,
                           final String imageUrl, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                byte[] thumb = loadThumb(imageUrl);
                if (thumb != null) {
                    msg.thumbData = thumb;
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current millis make each request's transaction id differ from the previous
                // one.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Only 1 selects the timeline; 0 or any other value goes to a single chat.
                // Example: scene 2 is sent as a session share.
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    /** 在后台线程下载并压缩缩略图；失败或超过微信的大小限制时返回 null。 */
    private byte[] loadThumb(String imageUrl) {
        if (imageUrl == null || imageUrl.equals("")) {
            return null;
        }
        try {
            // get blocks until Glide has finished, which is why this is only called from the
            // background thread in shareToWxs. submit asks for a bitmap sized to fit the 150 by
            // 150 box.
            Bitmap bitmap = Glide.with(GlobalApplication.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .submit(THUMB_SIZE, THUMB_SIZE)
                    .get();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            byte[] data = out.toByteArray();
            // An image over the SDK limit is dropped rather than failing the share, so the page is
            // sent without a thumbnail.
            return data.length <= WXMediaMessage.THUMB_LENGTH_LIMIT ? data : null;
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Opens a share dialog and turns a tap on one of its entries into an outgoing share. For the two
 * WeChat entries it builds a webpage message from the given title, text and URL, then loads the
 * image asynchronously with Glide as a thumbnail. The request goes out through DemoApplication.api
 * either way, using the app logo when the image fails to load. The QQ entries only log. forShare
 * must run first, because it creates shareDialog. The class also acts as a ShareSDK
 * PlatformActionListener and posts cancel, complete and error status to its Handler.
 */
package com.telladex.cultureapp.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.telladex.cultureapp.R;
import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.utils.BitMapUtils;
import com.telladex.cultureapp.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 分享到第三方应用
 */
public class ShareSomething implements PlatformActionListener {
    /**
     * Receives the status messages posted by the ShareSDK callbacks at the end of this class.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    private String clipboard;
    private Context context;
    private ShareDialog shareDialog;

    public ShareSomething(Context context) {
        this.context = context;
    }

    /**
     * 对分享的内容进行设置
     *
     * @param title    标题
     * @param content  内容
     * @param imageUrl 图片地址
     */
    public void forShare(final String title, final String content, final String url, final String imageUrl) {
        // A new dialog is made on each call, so listeners from an earlier call are not carried
        // over.
        shareDialog = new ShareDialog(context);
        shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                @SuppressWarnings("unchecked")
                final HashMap<String, Object> item = (HashMap<String, Object>) parent
                        .getItemAtPosition(position);
                // Entries are matched on the "ItemText" value of the adapter's map, so these
                // labels must match the dialog's item texts exactly; any other label falls through
                // and the dialog is only dismissed.
                if (item.get("ItemText").equals("微信") || item.get("ItemText").equals("朋友圈")) {
                    Logger.d("微信");
                    WXWebpageObject webpageObject = new WXWebpageObject();
                    webpageObject.webpageUrl = url;
                    final WXMediaMessage msg = new WXMediaMessage(webpageObject);
                    msg.title = title;
                    msg.description = content;
                    // The load is asynchronous, so the dialog is dismissed below before either
                    // callback runs; msg and item are captured as finals for the callbacks.
                    Glide.with(context)
                            .load(imageUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>(100, 100) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    Bitmap bitmap = BitMapUtils.compressImage(resource, 32);
                                    msg.thumbData = bmpToByteArray(bitmap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    // "微信" sends to a chat session and "朋友圈" to the timeline, the
                                    // only two labels that reach this branch.
                                    req.scene = item.get("ItemText").equals("微信") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                    DemoApplication.api.sendReq(req);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // Load failure still sends the share, with the bundled logo in
                                    // place of the requested image as the thumbnail.
                                    Bitmap resource = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);

                                    Bitmap bitmap = BitMapUtils.compressImage(resource, 32);
                                    msg.thumbData = bmpToByteArray(bitmap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    req.scene = item.get("ItemText").equals("微信") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                    DemoApplication.api.sendReq(req);
                                }
                            });
                } else if (item.get("ItemText").equals("QQ")) {
                    Logger.d("QQ");
                } else if (item.get("ItemText").equals("QQ空间")) {
                    Logger.d("QQ空间");
                }
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Serialises the bitmap as PNG, which is lossless, so the quality argument 100 has no effect
     * on the output.
     */
    public byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, giving "webpage" followed by the time; a
        // null type yields the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(5);
    }

    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        if (platform.getName().equals("")) {
            handler.sendEmptyMessage(1);
        }
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        // The throwable's message travels as the message object so the handler can read the error
        // text.
        msg.obj = throwable.getMessage();
        handler.sendMessage(msg);
    }

    public String getClipboard() {
        return clipboard;
    }
}

/*
 * Shares a web page link to WeChat, either to a chat session or to the timeline, with a thumbnail
 * taken from a bundled drawable or downloaded from a url. Both share methods build the same
 * request. The image is shrunk by compressBitmap and turned into JPEG bytes by bitmapToBytes, and
 * the url variant falls back to the drawable variant if anything fails.
 */
package com.telvolin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeChatShare {

    public static void shareResourceImage(Context context, int imgId, String title, String content, boolean bResendTo, String videoUrl) {
        try {


            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = videoUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;

            msg.description = content;
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imgId);
            Bitmap thumbBmp = compressBitmap(bmp);
            // The original is recycled once compressBitmap has produced its separate copy;
            // thumbBmp is recycled later inside bitmapToBytes.
            bmp.recycle();


            msg.thumbData = bitmapToBytes(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction ids are unique only to the second, so two shares within the same second
            // get the same id.
            req.transaction = "img_" + dateFormat.format(new Date(System.currentTimeMillis()));
            req.message = msg;
            // true posts to the timeline, false sends to a single chat session.
            req.scene = bResendTo ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void shareUrlImage(Context context, String imgUrl, String title, String content, boolean bResendTo, String videoUrl) {
        try {


            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = videoUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;

            msg.description = content;
            // Downloads the image on the calling thread; the stream is closed in finally even if
            // decoding throws.
            InputStream imgStream = new URL(imgUrl).openStream();
            Bitmap bmp;
            try {
                bmp = BitmapFactory.decodeStream(imgStream);
            } finally {
                imgStream.close();
            }
            // Scaled to 150 by 150 before compression; if decodeStream returned null, this call
            // throws and the catch below falls back.
            Bitmap src = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            Bitmap thumbBmp = compressBitmap(src);
            bmp.recycle();
            src.recycle();


            msg.thumbData = bitmapToBytes(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img_" + dateFormat.format(new Date(System.currentTimeMillis()));
            req.message = msg;
            req.scene = bResendTo ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);

        } catch (Exception e) {

            e.printStackTrace();
            // Any failure, from a bad url to a failed send, retries once with the bundled wxvideo
            // drawable as the thumbnail.
            shareResourceImage(context, R.drawable.wxvideo, title, content, bResendTo, videoUrl);
        }
    }

    public static void register(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static byte[] bitmapToBytes(Bitmap bmp, boolean bNeedRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes at JPEG quality 100; recycling afterwards is possible because the bytes are
        // already in the stream.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);

        if (bNeedRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public static Bitmap compressBitmap(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(); //初始化一个流对象
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream); //把bitmap100%高质量压缩 到 output对象里
        int quility = 100;
        // Steps quality down by 10 until the encoding is at most 32768 bytes or quality reaches 0.
        // For example, 50 KB at 100, 40 KB at 90 and 30 KB at 80 stops at 80, after at most ten
        // re-encodes.
        while (byteArrayOutputStream.toByteArray().length > 32 * 1024 && quility > 0){
            byteArrayOutputStream.reset();//清空byteArrayOutputStream
            quility = quility - 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quility, byteArrayOutputStream);
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        // Returns a new bitmap decoded from the final bytes; the input bitmap is left for the
        // caller to recycle.
        Bitmap newBitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, null);
        return newBitmap;
    }
}

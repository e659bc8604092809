// Stand-in for the WeChat open SDK's API factory (a social host; outside code, no registry serves
// it). There is no WeChat here: the handle accepts each request and logs what would be shared
// (tag "WXAPI").
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
    static final String TAG = "WXAPI";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String registeredId) {
                Log.i(TAG, "registerApp " + registeredId);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                    WXMediaMessage m = send.message;
                    Log.i(TAG, "share to " + (send.scene == SendMessageToWX.Req.WXSceneTimeline ? "timeline" : "session")
                            + " [" + req.transaction + "]: title=" + m.title + ", description=" + m.description
                            + ", object=" + m.mediaObject + ", thumb=" + (m.thumbData == null ? 0 : m.thumbData.length) + " bytes");
                } else {
                    Log.i(TAG, "sendReq " + req);
                }
                return true;
            }
        };
    }
}

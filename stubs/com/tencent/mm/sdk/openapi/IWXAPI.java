// Stand-in for the WeChat open SDK's API handle (a social host; outside code, no registry serves it).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}

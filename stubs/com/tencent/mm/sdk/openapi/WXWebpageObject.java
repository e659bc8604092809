// Stand-in for the WeChat open SDK's web page media object (outside code, no registry serves it).
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    @Override
    public String toString() {
        return webpageUrl;
    }
}

// Stand-in for the WeChat open SDK's request base class (outside code, no registry serves it).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}

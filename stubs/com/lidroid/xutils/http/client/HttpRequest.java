// Stand-in for xUtils' HTTP request type, for its method names (outside code, no registry serves it).
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    public enum HttpMethod {
        POST
    }
}

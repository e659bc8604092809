// Stand-in for the Baidu map SDK's event/error codes (outside code, no registry serves it).
package com.baidu.mapapi.map;

public class MKEvent {
    public static final int ERROR_NETWORK_CONNECT = 2;
    public static final int ERROR_NETWORK_DATA = 3;
    public static final int ERROR_PERMISSION_DENIED = 300;
}

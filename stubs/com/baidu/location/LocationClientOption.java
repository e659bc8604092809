// Stand-in for the Baidu location SDK's client options (outside code, no registry serves it).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}

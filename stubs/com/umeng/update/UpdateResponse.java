// Stand-in for the Umeng update service's answer (outside code, no registry serves it).
package com.umeng.update;

public class UpdateResponse {
    public String version;
}

// Stand-in for the Umeng update service's listener (outside code, no registry serves it).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}

/*
 * Response callback that ignores both outcomes, for chat-screen requests whose result needs no
 * handling; errors and successes are dropped.
 */
package com.telvolin.chat.chatui.activity;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class EmptyResponseCallback implements ResponseCallback {
    final ChatActivity activity;

    EmptyResponseCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {

    }
}

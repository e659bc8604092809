/*
 * Volley string request for the add-friend call; its form body carries the stored phone number and
 * login token plus the friend's user id.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class AddFriendRequest extends StringRequest {
    final String friendUserId;
    final AddFriendEventHandler owner;

    AddFriendRequest(AddFriendEventHandler owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.friendUserId = userId;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("friendUserId", friendUserId);
        return params;
    }
}

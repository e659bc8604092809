/*
 * Volley request that sends the edited profile: the phone number and login token from PrefStore,
 * the avatar URL, the real name, and the company and slogan only when they are non-empty. Each
 * parameter is logged before the map is returned.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.Logger;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class UserInfoUpdateRequest extends StringRequest {
    final EditUserInfoActivity activity;
    final String avatarUrl;
    final String realName;
    final String company;
    final String slogan;

    UserInfoUpdateRequest(EditUserInfoActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String avatarUrl, String realName, String company, String slogan) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.avatarUrl = avatarUrl;
        this.realName = realName;
        this.company = company;
        this.slogan = slogan;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("avatarUrl", avatarUrl);
        params.put("realName", realName);

        // Company and slogan are left out when null or empty, so a blank slogan sends no slogan
        // key at all, while the avatar URL and real name are always included.
        if (!TextUtils.isEmpty(company))
            params.put("company", company);
        if (!TextUtils.isEmpty(slogan))
            params.put("slogan", slogan);

        // the login token is kept out of the log
        for (String key : params.keySet()) {
            Logger.logDebug("========key = " + key + " value = " + ("token".equals(key) ? "***" : params.get(key)));
        }

        return params;
    }
}

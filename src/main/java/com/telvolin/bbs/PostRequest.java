/*
 * Volley string request that sends a forum post as form parameters: credentials from PrefStore,
 * the post type, the saved location filter, the text and, optionally, image URLs.
 */
package com.telvolin.bbs;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class PostRequest extends StringRequest {
    final BBSDataLoader owner;
    final String type;
    final String content;
    final String picUrls;

    PostRequest(BBSDataLoader dataLoader, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String type, String content, String picUrls) {
        super(method, url, listener, errorListener);
        owner = dataLoader;
        this.type = type;
        this.content = content;
        this.picUrls = picUrls;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley builds the form body from this map, and the values are read from PrefStore each
        // time it is built.
        Map<String, String> map = new HashMap<String, String>();
        map.put("telephone", PrefStore.getPhoneNumber());
        map.put("token", PrefStore.getLoginToken());
        map.put("type", type);
        String locationProv = PrefStore.getFilterLocationProvinceId();
        String locationCity = PrefStore.getFilterLocationCityId();
        // Missing location ids are sent as empty strings, so province 11 with no city gives
        // provinceId 11 and an empty cityId.
        if (locationProv == null) {
            map.put("provinceId", "");
        } else {
            map.put("provinceId", locationProv);
        }
        if (locationCity == null) {
            map.put("cityId", "");
        } else {
            map.put("cityId", locationCity);
        }
        map.put("content", content);
        // picUrls is left out when null or empty, as when submitPost publishes with no images.
        if (picUrls != null && !"".equals(picUrls)) {
            map.put("picUrls", picUrls);
        }
        return map;
    }
}

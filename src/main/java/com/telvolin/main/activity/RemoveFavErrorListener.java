/*
 * Shows a failure toast on UserCollectActivity when the remove-favourite request fails; the
 * favourites list is left unchanged.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.telvolin.common.CommonUtils;

class RemoveFavErrorListener implements Response.ErrorListener {

    final UserCollectEventHandler handler;

    RemoveFavErrorListener(UserCollectEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(handler.activity, "取消收藏车源失败！");
    }

}

/*
 * Reports a failed on-sale refresh request with a toast on the fragment's activity, which it
 * reaches through the OnSaleEventHandler that created it.
 */
package com.telvolin.main.fragment.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class OnSaleRefreshErrorListener implements Response.ErrorListener {
    final OnSaleEventHandler owner;

    OnSaleRefreshErrorListener(OnSaleEventHandler eventHandler) {
        owner = eventHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(owner.fragment.getActivity(), "刷新车源失败！");
    }
}

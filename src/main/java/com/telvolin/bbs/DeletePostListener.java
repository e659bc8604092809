/*
 * Volley listener for a delete-post request. It reads responseHeader.status from the JSON body. On
 * 200 it shows a success toast and finishes the activity held as mContext. On any other status it
 * shows a failure toast, and when the body is not valid JSON it shows an error toast.
 */
package com.telvolin.bbs;

import com.android.volley.Response;
import com.telvolin.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeletePostListener implements Response.Listener {

    private final BBSDataLoader fragment;

    DeletePostListener(BBSDataLoader fragment) {
        this.fragment = fragment;
    }


    public void handleDeleteResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject header = json.optJSONObject("responseHeader");
            int status = header.optInt("status");
            if (status == 200) {
                ToastUtil.showShort("帖子删除成功");
                fragment.mContext.finish();
            } else {
                ToastUtil.showShort("帖子删除失败");
            }
        } catch (JSONException e) {
            ToastUtil.showShort("删帖异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The listener is the raw type, so the body is cast to String; this matches a
        // StringRequest such as PostIdRequest.
        handleDeleteResponse((String) response);
    }
}

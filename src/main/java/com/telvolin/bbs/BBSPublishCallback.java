/*
 * Volley listener for a BBS publish request. It casts the raw response to a String and parses it
 * as JSON, then checks the status inside "responseHeader". On 200 it shows a success toast, starts
 * BBSMainActivity with the stored action as the "action" extra, and finishes the loader's
 * mContext. Any other status, or JSON that fails to parse, only shows a toast and logs.
 */
package com.telvolin.bbs;

import android.content.Intent;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BBSPublishCallback implements Response.Listener{

    final BBSDataLoader fragment;
    /**
     * Passed through unchanged as the "action" extra of the BBSMainActivity intent.
     */
    final String action;

    BBSPublishCallback(BBSDataLoader fragment, String action){
        this.fragment = fragment;
        this.action = action;
    }

    public void handleResult(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject header = jsonObject.optJSONObject("responseHeader");
            // optInt gives 0 when "status" is missing, which is handled as a failed publish.
            int code = header.optInt("status");
            if(code == 200){
                Logger.logInfo("bbs publish success");
                ToastUtil.showShort("发布成功");
                Intent intent = new Intent(fragment.mActivity, BBSMainActivity.class);
                intent.putExtra("action", action);
                fragment.mActivity.startActivity(intent);
                // The publishing screen is closed only after the next activity has been started.
                fragment.mContext.finish();
            }else{
                ToastUtil.showShort("发布失败");
                Logger.logInfo("bbs publish failed");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showShort("发布异常");
            Logger.logInfo("publish error:" + e.toString());
        }
    }
    @Override
    public void onResponse(Object response) {
        // The request must deliver a String body; any other type fails this cast.
        handleResult((String)response);
    }
}

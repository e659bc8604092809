package com.telvolin.main.activity;

import com.android.volley.Response.Listener;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.RefreshSelfEvent;

import org.json.JSONObject;

class EditUserInfoSuccessListener implements Listener{
	
	final EditUserInfoActivity activity;
	
	EditUserInfoSuccessListener(EditUserInfoActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Success requires responseHeader.status to be 200. A missing header throws inside the try, so
	 * the failure toast is shown from the catch; the dialog is already dismissed.
	 */
	public void handleResponse(String response){
		Logger.logDebug("========edit user info response = " + response);
		try {
			activity.dialog.dismiss();
			JSONObject object = new JSONObject(response);
			JSONObject header = object.optJSONObject("responseHeader");
			int status = header.optInt("status");
			if(status == 200){
				// Broadcasts a RefreshSelfEvent on the main bus before the screen finishes.
				BusHolder.mainBus.post(RefreshSelfEvent.create());
				CommonUtils.showToast(activity, "编辑个人信息成功！");
				activity.finish();
			}else{
				CommonUtils.showToast(activity, "编辑个人信息失败，请重试！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showToast(activity, "编辑个人信息失败，请重试！");
		}
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String)response);
	}

}

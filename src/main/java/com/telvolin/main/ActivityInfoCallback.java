/*
 * Handles the activity-info HTTP reply: on a 200 response whose parsed text is non-empty it opens
 * an alert screen, at most once per distinct picture URL, while an error only shows a long toast.
 */
package com.telvolin.main;

import com.telvolin.PrefStore;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.DebugDialogManager;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.json.ResponseJsonParser;
import com.telvolin.main.model.TelvolinActivityInfo;

class ActivityInfoCallback implements ResponseCallback {
	final MainActivity	activity;

	ActivityInfoCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(HttpError error) {
		ToastUtil.showLong(error.getMessage());
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		if (response != null && response.responseHeader.code == 200) {
			TelvolinActivityInfo activityInfo = ResponseJsonParser.parseActivityInfo(response.response);
			if (activityInfo != null && activityInfo.txt != null && !activityInfo.txt.equals("")) {
				String curActionMd5 = CommonUtils.md5(activityInfo.picUrl);
				// The MD5 of picUrl is stored before the alert opens, so a reply with the same
				// picUrl is skipped and only a changed picUrl shows the alert again.
				if (!PrefStore.getDiffAction().equals(curActionMd5)) {
					PrefStore.setDiffAction(curActionMd5);
					DebugDialogManager.getInstance().openAlertActivity(activity, activityInfo);
				}
			}
		}
	}
}

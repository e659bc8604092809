/*
 * Share button handler that matches ShareSessionClickListener except that it passes true as the
 * share flag; it dismisses the dialog, then shares the post's first image, title, summary and
 * detail link.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.WeChatShare;
import com.telvolin.ApiUrls;

class ShareTimelineClickListener implements OnClickListener {
	private final CarDetailsActivity activity;
	private final AlertDialog dialog;

	ShareTimelineClickListener(CarDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		String titleString = activity.post.getCar().getManufacturer() + " "
				+ activity.post.getCar().getSeries();
		// Registration year and month, mileage in 万公里, emission standard and sales name are joined
		// with double spaces, as in 上牌2015年6月  3.5万公里.
		String contentString = "上牌" + activity.post.getRegisteredYear() + "年"
				+ activity.post.getRegisteredMonth() + "月  "
				+ activity.post.getMileage() + "万公里  "
				+ activity.post.getEmissionStandard() + "  "
				+ activity.post.getCar().getSalesName();
		// get(0) throws on an empty image list, so the post must carry at least one image URL.
		WeChatShare.shareUrlImage(activity, activity.post.getImageUrls().get(0),
				titleString, contentString, true,
				ApiUrls.wapCarSourceDetailUrl(activity.post.getId()));

	}
}

/*
 * Share button handler that closes the dialog, builds a title and summary from the shown post, and
 * shares its first image and detail link through WeChatShare with the flag false.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.WeChatShare;
import com.telvolin.ApiUrls;

class ShareSessionClickListener implements OnClickListener {
	private final CarDetailsActivity activity;
	private final AlertDialog dialog;

	ShareSessionClickListener(CarDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		String titleString = activity.post.getCar().getManufacturer() + " "
				+ activity.post.getCar().getSeries();
		// With year 2015, month 6 and mileage 3.5 this begins 上牌2015年6月  3.5万公里, followed by the
		// emission standard and the sales name.
		String contentString = "上牌" + activity.post.getRegisteredYear() + "年"
				+ activity.post.getRegisteredMonth() + "月  "
				+ activity.post.getMileage() + "万公里  "
				+ activity.post.getEmissionStandard() + "  "
				+ activity.post.getCar().getSalesName();
		// The post needs at least one image URL, since get(0) on an empty list throws.
		WeChatShare.shareUrlImage(activity, activity.post.getImageUrls().get(0),
				titleString, contentString, false,
				ApiUrls.wapCarSourceDetailUrl(activity.post.getId()));
	}
}

/*
 * Screen shown after a post is published. layoutContent reads the Post and the title, description,
 * image and price extras, and shows a price line, or a default text when the price is null or
 * empty. bindListeners routes clicks on the details view, the share area and the done button to
 * handleClick. That method opens CarDetailsActivity with the post, opens a two-option share
 * dialog, or finishes, logging an analytics event for each.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.AppUtils;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.activity.CarDetailsActivity;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.model.Post;

public class PostSuccessActivity extends TelvolinBaseActivity {
	
	private TextView priceText, detailsView, doneButton;
	private LinearLayout shareLayout;
	private Post post;
	private String title;
	private String description;
	private String postId;
	private String[] images;
	 
	@Override
	protected void layoutContent() {
		AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(),
				"postCarSuccessEvent", 
				"\u6210\u529f\u9875\u9762\u5c55\u793a\u7684\u6b21\u6570");
		
		setContentView(R.layout.layout_success);
		
		setTitleRes(R.string.post_info);
		
		hideRightButton();
		
		priceText = (TextView) findViewById(R.id.post_price);
		detailsView = (TextView) findViewById(R.id.car_details);
		shareLayout = (LinearLayout) findViewById(R.id.share);
		doneButton = (TextView) findViewById(R.id.success_done);
		
		Intent data = getIntent();
		// The post extra must be present, because its id is read a few lines below.
		post = (Post) data.getSerializableExtra("extra_post");
		
		title = data.getStringExtra("mTitle");
		description = data.getStringExtra("mDescription");
		postId = post.getId();
		images = data.getStringArrayExtra("mImages");
		
		String price = data.getStringExtra("mPrice");
		Logger.logInfo("mPrice:" + price);
		// A non-empty price is inserted into the price_success HTML string; null and "" both fall
		// back to price_success_default.
		if (price != null && !"".equals(price)) {
			priceText.setText(AppUtils.getHtmlString(this, R.string.price_success, price));
		} else {
			priceText.setText(R.string.price_success_default);
		}
	}
	
	@Override
	protected void handleClick(View v) {
		switch(v.getId()){
		case R.id.car_details:
			AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), 
					"postCarSuccessEvent", 
					"");

			// Passes the same Post object on under the "extra_post" key for the details screen.
			Intent intent = new Intent(PostSuccessActivity.this, CarDetailsActivity.class);
			intent.putExtra("extra_post", post);
			startActivity(intent);
			break;
		case R.id.share:
			AnalyticsHelper.onEventWithType(this, "WxShareEvent", "");
			this.showShareDialog(title, description, images, postId);
			break;
		case R.id.success_done:
			AnalyticsHelper.onEventWithType(TelvolinApplication.getInstance(), 
					"postCarSuccessEvent", "");
			finish();
			break;
		}
	}

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void bindListeners() {
		// This activity is the click listener for all three views, and handleClick tells them
		// apart by id.
		detailsView.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		doneButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		
	}
	
	/**
	 * 微信分享对话窗
	 */
	private void showShareDialog(String title, String description, String[] images, String postId) {
		AlertDialog shareDialog;
		shareDialog = new AlertDialog.Builder(this).create();

		View dialogView = View.inflate(this, R.layout.layout_share_pyq_dialog, null);
		shareDialog.show();
		// The custom layout is set on the dialog's window after show(), replacing the dialog's
		// default content.
		shareDialog.getWindow().setContentView(dialogView);

		// Both share options get the dialog and the same post data, differing only in the listener
		// class that handles them.
		dialogView.findViewById(R.id.share_pyq).setOnClickListener(
			new SharePostClickListener(this, shareDialog, images, title, description, postId));

		dialogView.findViewById(R.id.share_flag_to_pyq).setOnClickListener(
			new SharePostFlaggedClickListener(this, shareDialog, images, title, description, postId));
	}
}

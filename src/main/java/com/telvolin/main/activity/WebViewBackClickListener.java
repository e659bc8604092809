/*
 * Back-button handler for the web view screen: it steps back through the page history and closes
 * the screen only when no history is left.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WebViewBackClickListener implements OnClickListener {
	private final CommonWebViewActivity activity;

	WebViewBackClickListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}

}

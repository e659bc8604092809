/*
 * Click handler that reloads the page now shown in the web view screen's WebView, whichever view
 * was clicked.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WebViewReloadClickListener implements OnClickListener {
	private final CommonWebViewActivity activity;

	WebViewReloadClickListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.webView.reload();
	}
}

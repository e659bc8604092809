package com.telvolin.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A link that the web page offers as a download is handed to the system, which downloads it.
 */
class WebViewDownloadListener implements DownloadListener {
	private final CommonWebViewActivity activity;

	WebViewDownloadListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

/*
 * Mirrors page load progress on the web view's progress bar, hiding the bar at 100.
 */
package com.telvolin.main.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressClient extends WebChromeClient {

	final TelvolinWebView view;

	public WebProgressClient(TelvolinWebView view) {
		this.view = view;
	}

	@Override
	public void onProgressChanged(WebView w, int newProgress) {
		if (newProgress == 100) {
			view.progressBar.setVisibility(View.GONE);
		} else {
			// A new load after the bar was hidden at 100, for example arriving at 10, makes the
			// bar visible again before setting it.
			if (view.progressBar.getVisibility() == View.GONE) {
				view.progressBar.setVisibility(View.VISIBLE);
			}
			view.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(w, newProgress);
	}

}

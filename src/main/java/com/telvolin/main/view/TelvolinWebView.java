package com.telvolin.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge. WebProgressClient moves the bar while a
 * page loads and hides it when the page is done.
 */
public class TelvolinWebView extends WebView {

	final ProgressBar progressBar;

	public TelvolinWebView(Context context) {
		this(context, null);
	}

	public TelvolinWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
		setWebChromeClient(new WebProgressClient(this));
		// Links open in this view, so its history can be walked back.
		setWebViewClient(new WebViewClient());
	}
}

/*
 * Shows a web page in the base frame, with the title and URL read from ObjectCache under the
 * IntentExtras keys rather than from intent extras. The base class calls bindViews before
 * loadData, so the WebView is configured before loadUrl runs. The title bar's right button is
 * relabelled as refresh. The back key steps through the page history before it closes the screen.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.webkit.WebSettings;

import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.main.view.TelvolinWebView;

/**
 * 用来加载网页的通用界面
 */

public class CommonWebViewActivity extends TelvolinBaseActivity {

	TelvolinWebView webView;

	@Override
	protected void layoutContent() {
		setContentView(R.layout.common_webview_layout);
	}

	@Override
	protected void handleClick(View target) {

	}

	@Override
	protected void bindViews() {
		webView = (TelvolinWebView) findViewById(R.id.login_web_view);
		// Passing false clears only the in-memory cache, not the cached files on disk.
		webView.clearCache(false);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
		webView.setVerticalScrollBarEnabled(true);// 显示垂直滚动条
		webView.setDownloadListener(new WebViewDownloadListener(this));
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void loadData() {
		getIntent();
		String title=	ObjectCache.getInstance().get(IntentExtras.extraTitleName, String.class);
		String url=	ObjectCache.getInstance().get(IntentExtras.extraUrl, String.class);
		// Concatenating with an empty string always yields a String, so a missing cached title is
		// displayed as the text null.
		titleBar.setCenterTitleText("" + title);
		titleBar.rightTextButton.setText("刷新");
		titleBar.setRight_btnClickeListener(new WebViewReloadClickListener(this));
		webView.loadUrl(url);
		
		titleBar.setLeft_btnClickListener(new WebViewBackClickListener(this));

	}

	@Override
	public void onBackPressed() {
		// Leaves the screen only once the WebView has no earlier page in its history.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

}

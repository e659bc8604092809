/*
 * Button listener that leaves the HuoDong alert for a web page. It finishes the hosting activity,
 * puts a fixed title and the stored url into ObjectCache under extraTitleName and extraUrl, then
 * starts CommonWebViewActivity from the fragment.
 */
package com.telvolin.main.fragment.alert;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.app.ObjectCache;
import com.telvolin.main.activity.CommonWebViewActivity;
import com.telvolin.main.config.IntentExtras;

class HuoDongLinkListener implements OnClickListener {
	private final HuoDongAlertFragment fragment;
	private final String url;

	HuoDongLinkListener(HuoDongAlertFragment fragment,String url){
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
		Intent i = new Intent(fragment.getActivity(), CommonWebViewActivity.class);
		ObjectCache.getInstance().put(IntentExtras.extraTitleName, "活动详情");
		ObjectCache.getInstance().put(IntentExtras.extraUrl, url);
		fragment.startActivity(i);
	}
}

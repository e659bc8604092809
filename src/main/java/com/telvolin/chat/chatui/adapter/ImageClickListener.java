package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.main.activity.ImageViewActivity;

import java.util.ArrayList;

/**
 * A tap on a picture message opens it full screen.
 */
class ImageClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		final String url;

		ImageClickListener(MessageAdapter a, String u) {
			adapter = a;
			url = u;
		}

		@Override
		public void onClick(View v) {
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(url);
			Intent intent = new Intent(adapter.context, ImageViewActivity.class);
			intent.putStringArrayListExtra("extra_image_urls", urls);
			// Started from the adapter's activity, which is the same object as its context because
			// the adapter's constructor casts the context to Activity.
			adapter.activity.startActivity(intent);
		}
}

/*
 * Shows the subscription guide layout with the title bar initialised and gives its back button a
 * SubscribeGuideBackListener; the other hooks stay empty.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.R;

public class SubscribeGuideActivity extends TelvolinBaseActivity {

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_subscribe_guide);
		
		titleBar.init();
		
		findViewById(R.id.btn_guide_back).setOnClickListener(new SubscribeGuideBackListener(this));
	}

	@Override
	protected void handleClick(View view) {

	}

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void bindListeners() {
		
	}

	@Override
	protected void loadData() {
		
	}

}

/*
 * Click listener that, for any clicked view, posts a newly created ShowShareCarDialogEvent on the
 * main bus for its subscribers to handle.
 */
package com.telvolin.main.view;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.ShowShareCarDialogEvent;

class SelfClickListener implements View.OnClickListener {
	final TitleBarSelf titleBar;

	SelfClickListener(TitleBarSelf titleBarSelf) {
		this.titleBar = titleBarSelf;

	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(ShowShareCarDialogEvent.create());

	}

}

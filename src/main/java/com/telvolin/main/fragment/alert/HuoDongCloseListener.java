/*
 * Click listener that closes a HuoDongAlertFragment by finishing its hosting activity; bindContent
 * attaches it to the close image.
 */
package com.telvolin.main.fragment.alert;

import android.view.View;
import android.view.View.OnClickListener;

class HuoDongCloseListener implements OnClickListener {
	private final HuoDongAlertFragment fragment;
	HuoDongCloseListener(HuoDongAlertFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}
}

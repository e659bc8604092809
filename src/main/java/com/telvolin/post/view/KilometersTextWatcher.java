package com.telvolin.post.view;

import android.text.TextUtils;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.SimpleTextWatcher;

class KilometersTextWatcher extends SimpleTextWatcher {

	final PostActivityView view;

	KilometersTextWatcher(PostActivityView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			String value = s.toString().trim();
			if (!TextUtils.isEmpty(value)) {
				float number = Float.valueOf(value);
				// Zero and negative values pass through. An out-of-range value loses the characters
				// just typed, so "100" becomes "10" and "0.05" becomes "0.0". setText runs this
				// watcher again, which stops once the value is in range or not positive.
				if (number > 0) {
					if (number < 0.1f || number > 99.9f) {
						removeTyped(view.kilometersInput, s, value, start, count);
						CommonUtils.showToast(view.getContext(), "请输入正确的公里数（0.1－99.9）！");
					}
				}
			}
		} catch (Exception e) {
			// Text that does not parse, such as ".", ends up here and is left as typed.
			e.printStackTrace();
		}
	}
}

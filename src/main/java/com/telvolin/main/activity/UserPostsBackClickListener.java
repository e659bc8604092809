/*
 * Finishes the posts screen when the click comes from the seen_view view; clicks from any other
 * view are ignored.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.R;

class UserPostsBackClickListener implements OnClickListener {
	private final UserPostsActivity activity;

	UserPostsBackClickListener(UserPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.seen_view:
			activity.finish();
			break;
		}
	}

}

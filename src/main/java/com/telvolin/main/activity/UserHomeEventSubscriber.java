package com.telvolin.main.activity;

import com.telvolin.main.args.EmptyArgsO;
import com.squareup.otto.Subscribe;

/**
 * Otto subscriber; any EmptyArgsO event closes the user home page.
 */
class UserHomeEventSubscriber {
	private final UserHomePageActivity activity;

	UserHomeEventSubscriber(UserHomePageActivity activity) {
		this.activity = activity;
	}

	@Subscribe
	public void onFinishEvent(EmptyArgsO args) {
		activity.finish();
	}

}

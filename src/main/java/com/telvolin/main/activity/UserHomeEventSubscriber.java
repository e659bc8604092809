package com.telvolin.main.activity;

import com.telvolin.main.args.CloseUserHomeEvent;
import com.squareup.otto.Subscribe;

/**
 * Otto subscriber; any CloseUserHomeEvent closes the user home page.
 */
class UserHomeEventSubscriber {
	private final UserHomePageActivity activity;

	UserHomeEventSubscriber(UserHomePageActivity activity) {
		this.activity = activity;
	}

	@Subscribe
	public void onFinishEvent(CloseUserHomeEvent args) {
		activity.finish();
	}

}

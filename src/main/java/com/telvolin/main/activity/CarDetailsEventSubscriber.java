/*
 * Otto subscriber that closes the car details screen when a delete or off-shelf event concerns the
 * post it shows, or on any close event; its methods run only while it is registered on a bus.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;

import com.telvolin.main.args.CloseCarDetailsEvent;
import com.telvolin.main.post.action.PostDeleteAction;
import com.telvolin.main.post.action.PostOffShelfAction;
import com.telvolin.main.model.Post;
import com.squareup.otto.Subscribe;

class CarDetailsEventSubscriber {
	private final CarDetailsActivity activity;

	CarDetailsEventSubscriber(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Subscribe
	public void onPostRemovedEvent(PostDeleteAction action) {
		Post removedPost = action.getPost();
		// TextUtils.equals compares the ids null-safely, so events about other posts are ignored.
		if (TextUtils.equals(activity.post.getId(), removedPost.getId())) {
			activity.finish();
		}
	}

	@Subscribe
	public void onPostChangedEvent(PostOffShelfAction action) {
		Post removedPost = action.getPost();
		if (TextUtils.equals(activity.post.getId(), removedPost.getId())) {
			activity.finish();
		}
	}

	@Subscribe
	public void onCloseEvent(CloseCarDetailsEvent args) {
		activity.finish();
	}

}

/*
 * Loads the new-friend list. The Volley queue is created in layoutContent and the loading
 * animation is started in bindViews. loadData then builds the adapter and sends a tagged POST to
 * NEW_FRIEND_LIST_URL, whose outcome goes to NewFriendsListListener or NewFriendsErrorListener.
 * AddFriendEventHandler is registered on mainBus only while the screen is resumed. onDestroy
 * cancels the pending request and stops the queue.
 */
package com.telvolin.main.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.adapter.NewFriendsAdapter;
import com.telvolin.main.model.User;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends TelvolinBaseActivity {

	ListView listView;
	NewFriendsAdapter adapter;
	ImageView animationView;
	AnimationDrawable loadingAnimation;
	private AddFriendEventHandler eventListener = new AddFriendEventHandler(this);
	

	RequestQueue requestQueue;
	/**
	 * The tag is per instance, matching the per-instance queue that onDestroy cancels and stops.
	 */
	Object requestTag = new Object();

	List<User> friends = new ArrayList<User>();

	private void initAll() {
		
		// Sends no extra parameters from here, and the result arrives only through the two
		// listeners.
		StringRequest request = new LoadNewFriendsRequest(this, Method.POST, ApiUrls.NEW_FRIEND_LIST_URL,
				new NewFriendsListListener(this), new NewFriendsErrorListener(this));
		
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_new_friends_list);
		setTitleBarVisible(false);
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
	}

	@Override
	protected void handleClick(View target) {

	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.push_settings_listview);
		animationView = (ImageView) findViewById(R.id.progress_bar);
		// The background of progress_bar must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) animationView.getBackground();
		loadingAnimation.start();

	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.basic_title_left_button).setOnClickListener(
				new NewFriendsFinishClickListener(this));
	}

	@Override
	protected void loadData() {
		adapter = new NewFriendsAdapter(this);
		initAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusHolder.mainBus.unregister(eventListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BusHolder.mainBus.register(eventListener);
	}

	@Override
	protected void onDestroy() {
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		super.onDestroy();
	}

}

/*
 * Shows another user's home page: profile header, their posts and follow actions. layoutContent
 * reads the user id from the intent and registers the bus subscriber. loadData sends the phone
 * number, token and that id through HttpManager, and UserHomePageCallback receives the reply. All
 * view clicks go to one shared UserHomePageClickListener. onPullRefresh posts an add-friend
 * request and unfollowUser a remove-friend request; both are tagged so onDestroy can cancel them
 * before stopping the queue.
 */
package com.telvolin.main.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.adapter.UserHomePostAdapter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserHomePageActivity extends TelvolinBaseActivity {

	private RequestQueue requestQueue;
	ListView listView;
	RoundImageView avatarView;
	TextView nameView;
	TextView fansCountView;
	TextView postCountView;
	ImageView coverImage;
	
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	
	UserHomePostAdapter postAdapter;
	/**
	 * A single listener serves every clickable view, which is why handleClick is empty.
	 */
	private View.OnClickListener clickListener = new UserHomePageClickListener(this);
	private UserHomeEventSubscriber eventListener = new UserHomeEventSubscriber(this);
	private Object requestTag = new Object();

	String userId = null;
	TextView headerText;
	List<Post> posts = new ArrayList<Post>();
	User user = null;

	private void initAll() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		// userId may be empty or null here, because layoutContent only shows a toast in that case
		// and the load still runs.
		params.put("userId", userId);
		UserHomePageCallback callback = new UserHomePageCallback(this);
		HttpManager.getInstance().loadHomeList(params, callback);
	}

	final void onPullRefresh() {
		// UserHomeAddFriendRequest is given this activity; AddFriendListener and the error
		// listener handle the reply.
		StringRequest request = new UserHomeAddFriendRequest(this, Method.POST, ApiUrls.ADD_FRIEND_URL, new AddFriendListener(this), new UserHomeAddFriendErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}
	
	final void unfollowUser(){
		StringRequest request = new RemoveFriendRequest(this, Method.POST, ApiUrls.REMOVE_FRIEND_URL, new RemoveFriendResponseListener(this), new RemoveFriendErrorListener(this));
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	@Override
	protected void layoutContent() {
		// Registered before the layout exists and unregistered only in onDestroy, so events reach
		// the page even while it is in the background.
		BusHolder.mainBus.register(eventListener);
		setContentView(R.layout.activity_user_home_page);
		setTitleBarVisible(false);
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
		userId = getIntent().getStringExtra("extra_user_id");
		// An empty id only produces a toast; the activity keeps running and loadData still sends
		// the request.
		if(TextUtils.isEmpty(userId)){
			CommonUtils.showToast(this, "打开用户信息页出错！");
		}
	}

	@Override
	protected void handleClick(View v) {
	}
	
	@Override
	protected void bindViews() {
		avatarView = (RoundImageView) findViewById(R.id.user_home_avatar);
		nameView = (TextView) findViewById(R.id.user_home_name);
		fansCountView = (TextView) findViewById(R.id.user_home_fans_count);
		postCountView = (TextView) findViewById(R.id.user_home_post_count);
		coverImage = (ImageView) findViewById(R.id.user_home_cover);
		listView = (ListView) findViewById(R.id.common_list);
		View loadingView = View.inflate(this, R.layout.list_item_text_loading, null);
		headerText = (TextView) loadingView.findViewById(R.id.text_view);
		// The loading row is the list's header, and headerText lets later code change its message.
		listView.addHeaderView(loadingView);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.seen_view).setOnClickListener(clickListener);
		findViewById(R.id.action_add_view).setOnClickListener(clickListener);
		findViewById(R.id.action_right_text).setOnClickListener(clickListener);
		findViewById(R.id.action_text).setOnClickListener(clickListener);
		findViewById(R.id.user_home_post_layout).setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
	}

	@Override
	protected void loadData() {
		postAdapter = new UserHomePostAdapter(this);
		initAll();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		// stop follows cancelAll because this queue was created for this page alone.
		requestQueue.stop();
		BusHolder.mainBus.unregister(eventListener);
	}
}

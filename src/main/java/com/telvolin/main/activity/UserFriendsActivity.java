/*
 * Shows the user's friends as a pinyin-sorted list with an alphabet index, with new friends shown
 * in a list header. loadData connects the adapter and indexer to the list, then starts two loads.
 * One fetches the friend list through HttpManager, with FriendListCallback receiving the reply.
 * The other fetches the new-friend list as a GET on this screen's queue. refreshFriendList turns
 * the friends list into sorted rows with matching section letters. The bus handler stays
 * registered from layoutContent to onDestroy, so events also arrive while the screen is paused.
 */
package com.telvolin.main.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.PinyinHelper;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.common.widget.PinnedListView;
import com.telvolin.main.UserPinyinComparator;
import com.telvolin.main.adapter.UserListAdapter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.User;
import com.telvolin.main.view.users.UserFriendsListHeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFriendsActivity extends TelvolinBaseActivity {

	private PinnedListView listView;
	private UserListAdapter friendAdapter;
	private AlphabetIndexer sectionIndexer;
	private RequestQueue requestQueue;
	private UserFriendsEventHandler eventListener = new UserFriendsEventHandler(this);
	private Object requestTag = new Object();
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	
	/**
	 * Filled by the response handlers; onResume pushes both lists back to the header and the
	 * adapter.
	 */
	List<User> newFriends = new ArrayList<User>();
	List<User> friends = new ArrayList<User>();
	
	PinyinHelper pinyinHelper;
	UserFriendsListHeaderView headerView;

	private void initAll() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		FriendListCallback callback = new FriendListCallback(this);
		HttpManager.getInstance().queryCarSourcesByPrice(params, callback);
	}

	private void onPullRefresh() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		// The phone number and token are URL-encoded as UTF-8 and appended to the URL after a
		// question mark.
		String queryString = CommonUtils.encodeQueryString(params, "UTF-8");
		NewFriendListListener responseListener = new NewFriendListListener(this);
		NewFriendErrorListener errorListener = new NewFriendErrorListener(this);
		String url = ApiUrls.NEW_FRIEND_LIST_URL + "?" + queryString;
		StringRequest request = new StringRequest(Method.GET, url, responseListener, errorListener);
		// Tagged so onDestroy can cancel it if the reply has not yet arrived.
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	/**
	 * Sorting must come first, because letters[i] is computed from friends.get(i) and the indexer
	 * matches rows to letters by position. For three sorted friends the array has three entries,
	 * one per row. An empty list gives an empty array.
	 */
	final void refreshFriendList(){
		UserPinyinComparator comparator = new UserPinyinComparator();
		Collections.sort(friends, comparator);
		String[] letters = new String[friends.size()];
		for (int i = 0; i < friends.size(); ++i) {
			User item = friends.get(i);
			letters[i] = pinyinHelper.toSectionLetter(item.getRealNamePinYin());
		}
		sectionIndexer.setData(letters);
		friendAdapter.setUsers(friends);
	}
	
	@Override
	protected void layoutContent() {
		BusHolder.mainBus.register(eventListener);
		setContentView(R.layout.activity_user_friends);
		setTitleBarVisible(false);
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
		sectionIndexer = new AlphabetIndexer();
		pinyinHelper = PinyinHelper.getInstance(this);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.seen_view:
			this.finish();
			break;
		}
	}

	@Override
	protected void bindViews() {
		listView = (PinnedListView) findViewById(R.id.common_list);
		listView.setFastScrollEnabled(true);
		listView.setShowIndexContainer(true);
		headerView = (UserFriendsListHeaderView) View.inflate(this, R.layout.view_user_friends_list_header, null);
		// The header is added here, before loadData calls setAdapter, because older ListView
		// versions reject headers added after an adapter is set.
		listView.addHeaderView(headerView);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.seen_view).setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		friendAdapter = new UserListAdapter(this, sectionIndexer);
		// The adapter and the list share sectionIndexer, so setData in refreshFriendList updates
		// both.
		listView.setAdapter(friendAdapter);
		listView.setSectionIndexer(sectionIndexer);
		initAll();
		onPullRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
		BusHolder.mainBus.unregister(eventListener);
	}
	
	@Override
	protected void onResume() {
		// Relies on bindViews and loadData having created headerView and friendAdapter before the
		// first resume.
		super.onResume();
		headerView.setNewFriends(newFriends);
		friendAdapter.setUsers(friends);
	}

}

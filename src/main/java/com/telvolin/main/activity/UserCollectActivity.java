/*
 * Shows the user's saved posts. loadData creates the post adapter and sends the stored phone
 * number and login token through HttpManager, and FavListCallback receives the reply. A loading
 * animation runs in the meantime. The bus handler receives events only between onResume and
 * onPause, and onDestroy cancels tagged requests and stops this screen's own queue.
 */
package com.telvolin.main.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.adapter.PostAdapter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCollectActivity extends TelvolinBaseActivity{

	RequestQueue requestQueue;
	ListView listView;
	PostAdapter postAdapter;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;
	
	private UserCollectEventHandler eventListener = new UserCollectEventHandler(this);
	Object requestTag = new Object();
	PopupWindow popupWindow;
	
	List<Post> posts = new ArrayList<Post>();
	
	/**
	 * The result arrives later in FavListCallback, not as a return value. The request carries
	 * whatever phone number and token PrefStore holds.
	 */
	private void initAll(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		FavListCallback callback = new FavListCallback(this);
		HttpManager.getInstance().queryCarSourcesByModel(params, callback);
	}
	
	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_user_collect);
		setTitleBarVisible(false);
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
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
		listView = (ListView) findViewById(R.id.common_list);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		// The loading image's background must be an AnimationDrawable or this cast fails. The
		// animation starts before any data is requested.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.seen_view).setOnClickListener(this);
	}
	
	@Override
	protected void loadData(){
		postAdapter = new PostAdapter(this);
		initAll();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		BusHolder.mainBus.unregister(eventListener);
	};

	@Override
	protected void onResume() {
		super.onResume();
		BusHolder.mainBus.register(eventListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		// stop follows cancelAll because layoutContent created this queue for this screen alone.
		requestQueue.stop();
	}
}

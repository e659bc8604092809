/*
 * Screen listing the signed-in user's car posts with status ONSALE: layoutContent builds the view
 * and adapter, starts the first page request and hooks up item clicks, while the other template
 * hooks stay empty.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.adapter.OnsaleAdapter;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSourceOnsaleActivity extends TelvolinBaseActivity {


	List<Post> posts = new ArrayList<Post>();
	PullToRefreshListView pullRefreshListView;
	OnsaleAdapter adapter;
	/**
	 * Builds the query from the stored phone, token and user id and always asks for page 1;
	 * isRefresh is handed to CarSourceLoadCallback, which handles the reply.
	 */
	private void loadOnsale(boolean isRefresh){
		Map<String,String> params = new HashMap<String,String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("userId", PrefStore.getUserId());
		params.put("status", "ONSALE");
		params.put("pn", String.valueOf("1"));
		CarSourceLoadCallback callback = new CarSourceLoadCallback(this, isRefresh);
		HttpManager.getInstance().queryCarSourceList(params, callback);
	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.wo_car_onsale_layout);
		setTitleRes(R.string.postOnsale);
		hideRightButton();
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_onsale_listview);		
		adapter = new OnsaleAdapter(this);
		// Called after the list view and adapter are assigned, so both are in place before the
		// asynchronous reply arrives.
		loadOnsale(true);
		pullRefreshListView.setOnItemClickListener(new CarSourceItemClickListener(this));
			
	}



	@Override
	protected void handleClick(View v) {
		
	}

	@Override
	protected void bindViews() {
		
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void loadData() {
		
	}

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
	}

}

/*
 * Subscribed-cars page of the follows pager: a pull-to-refresh list with a rules-count header, a
 * clickable empty view and a loading animation shown until data arrives. Pulling down posts
 * RefreshFollowsEvent, the same event the friend-trends page posts, and load-more posts
 * LoadMoreSubscribeRulesEvent. The host sets the adapter and the rules count through the public
 * methods.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.LoadMoreSubscribeRulesEvent;

public class SubscribeCarsView extends RelativeLayout implements RefreshListener  {

	private PullToRefreshListView listView;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private SubscribeCarsListHeaderView listHeader;
	private View emptyView;

	public SubscribeCarsView(Context context) {
		this(context, null);
	}

	public SubscribeCarsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SubscribeCarsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void hideLoading() {
		loadingAnimation.stop();
		loadingImage.setVisibility(View.GONE);
	}

	public void stopRefresh(){
		listView.stopRefresh();
	}

	public void stopLoadMore(){
		listView.stopLoadMore();
	}

	@Override
	public void onPullRefresh() {
		BusHolder.mainBus.post(RefreshFollowsEvent.create());
	}

	@Override
	public void onLoadMore() {
		BusHolder.mainBus.post(LoadMoreSubscribeRulesEvent.create());
	}

	public ListAdapter getSubscribeCarsListAdapter(){
		return listView.getAdapter();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		listView = (PullToRefreshListView)findViewById(R.id.subscribe_cars_list_view);
		listView.setOnListViewPullListener(this);
		// Load-more starts disabled here, unlike on the friend-trends page; setPullDownEnabled can
		// turn it on later.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		emptyView = findViewById(R.id.subscribe_cars_empty_view);
		emptyView.setOnClickListener(new SubscribeCarsClickListener(this));
		// The header is inflated without a parent and added here, before
		// setSubscribeCarsListAdapter sets any adapter; setSubscripteRulesCount writes through to
		// it.
		listHeader = (SubscribeCarsListHeaderView) View.inflate(getContext(), R.layout.subscribe_rules_list_header, null);
		listView.addHeaderView(listHeader);
		loadingImage = (ImageView)findViewById(R.id.subscribe_cars_loading_image);
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		loadingAnimation.start();
	}

	public void setPullDownEnabled(boolean enable){
		listView.setPullLoadEnable(enable);
	}

	public void setSubscribeCarsListAdapter(PostListAdapter adapter){
		loadingAnimation.stop();
		loadingImage.setVisibility(View.GONE);
		// A list with no adapter counts as empty, so attaching the empty view only together with
		// the adapter keeps it hidden while loading.
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
	}

	public void setSubscripteRulesCount(int subscripteRulesCount){
		listHeader.setSubscripteRulesCount(subscripteRulesCount);
	}



}

/*
 * Friend-trends page of the follows pager: a pull-to-refresh list with a looping loading animation
 * shown until data arrives. Pulling down posts RefreshFollowsEvent, reaching the end posts
 * LoadMoreFriendTrendsEvent, and a tap on the empty-state image posts ShowShareAppDialogEvent. The
 * host supplies the adapter and later stops refresh and load-more through the forwarding methods.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.ShowShareAppDialogEvent;
import com.telvolin.main.args.LoadMoreFriendTrendsEvent;

public class FriendTrendsView  extends RelativeLayout implements OnClickListener,RefreshListener{

	private PullToRefreshListView listView;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	public FriendTrendsView(Context context) {
		this(context,null);
	}

	public FriendTrendsView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public FriendTrendsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void hideLoading(){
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
		BusHolder.mainBus.post(LoadMoreFriendTrendsEvent.create());
	}

	public ListAdapter getFriendTrendsListAdapter() {
		return listView.getAdapter();
	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(ShowShareAppDialogEvent.create());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		listView = (PullToRefreshListView)findViewById(R.id.list_view);
		listView.setOnListViewPullListener(this);
		listView.setPullLoadEnable(true);
		findViewById(R.id.empty_view_image).setOnClickListener(this);
		loadingImage = (ImageView)findViewById(R.id.loading_image);
		// The loading image's background must be an AnimationDrawable or this cast fails; the
		// animation starts as soon as the view is inflated.
		loadingAnimation = (AnimationDrawable)loadingImage.getBackground();
		loadingAnimation.start();
	}

	public void setFriendTrendsListAdapter(PostListAdapter adapter){
		// Because the animation is stopped here, no separate hideLoading call is needed once an
		// adapter arrives.
		loadingAnimation.stop();
		loadingImage.setVisibility(View.GONE);
		// A list with no adapter counts as empty, so attaching the empty view only together with
		// the adapter keeps the empty state hidden while loading.
		listView.setEmptyView(findViewById(R.id.empty_view));
		listView.setAdapter(adapter);
	}

	public void setPullDownEnabled(boolean enable){
		// This is the same switch set in onFinishInflate, where load-more starts enabled.
		listView.setPullLoadEnable(enable);
	}

}

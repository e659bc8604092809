/*
 * Lays out the car list screen and turns its gestures into main-bus events: pulling the list posts
 * RefreshCarsEvent, loading more posts LoadMoreCarsEvent, and starting a touch scroll posts
 * CloseFilterEvent. Every child is found in onFinishInflate, so the public methods work only after
 * inflation. The owner drives the rest: the loading animation runs from inflation until
 * hideLoading or setCarsListAdapter stops it, completeRefresh and completeLoadMore end the list's
 * indicators, and the count and button setters update both subscribe panels.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.LoadMoreCarsEvent;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.enums.Filter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class CarsFragmentView extends RelativeLayout implements AbsListView.OnScrollListener, RefreshListener {
	private PullToRefreshListView listView;
	private FilterBar filterBar;
	private FilterContainer filterContainer;
	private FilterSelector filterSelector;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	private FloatBar floatBar;
	/**
	 * Subscribe panel inflated into the list header; it starts hidden and is toggled by
	 * hideSubscribeHeader and showSubscribeHeader.
	 */
	private SubscribeContainer headerSubscribeContainer;
	private View subscribeContainerParent;
	/**
	 * Subscribe panel in the layout itself, updated together with the header copy by the setters
	 * below.
	 */
	private SubscribeContainer subscribeContainer;

	public CarsFragmentView(Context context) {
		this(context, null);
	}

	public CarsFragmentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarsFragmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void refreshFilterBar() {
		filterBar.refreshLabels();
	}

	public void applyFilter(Filter filter) {
		filterContainer.setFilter(filter);
	}

	public void closeFilter(boolean animated) {
		filterContainer.clearFilter(animated);
	}

	/**
	 * Same stop-and-hide as setCarsListAdapter, for when loading ends without a new adapter.
	 */
	public void hideLoading() {
		loadingAnimation.stop();

		loadingImage.setVisibility(View.GONE);
	}

	public void selectFilter(Filter filter) {
		filterSelector.showFilter(filter);
	}

	public boolean isFilterVisible() {
		return filterContainer.hasFilter();
	}

	public void hideSubscribeHeader() {
		headerSubscribeContainer.setVisibility(View.GONE);
	}

	public void showSubscribeHeader() {
		headerSubscribeContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPullRefresh() {
		BusHolder.mainBus.post(RefreshCarsEvent.create());
	}

	@Override
	public void onLoadMore() {
		BusHolder.mainBus.post(LoadMoreCarsEvent.create());
	}

	public ListAdapter getCarsListAdapter() {
		return listView.getAdapter();
	}

	public void clearFilterSelection() {
		filterBar.clearChecks();
	}

	/** Shows the list header refreshing while the list loads. */
	public void startRefresh() {
		listView.onPullRefresh();
	}

	public void completeRefresh() {
		listView.stopRefresh();
	}

	public void completeLoadMore() {
		listView.stopLoadMore();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		subscribeContainerParent = findViewById(R.id.subscribe_container_parent);
		subscribeContainer = (SubscribeContainer) subscribeContainerParent.findViewById(R.id.subscribe_container);
		filterBar = (FilterBar) findViewById(R.id.filter_bar);
		floatBar = (FloatBar) findViewById(R.id.floatbar);
		filterContainer = (FilterContainer) findViewById(R.id.filter_container);

		// The header layout holds its own SubscribeContainer with the same id as the one under
		// subscribe_container_parent, so each is looked up in its own view tree.
		View cardHeader = View.inflate(getContext(), R.layout.cars_list_header, null);
		headerSubscribeContainer = (SubscribeContainer) cardHeader.findViewById(R.id.subscribe_container);
		headerSubscribeContainer.setVisibility(View.GONE);

		filterSelector = (FilterSelector) findViewById(R.id.filter_selector);
		listView = (PullToRefreshListView) findViewById(R.id.listview);

		listView.addHeaderView(cardHeader);
		listView.setOnScrollListener(this);
		listView.setOnListViewPullListener(this);
		listView.setPullLoadEnable(true);
		// The two flags pause image loading during flings but not during touch scrolls, and scroll
		// events are forwarded to this view so onScrollStateChanged still runs.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageManager.imageLoader, false, true, this));

		loadingImage = (ImageView) findViewById(R.id.loading_animation);
		// The image's background in the layout must be an AnimationDrawable, or this cast fails.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the start of a finger drag closes the filter; fling and idle states post nothing.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			BusHolder.mainBus.post(CloseFilterEvent.of(true));
		}
	}

	public void setCarsListAdapter(PostListAdapter listAdapter) {
		loadingAnimation.stop();
		loadingImage.setVisibility(View.GONE);
		// The empty view is set before the adapter so it applies as soon as the adapter has no
		// items.
		listView.setEmptyView(findViewById(R.id.empty_list_view));
		listView.setAdapter(listAdapter);
	}

	public void setListViewCurrentSelection(int position) {
		listView.setSelection(position);
	}

	public void setPullLoadEnable(boolean canLoadMore) {
		listView.setPullLoadEnable(canLoadMore);
	}

	public void setSubscribeButtonEnabled(boolean enabled) {
		// Both panels receive the same value, so whichever one is visible shows it.
		headerSubscribeContainer.setSubscribeButtonEnabled(enabled);
		subscribeContainer.setSubscribeButtonEnabled(enabled);
	}

	public void setTotalCarCount(int total) {
		headerSubscribeContainer.setCarTotalCount(total);
		subscribeContainer.setCarTotalCount(total);
	}

}

/*
 * Shows one forum section chosen by the "type" argument: the MINE type gets an expandable list
 * with two groups backed by myPosts and myReplies, and any other type a flat list backed by
 * threads. onCreateView inflates the layout for the type and keeps the list views and loading
 * animation; onActivityCreated then builds the adapter, wires listeners and issues the first load
 * through BBSDataLoader. Pull-to-refresh and load-more repeat the same split.
 */
package com.telvolin.bbs;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.telvolin.R;
import com.telvolin.bbs.adapter.BBSGroupExpandableAdapter;
import com.telvolin.bbs.adapter.BbsSummaryAdapter;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.OnRefreshListener;
import com.telvolin.common.widget.PullToRefreshExpandableListView;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class BBSFragments extends Fragment implements AbsListView.OnScrollListener,
		RefreshListener, OnRefreshListener {

	private PullToRefreshListView listView;
	private PullToRefreshExpandableListView expandableListView;
	private BbsSummaryAdapter listAdapter;
	private BBSGroupExpandableAdapter expandableAdapter;
	private String type;
	private AnimationDrawable loadingAnimation;
	private BBSDataLoader dataLoader;
	ArrayList<BBS> threads = new ArrayList<BBS>();

	ArrayList<String> thumbUrls = new ArrayList<String>();

	ArrayList<BBS> myPosts = new ArrayList<BBS>();
	ArrayList<BBS> myReplies = new ArrayList<BBS>();

	String topicTitle;
	String topicBody;

	String topicTypeName;

	@Override
	public void onPullRefresh() {
		// The MINE branch issues two requests, one per group, both given the same
		// expandableAdapter.
		if ("MINE".equals(type)) {
			dataLoader.loadPublishedList(myPosts, expandableAdapter, "MINE");
			dataLoader.refreshRepliedList(myReplies, expandableAdapter, "MINE");
		} else {
			dataLoader.loadRecommendList(threads, listAdapter, type);
		}
	}

	@Override
	public void onLoadMore() {
		if ("MINE".equals(type)) {
			dataLoader.loadMorePublished(myPosts, expandableAdapter, "MINE");
			dataLoader.loadMoreReplied(myReplies, expandableAdapter, "MINE");
		} else {
			dataLoader.loadMoreRecommend(threads, listAdapter, type);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onPullRefresh and onLoadMore call dataLoader, which is only set here.
		dataLoader = new BBSDataLoader(this);

		if ("MINE".equals(type)) {
			List<String> groupTitles = new ArrayList<String>();
			// children holds the same myPosts and myReplies objects later passed to the loader, so
			// adapter groups and loader lists are shared; group 0 is the published list and group
			// 1 the replied list.
			List<List<BBS>> children = new ArrayList<List<BBS>>();
			groupTitles.add("我发布的");
			groupTitles.add("我回复的");
			children.add(myPosts);
			children.add(myReplies);
			expandableAdapter = new BBSGroupExpandableAdapter(getActivity(),
					groupTitles, children);
			expandableListView.setAdapter(expandableAdapter);
			expandableListView.setGroupIndicator(null);
			expandableListView
					.setOnChildClickListener(new BBSChildClickListener(this));
			expandableListView.setOnScrollListener(this);
			expandableListView.setOnListViewPullListener(this);
			expandableListView.setPullLoadEnable(true);
			// PauseOnScrollListener pauses the shared image loader while the list is scrolled or
			// flung.
			expandableListView.setOnScrollListener(new PauseOnScrollListener(
					ImageManager.imageLoader, true, true));
			dataLoader.loadPublishedList(myPosts, expandableAdapter, "MINE");
			dataLoader.refreshRepliedList(myReplies, expandableAdapter, "MINE");
		} else {
			listAdapter = new BbsSummaryAdapter(getActivity());
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new BBSItemClickListener(this));

			listView.setOnScrollListener(this);
			listView.setOnListViewPullListener(this);
			listView.setPullLoadEnable(true);
			listView.setOnScrollListener(new PauseOnScrollListener(
					ImageManager.imageLoader, true, true));
			dataLoader.loadRecommendList(threads, listAdapter, type);
		}
		// Starts the animation taken in onCreateView, which the fragment lifecycle runs before
		// this method.
		loadingAnimation.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		ImageView loadingImage;
		// getArguments() must be non-null; a missing "type" leaves type null, which takes the
		// flat-list branch and is passed to the loader as is.
		type = getArguments().getString("type");
		if ("MINE".equals(type)) {
			view = inflater.inflate(R.layout.fragment_topic_mine, container,
					false);
			expandableListView = (PullToRefreshExpandableListView) view
					.findViewById(R.id.bbs_mine_list_view);
		} else {
			view = inflater
					.inflate(R.layout.fragment_topic_list, container, false);
		}
		loadingImage = (ImageView) view.findViewById(R.id.loading_image);
		// pull_refresh_list is looked up in both layouts, but only the flat-list branch uses
		// listView.
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}

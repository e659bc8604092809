/*
 * Lists recommended forum posts in a pull-to-refresh list, with BBSDataLoader filling bbsList and
 * updating adapter. Pull-down calls onPullRefresh, which reloads the list, and pull-up calls
 * onLoadMore, which asks for more; both pass the same bbsList, adapter and listKey. Everything is
 * set up in loadData, and the other lifecycle hooks are empty.
 */
package com.telvolin.bbs;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.telvolin.R;
import com.telvolin.bbs.adapter.BbsSummaryAdapter;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.widget.OnRefreshListener;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.activity.TelvolinBaseFragmentActivity;

import java.util.ArrayList;

public class BBSMainActivityTest extends TelvolinBaseFragmentActivity
        implements AbsListView.OnScrollListener, RefreshListener, OnRefreshListener {
    private AnimationDrawable loadingAnimation;
    private BbsSummaryAdapter adapter;
    private PullToRefreshListView listView;
    private BBSDataLoader dataLoader;
    /**
     * Private and never assigned in this class, so each loader call receives null.
     */
    private String listKey;
    String filterType;
    String sortOrder;
    String searchKey;
    ArrayList<BBS> bbsList = new ArrayList<BBS>();
    ArrayList<String> stringList = new ArrayList<String>();
    private ArrayList<BBS> pendingBbsList = new ArrayList<BBS>();
    private ArrayList<BBS> filteredBbsList = new ArrayList<BBS>();

    @Override
    protected void layoutContent() {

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
        setContentView(R.layout.bbs_category_layout);
        dataLoader = new BBSDataLoader(this);
        ImageView imageView = (ImageView) findViewById(R.id.pull_loading);
        listView = (PullToRefreshListView) findViewById(R.id.activity_list);
        // The pull_loading image's background has to be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) imageView.getBackground();
        adapter = new BbsSummaryAdapter(this);
        listView.setAdapter(adapter);
        // Item clicks go to BBSTestItemClickListener, which gets this activity.
        listView.setOnItemClickListener(new BBSTestItemClickListener(this));
        listView.setOnScrollListener(this);
        listView.setOnListViewPullListener(this);
        listView.setPullLoadEnable(true);
        // First fetch of recommendations, the same call that a pull-down repeats.
        dataLoader.loadRecommendList(bbsList, adapter, listKey);
    }

    @Override
    public void onPullRefresh() {
        dataLoader.loadRecommendList(bbsList, adapter, listKey);
    }

    @Override
    public void onLoadMore() {
        dataLoader.loadMoreRecommend(bbsList, adapter, listKey);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}

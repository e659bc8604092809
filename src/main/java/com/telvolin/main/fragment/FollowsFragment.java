/*
 * Hosts the follows screen: subscription posts and friend posts, each with its own list, adapter
 * and page counter, shown in a FollowsFragmentView. Work is driven through BusHolder.mainBus.
 * onCreateView registers FollowsEventHandler, and onDestroyView unregisters it and cancels every
 * request tagged with requestTag, which ties events and requests to the view's lifetime. Data
 * first loads either on the first onTabSelected call or in onActivityCreated when the launching
 * intent selects tab 1. requestFollowList and refreshSubscribeRules send Volley requests whose
 * listeners are handed this fragment.
 */
package com.telvolin.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.args.RefreshSubscribeRulesEvent;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.SwitchFollowsTabEvent;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.follows.FollowsFragmentView;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowsFragment extends Fragment {

  public static final String tag = FollowsFragment.class.getSimpleName();

  /**
   * Static, so it is shared by every instance; a cancelAll with this tag cancels the requests of
   * any FollowsFragment.
   */
  static final Object requestTag = new Object();

  /**
   * Created lazily by whichever of onTabSelected or onActivityCreated runs first, which is why
   * both check for null.
   */
  RequestQueue requestQueue;

  FollowsFragmentView followsView;

  public static FollowsFragment newInstance() {
    return new FollowsFragment();
  }

  /**
   * Registered on the bus in onCreateView and unregistered in onDestroyView.
   */
  private FollowsEventHandler eventListener = new FollowsEventHandler(this);

  List<Post> subscribePosts = new ArrayList<Post>();

  List<Post> friendPosts = new ArrayList<Post>();

  PostListAdapter subscribeAdapter;

  PostListAdapter friendAdapter;

  /**
   * Page counter for the friend list, kept separately from pageNumber so the two lists page
   * independently.
   */
  int friendPageNumber = 1;

  /**
   * Page counter for the subscription list; refreshSubscribeRules resets it to 1 before asking for
   * the first page.
   */
  int pageNumber = 1;

  /**
   * True until the first onTabSelected, so only that first call posts the initial refresh events.
   */
  private boolean mIsFirst = true;

  /**
   * POSTs to SUBSCRIPTION_LIST_URL through AuthedStringRequest, with the result going to
   * SubscriptionRulesCountListener and errors to NoOpErrorListener. requestQueue must already
   * exist when this runs.
   */
  final void requestFollowList() {
    StringRequest getRequest =
        new AuthedStringRequest(this, Request.Method.POST, ApiUrls.SUBSCRIPTION_LIST_URL,
            new SubscriptionRulesCountListener(this), new NoOpErrorListener(this));
    getRequest.setTag(requestTag);
    requestQueue.add(getRequest);
  }

  /**
   * Reloads the first page of subscribed-car results. The phone number, login token and pn=1 are
   * URL-encoded as UTF-8 into a GET query string. The count argument is passed on to
   * SubscribeCarsFirstPageListener along with the response.
   */
  public void refreshSubscribeRules(int count) {
    Logger.logInfo("2----------FollowsFragment------RefreshSubscripeRulesEvent");
    this.pageNumber = 1;

    Map<String, String> params = new HashMap<String, String>();
    params.put("telephone", PrefStore.getPhoneNumber());
    params.put("token", PrefStore.getLoginToken());
    params.put("pn", String.valueOf(pageNumber));

    String url =
        ApiUrls.buildApiUrl("/api/subscription/getSearchList") + "?"
            + CommonUtils.encodeQueryString(params, "UTF-8");

    StringRequest getRequest =
        new StringRequest(Request.Method.GET, url, new SubscribeCarsFirstPageListener(this, count),
            new SubscribeCarsErrorListener(this));
    getRequest.setTag(requestTag);
    requestQueue.add(getRequest);
  }

  public void onTabSelected(Context context) {
    Logger.logInfo("FollowsFragment----------onTabSelected----mIsFirst:" + mIsFirst);
    if (mIsFirst) {
      mIsFirst = false;
      // The tab can be selected before onActivityCreated, so the queue may still be missing here.
      if (requestQueue == null) {
        requestQueue = ImageManager.createDefaultQueue(context.getApplicationContext());
      }

      // Both refreshes are posted on the bus rather than run directly, so FollowsEventHandler does
      // the actual work.
      BusHolder.mainBus.post(RefreshFollowsEvent.create());
      BusHolder.mainBus.post(RefreshSubscribeRulesEvent.create());
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    Logger.logInfo("FollowsFragment--------------onActivityCreated");
    super.onActivityCreated(savedInstanceState);

    if (requestQueue == null) {
      requestQueue = ImageManager.createDefaultQueue(getActivity().getApplicationContext());
    }

    subscribeAdapter = new PostListAdapter(getActivity());
    friendAdapter = new PostListAdapter(getActivity());

    // Tab 1 is the follows tab
    int initialTab = getActivity().getIntent().getIntExtra("extra_selected_tab", 0);
    // When launched straight onto this tab, loading starts here. mIsFirst is not cleared, so a
    // later onTabSelected still posts its own refresh events.
    if (initialTab == 1) {
      Logger.logInfo("-----------FollowsFragment-----TAB_ITEM_FOLLOWS");
      BusHolder.mainBus.post(RefreshFollowsEvent.create());

      requestFollowList();
    }

    // extra_follows_tab picks the inner tab. 1 shows friend trends; any other value, including the
    // default 0, shows subscribed cars.
    int tab = getActivity().getIntent().getIntExtra("extra_follows_tab", 0);
    if(tab == 1){
      Logger.logInfo("-----------FollowsFragment-----FRIEND_TRENDS");
      BusHolder.mainBus.post(SwitchFollowsTabEvent.of(FollowsTab.FRIEND_TRENDS));
    }else{
      Logger.logInfo("-----------FollowsFragment-----SUBSCRIBE_CARS");
      BusHolder.mainBus.post(SwitchFollowsTabEvent.of(FollowsTab.SUBSCRIBE_CARS));
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 together with RESULT_OK triggers a refresh of the follows data.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      BusHolder.mainBus.post(RefreshFollowsEvent.create());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.logInfo("FollowsFragment--------------onCreateView");
    // Pairs with the unregister in onDestroyView, so events are handled only while the view
    // exists.
    BusHolder.mainBus.register(eventListener);
    followsView = (FollowsFragmentView) inflater.inflate(R.layout.follows_fragment, null, false);
    return followsView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Cancelling by requestTag stops Volley from delivering pending responses to their listeners
    // once the view is gone.
    requestQueue.cancelAll(requestTag);
    BusHolder.mainBus.unregister(eventListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reads the rules count from PrefStore on every resume, so a value saved while the fragment
    // was away shows on return.
    followsView.setSubscripteRulesCount(PrefStore.getSubscripteRulesCount());
  }
}

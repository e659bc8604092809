/*
 * Tab fragment listing the user's posts whose status is AUTHENTICATING or AUTHENTICATE_FAIL, paged
 * through the page field. loadPosts sends the query with the current page. AuthingRequestCallback
 * fills posts, sets page to the server's value and attaches the adapter on the first successful
 * refresh. AuthingPullListener, AuthingEventSubscriber and the callback all work on the
 * package-visible page, posts, adapter, listView and optionMenu fields. The first load happens in
 * onActivityCreated when this is the selected tab, and otherwise on the first reload call.
 */
package com.telvolin.main.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.AuthingPostAdapter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class AuthingFragment extends Fragment {
    View rootView;
    /** The 'list' view */
    PullToRefreshListView listView;
    AuthingPostAdapter adapter;
    PopupWindow optionMenu;
    ImageView loadingIcon;
    AnimationDrawable loadingAnimation;
    private RefreshListener pullListener = new AuthingPullListener(this);
    int page = 1;
    private AuthingEventSubscriber eventSubscriber = new AuthingEventSubscriber(this);
    private RequestQueue requestQueue;
    private Object requestTag = new Object();
    List<Post> posts = new ArrayList<Post>();
    private String userId = null;
    
    /**
     * The ValidFragment suppression is needed because the only constructor is private and takes
     * userId; newInstance is the way to create one.
     */
    private AuthingFragment(String userId) {
        this.userId = userId;
    }
    
    public static AuthingFragment newInstance(String userId) {
    	return new AuthingFragment(userId);
    }
    
    void loadPosts(final boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("userId", userId);
        // Both statuses go in one comma-separated value. pn is the page number, and refresh tells
        // the callback whether to clear the list and which pull indicator to stop.
        params.put("status", "AUTHENTICATING,AUTHENTICATE_FAIL");
        params.put("pn", String.valueOf(page));
        ResponseCallback callback = new AuthingRequestCallback(this, refresh);
        HttpManager.getInstance().queryCarSourceList(params, callback);
    }
    
    public void reload(final Context context) {
        // Loads only while the first load has not finished. loadingIcon is null before
        // onActivityCreated, and the callback hides it after the first refresh succeeds or fails.
        // requestQueue also marks that loading was started.
        if (loadingIcon == null || loadingIcon.getVisibility() == View.VISIBLE) {
            if (requestQueue == null) {
                requestQueue = ImageManager.createDefaultQueue(context.getApplicationContext());
            }
            loadPosts(true);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.postList);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a reply shows a full page.
        listView.setPullLoadEnable(false);
        listView.setOnListViewPullListener(pullListener);
        adapter = new AuthingPostAdapter(getActivity());
        loadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        loadingAnimation.start();
        // extra_selected_tab picks the tab shown first and defaults to 0. Index 1 is this tab, so
        // only then does it load without waiting for reload.
        int defaultTab = getActivity().getIntent().getIntExtra("extra_selected_tab", 0);
        if (defaultTab == 1 && requestQueue == null) {
            requestQueue = ImageManager.createDefaultQueue(getActivity().getApplicationContext());
            loadPosts(true);
        }
    }
    
    @Override
    public void onActivityResult(int arg0, int result, Intent arg2) {
        super.onActivityResult(arg0, result, arg2);
        if (result == Activity.RESULT_OK) {
            Logger.logDebug("onActivityResult");
            page = 1;
            loadPosts(true);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscriber gets events only
        // while the view exists.
        BusHolder.mainBus.register(eventSubscriber);
        rootView = inflater.inflate(R.layout.user_post_list, null, false);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusHolder.mainBus.unregister(eventSubscriber);
    }
}

/*
 * Tab fragment listing the user's posts with status OFFLINE, built the same way as
 * AuthingFragment. loadPosts queries the page held in page, and OfflineListCallback handles the
 * reply. OfflinePullListener resets page to 1 for a pull-to-refresh and asks for the next page on
 * load-more. OfflineEventHandler receives bus events while the view exists. The first load happens
 * in onActivityCreated when tab 2 is selected, and otherwise on the first reload call.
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
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.OfflinePostAdapter;
import com.telvolin.main.args.RefreshPostsEvent;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OfflineFragment extends Fragment {
    View rootView;
    PullToRefreshListView listView;
    OfflinePostAdapter adapter;
    PopupWindow optionMenu;
    ImageView loadingIcon;
    AnimationDrawable loadingAnimation;
    private RefreshListener pullListener = new OfflinePullListener(this);
    int page = 1;
    private OfflineEventHandler eventSubscriber = new OfflineEventHandler(this);
    private RequestQueue requestQueue;
    private Object requestTag = new Object();
    List<Post> posts = new ArrayList<Post>();
    private String userId = null;
    
    /**
     * The constructor is private and newInstance is the way to create one, which is why the
     * ValidFragment lint warning is suppressed.
     */
    private OfflineFragment(String userId) {
        this.userId = userId;
    }
    
    public static OfflineFragment newInstance(String userId) {
    	return new OfflineFragment(userId);
    }
    
    void loadPosts(final boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("userId", userId);
        params.put("status", "OFFLINE");
        // pn carries the page, so callers set page before calling; the refresh flag goes to the
        // callback.
        params.put("pn", String.valueOf(page));
        ResponseCallback callback = new OfflineListCallback(this, refresh);
        HttpManager.getInstance().queryCarSourceList(params, callback);
    }
    
    public void reload(final Context context) {
        // Acts only before the first load is done, while loadingIcon is null before
        // onActivityCreated or still visible during loading. A non-null requestQueue marks that a
        // load was already started, and onActivityCreated checks it.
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
        listView.setPullLoadEnable(false);
        listView.setOnListViewPullListener(pullListener);
        adapter = new OfflinePostAdapter(getActivity());
        loadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        loadingAnimation.start();
        int defaultTab = getActivity().getIntent().getIntExtra("extra_selected_tab", 0);
        // Index 2 in extra_selected_tab means this tab opens first, so it loads at once instead of
        // waiting for reload.
        if (defaultTab == 2 && requestQueue == null) {
            requestQueue = ImageManager.createDefaultQueue(getActivity().getApplicationContext());
            loadPosts(true);
        }
    }
    
    @Override
    public void onActivityResult(int arg0, int result, Intent arg2) {
        super.onActivityResult(arg0, result, arg2);
        if (result == Activity.RESULT_OK) {
            // After a RESULT_OK result this reloads page 1 here and posts RefreshPostsEvent. While
            // it is registered, AuthingEventSubscriber answers that event by reloading the authing
            // list from page 1 too.
            page = 1;
            loadPosts(true);
            BusHolder.mainBus.post(RefreshPostsEvent.create());
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bus registration is tied to the view: it starts here and ends in onDestroyView.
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

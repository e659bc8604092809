/*
 * Tab fragment listing the user's posts with status ONSALE, loaded page by page like the other
 * user tabs. loadPosts sends the page held in page, and OnSaleListCallback handles the reply. It
 * also shows two custom centred toasts: one reports how many refreshes remain from maxRefreshCount
 * and refreshCount, the other says none remain. This class never assigns selectedPost or the
 * counters beyond their defaults. onActivityResult drops selectedPost from the list when the
 * started activity returns RESULT_OK.
 */
package com.telvolin.main.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.main.adapter.OnSalePostAdapter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class OnSaleFragment extends Fragment {
    View rootView;
    PullToRefreshListView listView;
    OnSalePostAdapter adapter;
    PopupWindow popupWindow;
    ImageView loadingIcon;
    AnimationDrawable loadingAnimation;
    /**
     * Page number sent as pn; it starts at 1.
     */
    int page = 1;
    private OnSaleEventHandler eventSubscriber = new OnSaleEventHandler(this);
    RequestQueue requestQueue;
    Object requestTag = new Object();
    List<Post> posts = new ArrayList<Post>();
    private String userId = null;
    Post selectedPost = null;
    int maxRefreshCount = 0;
    int refreshCount = 0;
    private RefreshListener pullListener = new OnSalePagingListener(this);
    
    private OnSaleFragment(String userId) {
        this.userId = userId;
    }
    
    public static OnSaleFragment newInstance(String userId) {
    	return new OnSaleFragment(userId);
    }
    
    final void showRefreshedToast() {
        // The remaining count is maxRefreshCount minus refreshCount; with 10 and 3 the message
        // shows 7. Both start at 0, so if nothing changes them it shows 0.
        View layout = View.inflate(getActivity(), R.layout.user_popup_layout, null);
        ((TextView) layout.findViewById(R.id.success)).setText("已刷新");
        ((TextView) layout.findViewById(R.id.message)).setText("今天还有" + (this.maxRefreshCount - this.refreshCount) + "次刷新机会");
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    
    void loadPosts(final boolean refresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("userId", userId);
        params.put("status", "ONSALE");
        params.put("pn", String.valueOf(page));
        ResponseCallback callback = new OnSaleListCallback(this, refresh);
        HttpManager.getInstance().queryCarSourceList(params, callback);
    }
    
    /**
     * Uses the same custom toast layout as showRefreshedToast, with fixed text for when no
     * refreshes are left.
     */
    final void showNoRefreshToast() {
        View layout = View.inflate(getActivity(), R.layout.user_popup_layout, null);
        ((TextView) layout.findViewById(R.id.success)).setText("今天的福利用光了");
        ((TextView) layout.findViewById(R.id.message)).setText("身份认证后每天有10次刷新");
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    
    public void reload(final Context context) {
        // Loads only while the first load has not finished, when loadingIcon is null or still
        // visible. requestQueue is created on first use and marks that loading began.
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
        adapter = new OnSalePostAdapter(getActivity());
        loadingIcon = (ImageView) rootView.findViewById(R.id.loadingIcon);
        loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
        loadingAnimation.start();
        int defaultTab = getActivity().getIntent().getIntExtra("extra_selected_tab", 0);
        // Tab 0 is also the default when extra_selected_tab is missing, so this tab loads at once
        // unless another tab was requested.
        if (defaultTab == 0 && requestQueue == null) {
            requestQueue = ImageManager.createDefaultQueue(getActivity().getApplicationContext());
            loadPosts(true);
        }
    }
    
    @Override
    public void onActivityResult(int arg0, int result, Intent arg2) {
        super.onActivityResult(arg0, result, arg2);
        if (result == Activity.RESULT_OK) {
            // List.remove uses equals, so a null or absent selectedPost leaves the list unchanged.
            // Only setPosts is called here; nothing is reloaded from the server.
            posts.remove(selectedPost);
            adapter.setPosts(posts);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so OnSaleEventHandler gets
        // events only between the two.
        BusHolder.mainBus.register(eventSubscriber);
        rootView = inflater.inflate(R.layout.user_post_list, null, false);
        return rootView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with requestTag when the fragment is destroyed; requestQueue
        // stays null if no load was ever started.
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

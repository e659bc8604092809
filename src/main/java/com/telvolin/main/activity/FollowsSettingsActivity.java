/*
 * Manages the user's car-source subscriptions. loadData attaches a FollowsAdapter and then calls
 * initAll. initAll asks HttpManager for the subscriptions, using the phone number and token from
 * PrefStore, and FollowsLoadCallback receives the result. cancelSubscription sends a tagged POST
 * on this screen's own Volley queue, and onDestroy cancels anything still pending. Adding a
 * subscription opens SubscribeFilterActivity with request code 1, and an OK result reloads the
 * list. CancelFollowDialogHandler listens on mainBus only while the screen is resumed.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.CarSourceQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注订阅管理相关类
 */
public class FollowsSettingsActivity extends TelvolinBaseActivity {

    FollowsAdapter adapter;
    private ListView listView;
    private RequestQueue requestQueue;
    private CancelFollowDialogHandler eventListener = new CancelFollowDialogHandler(this);
    List<CarSourceQuery> subscriptions = new ArrayList<CarSourceQuery>();
    private static final Object requestTag = new Object();


    /**
     * Logs an analytics event and then queues the cancel POST. The same id goes into both the
     * request and CancelFollowListener. Nothing in this class calls it.
     */
    void cancelSubscription(String id) {
        AnalyticsHelper.onEventWithType(this, "dingYueEvent", "取消订阅按钮被点击");
        StringRequest request = new CancelFollowRequest(this,
                Method.POST, ApiUrls.CANCEL_SUBSCRIPTION_URL, new CancelFollowListener(this, id),
                new CancelFollowErrorListener(this), id);
        request.setTag(requestTag);
        requestQueue.add(request);
    }


    /**
     * The credentials are read from PrefStore on every call, so a reload after returning from the
     * filter screen uses the current values.
     */
    private void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        FollowsLoadCallback callback = new FollowsLoadCallback(this);
        // Asynchronous: the list reaches the screen only through FollowsLoadCallback.
        HttpManager.getInstance().queryCarSourcesByBrand(params, callback);
    }

    @Override
    protected void layoutContent() {
        // Runs once for each onCreate, because the base class calls layoutContent from there.
        AnalyticsHelper.onEventWithType(this, "dingYueEvent", "订阅管理按钮被点击");
        setContentView(R.layout.activity_push_info_settings);
        setTitleBarVisible(false);
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
    }

    @Override
    protected void handleClick(View target) {
        switch (target.getId()) {
            case R.id.basic_title_left_button:
                finish();
                break;
            case R.id.push_settings_add:
                Intent intent = new Intent(this, SubscribeFilterActivity.class);
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
                AnalyticsHelper.onEventWithType(this, "dingYueEvent", "新增订阅按钮被点击");
                break;
            case R.id.push_settings_full_in_info:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindViews() {
        listView = (ListView) findViewById(R.id.push_settings_listview);

    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.basic_title_left_button).setOnClickListener(this);
        findViewById(R.id.push_settings_add).setOnClickListener(this);
        findViewById(R.id.push_settings_full_in_info).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        adapter = new FollowsAdapter(this,this);
        listView.setAdapter(adapter);
        initAll();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or any other request code leaves the current list unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initAll();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.mainBus.unregister(eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHolder.mainBus.register(eventListener);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending tagged requests and then stops this screen's queue.
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
        super.onDestroy();
    }
}

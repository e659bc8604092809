/*
 * Hosts the four main tabs (cars, follows, chats, self) as fragments in a ViewPager, with a title
 * bar and a bottom tab bar. All setup happens in loadData: bus registration, analytics and update
 * checks, the content view, fragments, views, tab selection from the launch intent, closing of
 * earlier entry screens, a one-time guide, and three broadcast receivers that onDestroy
 * unregisters. onNewIntent reapplies the tab extra. A back press may first be taken by the cars
 * tab; otherwise a second press exits the app.
 */
package com.telvolin.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.telvolin.AppUtils;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.WeChatShare;
import com.telvolin.WelcomeActivity;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.activity.ChatAllHistoryFragment;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.widget.MyViewPager;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.activity.TelvolinBaseFragmentActivity;
import com.telvolin.main.activity.MainGuideActivity;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.TabSelectedEvent;
import com.telvolin.main.config.AppKeys;
import com.telvolin.main.enums.Tab;
import com.telvolin.main.fragment.CarsFragment;
import com.telvolin.main.fragment.FollowsFragment;
import com.telvolin.main.fragment.SelfFragment;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.view.TabBarContainer;
import com.telvolin.main.view.TitleBarContainer;
import com.telvolin.register.PerfectUserInfoActivity;
import com.telvolin.register.RegisterActivity;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * main
 */
public class MainActivity extends TelvolinBaseFragmentActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * 检测新消息的广播
     */
    private NewMessageReceiver newMessageReceiver;
    /**
     * Registered on mainBus in loadData and unregistered in onDestroy; initAll also calls its
     * onTabSelected directly.
     */
    private MainEventHandler eventListener = new MainEventHandler(this);
    /**
     * Order is the tab index: 0 cars, 1 follows, 2 chats, 3 self, matching initAll's mapping and
     * the pager positions read by MyPagerAdapter.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    int selectedTab = 0;
    private boolean openChatOnStart = false;

    private TabBarContainer tabBar;

    /**
     * Receives message 0 one second after the first back press.
     */
    private Handler exitHandler = new MainHandler(this);
    /**
     * Counts back presses; onBackPressed exits once this is at least 1.
     */
    int backPressCount = 0;
    private BroadcastReceiver refreshReceiver = new RefreshTabsReceiver(this);
    private BroadcastReceiver ackReceiver = new MessageAckReceiver(this);

    /**
     * Only the text before the first underscore is sent as ids; for names "12_34" ids is "12", and
     * a name without an underscore is sent whole. The full names string goes to
     * ChatUserLoadCallback along with the database.
     */
    void loadChatInfo(final UserDatabase userDatabase, final String names) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        String temp[] = names.split("_");
        final String ids = temp[0];
        Logger.logDebug("==========ids = " + ids);
        params.put("ids", ids);
        final ResponseCallback responseCallback = new ChatUserLoadCallback(this, userDatabase, names);
        HttpManager.getInstance().loadUserSettings(params, responseCallback);
    }

    private void loadUserInfo(String phone, String token) {
        ResponseCallback responseCallback = new ActivityInfoCallback(this);
        HttpManager.getInstance().getPopShow(phone, token, responseCallback);
    }

    private void initAll() {
        Intent data = getIntent();
        // Values 0 to 3 map to a tab; any other value keeps the CARS default, while selectedTab
        // still holds the raw number.
        selectedTab = data.getIntExtra("extra_selected_tab", 0);
        Tab tab = Tab.CARS;
        switch (selectedTab) {
            case 0:
                tab = Tab.CARS;
                break;
            case 1:
                tab = Tab.FOLLOWS;
                break;
            case 2:
                tab = Tab.CHATS;
                break;
            case 3:
                tab = Tab.SELF;
                break;
        }
        // The event handler, title bar and tab bar are each told of the tab, so both bars must
        // already have been found in loadData.
        eventListener.onTabSelected(TabSelectedEvent.of(tab));
        titleBarContainer.selectTab(tab);
        tabBar.selectTab(tab);
    }

    private void onPullRefresh() {
        // Closes the WelcomeActivity, LoginActivity, RegisterActivity and PerfectUserInfoActivity
        // screens through ActivityStack once the main screen is set up.
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.finishByClass(WelcomeActivity.class);
        activityStack.finishByClass(LoginActivity.class);
        activityStack.finishByClass(RegisterActivity.class);
        activityStack.finishByClass(PerfectUserInfoActivity.class);
    }

    private boolean consumeBackPress() {
        boolean result = false;

        // Only on the cars tab: when CarsFragment reports isRefreshing, a CloseFilterEvent is
        // posted and the press is consumed, so it neither counts toward exit nor runs the default
        // back.
        if (selectedTab == 0) {
            boolean refreshing = ((CarsFragment) fragments.get(0)).isRefreshing();
            if (refreshing) {
                CloseFilterEvent flag = CloseFilterEvent.of(true);
                BusHolder.mainBus.post(flag);
                result = true;
            }
        }

        return result;
    }

    @Override
    protected void layoutContent() {
    }

    @Override
    protected void handleClick(View view) {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void bindListeners() {
    }

    TitleBarContainer titleBarContainer;

    @Override
    protected void loadData() {
        BusHolder.mainBus.register(eventListener);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UmengUpdateAgent.update(getApplicationContext());

        String phone = PrefStore.getPhoneNumber();
        String token = PrefStore.getLoginToken();
        loadUserInfo(phone, token);

        // The layout is set here, not in layoutContent, and must come before every findViewById
        // below.
        setContentView(R.layout.activity_main);

        titleBar.init();

        WeChatShare.register(MainActivity.this);

        MobclickAgent.setDebugMode(AppKeys.enabled);

        carsFragment = CarsFragment.newInstance();
        fragments.add(carsFragment);

        followsFragment = FollowsFragment.newInstance();
        fragments.add(followsFragment);

        chatFragment = ChatAllHistoryFragment.newInstance();
        fragments.add(chatFragment);

        selfFragment = SelfFragment.newInstance();
        fragments.add(selfFragment);

        // title bar
        titleBarContainer = (TitleBarContainer) findViewById(R.id.titleBar_v2);

        // bottom bar
        tabBar = (TabBarContainer) findViewById(R.id.tabBar_v2);

        // main content
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        // With four pages, a limit of four keeps every page's fragment alive rather than
        // recreating it on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyPagerAdapter(this, getSupportFragmentManager()));

        // initAll needs the bars and pager found above; onPullRefresh then closes the entry
        // screens.
        initAll();
        onPullRefresh();

        // The guide opens once; the flag is saved right after starting it.
        if (!PrefStore.isHasShowMainGuide()) {
            startActivity(new Intent(MainActivity.this, MainGuideActivity.class));
            PrefStore.setHasShowMainGuide(true);
        }

        // 注册一个接收消息的BroadcastReceiver
        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 places these receivers in the order of ordered broadcasts for the same chat
        // actions.
        intentFilter.setPriority(3);
        registerReceiver(newMessageReceiver, intentFilter);

        // 注册一个ack回执消息的BroadcastReceiver
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        registerReceiver(ackReceiver, ackMessageIntentFilter);

        try {
            EMChat.getInstance().setAppInited();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not setAppInited throws; a tab extra of 2 sets openChatOnStart.
            Intent data = getIntent();
            int tab = data.getIntExtra("extra_selected_tab", 0);
            if (tab == 2) {
                openChatOnStart = true;
            }
        }

        IntentFilter refreshFilter = new IntentFilter("com.telvolin.action.REFRESH_TABS");
        registerReceiver(refreshReceiver, refreshFilter);
    }

    MyViewPager viewPager;
    ChatAllHistoryFragment chatFragment;
    CarsFragment carsFragment;
    FollowsFragment followsFragment;
    SelfFragment selfFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Request code 1 with RESULT_OK asks the cars list to refresh via
                // RefreshCarsEvent; other codes are ignored.
                if (resultCode == RESULT_OK) {
                    BusHolder.mainBus.post(RefreshCarsEvent.create());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!consumeBackPress()) {
            // First press: the count goes to 1, a delayed message is queued, and a toast asks for
            // another press; a press while the count is 1 or more calls AppUtils.exitApp, then the
            // default back.
            if (backPressCount >= 1) {
                AppUtils.exitApp();
                super.onBackPressed();
            } else {
                backPressCount += 1;
                exitHandler.sendEmptyMessageDelayed(0, 1000);
                CommonUtils.showToast(this, "再按一次退出车多多");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the three receivers and the bus listener that loadData registered.
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(newMessageReceiver);
        unregisterReceiver(ackReceiver);
        BusHolder.mainBus.unregister(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so initAll reads the new intent's tab extra, not the old one.
        setIntent(intent);
        initAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: onPageEnd and onPause here match onPageStart and onResume there.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    public static class MyPagerAdapter extends FragmentPagerAdapter {
        final MainActivity activity;

        public MyPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.activity = mainActivity;
        }

        @Override
        public int getCount() {
            // Reads the activity's fragments list on each call, so the adapter follows its current
            // contents.
            return activity.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }
    }
}

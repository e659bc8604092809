/*
 * Runs the bottom tab bar by posting events on BusHolder.mainBus. A click on another tab switches
 * the selection, a click on the current tab asks for a content refresh, and the post button only
 * asks to open the form. selectTab keeps selectedTab and the views' selected state in step. The
 * follows and chats badges are recomputed from PrefStore counts and chat unread counts on each
 * attach. eventHandler is registered on the bus only between attach and detach.
 */
package com.telvolin.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.args.OpenPostFormEvent;
import com.telvolin.main.args.TabSelectedEvent;
import com.telvolin.main.args.RefreshTabContentEvent;
import com.telvolin.main.enums.Tab;
import com.easemob.chat.EMConversation;
import com.telvolin.chat.chatui.ChatHelper;

/**
 * 底部标签栏：车源、关注、发布、聊天、我的。点击其他标签切换标签，点击当前标签刷新其内容，
 * 发布按钮打开发布页；关注和聊天标签上显示新内容的数目。
 */
public class TabBarContainer extends LinearLayout implements View.OnClickListener {

	/** 最近一次 RefreshTabsCountEvent 带来的两个数目（好友动态总数、订阅车源总数） */
	int friendTrendsCount;
	int subscribeCarsCount;

	/**
	 * Starts as CARS without marking any view selected, so a first click on the cars tab takes the
	 * refresh branch in onClick.
	 */
	private Tab selectedTab = Tab.CARS;
	private View carsTab;
	private View followsTab;
	private View chatsTab;
	private View selfTab;
	private TextView followsBadge;
	private TextView chatsBadge;
	private TabBarEventHandler eventHandler = new TabBarEventHandler(this);

	public TabBarContainer(Context context) {
		this(context, null);
	}

	public TabBarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		carsTab = findViewById(R.id.tab_cars);
		followsTab = findViewById(R.id.tab_follows);
		chatsTab = findViewById(R.id.tab_chats);
		selfTab = findViewById(R.id.tab_self);
		followsBadge = (TextView) findViewById(R.id.tab_follows_badge);
		chatsBadge = (TextView) findViewById(R.id.tab_chats_badge);
		carsTab.setOnClickListener(this);
		followsTab.setOnClickListener(this);
		chatsTab.setOnClickListener(this);
		selfTab.setOnClickListener(this);
		// The post view shares this listener but is never marked selected.
		findViewById(R.id.tab_post).setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(eventHandler);
		// Badges are recomputed on every attach, not only when the bar is first displayed.
		refreshTabCounts(false, friendTrendsCount, subscribeCarsCount);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BusHolder.mainBus.unregister(eventHandler);
	}

	public void selectTab(Tab tab) {
		selectedTab = tab;
		carsTab.setSelected(tab == Tab.CARS);
		followsTab.setSelected(tab == Tab.FOLLOWS);
		chatsTab.setSelected(tab == Tab.CHATS);
		selfTab.setSelected(tab == Tab.SELF);
	}

	/**
	 * 关注标签显示新的订阅车源和好友动态数，聊天标签显示未读消息数；为 0 时不显示。
	 */
	void refreshTabCounts(boolean loaded, int friendTrendsCount, int subscribeCarsCount) {
		int newFollows = PrefStore.getNewSubscribeCount() + PrefStore.getNewFriendTrendsCount();
		showBadge(followsBadge, newFollows);
		int unread = 0;
		// Unread counts are summed over every returned conversation, so an empty list leaves the
		// chats badge hidden.
		for (EMConversation conversation : ChatHelper.getConversations(false, false)) {
			unread += conversation.getUnreadMsgCount();
		}
		showBadge(chatsBadge, unread);
	}

	private void showBadge(TextView badge, int count) {
		if (count > 0) {
			// Example: 150 shows "99+" and 7 shows "7"; zero or a negative count hides the badge.
			badge.setText(count > 99 ? "99+" : String.valueOf(count));
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Tab tab;
		switch (v.getId()) {
		case R.id.tab_cars:
			tab = Tab.CARS;
			break;
		case R.id.tab_follows:
			tab = Tab.FOLLOWS;
			break;
		case R.id.tab_chats:
			tab = Tab.CHATS;
			break;
		case R.id.tab_self:
			tab = Tab.SELF;
			break;
		case R.id.tab_post:
			BusHolder.mainBus.post(OpenPostFormEvent.create());
			return;
		default:
			return;
		}
		// Example: with FOLLOWS selected, tapping follows leaves the selection as it is and posts
		// RefreshTabContentEvent of FOLLOWS; tapping chats selects CHATS and posts
		// TabSelectedEvent instead.
		if (tab == selectedTab) {
			BusHolder.mainBus.post(RefreshTabContentEvent.of(tab));
		} else {
			selectTab(tab);
			BusHolder.mainBus.post(TabSelectedEvent.of(tab));
		}
	}
}

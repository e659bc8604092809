/*
 * Fragment for the conversation list tab: onActivityCreated wires two header entries, loads the
 * today post count and the buy list through a lazily created Volley queue, and fills the list from
 * ChatHelper. Every Volley request carries one tag so onDestroy can cancel them together and stop
 * the queue. An event-bus subscriber lives from onCreateView to onDestroyView, and a long press
 * opens a delete confirmation dialog. refreshConversations and the needsRefresh flag decide when
 * the list is reloaded.
 */
package com.telvolin.chat.chatui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.chat.chatui.adapter.ConversationAdapter;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.telvolin.main.http.HttpManager;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示所有聊天记录fragment
 * 
 */
public class ChatAllHistoryFragment extends Fragment {

	public static ChatAllHistoryFragment newInstance() {
		return new ChatAllHistoryFragment();
	}

	ConversationAdapter adapter;
	private List<EMConversation> conversations;
	private ListView listView;
	TextView firstTextView, secondTextView;
	List<EMGroup> groups;
	
	private InputMethodManager inputMethodManager;
	
	/**
	 * True until the first onTabSelected call.
	 */
	private boolean mIsFirst = true;

	/**
	 * Sends only the part of the id before the first underscore, e.g. "42_alice" gives ids "42";
	 * an id without an underscore is sent whole. LoadChatUserCallback gets the full id and the
	 * database for the follow-up.
	 */
	final void removeConversation(final UserDatabase userDatabase,final String toBeDeleteUser) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		String[] array = toBeDeleteUser.split("_");
		String ids = array[0];
		Logger.logDebug("==========ids = " + ids);
		params.put("ids", ids);
		LoadChatUserCallback callback = new LoadChatUserCallback(this, userDatabase, toBeDeleteUser);
		HttpManager.getInstance().loadUserSettings(params, callback);
	}
	
	private RequestQueue mRequestQueue;
	
	/**
	 * Shared tag on every request from this fragment; onDestroy cancels by it.
	 */
	private Object mTag = new Object();
	
	private void loadTopicCount(){
		Logger.logInfo("chatsFragement totleTopic");
		String urlStr = ApiUrls.TODAY_POST_COUNT_URL;
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		String queryString = CommonUtils.encodeQueryString(params, "UTF-8");
		urlStr = urlStr + "?" + queryString;
		StringRequest getRequest = new StringRequest(Request.Method.GET, urlStr,
				new TopicCountSuccessListener(this), new TopicCountErrorListener(this));
		getRequest.setTag(mTag);
		// The queue is created on first use, by whichever of loadTopicCount, loadBuyList or
		// onTabSelected runs first.
		if(null == mRequestQueue){
			mRequestQueue = ImageManager.createDefaultQueue(getActivity());
		}
		mRequestQueue.add(getRequest);
	}
	
	public void onTabSelected(Context context){
		Logger.logInfo("ChatAllHistoryFragment----------onTabSelected----mIsFirst:" + mIsFirst);
		// Only the first call does anything: it creates the queue from the application context if
		// no request has created it yet.
		if(mIsFirst){
			mIsFirst = false;
			if(null == mRequestQueue){
				mRequestQueue = ImageManager.createDefaultQueue(context.getApplicationContext());
			}
		}
		
	}
	
	void hideKeyboard() {
		// Hides the keyboard only when the soft input mode is not already hidden and some view
		// holds focus, since the window token comes from that focused view.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public void refreshConversations() {
		Logger.logInfo("3-----------ChatAllHistoryFragment refresh");
		// Tab counters are asked to update on every refresh, before the list itself is touched.
		BusHolder.mainBus.post(RefreshTabsCountEvent.create());
		// When both exist, the same list object is refilled in place, so the adapter built on it
		// in onActivityCreated sees the new data.
		if (conversations != null && adapter != null) {
			conversations.clear();
			conversations.addAll(ChatHelper.getConversations(false, true));
			adapter.notifyDataSetChanged();
		} else {
			conversations = ChatHelper.getConversations(false, true);
			Logger.logInfo("ChatAllHistoryFragment-------------conversationList.size()::" + conversations.size());
			// Otherwise a fresh list is fetched; a new adapter is attached only when none exists
			// yet, which needs listView to be set.
			if(null == adapter){
				Logger.logInfo("getActivity == " + getActivity());
				adapter = new ConversationAdapter(getActivity(), 1, conversations);
				listView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
			
		}
	}
	
	public void loadBuyList(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		// Asks for page 1 of posts of type BUY; the result goes to BuyListSuccessListener and
		// failures to TopicErrorListener.
		params.put("pn", "1");
		params.put("type", "BUY");
		
		String urlString = ApiUrls.POST_LIST_URL;
		StringRequest getRequest = new StringRequest(Request.Method.GET, urlString + "?"
				+ CommonUtils.encodeQueryString(params, "UTF-8"), new BuyListSuccessListener(this),
				new TopicErrorListener(this));
		getRequest.setTag(mTag);
		if(null == mRequestQueue){
			mRequestQueue = ImageManager.createDefaultQueue(getActivity());
		}
		mRequestQueue.add(getRequest);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.logInfo("ChatAllHistoryFragment--------onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		
		// After a saved state flagged isConflict the fragment sets nothing up and returns.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		firstTextView = (TextView)getView().findViewById(R.id.tv_left_title);
		secondTextView = (TextView)getView().findViewById(R.id.tv_right_title);
		loadTopicCount();
		loadBuyList();
		getView().findViewById(R.id.ll_trade).setOnClickListener(new OpenBbsListener(this));
		
		getView().findViewById(R.id.ll_right).setOnClickListener(new EmGroupClickListener(this));
		conversations = ChatHelper.getConversations(false, true);
		listView = (ListView) getView().findViewById(R.id.list);
		adapter = new ConversationAdapter(getActivity(), 1, conversations);
		listView.setAdapter(adapter);
		groups = EMGroupManager.getInstance().getAllGroups();
		// 设置item点击事件
		listView.setOnItemClickListener(new ConversationItemClickListener(this));

		// Registering the list for a context menu routes long presses to onCreateContextMenu
		// below.
		registerForContextMenu(listView);

		listView.setOnTouchListener(new ConversationTouchListener(this));
		try {
			EMChat.getInstance().setAppInited();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
	    	// Runs whether or not setAppInited throws: if the activity was opened with tab extra
	    	// 2, needsRefresh is set so the first onResume reloads the list.
	    	if (getActivity().getIntent().getIntExtra("extra_selected_tab", 0) == 2) {
	    		needsRefresh = true;
			}
		}

		refreshConversations();
	}

	private ConversationSubscriber eventSubscriber = new ConversationSubscriber(
			this);

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v,
			android.view.ContextMenu.ContextMenuInfo menuInfo) {
		// A custom dialog replaces the system menu; the confirm listener gets menuInfo to know
		// which row to delete and the dialog to close it.
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
		View contentView = View.inflate(getActivity(),
				R.layout.alertdialog_normal, null);
		dialog.show();
		dialog.getWindow().setContentView(contentView);
		TextView tape = (TextView) contentView.findViewById(R.id.tv_input_tape);
		tape.setText("确认删除该聊天吗?");
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(
				new DialogCancelListener(this, dialog));
		contentView.findViewById(R.id.btn_ok).setOnClickListener(
				new DialogConfirmListener(this, menuInfo, dialog));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.logInfo("ChatAllHistoryFragment--------onCreateView");
		// Registered here and unregistered in onDestroyView, so events arrive only while the view
		// exists.
		BusHolder.mainBus.register(eventSubscriber);
		return inflater.inflate(R.layout.fragment_conversation_history,
				container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BusHolder.mainBus.unregister(eventSubscriber);
	}

	@Override
	public void onDestroy() {
		// Cancels all pending requests by the shared tag, stops the queue and drops it, so a later
		// load would build a new one.
		if (null != mRequestQueue) {
			mRequestQueue.cancelAll(mTag);
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		super.onDestroy();
	}

	/**
	 * Starts false so the first onResume after creation skips the reload onActivityCreated just
	 * did, unless the tab extra set it; every later onResume reloads.
	 */
	private boolean needsRefresh = false;

	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();

		if (needsRefresh) {
			refreshConversations();
		} else {
			// should be called next time.
			needsRefresh = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


}

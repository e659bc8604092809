package com.telvolin.chat.chatui;

import android.content.Intent;
import android.content.IntentFilter;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.chat.listener.ChatNotificationManager;
import com.telvolin.chat.session.BaseChatSession;
import com.telvolin.main.MainActivity;
import com.telvolin.main.http.HttpManager;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.OnMessageNotifyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatHelper extends ChatNotificationManager {

	/**
	 * this is a hashmap contains users who have sent messages, key is username,
	 * value is userInfo
	 */
	private Map<String, User> contacts;

	/**
	 * Returns the SDK's conversations in a new list. With includeAll every conversation is kept,
	 * unsorted. Otherwise conversations with no messages and the "telvolin_push" conversation are
	 * dropped, and sort orders the rest newest first. sort has effect only when includeAll is
	 * false.
	 */
	public static List<EMConversation> getConversations(boolean includeAll,
			boolean sort) {
		List<EMConversation> list = new ArrayList<EMConversation>();
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		if (includeAll) {
			for (EMConversation conversation : conversations.values()) {
				list.add(conversation);
			}
		} else {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0
						&& !conversation.getUserName().equals("telvolin_push")) {
					list.add(conversation);
				}
			}

			if (sort) {
				sortConversations(list);
			}
		}
		return list;
	}

	/**
	 * requests the user's info from the server; the callback stores it in the
	 * local user database
	 */
	void fetchUser(UserDatabase db, String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		// The server id is the part of the username before the first underscore. For example,
		// "123_abc" sends "123". A username without an underscore is sent whole.
		params.put("ids", username.split("_")[0]);
		HttpManager.getInstance().loadUserSettings(params,
				new UserFetchCallback(this, db, username));
	}

	public static void sortConversations(List<EMConversation> conversationList) {
		Collections.sort(conversationList, new ConversationComparator());
	}

	/**
	 * update current user's contact maps, watch out when use this.
	 * 
	 * @param map
	 */
	public void setContacts(Map<String, User> map) {
		this.contacts = map;
	}

	@Override
	public BaseChatSession getChatSession() {
		return (BaseChatSession)this.getChatModel();
	}

	@Override
	protected BaseChatSession createChatSession() {
		return new ChatModel(context);
	}

	@Override
	protected void initHXOptions() {
		Logger.logInfo("------------------DemoHXSDKHelper initHXOptions");
		super.initHXOptions();
	}

	@Override
	protected OnMessageNotifyListener createMessageNotifyListener() {
		return new MessageNotifier(this);
	}

	@Override
	protected void registerVoiceCallReceiver() {
		super.registerVoiceCallReceiver();
		new IntentFilter(
				EMChatManager.getInstance()
						.getIncomingVoiceCallBroadcastAction());
	}

	/**
	 * handle user's disconnect warning
	 */
	@Override
	protected void onConflict() {
		// NEW_TASK lets the activity start from a context outside an activity task. The extra
		// marks this launch as caused by a login conflict.
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("conflict", true);
		context.startActivity(intent);
	}

	/**
	 * just return the chat model
	 * 
	 * @return
	 */
	public ChatModel getChatModel() {
		// The cast relies on the session having been made by createChatSession.
		return (ChatModel) session;
	}

	/**
	 * Contacts load lazily from the database on the first call after initialization. Before that,
	 * this returns whatever was last set, possibly null. setContacts(null) makes the next call
	 * reload.
	 */
	public Map<String, User> getContacts() {
		if (isInitialized() && contacts == null) {
			contacts = getChatModel().loadContacts();
		}

		return contacts;
	}

	@Override
	public void logout(EMCallBack callback) {
		// The wrapper clears contacts and the user database before the caller's callback hears of
		// success.
		super.logout(new LogoutCallback(this, callback));
	}
}

package com.telvolin.chat.chatui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.utils.SmileUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.HttpManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversation list rows. User info is cached as "name" or "name_avatar", and is fetched from the
 * server when missing.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

	private Context context;
	private ConversationFilter filter;
	private LayoutInflater inflater;

	List<EMConversation> conversations = null;
	/**
	 * Starts as a copy of the full list; the filter itself is built over conversations.
	 */
	List<EMConversation> filteredConversations = null;
	
	public ConversationAdapter(Context context, int textViewResourceId, List<EMConversation> conversations) {
		super(context, textViewResourceId, conversations);
		this.context = context;
		this.conversations = conversations;
		filteredConversations = new ArrayList<EMConversation>();
		filteredConversations.addAll(this.conversations);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 获取lastMessage的提示
	 */
	private String getMessageSummary(EMMessage message, Context context) {
		String summary = "";
		
		// Received locations return early with the sender's name formatted in; sent ones get only
		// the prefix.
		switch (message.getType()) {
			case LOCATION: // 位置消息
				if (message.direct == EMMessage.Direct.RECEIVE) {
					summary = getStringById(context, R.string.location_recv);
					// The name is the part of the cached user info before the first "_".
					summary = String.format(summary, UserDatabase.getInstance(context).getUserInfo(message.getFrom()).split("_")[0]);
					return summary;
				}
				summary = getStringById(context, R.string.location_prefix);
				break;
			case IMAGE: // 图片消息
				ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
				summary = getStringById(context, R.string.picture) + imageBody.getFileName();
				break;
			case VOICE:// 语音消息
				summary = getStringById(context, R.string.voice_msg);
				break;
			case VIDEO: // 视频消息
				summary = getStringById(context, R.string.video);
				break;
			case TXT: // 文本消息
				// Voice-call records arrive as text messages flagged "is_voice_call" and get the
				// voice_call prefix.
				if(!message.getBooleanAttribute("is_voice_call", false)){
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					summary = txtBody.getMessage();
				}else{
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					summary = getStringById(context, R.string.voice_call) + txtBody.getMessage();
				}
				break;
			case FILE: // 普通文件消息
				summary = getStringById(context, R.string.file);
				break;
			// Unknown types give an empty summary.
			default:
				System.err.println("error, unknow type");
				return "";
		}

		return summary;
	}

	/**
	 * Requests the user whose id is the part of ids before the first "_"; the callback gets the
	 * full ids string and the views to fill.
	 */
	private void loadUserInfo(final UserDatabase userDatabase, final String ids, final TextView nameText,
			final ImageView avatarView) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("telephone", PrefStore.getPhoneNumber());
		param.put("token", PrefStore.getLoginToken());
		String[] split = ids.split("_");
		Logger.logDebug("==========ids = " + split[0]);
		param.put("ids", split[0]);
		UserInfoCallback callback = new UserInfoCallback(this, nameText, avatarView, userDatabase, ids);
		HttpManager.getInstance().loadUserSettings(param, callback);
	}

	//最简单的获取app中resource的方法//
	String getStringById(Context context, int resId) {
		return context.getResources().getString(resId);
	}
	
	@Override
	public Filter getFilter() {
		// Created lazily once, then reused on every call.
		if (filter == null) {
			filter = new ConversationFilter(this, this.conversations);
		}
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_chat_history, parent, false);
		}

		// The holder is stored as the row's tag, so findViewById runs only once per inflated view.
		ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ConversationViewHolder();

			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.unreadText = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.lastMessageText = (TextView) convertView.findViewById(R.id.message);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.failIcon = convertView.findViewById(R.id.msg_state);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);

			convertView.setTag(holder);
		}

		//设置色值和某些可配资源
		if (position % 2 == 1) {
			holder.container.setBackgroundResource(R.drawable.mm_listitem_grey); // 设置奇数位置的条目的背景
		} else {
			holder.container.setBackgroundResource(R.drawable.mm_listitem); // 设置偶数位置的条目的背景
		}

		//设置各个成员数据，包含名字、头像、新消息条数、最近的消息、消息发表时间等各种
		EMConversation conversation = getItem(position); //目前的位置上的单独的会话
		
		String userName = conversation.getUserName();
		boolean isGroup = false; //群聊状态，isGroup
		// A conversation is a group when its user name equals a joined group id; only non-group
		// rows set their name and avatar here.
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			if (group.getGroupId().equals(userName)) {
				isGroup = true;
				break;
			}
		}
		
		if (!isGroup) {
			final UserDatabase userDatabase = UserDatabase.getInstance(context);
			String userInfo = userDatabase.getUserInfo(userName);
			if (userInfo != null) {
        // One part means no avatar; otherwise split[1] is the avatar handed to ImageManager.
        String[] split = userInfo.split("_");
        holder.nameText.setText(split[0]);
        if (split.length == 1) {
					ImageManager.showImage(holder.avatarView, "");
				} else {
					ImageManager.showImage(holder.avatarView, split[1]);
				}
			} else {
				// Not cached yet, so the lookup runs asynchronously through the callback.
				loadUserInfo(userDatabase, userName, holder.nameText, holder.avatarView);
			}
			
			// These fixed entries are checked after the lookup, so their labels always win.
			if (userName.equals("item_new_friends")) {
				holder.nameText.setText("申请与通知");	
			} else if (userName.equals("item_groups")) {
				holder.nameText.setText("群聊");
			}
			
		}
		
		//未读消息数
		if (conversation.getUnreadMsgCount() > 0) {
			holder.unreadText.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.unreadText.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout, unlike GONE.
			holder.unreadText.setVisibility(View.INVISIBLE);
		}

		// Only conversations with messages update the summary, time and fail icon.
		if (conversation.getMsgCount() != 0) {
			//最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			// SmileUtils turns emoticon codes in the summary into spans.
			holder.lastMessageText.setText(SmileUtils.getSmiledText(getContext(), getMessageSummary(lastMessage, getContext())),
			    TextView.BufferType.SPANNABLE);

			holder.timeText.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			//消息是自己发的且发送失败了==》红点或红叹号
			if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
				holder.failIcon.setVisibility(View.VISIBLE);
			} else {
				holder.failIcon.setVisibility(View.GONE);
			}
			
		}

		return convertView;
	}

}

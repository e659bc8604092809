package com.telvolin.chat.chatui.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the conversations whose user name starts with the typed text; an empty text brings all
 * back. The full list is the one the filter was built over, as it was then.
 */
class ConversationFilter extends Filter {
	final ConversationAdapter adapter;
	final List<EMConversation> originals;

	ConversationFilter(ConversationAdapter adapter, List<EMConversation> conversations) {
		this.adapter = adapter;
		this.originals = new ArrayList<EMConversation>(conversations);
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		List<EMConversation> values = new ArrayList<EMConversation>();
		if (prefix == null || prefix.length() == 0) {
			values.addAll(originals);
		} else {
			String text = prefix.toString().toLowerCase();
			for (EMConversation conversation : originals) {
				if (conversation.getUserName().toLowerCase().startsWith(text)) {
					values.add(conversation);
				}
			}
		}
		FilterResults results = new FilterResults();
		results.values = values;
		results.count = values.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.conversations.clear();
		adapter.conversations.addAll((List<EMConversation>) results.values);
		adapter.filteredConversations.clear();
		adapter.filteredConversations.addAll(adapter.conversations);
		adapter.notifyDataSetChanged();
	}
}

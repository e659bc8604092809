/*
 * Loads older chat history when the message list comes to rest scrolled to the top. It asks the
 * conversation for up to 20 messages before the oldest one shown, using the single or group loader
 * by chatType. It then refreshes the adapter and keeps the user's place. The activity's isLoading
 * and haveMoreData flags gate the load, so nothing is fetched once history is used up.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {

            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到顶部
                if (view.getFirstVisiblePosition() == 0 && !activity.isLoading && activity.haveMoreData) {
                    activity.loadMoreProgressBar.setVisibility(View.VISIBLE);
                    List<EMMessage> messages;
                    try {
                        if (activity.chatType == ChatActivity.CHATTYPE_SINGLE) {
                            // The adapter's message at index 0, the oldest shown, anchors the
                            // page; 20 is the page size that is checked below.
                            messages = activity.conversation.loadMoreMsgFromDB(
                                    activity.messageAdapter.getMessage(0).getMsgId(), 20);
                        } else {
                            messages = activity.conversation.loadMoreGroupMsgFromDB(
                                    activity.messageAdapter.getMessage(0).getMsgId(), 20);
                        }
                    } catch (Exception e1) {
                        // If loading fails, the spinner is hidden and both flags are left as they
                        // were, so a later scroll to the top tries again.
                        activity.loadMoreProgressBar.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                    }

                    if (messages.size() != 0) {
                        activity.messageAdapter.notifyDataSetChanged();
                        // Selecting the last of the loaded messages keeps the earlier top row in
                        // view; loading 20 older messages selects index 19, just above it.
                        activity.listView.setSelection(messages.size() - 1);
                        // Fewer than 20 means the history is used up: 12 messages sets
                        // haveMoreData false, while exactly 20 leaves it true.
                        if (messages.size() != 20)
                            activity.haveMoreData = false;

                    } else {
                        activity.haveMoreData = false;
                    }

                    activity.loadMoreProgressBar.setVisibility(View.GONE);
                    activity.isLoading = false;

                }

                break;
        }
    }
}

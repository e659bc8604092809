/*
 * Clickable header above the chat list that shows a chats count and a dealer count. A tap anywhere
 * on it posts ChatsHeaderClickEvent. Each setter formats its count into a string resource and
 * highlights the number.
 */
package com.telvolin.main.view.chats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.ChatsHeaderClickEvent;

public class ChatsListHeaderView extends LinearLayout implements OnClickListener{

	private TextView chatsCountText;
	private TextView dealerCountText;

	public ChatsListHeaderView(Context context) {
		this(context,null);
	}

	public ChatsListHeaderView(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	public void onClick(View v) {

		BusHolder.mainBus.post(ChatsHeaderClickEvent.create());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		chatsCountText = (TextView)findViewById(R.id.chats_count);
		dealerCountText = (TextView)findViewById(R.id.dealer_count);

		this.setOnClickListener(this);
	}

	public void setChatsCount(int chatsCount){
		// The formatted resource contains the count, and the same number as text is passed as the
		// keyword to highlight. For example, chatsCount 12 asks CommonUtils.highlightKeywords to
		// mark "12" inside the formatted line with the highlight grey colour resource.
		String text = getContext().getString(R.string.chats_count, chatsCount);
		String keywords = String.valueOf(chatsCount);
		chatsCountText.setText(CommonUtils.highlightKeywords(text, R.color.text_big_highlight_gray, new String[]{keywords}));
	}

	public void setDealerCount(int dealerCount){
		String text = getContext().getString(R.string.dealer_count,dealerCount);
		String keywords = String.valueOf(dealerCount);
		dealerCountText.setText(CommonUtils.highlightKeywords(text, R.color.text_big_highlight_gray, new String[]{keywords}));
	}
}

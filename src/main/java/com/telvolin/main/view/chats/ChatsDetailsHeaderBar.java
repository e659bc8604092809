/*
 * Chat screen header whose profile link, when clicked, posts a ChatProfileClickEvent carrying the
 * user id last given to setUserId.
 */
package com.telvolin.main.view.chats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.ChatProfileClickEvent;

public class ChatsDetailsHeaderBar extends RelativeLayout implements OnClickListener{

	private TextView profileLink;

	/**
	 * Stays 0 until setUserId is called; onClick posts whatever value is held at click time.
	 */
	private long userId;

	public ChatsDetailsHeaderBar(Context context) {
		this(context,null);
	}

	public ChatsDetailsHeaderBar(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public ChatsDetailsHeaderBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(ChatProfileClickEvent.of(userId));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The link exists only after inflation, so its click listener is wired here rather than in
		// the constructors.
		profileLink =(TextView)findViewById(R.id.profile_link);
		profileLink.setOnClickListener(this);

	}

	public void setUserId(long userId){
		this.userId = userId;
	}



}

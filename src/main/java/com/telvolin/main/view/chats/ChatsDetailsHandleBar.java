/*
 * Bottom input bar of a chat screen. After inflation it finds the message field and the action and
 * send buttons, and routes both button clicks through one onClick, which turns them into events on
 * BusHolder.mainBus. Sending reads and trims the typed text, posts it, then clears the field.
 */
package com.telvolin.main.view.chats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.ChatActionClickEvent;
import com.telvolin.main.args.SendChatMessageEvent;

public class ChatsDetailsHandleBar extends LinearLayout implements OnClickListener{

	private  EditText messageInput;
	private  Button actionButton;
	private  Button sendButton;


	public ChatsDetailsHandleBar(Context context) {
		this(context,null);
	}

	public ChatsDetailsHandleBar(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	public void onClick(View v) {


		switch (v.getId()){
		case R.id.action:
			BusHolder.mainBus.post(ChatActionClickEvent.create());
			break;
		case R.id.send:
			// Read before the field is cleared below; whitespace-only input trims to an empty
			// string and is still posted.
			String message = messageInput.getText().toString().trim();
			BusHolder.mainBus.post(SendChatMessageEvent.of(message));

			messageInput.setText(null);
			break;
		}

	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		actionButton = (Button)findViewById(R.id.action);
		actionButton.setOnClickListener(this);

		sendButton = (Button)findViewById(R.id.send);
		sendButton.setOnClickListener(this);

		messageInput = (EditText)findViewById(R.id.message);

	}




}

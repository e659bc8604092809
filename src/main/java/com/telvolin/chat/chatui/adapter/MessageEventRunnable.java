/*
 * Reports how long a sent message took to finish, recording both an event value and an event
 * duration with MobclickAgent, with the event name chosen by message type and a status parameter.
 */
package com.telvolin.chat.chatui.adapter;

import com.easemob.chat.EMMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MessageEventRunnable implements Runnable {
		final MessageAdapter adapter;
		final long startTime;
		final EMMessage message;
		
		MessageEventRunnable(MessageAdapter a, long s, EMMessage m) {
			adapter = a;
			startTime = s;
			message = m;
		}
		
		@Override
		public void run() {
			// Elapsed milliseconds since the send started. For example, startTime 1000 and a
			// current time of 3500 give 2500, which is cast to int for both calls.
			long useTime = System.currentTimeMillis() - startTime;
			Map<String, String> param = new HashMap<String, String>();
			// Any status other than SUCCESS, including one still in progress, is reported as
			// "failure".
			if (message.status == EMMessage.Status.SUCCESS) {
				param.put("status", "success");
			}else{
				param.put("status", "failure");
			}
			switch (message.getType()) {
				// Text and location messages share the "text_msg" event.
				case TXT:
				case LOCATION:
					MobclickAgent.onEventValue(adapter.activity, "text_msg", param, (int) useTime);
					MobclickAgent.onEventDuration(adapter.activity, "text_msg", (int) useTime);
					break;
				case IMAGE:
					MobclickAgent.onEventValue(adapter.activity, "img_msg", param, (int) useTime);
					MobclickAgent.onEventDuration(adapter.activity, "img_msg", (int) useTime);
					break;
				case VOICE:
					MobclickAgent.onEventValue(adapter.activity, "voice_msg", param, (int) useTime);
					MobclickAgent.onEventDuration(adapter.activity, "voice_msg", (int) useTime);
					break;
				case VIDEO:
					MobclickAgent.onEventValue(adapter.activity, "video_msg", param, (int) useTime);
					MobclickAgent.onEventDuration(adapter.activity, "video_msg", (int) useTime);
					break;
				// Any other message type records nothing.
				default:
					break;
			}
		}
}

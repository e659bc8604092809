/*
 * Handles the reply to a request for on-sale car details. On a 200 code it parses the body into a
 * Post and posts an OpenCarDetailsEvent on the main bus, so subscribers open the details screen.
 */
package com.telvolin.chat.chatui.adapter;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;

import org.json.JSONObject;

class OnsaleCarCallback implements ResponseCallback {
		final MessageAdapter adapter;
		
		OnsaleCarCallback(MessageAdapter a) {
			adapter = a;
		}
		
		@Override
		public void onSuccess(TelvolinHttpResponse httpResponse) {
			Logger.logDebug("============get onsale cars details response = " + httpResponse.response);
			try {
				// Any other code in the response header is ignored without an event.
				if (httpResponse.responseHeader.code == 200) {
					JSONObject jsonObject = new JSONObject(httpResponse.response);
					Post post = Post.createFromJsonObject(jsonObject);
					BusHolder.mainBus.post(OpenCarDetailsEvent.of(post));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(HttpError error) {
		}
	}

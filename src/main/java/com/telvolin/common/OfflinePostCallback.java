/*
 * Handles the reply to PostManager.takeOffline; success requires a non-null response whose header
 * code is 200. On success it shows a toast, posts a PostOffShelfAction for the post on the main
 * bus and refreshes the owner's status counts. Any other reply, and onError, shows the failure
 * toast.
 */
package com.telvolin.common;

import com.telvolin.BusHolder;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;
import com.telvolin.main.post.action.PostOffShelfAction;

import org.apache.http.HttpStatus;

class OfflinePostCallback implements ResponseCallback{
	
	final PostManager manager;
	final Post post;
	
	OfflinePostCallback(PostManager manager, Post post){
		this.manager = manager;
		this.post = post;
	}

	@Override
	public void onError(HttpError error) {
		ToastUtil.showShort("车源下架失败！请重试");
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		if(response != null && response.responseHeader.code == HttpStatus.SC_OK){
			ToastUtil.showShort("车源下架成功！");
			BusHolder.mainBus.post(PostOffShelfAction.create(post));
			manager.queryStatusCounts(post.getUserId());
		}else{
			ToastUtil.showShort("车源下架失败！请重试");
		}	
	}

}

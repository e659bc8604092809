/*
 * Lazily created singleton that sends the delete, offline and on-sale requests for posts through
 * HttpManager, each with a callback holding this manager and the post. On success, each callback
 * calls queryStatusCounts, which requests the user's counts with the stored phone number and login
 * token.
 */
package com.telvolin.common;

import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Manage post(car source) for a user
 * 
 */
public class PostManager {
	
	private static PostManager instance;

	private PostManager(){
	}
	
	public static PostManager getInstance(){
		if(instance == null){
			instance = new PostManager();
		}
		return instance;
	}
	
	public void deletePost(Post post){
		String sourceId = post.getId();
		DeletePostCallback callback = new DeletePostCallback(this, post);
		
		HttpManager.getInstance().deleteCarSource(sourceId, callback);
	}
	
	public void queryStatusCounts(String userId){
		Map<String, String> map = new HashMap<String, String>();
		map.put("telephone", PrefStore.getPhoneNumber());
		map.put("token", PrefStore.getLoginToken());
		map.put("userId", userId);
		// These four names match the keys that StatusCountCallback reads from the reply.
		map.put("statuses", "AUTHENTICATE_FAIL,AUTHENTICATING,ONSALE,OFFLINE");
		
		StatusCountCallback callback = new StatusCountCallback(this);
		HttpManager.getInstance().loadMyList(map, callback);
	}
	
	public void takeOffline(Post post){
		String sourceId = post.getId();
		OfflinePostCallback callback = new OfflinePostCallback(this, post);
		
		HttpManager.getInstance().offlineCarSource(sourceId, callback);
	}
	
	public void putOnSale(Post post){
		String sourceId = post.getId();
		OnlinePostCallback callback = new OnlinePostCallback(this, post);
		
		// Putting a post on sale goes through the authenticate request.
		HttpManager.getInstance().authenticateCarSource(sourceId, callback);
	}

}

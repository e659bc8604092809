/*
 * Turns JSON response text into model objects. parseHttpResponse splits the envelope into a header
 * and a raw response string and throws on bad input; the other three parsers each read one
 * payload, catch every exception and return null, so callers must check for null.
 */
package com.telvolin.main.json;

import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.ResponseHeader;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.http.response.model.TelvolinUser;
import com.telvolin.main.model.TelvolinActivityInfo;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseJsonParser {
	/**
	 * 对http请求的响应数据进行解析
	 */
	public static TelvolinHttpResponse parseHttpResponse( String json ) throws JSONException{
			
		JSONObject jsonObj = new JSONObject(json);
		// getJSONObject and getInt throw JSONException when a key is missing or mistyped, and that
		// exception reaches the caller.
		JSONObject headerInfo = jsonObj.getJSONObject("responseHeader");
			
		int status = headerInfo.getInt("status");
		String version = headerInfo.getString("version");
		String response = jsonObj.getString("response");
		TelvolinHttpResponse obj = new TelvolinHttpResponse();
		ResponseHeader h = new ResponseHeader();
		// The header's status fills code and its version fills message.
		h.code = status;
		h.message = version;
		obj.responseHeader = h;
		// The payload stays an unparsed string.
		obj.response = response;
		return obj;
	}
	
	public static TelvolinActivityInfo parseActivityInfo( String json ){
		TelvolinActivityInfo obj = null;
			try {
				// Created before parsing and reset to null if any key is missing, so a partly
				// filled object is never returned.
				obj = new TelvolinActivityInfo();
				JSONObject json_object = new JSONObject(json);
				// The source key is "createdTime", while the field is createTime.
				obj.createTime = json_object.getString("createdTime");
				obj.id = json_object.getString("id");
				obj.lastModifiedTime = json_object.getString("lastModifiedTime");
				obj.picUrl = json_object.getString("picUrl");
				obj.txt = json_object.getString("txt");
				obj.userId = json_object.getString("userId");
				
			} catch ( Exception e ) {
				obj = null;
			}
		return obj;
	}

	/**
	 * Reads the car counts, the friend count and the nested "user" object.
	 *
	 * @return a instance of {@link com.telvolin.main.http.response.model.TelvolinUser}, or null if parsing fails
	 */
	public static TelvolinUser parseUser(String userJson) {
		TelvolinUser user = null;
		try {
			JSONObject object = new JSONObject(userJson);
			user = new TelvolinUser();
			// getInt makes all four counts required; if one is missing, control goes to the catch.
			user.authenticatingCarCount = object.getInt("authenticatingCarCount");
			user.offlineCarCount = object.getInt("offlineCarCount");
			user.onSaleCarCount = object.getInt("onSaleCarCount");
			user.friendCount = object.getInt("friendCount");

			// optJSONObject returns null, not an exception, when "user" is missing or is not an
			// object.
			User instance = User.createFromJsonObject(object.optJSONObject("user"));
			user.user = instance;
		} catch (Exception e) {
			e.printStackTrace();

			user = null;
		}
		return user;
	}
	
	/**
	 * Reads the paging fields and the posts in the "content" array.
	 *
	 * @return a instance of {@link com.telvolin.main.http.response.model.CarSourceListData}, or null if parsing fails
	 */
	public static CarSourceListData parseCarSourceList(String carSourceListJson) {
		CarSourceListData data = null;
		try {
			JSONObject object = new JSONObject(carSourceListJson);
			data = new CarSourceListData();
			// optInt returns 0 for a paging field that is missing or not a number, rather than
			// failing.
			data.page = object.optInt("page");
			data.count = object.optInt("count");
			data.pageSize = object.optInt("pageSize");
			data.pageTotal = object.optInt("pageTotal");

			JSONArray peers = object.optJSONArray("content");
			ArrayList<Post> posts = new ArrayList<Post>();
			// If "content" is missing, peers is null and length() throws a NullPointerException,
			// which the catch turns into a null result; an entry that is not an object reaches
			// Post.createFromJsonObject as null.
			for (int i = 0, size = peers.length(); i < size; i++) {
				posts.add(Post.createFromJsonObject(peers.optJSONObject(i)));
			}
			data.content = posts;
		} catch (Exception e) {
			e.printStackTrace();

			data = null;
		}
		return data;
	}
}

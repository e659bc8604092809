package com.telvolin.bbs.model;

import android.text.TextUtils;

import com.telvolin.Logger;
import com.telvolin.main.model.Area;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 评论或回复的实体对象
 * 
 */
public class BBS implements Serializable {

	// User object for commentator
	private User user;
	// Area object for location info
	private Area area;
	private String deleted;
	// 该评论或回复的id
	private String id;
	// 评论人的用户id
	private String userId;
	// 评论城市id
	private String cityId;
	private String content;
	private String type;
	private String isSelf;
	private String viewCount;
	private String viewedByPoster;
	private String createdTime;
	private String lastModifiedTime;
	// 该评论或回复的发帖post id
	private String postId;
	private String postDeleted;
	private Post post;
	// 该评论或回复的回复总数
	private String replyCount;
	// 该评论或回复的未读回复数
	private String unreadReplyCount;
	// 该评论或回复的图片地址
	private ArrayList<String> realPicUrls = new ArrayList<String>();
	/**
	 * Paired with realPicUrls by index: thumbPicUrls[i] is realPicUrls[i] + ".thumb". Both lists
	 * start empty, so a parsed item without pictures has empty lists, not null ones.
	 */
	private ArrayList<String> thumbPicUrls = new ArrayList<String>();

	/**
	 * get BBS item from JsonObject
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static BBS createBBSItemFromJsonObject(JSONObject jsonObject) {
		// Builds a comment item. Every string field uses optString with a null fallback, so a
		// missing key leaves the field null rather than an empty string.
		BBS item = new BBS();

		// optJSONObject gives null when "user" or "area" is missing or is not an object.
		item.user = User.createFromJsonObject(jsonObject.optJSONObject("user"));
		item.area = Area.createFromJsonObject(jsonObject.optJSONObject("area"));

		item.id = jsonObject.optString("id", null);
		item.userId = jsonObject.optString("userId", null);
		item.cityId = jsonObject.optString("cityId", null);
		item.type = jsonObject.optString("type", null);
		item.content = jsonObject.optString("content", null);
		item.viewCount = jsonObject.optString("viewCount", null);
		item.replyCount = jsonObject.optString("replyCount", null);
		item.unreadReplyCount = jsonObject.optString("unreadReplyCount", null);
		// picUrls is one comma-separated string, e.g. "a.jpg,b.jpg" gives real [a.jpg, b.jpg] and
		// thumbs [a.jpg.thumb, b.jpg.thumb]. Null or "" adds nothing.
		String picUrlsString = jsonObject.optString("picUrls", null);
		if (!TextUtils.isEmpty(picUrlsString)) {
			// No trimming is done, so a space after a comma stays in the URL. split drops trailing
			// empty pieces but keeps inner ones, so "a,,b" adds an empty entry.
			String[] picUrls = picUrlsString.split(",");
			for (String url : picUrls) {
				item.realPicUrls.add(url);
				item.thumbPicUrls.add(url + ".thumb");
			}
		}

		item.createdTime = jsonObject.optString("createdTime", null);
		item.lastModifiedTime = jsonObject.optString("lastModifiedTime", null);
		return item;
	}

	/**
	 * Builds a reply item. It reads only user, area, id, userId, content and the two times. All
	 * other fields stay null and both picture lists stay empty.
	 */
	public static BBS createReplayItemFromJsonObject(JSONObject jsonObject) {
		Logger.logInfo("BBS createFromJsonObject");
		BBS item = new BBS();
		item.user = User.createFromJsonObject(jsonObject.optJSONObject("user"));
		item.area = Area.createFromJsonObject(jsonObject.optJSONObject("area"));
		item.id = jsonObject.optString("id", null);
		item.userId = jsonObject.optString("userId", null);
		item.content = jsonObject.optString("content", null);
		item.createdTime = jsonObject.optString("createdTime", null);
		item.lastModifiedTime = jsonObject.optString("lastModifiedTime", null);
		return item;
	}

	/**
	 * 获取该评论或回复的id
	 * 
	 * @return 该评论或回复的id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置该评论或回复的id
	 * 
	 * @param id
	 *            该评论或回复的id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 获取该评论或回复的发帖post id
	 * 
	 * @return 该评论或回复的发帖post id
	 */
	public String getPostId() {
		return postId;
	}

	/**
	 * 设置该评论或回复的发帖post id
	 * 
	 * @param postId
	 *            该评论或回复的发帖post id
	 */
	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * 获取评论人的id
	 * 
	 * @return 评论人的id
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * 设置评论人的id
	 * 
	 * @param userId
	 *            评论人的id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 获取评论城市ID
	 * 
	 * @return
	 */
	public String getCityId() {
		return cityId;
	}

	/**
	 * 设置评论城市ID
	 * 
	 * @param areaId
	 */
	public void setCityId(String areaId) {
		this.cityId = areaId;
	}

	/**
	 * 获取评论内容
	 * 
	 * @return 评论内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置评论内容
	 * 
	 * @param content
	 *            评论内容
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取该评论或回复的图片地址
	 * 
	 * @return 该评论或回复的图片地址
	 */
	public ArrayList<String> getRealPicUrls() {
		// Returns the list itself, so changes made by the caller change this item.
		return realPicUrls;
	}

	public ArrayList<String> getThumbPicUrls() {
		return thumbPicUrls;
	}

	/**
	 * 设置该评论或回复的图片地址
	 * 
	 * @param picUrls
	 *            该评论或回复的图片地址
	 */
	public void setRealPicUrls(ArrayList<String> picUrls) {
		// Replaces only the real list. To keep the index pairing with thumbPicUrls, set the thumb
		// list in the same way.
		this.realPicUrls = picUrls;
	}

	public void setThumbPicUrls(ArrayList<String> thumbPicUrls) {
		this.thumbPicUrls = thumbPicUrls;
	}

	/**
	 * 获取该评论或回复的回复总数
	 * 
	 * @return 该评论或回复的回复总数
	 */
	public String getReplyCount() {
		return replyCount;
	}

	/**
	 * 设置该评论或回复的回复总数
	 * 
	 * @param replyCount
	 *            该评论或回复的回复总数
	 */
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * 获取该评论或回复的未读回复数
	 * 
	 * @return 该评论或回复的未读回复数
	 */
	public String getUnreadReplyCount() {
		return unreadReplyCount;
	}

	/**
	 * 设置该评论或回复的未读回复数
	 * 
	 * @param unreadReplyCount
	 *            该评论或回复的未读回复数
	 */
	public void setUnreadReplyCount(String unreadReplyCount) {
		this.unreadReplyCount = unreadReplyCount;
	}

	/**
	 * 获取该评论或回复创建的时间的时间戳
	 * 
	 * @return 该评论或回复创建的时间的时间戳
	 */
	public String getCreatedTime() {
		return createdTime;
	}

	/**
	 * 设置该评论或回复创建的时间的时间戳
	 * 
	 * @param createdTime
	 *            该评论或回复创建的时间的时间戳
	 */
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * 获取该评论或回复最近修改的时间的时间戳
	 * 
	 * @return 该评论或回复最近修改的时间的时间戳
	 */
	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	/**
	 * 设置该评论或回复最近修改的时间的时间戳
	 * 
	 * @param lastModifiedTime
	 *            该评论或回复最近修改的时间的时间戳
	 */
	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	/**
	 * 获取该评论或回复的type
	 * 
	 * @return
	 */
	public String getType() {
		return type;
	}

	/**
	 * 设置该评论或回复的type
	 * 
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取该评论或回复的user对象
	 * 
	 * @return
	 */
	public User getUser() {
		return user;
	}

	/**
	 * 设置该评论或回复的user对象
	 * 
	 * @param user
	 */
	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * 获取该评论或回复的isSelf值
	 * 
	 * @return
	 */
	public String getIsSelf() {
		return isSelf;
	}

	/**
	 * 设置该评论或回复的isSelf值
	 * 
	 * @param isSelf
	 */
	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	/**
	 * 获取该评论或回复的viewedByPoster值
	 * 
	 * @return
	 */
	public String getViewedByPoster() {
		return viewedByPoster;
	}

	/**
	 * 设置该评论或回复的viewedByPoster值
	 * 
	 * @param viewedByPoster
	 */
	public void setViewedByPoster(String viewedByPoster) {
		this.viewedByPoster = viewedByPoster;
	}

	/**
	 * 获取该评论或回复的viewCount值
	 * 
	 * @return
	 */
	public String getViewCount() {
		return viewCount;
	}

	/**
	 * 设置该评论或回复的viewCount值
	 * 
	 * @param viewCount
	 */
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	/**
	 * 获取Post
	 * 
	 * @return
	 */
	public Post getPost() {
		return post;
	}

	/**
	 * 设置Post
	 * 
	 * @param post
	 */
	public void setPost(Post post) {
		this.post = post;
	}

	/**
	 * 获取Post是否被删除的标识
	 * 
	 * @return
	 */
	public String getPostDeleted() {
		return postDeleted;
	}

	/**
	 * 设置Post是否被删除的标识
	 * 
	 * @param postDeleted
	 */
	public void setPostDeleted(String postDeleted) {
		this.postDeleted = postDeleted;
	}

	/**
	 * 获取其他标识
	 * 
	 * @return
	 */
	public String getDeleted() {
		return deleted;
	}

	/**
	 * 设置其他标识
	 * 
	 * @param deleted
	 */
	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	/**
	 * 获取Area对象
	 * 
	 * @return
	 */
	public Area getArea() {
		return area;
	}

	/**
	 * 设置Area对象
	 * 
	 * @param area
	 */
	public void setArea(Area area) {
		this.area = area;
	}
}

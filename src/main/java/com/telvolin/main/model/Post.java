/*
 * Holds one car listing parsed from a server JSON object by createFromJsonObject. That factory
 * hands the nested user, area and car objects to the User, Area and Car factories and copies the
 * other values as strings. It expands the comma-separated picUrls value into two parallel lists of
 * full and thumbnail image addresses. The class is serializable, and clone gives a shallow copy
 * that shares nested objects and lists with the original. isYsc derives a flag from the tags text;
 * the other members just read or replace fields.
 */
package com.telvolin.main.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Post implements Serializable, Cloneable {
	private static final long serialVersionUID = -8635050206179964498L;

	private String id;
	private User user;
	private String userId;
	private Area area;
	private Car car;
	private String carId;
	private String cityId;
	private String registeredYear;
	private String registeredMonth;
	private String price;
	private String pfPrice;
	private String mileage;
	private String emissionStandard;
	private String tags;
	/**
	 * Start as empty lists so a Post without pictures still returns non-null lists. The factory
	 * appends to both in step, so index i of imageThumbUrls is always the thumbnail of index i of
	 * imageUrls.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private List<String> imageThumbUrls = new ArrayList<String>();
	private String status;
	private String sourceFrom;
	private String enteredByAdmin;
	private String sortNum;
	private String description;
	private String viewCount;
	private String createdTime;
	private String lastModifiedTime;
	private boolean isMyFav;

	private String ganjiUrl;
	private String wubaUrl;
	private String ershouchezhijiaUrl;
	
	private String ganjiShortUrl;
	private String wubaShortUrl;
	private String ershouchezhijiaShortUrl;

	/**
	 * The object must not be null, since it is dereferenced directly with no check.
	 */
	public static Post createFromJsonObject(JSONObject object) {
		Post post = new Post();

		// optJSONObject returns null for a missing or non-object key, and each nested factory
		// turns null into an empty instance, so user, area and car are never null after parsing.
		post.user = User.createFromJsonObject(object.optJSONObject("user"));
		post.area = Area.createFromJsonObject(object.optJSONObject("area"));
		post.car = Car.createFromJsonObject(object.optJSONObject("car"));
		
		post.id = object.optString("id", null);
		post.userId = object.optString("userId", null);
		post.carId = object.optString("carId", null);
		post.cityId = object.optString("cityId", null);
		post.registeredYear = object.optString("registeredYear", null);
		post.registeredMonth = object.optString("registeredMonth", null);
		// This is the single-argument optString, so a missing mileage becomes an empty string, not
		// null as with the other fields.
		post.mileage = object.optString("mileage");
		post.emissionStandard = object.optString("emissionStandard", null);
		post.tags = object.optString("tags", null);
		post.sourceFrom = object.optString("sourceFrom", null);
		post.sortNum = object.optString("sortNum", null);
		post.status = object.optString("status", null);
		String picUrls = object.optString("picUrls", null);
		// Skips both null and "", leaving both image lists empty.
		if (!TextUtils.isEmpty(picUrls)) {
			// For example, "a.jpg,b.jpg" gives imageUrls [a.jpg, b.jpg] and imageThumbUrls
			// [a.jpg.thumb, b.jpg.thumb]; String.split drops trailing empty pieces, so "a.jpg,"
			// yields just one entry.
			for (String url : picUrls.split(",")) {
				post.imageUrls.add(url);
				post.imageThumbUrls.add(url + ".thumb");
			}
		}
		post.createdTime = object.optString("createdTime", null);
		post.lastModifiedTime = object.optString("lastModifiedTime", null);
		post.price = object.optString("price", null);
		// The wholesale price arrives under the key "wholesalePrice" but is stored in pfPrice.
		post.pfPrice = object.optString("wholesalePrice", null);
		post.enteredByAdmin = object.optString("enteredByAdmin", null);
		post.description = object.optString("description", null);
		
		// Defaults to false when the key is missing.
		post.isMyFav = object.optBoolean("isMyFav", false);
		post.viewCount = object.optString("viewCount", null);
		post.ganjiUrl = object.optString("ganjiUrl", null);
		post.wubaUrl = object.optString("wubaUrl", null);
		post.ershouchezhijiaUrl = object.optString("ershouchezhijiaUrl", null);
		post.ganjiShortUrl = object.optString("ganjiShortUrl", null);
		post.wubaShortUrl = object.optString("wubaShortUrl", null);
		post.ershouchezhijiaShortUrl = object.optString("ershouchezhijiaShortUrl", null);
		return post;
	}
	
	/**
	 * Shallow copy: the clone shares the user, area, car and both image lists with the original,
	 * so editing a list through one shows in the other.
	 */
	@Override
	public Post clone() {
		Post o = null;
		try {
			// Post implements Cloneable, so Object.clone does not throw here and the method does
			// not return null in practice.
			o = (Post) super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return o;
	}
	
	public Area getArea() {
		return area;
	}

	public Car getCar() {
		return car;
	}

	public String getCarId() {
		return carId;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getDescription() {
		return description;
	}

	public String getEmissionStandard() {
		return emissionStandard;
	}

	public String getEnteredByAdmin() {
		return enteredByAdmin;
	}
	
	public String getErshouchezhijiaShortUrl() {
		return ershouchezhijiaShortUrl;
	}

	public String getErshouchezhijiaUrl() {
		return ershouchezhijiaUrl;
	}

	public String getGanjiShortUrl() {
		return ganjiShortUrl;
	}

	public String getGanjiUrl() {
		return ganjiUrl;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Returns the live list, not a copy; changes made by the caller alter this Post.
	 */
	public List<String> getImageThumbUrls() {
		return imageThumbUrls;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public String getLastModifiedTime() {
		return lastModifiedTime;
	}

	public String getMileage() {
		return mileage;
	}

	public String getPfPrice() {
		return pfPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getRegisteredMonth() {
		return registeredMonth;
	}

	public String getRegisteredYear() {
		return registeredYear;
	}

	public String getSortNum() {
		return sortNum;
	}

	public String getSourceFrom() {
		return sourceFrom;
	}

	public String getStatus() {
		return status;
	}
	
	public String getTags() {
		return tags;
	}
	
	public User getUser() {
		return user;
	}

	public String getUserId() {
		return userId;
	}

	public String getViewCount() {
		return viewCount;
	}

	public String getWubaShortUrl() {
		return wubaShortUrl;
	}
	
	public String getWubaUrl() {
		return wubaUrl;
	}

	/**
	 * 该车源是否是一手车
	 */
	public boolean isYsc() {
		// Substring test, so a tags value such as "一手车,新车" counts, while null or empty tags return
		// false.
		return !TextUtils.isEmpty(tags) && tags.contains("一手车");
	}

	public boolean isMyFav() {
		return isMyFav;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public void setCar(Car car) {
		this.car = car;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEmissionStandard(String emissionStandard) {
		this.emissionStandard = emissionStandard;
	}
	
	public void setEnteredByAdmin(String enteredByAdmin) {
		this.enteredByAdmin = enteredByAdmin;
	}
	
	public void setErshouchezhijiaShortUrl(String ershouchezhijiaShortUrl) {
		this.ershouchezhijiaShortUrl = ershouchezhijiaShortUrl;
	}

	public void setErshouchezhijiaUrl(String ershouchezhijiaUrl) {
		this.ershouchezhijiaUrl = ershouchezhijiaUrl;
	}

	public void setGanjiShortUrl(String ganjiShortUrl) {
		this.ganjiShortUrl = ganjiShortUrl;
	}
	
	public void setGanjiUrl(String ganjiUrl) {
		this.ganjiUrl = ganjiUrl;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Replaces only the thumbnail list; callers must keep it the same length and order as
	 * imageUrls to preserve the pairing made at parsing.
	 */
	public void setImageThumbUrls(List<String> imageThumbUrls) {
		this.imageThumbUrls = imageThumbUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	
	public void setMyFav(boolean isMyFav) {
		this.isMyFav = isMyFav;
	}

	public void setPfPrice(String pfPrice) {
		this.pfPrice = pfPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setRegisteredMonth(String registeredMonth) {
		this.registeredMonth = registeredMonth;
	}
	
	public void setRegisteredYear(String registeredYear) {
		this.registeredYear = registeredYear;
	}
	
	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}
	
	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setUser(User user) {
		this.user = user;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public void setWubaShortUrl(String wubaShortUrl) {
		this.wubaShortUrl = wubaShortUrl;
	}
	
	public void setWubaUrl(String wubaUrl) {
		this.wubaUrl = wubaUrl;
	}
	
}

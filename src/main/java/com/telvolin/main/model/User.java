/*
 * Parses a user profile from a server JSON object, nesting an Area built by
 * Area.createFromJsonObject. A null object gives a User with every string field null, area null
 * and isMyFriend false. Most keys map to setters of the same name. The "company" key is the
 * exception and is stored in the comany field.
 */
package com.telvolin.main.model;

import java.io.Serializable;

import org.json.JSONObject;

public class User implements Serializable {
	private static final long serialVersionUID = 6599216491204574850L;

	private String id;
	private String authenticateType;
	private String telephone;
	private String wx;
	private String realName;
	private String realNamePinYin;
	private String avatarUrl;
	private String comany;
	private String slogan;
	private Area area;
	private String cityId;
	private String isFromApp;
	/**
	 * Defaults to false, both for a new User and when the key is absent.
	 */
	private boolean isMyFriend;

	public static User createFromJsonObject(JSONObject object) {
		User user = new User();
		if (object != null) {
			user.setId(object.optString("id", null));
			user.setAvatarUrl(object.optString("avatarUrl", null));
			// Single-argument optString, so cityId and isFromApp become empty strings rather than
			// null when their keys are missing, and they are assigned directly because they have
			// no setters.
			user.cityId = object.optString("cityId");
			user.isFromApp = object.optString("isFromApp");
			// The company and slogan keys are copied only when present and not JSON null;
			// otherwise the fields stay null.
			if (!object.isNull("company"))
				user.setComany(object.optString("company", null));
			user.setRealName(object.optString("realName", null));
			if (!object.isNull("slogan"))
				user.setSlogan(object.optString("slogan", null));
			user.setTelephone(object.optString("telephone", null));
			user.setAuthenticateType(object.optString("authenticateType", null));
			user.setWx(object.optString("wx", null));
			user.setMyFriend(object.optBoolean("isMyFriend", false));
			// A missing area key still produces a non-null Area with null fields, because
			// Area.createFromJsonObject accepts null.
			user.setArea(Area.createFromJsonObject(object.optJSONObject("area")));
		}
		return user;
	}

	public Area getArea() {
		return area;
	}

	public String getAuthenticateType() {
		return authenticateType;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getComany() {
		return comany;
	}

	public String getId() {
		return id;
	}

	public String getRealName() {
		return realName;
	}
	
	public String getRealNamePinYin() {
		return realNamePinYin;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getWx() {
		return wx;
	}

	public boolean isMyFriend() {
		return isMyFriend;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public void setAuthenticateType(String authenticateType) {
		this.authenticateType = authenticateType;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setComany(String comany) {
		this.comany = comany;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMyFriend(boolean isMyFriend) {
		this.isMyFriend = isMyFriend;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * realNamePinYin is never filled by createFromJsonObject, so it stays null until this setter
	 * is called.
	 */
	public void setRealNamePinYin(String realNamePinYin) {
		this.realNamePinYin = realNamePinYin;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setWx(String wx) {
		this.wx = wx;
	}

}

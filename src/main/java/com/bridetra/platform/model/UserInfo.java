/*
 * Plain mutable holder for one login: app id and key, uid, token, user name and login type. All
 * are strings that stay null until set. The tests save one through UserInfoStore and load it back,
 * then compare it field by field.
 */
package com.bridetra.platform.model;

/**
 * 用户信息
 */
public class UserInfo {
	private String appId;
	private String appKey;
	private String uid;
	private String token;
	private String userName;
	private String loginType;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
}

/*
 * Holds an app's notification summary: the app id, the avatar url of the latest other user, and a
 * count. getId returns the app id, so the app id serves as this bean's identity, and two
 * notifications for one app share an id.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.model.BaseServerBean;

/**
 * Description 圈子应用通知消息
 * 
 */
public class ScNotification implements BaseServerBean<Integer>{
	
	/**
	 * 应用id
	 */
	private int appId;
	/**
	 * 其他人最新消息头像的地址
	 */
	private String userAvatarUrl;
	/**
	 * 通知数量
	 */
	private Integer notificationCount;
	
	/**
	 * 应用的唯一标识
	 */
	@Override
	public Integer getId() {
		// Autoboxes appId, so an unset id comes back as 0, never null.
		return getAppId();
	}
	
	public int getAppId() {
		return appId;
	}

	/**
	 * Boxed, so it is null until set, and unboxing it without a check would throw.
	 */
	public Integer getNotificationCount() {
		return notificationCount;
	}

	public String getUserAvatarUrl() {
		return userAvatarUrl;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}
	public void setNotificationCount(Integer notificationCount) {
		this.notificationCount = notificationCount;
	}
	public void setUserAvatarUrl(String userAvatarUrl) {
		this.userAvatarUrl = userAvatarUrl;
	}
}

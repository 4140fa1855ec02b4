/*
 * One recommended user entry, holding ids, position text and a User that is loaded on demand.
 * getUser asks the UserCache processor registered for appId to look up the uid, then keeps the
 * result. For that reason, appId and uid must be set before the first call.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.io.Serializable;

public class Recomment implements IUserInfo, Serializable {
	private static final long serialVersionUID = 1L;
	private int appId;
	private int constellation;
	private String distance;
	private String position;
	private int type;
	private long uid;
	private User user;

	public int getAppId() {
		return appId;
	}

	public int getConstellation() {
		return constellation;
	}

	public String getDistance() {
		return distance;
	}

	public String getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}

	@Override
	public long getUid() {
		return uid;
	}

	@Override
	public User getUser() {
		// A null lookup result is not cached, so each later call repeats the lookup until a user
		// is found or setUser supplies one.
		if (user == null) {
			user = ProcessorRegistry.getProcessor(appId, UserCache.class).getItem(getUid());

		}
		return user;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public void setUser(User user) {
		this.user = user;
	}

}

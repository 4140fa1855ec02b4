/*
 * Key-value store named users that holds User rows keyed by uid.
 */
package com.valleren.lx.scene.dao;

import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.servant.model.User;

import java.lang.reflect.Type;

/**
 * The users that the scene app has met (authors, members, senders), by uid: one store for every
 * scene (callers name it under the queen's app id 50 or their own scene's).
 */
public class ScUserDao extends KeyValueDao<User> {

	@Override
	public int getAppId() {
		return 0;
	}

	@Override
	protected String getStoreName() {
		return "users";
	}

	@Override
	protected Type getRowType() {
		return User.class;
	}

	public User queryById(long uid) {
		return get(uid);
	}

	public User findByUid(Long uid) {
		return get(uid);
	}

	public void save(User user) {
		// Saving a user whose uid is already stored replaces that row.
		put(user.uid, user);
	}
}

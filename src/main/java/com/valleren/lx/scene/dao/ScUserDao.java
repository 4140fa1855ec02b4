package com.valleren.lx.scene.dao;

import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.servant.model.User;

import java.lang.reflect.Type;

/**
 * The users that the scene app has met (authors, members, senders), by uid.
 */
public class ScUserDao extends KeyValueDao<User> {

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
		put(user.uid, user);
	}
}

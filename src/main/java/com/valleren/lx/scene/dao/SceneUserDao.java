/*
 * Key-value store named scene_user that holds one SceneUser per app id.
 */
package com.valleren.lx.scene.dao;

import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.scene.model.SceneUser;

import java.lang.reflect.Type;

/**
 * The signed-in user's membership of the scene app (its scene and settings), one row per app id.
 */
public class SceneUserDao extends KeyValueDao<SceneUser> {

	@Override
	protected String getStoreName() {
		return "scene_user";
	}

	@Override
	protected Type getRowType() {
		return SceneUser.class;
	}

	public SceneUser get(int appId) {
		// get accepts any app id, while put always writes under this DAO's own getAppId.
		return super.get(appId);
	}

	/** Keeps the row under this store's app id; null removes it. */
	public void put(SceneUser user) {
		if (user == null) {
			remove(getAppId());
		} else {
			put(getAppId(), user);
		}
	}

	public void save(SceneUser user) {
		// Another name for put(SceneUser), with the same null rule.
		put(user);
	}
}

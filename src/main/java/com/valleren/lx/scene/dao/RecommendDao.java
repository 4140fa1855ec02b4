/*
 * Key-value store named recommend that holds one list of dynamics under the fixed key list. Each
 * save replaces that list whole.
 */
package com.valleren.lx.scene.dao;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.scene.model.ScDynamic;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The scene's recommended dynamics as last shown, kept in their order.
 */
public class RecommendDao extends KeyValueDao<List<ScDynamic>> {

	@Override
	protected String getStoreName() {
		return "recommend";
	}

	@Override
	protected Type getRowType() {
		return new TypeToken<List<ScDynamic>>() {
		}.getType();
	}

	public List<ScDynamic> queryAll() {
		return get("list");
	}

	@SuppressWarnings("unchecked")
	public void saveAll(List<?> list) {
		// The cast is unchecked, so elements are not verified; callers must pass ScDynamic items.
		put("list", (List<ScDynamic>) list);
	}
}

/*
 * Key-value store named user_dynamics that keeps each user's dynamics keyed by uid. Rows are read
 * back as a List of ScDynamic through the type token.
 */
package com.valleren.lx.scene.dao;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.scene.model.ScDynamic;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's own dynamics as last loaded, by uid: a first page replaces the kept list, a later page
 * is added to it.
 */
public class DynamicListDao extends KeyValueDao<List<ScDynamic>> {

	@Override
	protected String getStoreName() {
		return "user_dynamics";
	}

	@Override
	protected Type getRowType() {
		return new TypeToken<List<ScDynamic>>() {
		}.getType();
	}

	public void clear(long uid) {
		remove(uid);
	}

	public void save(boolean firstPage, long uid, List<ScDynamic> dynamics) {
		// Example: a first page of 10 keeps 10 items, and a later page of 10 then makes 20 under
		// the same uid.
		List<ScDynamic> kept = firstPage ? null : get(uid);
		List<ScDynamic> rows = kept == null ? new ArrayList<ScDynamic>() : kept;
		// A null page still writes the row, so a first page with null stores an empty list instead
		// of removing the row.
		if (dynamics != null) {
			rows.addAll(dynamics);
		}
		put(uid, rows);
	}
}

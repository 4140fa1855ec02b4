/*
 * Key-value store named vote_append with ScVoteAppendRequest rows keyed by dynamic id. This class
 * only reads, so writes go through the base put.
 */
package com.valleren.lx.scene.dao;

import com.valleren.lx.common.db.KeyValueDao;
import com.valleren.lx.scene.model.ScVoteAppendRequest;

import java.lang.reflect.Type;

/**
 * The votes that the user published, by the id of their dynamic, so a vote shows its content
 * before the server's copy is loaded.
 */
public class ScVoteAppendDao extends KeyValueDao<ScVoteAppendRequest> {

	@Override
	protected String getStoreName() {
		return "vote_append";
	}

	@Override
	protected Type getRowType() {
		return ScVoteAppendRequest.class;
	}

	public ScVoteAppendRequest queryById(long dynamicId) {
		return get(dynamicId);
	}
}

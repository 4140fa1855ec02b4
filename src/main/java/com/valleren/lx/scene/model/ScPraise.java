/*
 * Records one praise: the praising user's uid and its creation time. getId returns null rather
 * than a value from either field.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.model.BaseServerBean;

import java.io.Serializable;

public class ScPraise implements BaseServerBean<Long>, Serializable {
	private long uid;

	private long created;

	public long getCreated() {
		return created;
	}

	@Override
	public Long getId() {
		return null;
	}

	public long getUid() {
		return uid;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}

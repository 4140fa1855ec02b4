/*
 * Keeps the nearby-user list under the cache name nearby_user; its change hook does nothing, so
 * saves notify no one.
 */
package com.valleren.lx.servant.cache;

import com.valleren.lx.servant.common.storage.ListCache;
import com.valleren.lx.servant.model.NearbyUser;

/**
 * 附近的人列表的本地缓存
 */
public class NearbyUserCache extends ListCache<NearbyUser> {

	@Override
	protected String getCacheName() {
		return "nearby_user";
	}

	@Override
	public void onChanged() {
	}
}

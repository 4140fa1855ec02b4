/*
 * Map cache of users keyed by id that answers lookups for the signed-in account with the
 * application's current user rather than a stored entry.
 */
package com.valleren.lx.queen.cache;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.common.storage.MapCache;
import com.valleren.lx.servant.model.User;

public class UserCache extends MapCache<Long, User> {

    @Override
    public User getItem(Long id) {
        // The comparison unboxes id, so a null id throws; for the current account id the map is
        // never consulted.
        return AppHelper.getCurrentAccountId() == id.longValue() ?
                AppHelper.getCurrentUser() : super.getItem(id);
    }

    @Override
    protected String getCacheName() {
        return null;
    }

    @Override
    public void onItemChanged(User user) {
    }

}

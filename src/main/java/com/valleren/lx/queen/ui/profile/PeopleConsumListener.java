/*
 * Turns the consumer ranking reply into User objects looked up in the per-app UserCache. It hands
 * them to QueenProfileHeader.showAvatars, which fills the avatar row and keeps the list for avatar
 * taps.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

class PeopleConsumListener implements Listener {

    final QueenProfileHeader header;

    PeopleConsumListener(QueenProfileHeader header) {
        this.header = header;
    }

    public void handleConsumers(BaseServerResponse<List<PeopleConsum>> result) {
        if (result != null && result.result != null) {
            List<User> users = new ArrayList<User>();
            for (PeopleConsum item : result.result) {
                // Each ranking row is resolved by uid from the local cache. Rows whose user is not
                // cached are skipped, so fewer avatars than rows may appear.
                User user = ProcessorRegistry
                        .getProcessor(header.getAppId(), UserCache.class)
                        .getItem(Long.valueOf(item.getUid()));
                // Duplicate users are dropped through List.contains, which compares with
                // User.equals.
                if (user != null && !users.contains(user)) {
                    users.add(user);
                }
            }

            // An empty list still reaches showAvatars, which then hides every slot.
            header.showAvatars(users);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        handleConsumers((BaseServerResponse<List<PeopleConsum>>) response);
    }

}

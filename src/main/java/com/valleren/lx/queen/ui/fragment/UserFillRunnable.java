/*
 * Binds cached users from the exposure list onto the recommendation cards.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.util.List;

class UserFillRunnable implements Runnable {
    final RecommendFragment fragment;
    final List exposures;

    UserFillRunnable(RecommendFragment fragment, List exposures) {
        this.fragment = fragment;
        this.exposures = exposures;
    }

    @Override
    public void run() {
        int i = 0;
        // j walks the exposures and i walks the cards. An exposure whose user is not cached uses
        // no card, and the loop stops once all cards are bound. With three cards and exposures A
        // to D where only A is uncached, the cards get B, C and D.
        for (int j = 0; j < exposures.size()
                && i < fragment.itemHolders.length; j++) {
            User redundantUser = ProcessorRegistry.getProcessor(
                    fragment.getAppId(), UserCache.class).getItem(
                    ((Exposure) exposures.get(j)).getUid());
            if (redundantUser != null) {
                fragment.itemHolders[i].bindUser(redundantUser);
                i++;
            }
        }
    }
}

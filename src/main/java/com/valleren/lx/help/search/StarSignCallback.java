/*
 * Confirm callback attached to the star sign row that FilterItemsLoader builds, keeping a
 * reference back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class StarSignCallback implements ConfirmCallback {

    final FilterItemsLoader loader;

    StarSignCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

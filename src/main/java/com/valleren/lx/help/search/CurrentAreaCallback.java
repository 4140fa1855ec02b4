/*
 * Confirm callback attached to the current-area row that FilterItemsLoader builds, keeping a
 * reference back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class CurrentAreaCallback implements ConfirmCallback {
    final FilterItemsLoader loader;

    CurrentAreaCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

/*
 * Confirm callback attached to the age row that FilterItemsLoader builds, keeping a reference back
 * to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class AgeCallback implements ConfirmCallback {
    final FilterItemsLoader loader;

    AgeCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

/*
 * Confirm callback attached to the hometown row that FilterItemsLoader builds, keeping a reference
 * back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class HometownCallback implements ConfirmCallback {

    final FilterItemsLoader loader;

    HometownCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

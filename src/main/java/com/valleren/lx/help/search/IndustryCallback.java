/*
 * Confirm callback attached to the industry row that FilterItemsLoader builds, keeping a reference
 * back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class IndustryCallback implements ConfirmCallback {
    final FilterItemsLoader loader;

    IndustryCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

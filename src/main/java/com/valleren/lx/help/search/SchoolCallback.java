/*
 * Confirm callback attached to the school row that FilterItemsLoader builds, keeping a reference
 * back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class SchoolCallback implements ConfirmCallback {
    final FilterItemsLoader loader;

    SchoolCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }

}

/*
 * Confirm callback attached to the company row that FilterItemsLoader builds, keeping a reference
 * back to that loader.
 */
package com.valleren.lx.help.search;

import com.valleren.model.ConfirmCallback;

class CompanyCallback implements ConfirmCallback {

    final FilterItemsLoader loader;

    CompanyCallback(FilterItemsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onConfirm() {
    }
}

/*
 * Handles the two-button delete confirmation. The first button creates a LoadingDialog on the
 * activity reached through the wrapped click listener, shows it with the text "删除中", and then
 * calls deleteAddress; the dialog is stored on the activity before that call. The second button
 * does nothing.
 */
package com.valleren.flower;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

class DeleteConfirmListener implements TwoButtonCallback {

    final AddressDeleteClickListener clickListener;

    DeleteConfirmListener(AddressDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBtn1Click() {
        clickListener.activity.loadingDialog = new LoadingDialog(clickListener.activity.context, "");
        CommonHelper.showDialogWithText("删除中", clickListener.activity.loadingDialog);
        clickListener.activity.deleteAddress();

    }

    @Override
    public void onBtn2Click() {
    }

}

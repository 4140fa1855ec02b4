/*
 * Handles the exit confirmation dialog. The first button closes it, opens HomeActivity and
 * finishes the fragment's activity, while the second button does nothing.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Intent;

import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class ExitDialogListener implements TwoButtonCallback {

    final TopicTaskPostFragment fragment;
    final LXDialog dialog;

    ExitDialogListener(TopicTaskPostFragment fragment, LXDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onBtn1Click() {
        // The dialog is dismissed first so it does not outlive the activity being finished.
        dialog.dismiss();
        fragment.startActivity(new Intent(fragment.getActivity(), HomeActivity.class));
        fragment.finishActivity();
    }

    @Override
    public void onBtn2Click() {

    }
}

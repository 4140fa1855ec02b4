/*
 * Handles the filter screen's top bar: the first button closes the activity, and the third shows a
 * loading dialog and then runs searchContacts on the same thread, which dismisses that dialog on
 * both its no-contacts and its result paths.
 */
package com.valleren.lx.help.search;

import android.view.View;

import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBarListener;

class SearchListTopBarListener implements TopBarListener {

    final SearchListFragAct activity;

    SearchListTopBarListener(SearchListFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        activity.finish();

    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {
        activity.progressDialog = new LoadingDialog(activity.context, "正在处理");
        activity.progressDialog.show();
        activity.searchContacts();

    }

}

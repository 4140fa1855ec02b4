package com.valleren.lx.help.feed;

import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.model.ApplyRecord;
import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.view.TwoButtonCallback;

/**
 * On confirm, sends the reply for one application; the second button does nothing.
 */
class ConfirmButtonListener implements TwoButtonCallback {
    final ApplyRecordAdapter adapter;
    final int group;
    final int option;
    final ApplyRecord record;
    final int position;

    ConfirmButtonListener(ApplyRecordAdapter adapter, int group, int option, ApplyRecord record, int positionInList) {
        this.adapter = adapter;
        this.group = group;
        this.option = option;
        this.record = record;
        this.position = positionInList;
    }

    @Override
    public void onBtn2Click() {

    }

    @Override
    public void onBtn1Click() {

        // reply type: three options per group, numbered from 1
        Log.e("tag", "-----type>>" + (group * 3 + option + 1));
        // Reply type is group*3+option+1, giving 1..9; for example refuse (1), this column only
        // (1) gives 1*3+1+1 = 5.
        ShoutAuthorizationApi.replyMShoutApply(adapter.context,
                LXApplication.getInstance().getAccountId(),
                record.getAppId(),
                record.getsAccountId(),
                record.getKey(),
                (group * 3 + option + 1),
                new AuthorizeCallback(this));
    }
}

/*
 * Manages the blacklist on top of the shared contact picker screen. loadContacts fetches the
 * current blacklist, picked ids are added through requestAddBlackUser, and a selected contact is
 * removed through requestRemoveBlackUser, each behind a wait dialog.
 */
package com.valleren.im;

import android.content.Intent;
import android.text.TextUtils;

import com.valleren.authorization.AuthorizationContactAct;
import com.valleren.model.Contact;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

public class IMBlackListContactAct extends AuthorizationContactAct {
    private ArrayList<Contact> blackListContacts = null;

    private void loadArguments() {
        // Runs only when the picker left some ids, so an empty selectedIds sends no request.
        if (!TextUtils.isEmpty(selectedIds)) {
            progressDialog = new LoadingDialog(this, "请稍候...");
            progressDialog.show();
            ImMessageHelper.requestAddBlackUser(this, selectedIds,
                    new BlackListUpdateMessageCallback(this));
        }
    }

    @Override
    protected void syncBlacklist() {

    }

    @Override
    protected void refresh() {
        // Restores the snapshot from handleSelectResult once, then clears it so later refreshes
        // leave contacts alone.
        if (blackListContacts != null) {
            contacts.clear();
            contacts.addAll(blackListContacts);
            blackListContacts = null;
        }
    }

    @Override
    protected void handleSelectResult(Intent data) {
        // The copy is taken before the base class changes contacts and is put back in front
        // afterwards, so existing entries stay first.
        blackListContacts = new ArrayList<Contact>(contacts);
        super.handleSelectResult(data);
        contacts.addAll(0, blackListContacts);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected Intent buildSelectIntent() {
        Intent intent = super.buildSelectIntent();
        // The current entries go along as exceptArrayList, with a fixed type of 0 and an office id
        // of -3.
        intent.putExtra("exceptArrayList", contacts);
        intent.putExtra("type", 0);
        intent.putExtra("officeId", -3L);
        return intent;
    }

    @Override
    protected void loadContacts() {
        ImMessageHelper.requestBlackList(this,
                new BlackListLoadCallback(this));
    }

    @Override
    protected void requestContacts() {
        // If there is no selected contact, its id is 0, or a request is in flight, the call adds
        // selectedIds instead of removing anyone.
        if (selectedContact == null || selectedContact.getcAccountId() == 0
                || requesting) {
            loadArguments();
        } else {
            progressDialog = new LoadingDialog(this, "请稍候...");
            progressDialog.show();
            ImMessageHelper.requestRemoveBlackUser(this,
                    selectedContact.getcAccountId() + "",
                    new BlackListUpdateCallback(this));
        }
    }

}

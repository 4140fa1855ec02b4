/*
 * Turns handler messages about the contact list into updates on the fragment it holds. Code 10004
 * carries a newly loaded list, 10002 redraws from the contacts already held, 10003 marks a failed
 * load, and 10008 and 10007 report whether a deletion worked. Every branch writes straight to the
 * fragment's shared fields and views, so it has to run on the thread that owns those views.
 */
package com.valleren.lx.help.contact;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.MessageCallback;
import com.valleren.model.Contact;

import java.util.ArrayList;

class ContactListCallback implements MessageCallback {

    final AllContactListFrag frag;

    ContactListCallback(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onMessage(Message msg) {
        // Any arriving message ends the wait, so the loading dialog is dismissed before the code
        // is checked.
        if (frag.loadingDialog != null) {
            frag.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 10004:
                // A null or empty payload becomes a new empty list rather than null, so the size
                // check below and the adapter never see null.
                ArrayList<Contact> nArrayList = (ArrayList<Contact>) msg.obj;
                if (nArrayList == null || nArrayList.isEmpty()) {
                    frag.contacts = new ArrayList<Contact>();
                } else {
                    frag.contacts = nArrayList;
                    frag.contacts = ContactUtils.sortContactList(frag.contacts);
                }
                // 1 无结果(ListView为空)
                if (frag.contacts.size() <= 0) {
                    // The footer is added only when none is present, so repeated empty results do
                    // not stack footers; bindSearchHint then fills the hint in linkView.
                    if (frag.contactListView.getFooterViewsCount() <= 0) {
                        frag.addFooter(1);
                    }
                    frag.bindSearchHint(frag.activity, frag.linkView);
                } else {
                    // With results, the empty-state footer is removed if one was added; footerView
                    // is null when addFooter never ran.
                    if (frag.contactListView.getFooterViewsCount() > 0
                            && frag.footerView != null) {
                        frag.contactListView.removeFooterView(frag.footerView);
                    }
                }
                // searchResults, contacts and the adapter now share one list object, so a change
                // made through one shows in the others.
                frag.searchResults = frag.contacts;
                frag.contactAdapter.setContacts(frag.contacts);
                frag.contactAdapter.notifyDataSetChanged();
                frag.contactListView.checkEmptyState();
                // The side bar index is bound to searchListView using section positions that exist
                // only after setContacts above.
                frag.sideBar.bindListView(frag.searchListView, frag.contactAdapter.getSectionPositions());
                frag.sideBar.invalidate();
                // The side bar is shown only for an unassigned office and hidden in every other
                // case.
                if (LXApplication.getInstance().isUnassignedOffice()) {
                    frag.sideBar.setVisibility(View.VISIBLE);
                } else {
                    frag.sideBar.setVisibility(View.GONE);
                }
                frag.loading = false;
                break;
            case 10008:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.dismiss();
                }
                // After a successful delete the list is reloaded with refreshContacts(1, false) so
                // the removed contact disappears.
                frag.refreshContacts(1, false);
                frag.contactAdapter.notifyDataSetChanged();
                Toast.makeText(frag.activity, "删除联系人成功", Toast.LENGTH_SHORT).show();
                break;
            case 10007:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.dismiss();
                }
                Toast.makeText(frag.activity, "删除联系人失败", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                // Same footer and adapter handling as 10004, but on the list already held, with no
                // sorting and no side bar update.
                if (frag.contacts.size() <= 0) {
                    if (frag.contactListView.getFooterViewsCount() <= 0) {
                        frag.addFooter(1);
                    }
                    frag.bindSearchHint(frag.activity, frag.linkView);
                } else {
                    if (frag.contactListView.getFooterViewsCount() > 0
                            && frag.footerView != null) {
                        frag.contactListView.removeFooterView(frag.footerView);
                    }
                }
                frag.searchResults = frag.contacts;
                frag.contactAdapter.setContacts(frag.contacts);
                frag.contactAdapter.notifyDataSetChanged();
                frag.contactListView.checkEmptyState();
                break;
            // 10003 is a load failure; the empty state is refreshed and the loading flag cleared.
            case 10003:
                if (frag.loadingDialog != null) {
                    frag.loadingDialog.dismiss();
                }
                // The previous list is kept; only the empty view is re-evaluated, and clearing
                // loading lets a later load start.
                frag.contactListView.checkEmptyState();
                frag.loading = false;
                break;
        }
    }
}

/*
 * Loads the fragment's contact list in two steps. It first posts the cached cloud contacts, sorted
 * by display order, as message 10004. It then merges them through ContactUtils.mergeContacts and
 * posts the merged list as a second 10004.
 */
package com.valleren.lx.help.contact;

import com.valleren.contact.ContactUtils;
import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.HashMap;

class LoadContactsTask implements Runnable {

    final AllContactListFrag frag;

    LoadContactsTask(AllContactListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        HashMap<Long, Contact> cloudMap = ContactUtils.loadCloudContactMap(frag.activity, frag.userId);
        ArrayList<Contact> contacts = new ArrayList<Contact>();

        // 先显示缓存的联系人, 再显示合并后的结果
        if (cloudMap != null) {
            contacts = new ArrayList<Contact>(cloudMap.values());
            contacts = ContactUtils.sortByDisplayOrder(contacts);
            frag.uiHandler.obtainMessage(10004, contacts).sendToTarget();

        }

        // The merge runs even when cloudMap is null, so the screen always gets at least this one
        // update.
        contacts = ContactUtils.mergeContacts(frag.activity, frag.userId, cloudMap, true);
        frag.uiHandler.obtainMessage(10004, contacts).sendToTarget();
    }
}

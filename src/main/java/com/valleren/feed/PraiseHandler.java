/*
 * Applies praise list results on the handler's thread. Every message first dismisses the progress
 * dialog if there is one. Code 10004 then replaces the activity's contacts and refreshes the
 * adapter. Codes 10003 and 10018 end the pull-to-refresh and show a failure toast.
 */
package com.valleren.feed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.Contact;

import java.util.ArrayList;
import java.util.List;

class PraiseHandler extends Handler {

    final PraiseListAct praiseList;

    PraiseHandler(PraiseListAct act) {
        praiseList = act;
    }

    public void handleMessage(Message message) {
        if (praiseList.dialog != null) {
            praiseList.dialog.dismiss();
        }

        switch (message.what) {
            case 10004:
                List<Contact> calist = (ArrayList<Contact>) message.obj;
                // A null or empty result becomes a new empty list, so the adapter is not given
                // null from this path.
                if (calist != null && calist.size() > 0) {
                    praiseList.contacts = (ArrayList<Contact>) calist;
                } else {
                    praiseList.contacts = new ArrayList<Contact>();
                }
                praiseList.adapter.setContacts(praiseList.contacts);
                praiseList.adapter.notifyDataSetChanged();

                // The refresh indicator is stopped in each of the three handled cases. Other codes
                // only dismiss the dialog.
                praiseList.listView.onRefreshComplete();
                break;
            case 10003:
                praiseList.listView.onRefreshComplete();
                Toast.makeText(praiseList.activity8, "获取失败",
                        Toast.LENGTH_SHORT).show();
                break;
            case 10018:
                praiseList.listView.onRefreshComplete();
                Toast.makeText(praiseList.activity8, "网络异常", Toast.LENGTH_SHORT)
                        .show();
                break;
        }


    }
}

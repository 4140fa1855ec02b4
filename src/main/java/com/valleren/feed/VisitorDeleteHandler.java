/*
 * Applies visitor-delete results on the adapter's list and progress dialog. Code 7008 removes the
 * row at arg1, shows success, dismisses the dialog and sends a broadcast that the clear succeeded.
 * Code 7009 shows failure and then shares the dismiss-and-refresh steps after the switch. All
 * other codes are ignored.
 */
package com.valleren.feed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class VisitorDeleteHandler extends Handler {
	final VisitorAdapter adapter;
	
	VisitorDeleteHandler(VisitorAdapter visitoradapter)
    {
		super();
        adapter = visitoradapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 7008: 
            int i = message.arg1;
            // The row is removed only when the index is inside the list. For example, with 3
            // histories an arg1 of 3 removes nothing, yet success is still shown.
            if(adapter.histories != null && i < adapter.histories.size())
            {
                adapter.histories.remove(i);
                // maxCount is kept equal to the new list size before the list is handed back
                // through setHistories.
                adapter.maxCount = adapter.histories.size();
                adapter.setHistories(adapter.histories);
            }
            adapter.notifyDataSetChanged();
            adapter.progressDialog.showSuccess("\u6E05\u9664\u6210\u529F");
            if(adapter.progressDialog != null)
                adapter.progressDialog.dismiss();
            // The broadcast lets registered receivers elsewhere in the app react to a cleared
            // visitor.
            adapter.context.sendBroadcast(new Intent("com.valleren.lx.help.action.clear.visitor.success"));
            return;

        case 7009: 
            adapter.progressDialog.showFailure("\u6E05\u9664\u5931\u8D25");
            // break, not return, so the failure path falls through to the dismiss and notify steps
            // below.
            break;
        }
        if(adapter.progressDialog != null)
            adapter.progressDialog.dismiss();
        adapter.notifyDataSetChanged();
    }
}

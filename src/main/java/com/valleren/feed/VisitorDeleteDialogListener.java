/*
 * Button handler of the visitor-delete confirmation dialog. The first button starts the delete
 * through the adapter, and the second only logs.
 */
package com.valleren.feed;

import com.valleren.view.TwoButtonCallback;

class VisitorDeleteDialogListener
    implements TwoButtonCallback
{

    @Override
    public void onBtn1Click()
    {
        System.out.println("onBtn1Click");
        // The adapter supplies the account and shout id range, with 0 as the fifth argument. The
        // row position goes last, presumably so the result can later remove the right row.
        deleteClick.adapter.clearVisitors(deleteClick.adapter.context, deleteClick.adapter.accountId, deleteClick.adapter.latestShoutId, deleteClick.adapter.minShoutId, 0, deleteClick.position);
    }

    @Override
    public void onBtn2Click()
    {
        System.out.println("onBtn2Click");
    }

    final VisitorDeleteClickListener deleteClick;

    VisitorDeleteDialogListener(VisitorDeleteClickListener visitordeleteclicklistener)
    {
        deleteClick = visitordeleteclicklistener;
    }
}

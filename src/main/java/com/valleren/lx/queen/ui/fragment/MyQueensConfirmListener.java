package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

/**
 * defines action to take when user made the choice.
 */
class MyQueensConfirmListener implements TwoButtonCallback {

    /** the caller of the dialog */
    final MyQueensFragment fragment;

    /** id of the target queen/king. */
    final long queenId;

    /**
     * constructor.
     *
     * @param myQueensFragment 构造使用的当前 fragment
     * @param qid              当前 qid
     */
    MyQueensConfirmListener(MyQueensFragment myQueensFragment, long qid) {
        super();
        this.fragment = myQueensFragment;
        this.queenId = qid;
    }

    @Override
    public void onBtn1Click() {
        // Button 1 confirms the unsubscribe; button 2 only closes the dialog.
        fragment.unfollowUser(queenId);
    }

    @Override
    public void onBtn2Click() {
        /* do nothing */
    }

}

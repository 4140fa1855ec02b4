/*
 * Sends the trimmed editText input as an invite request to the viewed user through the presenter,
 * then dismisses editDialog; unlike SendMessageClickListener, empty text is sent as it is.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

class SendTextClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    SendTextClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        String inputText = personalFragment.editText.getText().toString().trim();
        if (personalFragment.presenter != null && personalFragment.user != null) {
            // 发送消息接口
            personalFragment.presenter.sendInviteRequest(personalFragment.user.uid, inputText);
        }
        personalFragment.editDialog.dismiss();
    }
}

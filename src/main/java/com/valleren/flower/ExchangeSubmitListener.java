/*
 * Submits a phone-credit exchange once the activity's phone check passes. It shows a waiting
 * dialog, builds an exchange model from the current goods and the typed number, and sends it with
 * a callback that wraps this listener.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

class ExchangeSubmitListener implements View.OnClickListener {
    final SetPhoneNumberAct activity;

    ExchangeSubmitListener(SetPhoneNumberAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPhoneNumber()) {
            // Stored on the activity so the result handler can later show errors in it or dismiss
            // it.
            activity.progressDialog = new LoadingDialog(activity.context, "");
            CommonHelper.showDialogWithText("请稍候", activity.progressDialog);
            ExchangeModel model = new ExchangeModel();
            model.setGoodsInfo(activity.goods);
            ExchangePerson person = new ExchangePerson();
            person.setMobile(activity.phoneEdit.getText().toString());
            model.setExchangePersonInfo(person);
            ExchangeApi.exchangeRich(activity.context, model, new PhoneExtraExchangeCallback(this));
        }
    }
}

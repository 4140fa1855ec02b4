/*
 * Opens CardDetailActivity, passing the activity's myAccountId under the accountId extra; the
 * field is read when the click happens.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.qrcode.CardDetailActivity;

class QrCardClickListener implements android.view.View.OnClickListener
{

    final ContactInfoDetailsAct activity;


    QrCardClickListener(ContactInfoDetailsAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent it = new Intent(activity.context, CardDetailActivity.class);
        it.putExtra("accountId", activity.myAccountId);
        activity.startActivity(it);
    }
}

/*
 * Opens EditActivity to edit a signature, pre-filled with the text captured when the listener was
 * built. It uses mode 2, a count limit of 47, and fixed title and hint strings. The request code
 * is 18 when isSpecialOffice is true and 20001 otherwise, and the result comes back to the
 * activity under that code.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.activity.EditActivity;

class SignatureClickListener implements android.view.View.OnClickListener
{
    final ContactInfoDetailsAct activity;
    /**
     * Captured at construction, so a changed signature is shown as the default only after a new
     * listener is created.
     */
    final String signature;

    SignatureClickListener(ContactInfoDetailsAct activity, String signature)
    {
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.context, EditActivity.class);
        intent.putExtra("default_value", signature);
        intent.putExtra("title", "\u7B7E\u540D");
        intent.putExtra(EditActivity.EXTRA_HINT, "\u8F93\u5165\u4E2A\u4EBA\u7B7E\u540D");
        intent.putExtra("mode", 2);
        intent.putExtra("count_limit", 47);
        if(activity.isSpecialOffice())
        {
            activity.startActivityForResult(intent, 18);
        } else
        {
            activity.startActivityForResult(intent, 20001);
        }
    }
}

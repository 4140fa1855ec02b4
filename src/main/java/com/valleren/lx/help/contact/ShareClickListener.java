/*
 * On click, opens the contact detail screen through CommonHelper.startContactDetailInfo, using the
 * activity's accountId and officeId as they are at click time.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ShareClickListener implements android.view.View.OnClickListener
{
    final ContactInfoDetailsAct activity;


    ShareClickListener(ContactInfoDetailsAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        CommonHelper.startContactDetailInfo(activity.context, activity.accountId, activity.officeId);
    }
}

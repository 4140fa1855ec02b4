/*
 * Opens VisitorListAct with the shown account id, the visit totals that ContactInfoHandler stores
 * for code 1005, leaveFeet set to false, and a visitor list. The account id and totals are read at
 * click time, while the list is the one captured when the listener was created.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.feed.VisitorListAct;

import java.util.ArrayList;

class VisitorListClickListener implements android.view.View.OnClickListener
{
    final ContactInfoDetailsAct activity;

    final ArrayList visitors;

    VisitorListClickListener(ContactInfoDetailsAct activity, ArrayList visitors)
    {
        this.activity = activity;
        this.visitors = visitors;
    }

    @Override
    public void onClick(View v)
    {
        Intent it = new Intent(activity.context, VisitorListAct.class);
        it.putExtra("showAccountId", activity.accountId);
        it.putExtra("visitCountAll", activity.lastUpdateTime);
        it.putExtra("visitCountToday", activity.serverTime);
        it.putExtra("leaveFeet", false);
        it.putExtra("visitorList", visitors);
        activity.startActivity(it);
    }
}

/*
 * Opens the contact page of the visitor shown in VisitorDetail. It does nothing until a visitor is
 * set or when the account id is 0 or below.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.util.CommonHelper;

class VisitorDetailAccountClickListener
	implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View view)
	{
		
		if(activity.visitor != null && activity.visitor.getShowAccountId() > 0L)
            CommonHelper.seeContactDetail(activity.context, activity.visitor.getShowAccountId());
	}
	
		VisitorDetailAccountClickListener(VisitorDetail act)
		{
			super();
			this.activity = act;
		}

		final VisitorDetail activity;

}

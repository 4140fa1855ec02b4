package com.valleren.feed;

import android.widget.RadioGroup;

import com.valleren.util.CommonHelper;
import com.valleren.view.OnRadioSelectedListener;

	/**
	 * Reloads VisitorListAct's list when the radio tab changes. The current rows are cleared and
	 * the loading view is shown first. upperBound is then set to 99999 for tab 0 and to 20001 for
	 * any other tab before refreshData is called.
	 */
	class VisitorListTabListener
	implements OnRadioSelectedListener
{


	@Override
	public void onRadioSelected(RadioGroup radiogroup, int i)
	{
		if(activity.adapter != null)
		{
			
			// The list is cleared in place and the adapter notified. The old rows disappear while
			// the new first page loads.
			activity.visitorList.clear();
			if(activity.emptyView != null)
                CommonHelper.showLoading(activity.emptyView, true);
			activity.adapter.notifyDataSetChanged();
		}
		if(i == 0)
		{
			
			activity.upperBound = 99999L;
			activity.refreshData();
		} else
		{
			
			activity.upperBound = 20001L;
			
			activity.refreshData();
		}
		
	}
	
		VisitorListTabListener(VisitorListAct act)
		{
			super();
			this.activity = act;
		}

		final VisitorListAct activity;

}

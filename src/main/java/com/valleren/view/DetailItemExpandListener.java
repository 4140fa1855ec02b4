/*
 * On a click, hides the row's guide view, shows the head logo layout, and forwards the click to
 * the head name listener only when one is set and the name is editable.
 */
package com.valleren.view;

import android.view.View;

class DetailItemExpandListener implements View.OnClickListener
{
	final DetailItemView	itemView;

	DetailItemExpandListener(DetailItemView view)
	{
		this.itemView = view;
	}

	@Override
	public void onClick(final View v)
	{
		this.itemView.guideView.setVisibility(View.GONE);
		this.itemView.headLogoLayout.setVisibility(View.VISIBLE);

		if (this.itemView.headNameClickListener != null
				&& this.itemView.headNameEditable)
		{
			this.itemView.headNameClickListener.onClick(v);
		}
	}
}

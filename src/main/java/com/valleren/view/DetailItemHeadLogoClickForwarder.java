/*
 * Reads the head logo listener and headLogoEditable from the item view on each click. A click on
 * any bound view reaches the listener as headLogoImage, so it sees the same view whichever bound
 * view was tapped.
 */
package com.valleren.view;

import android.view.View;

/**
 * Forwards the click to the head logo listener, passing the logo image rather than the clicked
 * view. This only happens when headLogoEditable is set.
 */
class DetailItemHeadLogoClickForwarder implements View.OnClickListener
{
	final DetailItemView	itemView;

	DetailItemHeadLogoClickForwarder(DetailItemView itemView)
	{
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		if (this.itemView.headLogoClickListener != null
				&& this.itemView.headLogoEditable)
		{
			this.itemView.headLogoClickListener
					.onClick(this.itemView.headLogoImage);
		}
	}
}

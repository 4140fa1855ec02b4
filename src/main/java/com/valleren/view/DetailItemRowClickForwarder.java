/*
 * Reads itemClickListener and itemEditable from the item view on every click, so a null listener
 * or a false flag drops the click silently. The clicked view is passed on unchanged.
 */
package com.valleren.view;

import android.view.View;

/**
 * Forwards a click on the item row to itemClickListener, and only when itemEditable is set.
 */
class DetailItemRowClickForwarder implements View.OnClickListener
{
	final DetailItemView	itemView;

	DetailItemRowClickForwarder(DetailItemView itemView)
	{
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		if (this.itemView.itemClickListener != null
				&& this.itemView.itemEditable)
		{
			this.itemView.itemClickListener.onClick(v);
		}
	}
}

/*
 * Reads desClickListener and desEditable from the item view at click time, so changing either
 * later takes effect without rebinding. The clicked view is passed on unchanged.
 */
package com.valleren.view;

import android.view.View;

/**
 * Forwards to the description listener only when desEditable is set.
 */
class DetailItemDescriptionClickForwarder implements View.OnClickListener
{
	final DetailItemView	itemView;
	
	DetailItemDescriptionClickForwarder(DetailItemView itemView)
	{
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		if (this.itemView.desClickListener != null
				&& this.itemView.desEditable)
		{
			this.itemView.desClickListener.onClick(v);
		}
	}
}

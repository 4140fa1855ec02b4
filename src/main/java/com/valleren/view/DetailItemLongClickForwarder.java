package com.valleren.view;

import android.view.View;

/**
 * Despite being a click listener, it forwards to itemClickListener, and only when itemEditable
 * is set.
 */
class DetailItemLongClickForwarder implements View.OnClickListener
{
	final DetailItemView	itemView;

	DetailItemLongClickForwarder(DetailItemView itemView)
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

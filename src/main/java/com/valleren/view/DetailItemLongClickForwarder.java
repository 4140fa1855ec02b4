package com.valleren.view;

import android.view.View;

/**
 * Despite being a click listener, it forwards to itemLongClickListener, and only when itemEditable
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
		if (this.itemView.itemLongClickListener != null
				&& this.itemView.itemEditable)
		{
			this.itemView.itemLongClickListener.onClick(v);
		}
	}
}

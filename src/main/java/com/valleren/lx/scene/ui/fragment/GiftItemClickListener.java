/*
 * Stores the tapped grid position as the selected goods index and tells the goods adapter, which
 * redraws so that position is marked. The fragment's index and the adapter's selection are updated
 * together to stay in step.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A gift chosen in the grid becomes the one that unlocks the dynamic.
 */
class GiftItemClickListener implements AdapterView.OnItemClickListener {

	final ScSelectDynamicTypeFragment owner;

	GiftItemClickListener(ScSelectDynamicTypeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedGoodsIndex = position;
		owner.goodsAdapter.setSelected(position);
	}
}

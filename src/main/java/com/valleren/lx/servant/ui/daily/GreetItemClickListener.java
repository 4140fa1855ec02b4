/*
 * Handles taps on the greeting list. It marks the tapped position as selected, redraws the list so
 * the highlight moves, and copies that greeting into the input field.
 */
package com.valleren.lx.servant.ui.daily;

import android.view.View;
import android.widget.AdapterView;

class GreetItemClickListener implements AdapterView.OnItemClickListener {
	final GreetFrag frag;

	GreetItemClickListener(GreetFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		frag.adapter.setSelectedPosition(position);
		frag.adapter.notifyDataSetChanged();
		frag.contentInput.setText(frag.adapter.getItem(position));
	}
}

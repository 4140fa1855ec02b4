/*
 * Toggles the selected exchange address when a row is tapped. Tapping the selected row clears the
 * selection, and tapping any other row selects it through the screen's selectItem.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAddressAct act;

	ExchangeItemClickListener(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Out-of-range positions skip the toggle, but the list is still refreshed below.
		if (position >= 0 && position < act.exchangePersons.size()) {
			if (act.exchangePersons.get(position).isSelected()) {
				act.exchangePersons.get(position).setSelected(false);
				act.selectedPerson = null;
			} else {
				act.selectedPerson = act.exchangePersons.get(position);// 设置选中地址
				act.selectItem(position);
			}
		}
		act.addressAdapter.notifyDataSetChanged();
	}
}

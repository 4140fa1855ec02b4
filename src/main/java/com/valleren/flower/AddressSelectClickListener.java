/*
 * Toggles the row at the fixed position. An unselected row becomes selectedPerson and goes to
 * act.selectItem; a selected one is cleared and selectedPerson is set to null. Either way the
 * adapter is refreshed so the marks redraw.
 */
package com.valleren.flower;

import android.view.View;

/**
 * Checkbox toggle for one row; it mirrors ExchangeItemClickListener but has no bounds check.
 */
class AddressSelectClickListener implements View.OnClickListener {
	final ExchangePersonAdapter adapter;
	final int position;

	AddressSelectClickListener(ExchangePersonAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 获取选中状态
		boolean selected = adapter.act.exchangePersons.get(position).isSelected();
		if (!selected) {
			adapter.act.selectedPerson = adapter.act.exchangePersons.get(position);// 设置选中地址
			adapter.act.selectItem(position);
		} else {
			adapter.act.selectedPerson = null;
			adapter.act.exchangePersons.get(position).setSelected(false);
		}

		adapter.act.addressAdapter.notifyDataSetChanged();
	}
}

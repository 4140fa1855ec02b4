/*
 * Fills the address selection list from act.exchangePersons, with one receive_goods_address row
 * per entry showing name, phone, address, zip code and a check box. It reads the list through the
 * screen on every call, so replacing that field and calling notifyDataSetChanged shows new data.
 * Binding also copies any selected entry into act.selectedPerson. A check box tap goes to
 * AddressSelectClickListener with the row position.
 */
package com.valleren.flower;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

class ExchangePersonAdapter extends BaseAdapter {
	final SelectAddressAct act;
	/**
	 * Holder of the row being bound; getView reassigns it before each use, and hideDividers
	 * depends on it pointing at the current row.
	 */
	private AddressViewHolder holder;

	ExchangePersonAdapter(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public int getCount() {
		return act.exchangePersons.size();
	}

	@Override
	public Object getItem(int position) {
		return act.exchangePersons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String addressText(String address) {
		return address;
	}

	private void hideDividers() {
		holder.nameDivider.setVisibility(View.GONE);
		holder.phoneDivider.setVisibility(View.GONE);
		holder.codeDivider.setVisibility(View.GONE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means there is no recycled row, so a new row is inflated and its
		// views are cached in a holder stored as the row's tag.
		if (convertView == null) {

			holder = new AddressViewHolder(act);
			int layout = Layout.receive_goods_address;
			convertView = LayoutInflater.from(act.context).inflate(layout, null);

			holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
			holder.phoneView = (TextView) convertView.findViewById(ViewIds.telphone);
			holder.addressView = (TextView) convertView.findViewById(ViewIds.address);
			holder.zipCodeView = (TextView) convertView.findViewById(ViewIds.zip_code);
			holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.selected);

			holder.itemTopDivider = convertView.findViewById(ViewIds.item_top_diviverLine);

			holder.nameDivider = convertView.findViewById(ViewIds.name_diviverLine);
			holder.phoneDivider = convertView.findViewById(ViewIds.phone_diviverLine);
			holder.codeDivider = convertView.findViewById(ViewIds.code_diviverLine);

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		holder.checkBox.setVisibility(View.VISIBLE);

		ExchangePerson exchange = act.exchangePersons.get(position);
		// 更新界面数据
		holder.nameView.setText(exchange.getName());
		holder.phoneView.setText(exchange.getMobile());
		holder.addressView.setText(addressText(exchange.getAddress()));
		holder.zipCodeView.setText(exchange.getCode());
		holder.checkBox.setChecked(exchange.isSelected());// 更新check box
		// If several entries are marked selected, the last one bound becomes selectedPerson.
		if (exchange.isSelected()) {
			act.selectedPerson = exchange;// 设置选中地址
		}
		holder.checkBox.setOnClickListener(new AddressSelectClickListener(ExchangePersonAdapter.this, position));

		// 隐藏地址内部分割线
		hideDividers();

		// 设置 item top 分割线
		if (position == 0) {
			holder.itemTopDivider.setVisibility(View.GONE);
		} else {
			holder.itemTopDivider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// An empty list hides the screen's divide line, while a null list skips this check.
		if (act.exchangePersons != null && act.exchangePersons.size() == 0) {
			act.divideLine.setVisibility(View.GONE);
		}
		super.notifyDataSetChanged();
	}

}

/*
 * Holds the views of one address row; the adapter stores it as the row's tag, so a recycled row
 * skips the findViewById lookups.
 */
package com.valleren.flower;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

class AddressViewHolder {
	TextView nameView, phoneView, addressView, zipCodeView;
	CheckBox checkBox;
	View itemTopDivider;// item 顶部分割线
	View nameDivider, phoneDivider, codeDivider;// 收货地址内部分割线
	final SelectAddressAct act;

	AddressViewHolder(SelectAddressAct act) {
		this.act = act;
	}
}

/*
 * Caps the typed gift count: after each edit, a value above 100000 is cut to its first five
 * characters and a toast explains the limit.
 */
package com.valleren.flower;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class GiftCountTextWatcher implements TextWatcher {
	final SendGiftBottomBar bottomBar;

	GiftCountTextWatcher(SendGiftBottomBar bar) {
		this.bottomBar = bar;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 必须为5位数以下

		try {
			// Example: "250000" becomes "25000". setText runs this method again, but 25000 passes
			// the check, so it does not loop. Text that does not parse as an int, such as an
			// 11-digit number, throws and is ignored.
			if (Integer.valueOf(s.toString()) > 100000) {// 强制5位数
				String str = s.toString().substring(0, 5);
				bottomBar.numberEdit.setText(str);
				Toast.makeText(bottomBar.context, "最大可输入5位数", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			/** NFE */
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Shows a dialog with a value text and two buttons as soon as it is constructed; the exchange
 * button starts the exchange flow, and both buttons cancel the dialog through its package-private
 * field.
 */
package com.valleren.flower;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class GiftValueDialog {

	private Button exchangeButton;
	private Button okButton;
	private TextView centerText;
	private Context context;
	AlertDialog dialog;

	public GiftValueDialog(Context ctx, String value) {
		this.context = ctx;
		dialog = new AlertDialog.Builder(context)
				.create();
		dialog.show();
		Window window = dialog.getWindow();
		// The content view is set after show(), because AlertDialog installs its own layout when
		// shown and would replace one set earlier.
		window.setContentView(R.layout.gift_value_dialog);
		centerText = (TextView) window.findViewById(R.id.center_text);
		exchangeButton = (Button) window.findViewById(R.id.btn_to_exchange);
		okButton = (Button) window.findViewById(R.id.btn_ok);
		 centerText.setText(value);
		 exchangeButton.setOnClickListener(new ExchangeClickListener(this,ctx));
		 okButton.setOnClickListener(new OkClickListener(this));
	}

}

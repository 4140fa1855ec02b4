package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;

/**
 * A number editor at the bottom of a screen for the fields bound to it: a tap on such a field opens
 * it with the field's number, its OK hands the number typed to the listener for that field. While
 * it shows, the extender view below the scrolled content makes room for it.
 */
public class LXBottomEditWidget extends LinearLayout {
	private final EditText numberEdit;
	private ListenableScrollView scrollView;
	private View extender;
	private OnBottomEditListener listener;
	private EditText field;

	public LXBottomEditWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.layout_bottom_edit_widget, this);
		numberEdit = (EditText) findViewById(R.id.bottom_edit_number);
		findViewById(R.id.bottom_edit_ok).setOnClickListener(new BottomEditOkClickListener(this));
		setVisibility(GONE);
	}

	/** The fields (numbers) edited here, in the scrolled content above the extender. */
	public void bind(ListenableScrollView scrollView, View extender, OnBottomEditListener listener, EditText... fields) {
		this.scrollView = scrollView;
		this.extender = extender;
		this.listener = listener;
		for (EditText f : fields) {
			f.setFocusable(false);
			f.setOnClickListener(new BottomEditFieldClickListener(this, f));
		}
	}

	/** Opens the editor for a field, with its number (nothing for "不限"). */
	void show(EditText f) {
		field = f;
		String value = f.getText().toString().replace("人", "");
		numberEdit.setText("不限".equals(value) ? "" : value);
		setVisibility(VISIBLE);
		if (extender != null) {
			// Measured here: before its first showing the editor has never been laid out.
			measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			extender.getLayoutParams().height = getMeasuredHeight();
			extender.requestLayout();
		}
		numberEdit.requestFocus();
	}

	/** The number typed goes to the listener for the field; the editor closes. */
	void confirm() {
		if (field != null && listener != null) {
			listener.formatMemberLimit(field, numberEdit.getText().toString().trim());
		}
		hide();
	}

	/** Closes the editor; false when it was not open. */
	public boolean hide() {
		if (getVisibility() != VISIBLE) {
			return false;
		}
		hideKeyboard();
		setVisibility(GONE);
		if (extender != null) {
			extender.getLayoutParams().height = 0;
			extender.requestLayout();
		}
		field = null;
		return true;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(numberEdit.getWindowToken(), 0);
	}
}

/*
 * onCreate reads the extras, sets up the top bar whose right button goes to EditButtonListener,
 * and hands this activity to EditTextWatcher, EditFocusChangeListener, EditClearClickListener and
 * ShowKeyboardTask, which work on its package fields. filterText keeps the text and clear button
 * in line while typing; save checks the limits and either shows the hint panel or returns the
 * text. The mode bits are read twice: inputTypeFor picks the keyboard, and filterText uses bit 2
 * to allow line breaks.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.Timer;

/**
 * Edits one text value and returns it as "return_value". The caller passes the starting text
 * ("default_value"), the title, a tip, the word limits ("count_limit", "count_limit_min"; 0 means
 * no limit) and "mode" bits: 1 single line, 2 several lines, 16 password, 1024 digits for phone
 * numbers, 2048 an email address.
 */
public class EditActivity extends LXBaseActivity {

	public static final String EXTRA_HINT = "tip";
	/**
	 * Same key as EXTRA_HINT; both read the "tip" extra.
	 */
	public static final String KEY_TIP = EXTRA_HINT;

	TopBar topBar;
	protected EditText editText;
	TextView extraTextView;
	View clearButton;
	TextView hintView;
	View hintPanel;
	TextView remainingView;
	int options;
	int maxLength;
	int minLength;
	protected String inputValue;
	private String tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_act);
		Intent intent = getIntent();
		String defaultValue = intent.getStringExtra("default_value");
		String title = intent.getStringExtra("title");
		tip = intent.getStringExtra(KEY_TIP);
		// With no "mode" extra the mode is 1.
		options = intent.getIntExtra("mode", 1);
		// 0 means no upper limit: no length filter is set and the remaining-count view is hidden.
		maxLength = intent.getIntExtra("count_limit", 0);
		minLength = intent.getIntExtra("count_limit_min", 0);

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title == null ? "" : title, true, false, true);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new EditButtonListener(this));

		editText = (EditText) findViewById(R.id.edit);
		extraTextView = (TextView) findViewById(R.id.extra_text);
		clearButton = findViewById(R.id.iv_del);
		hintView = (TextView) findViewById(R.id.hint);
		hintPanel = findViewById(R.id.hint_panel);
		remainingView = (TextView) findViewById(R.id.tv_remaining);

		// Bits are tried in a fixed order, password, phone, email, then several lines, so mode 18
		// (16|2) gives a single-line password field.
		editText.setInputType(inputTypeFor(options));
		if (maxLength > 0) {
			// setFilters replaces any filters from the layout; LengthFilter cuts typed or pasted
			// text at maxLength chars.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		} else {
			remainingView.setVisibility(View.GONE);
		}
		editText.addTextChangedListener(new EditTextWatcher(this));
		editText.setOnFocusChangeListener(new EditFocusChangeListener(this));
		clearButton.setOnClickListener(new EditClearClickListener(this));
		extraTextView.setText(tip == null ? "" : tip);
		// The hint starts as the tip; the panel stays hidden until save finds a broken limit.
		hintView.setText(getHint(0));
		hintPanel.setVisibility(View.GONE);
		// Set after the text listener is added, so that listener also runs for the starting text.
		editText.setText(defaultValue == null ? "" : defaultValue);
		editText.requestFocus();
		// ShowKeyboardTask runs 300 ms later on the Timer's own thread, not the main thread.
		new Timer().schedule(new ShowKeyboardTask(this, editText), 300);
	}

	private static int inputTypeFor(int options) {
		if ((options & 16) != 0) {
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}
		if ((options & 1024) != 0) {
			return InputType.TYPE_CLASS_PHONE;
		}
		if ((options & 2048) != 0) {
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
		}
		if ((options & 2) != 0) {
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}
		return InputType.TYPE_CLASS_TEXT;
	}

	/** 0: the tip; 1: the text is shorter than the lower limit; 2: it is longer than the limit. */
	String getHint(int code) {
		switch (code) {
		case 1:
			return "至少输入" + minLength + "个字";
		case 2:
			return "最多输入" + maxLength + "个字";
		default:
			return tip == null ? "" : tip;
		}
	}

	/** Drops line breaks outside several-line mode and shows the clear button while there is text. */
	void filterText(String content, EditText edit) {
		// Outside bit 2 a break is removed and the cursor put at the end, e.g. "ab\ncd" becomes
		// "abcd" with the cursor at 4; setText fires the text listeners again.
		if ((options & 2) == 0 && content.indexOf('\n') >= 0) {
			String filtered = content.replace("\n", "");
			edit.setText(filtered);
			edit.setSelection(filtered.length());
			return;
		}
		// INVISIBLE keeps the button's space, so the field does not shift as it shows and hides.
		clearButton.setVisibility(content.length() > 0 && edit.hasFocus() ? View.VISIBLE : View.INVISIBLE);
		// Any edit hides the error panel that save may have shown.
		hintPanel.setVisibility(View.GONE);
	}

	/** Returns the trimmed text to the caller, unless it breaks the word limits. */
	protected void save() {
		// Limits count the trimmed text, e.g. "  ab " with a lower limit of 3 has length 2 and
		// gives code 1.
		inputValue = editText.getText().toString().trim();
		int code = 0;
		// The lower limit is checked first, so only one message is ever shown.
		if (minLength > 0 && inputValue.length() < minLength) {
			code = 1;
		} else if (maxLength > 0 && inputValue.length() > maxLength) {
			code = 2;
		}
		if (code != 0) {
			hintView.setText(getHint(code));
			hintPanel.setVisibility(View.VISIBLE);
			return;
		}
		// The keyboard is hidden before the screen closes.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		Intent data = new Intent();
		data.putExtra("return_value", inputValue);
		setResult(Activity.RESULT_OK, data);
		finish();
	}
}

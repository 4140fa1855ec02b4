/*
 * Combines an EditText with a counter TextView, both inflated from one layout. A TextInputWatcher
 * that receives this view watches every edit. txtInputLimit is the limit shown in the counter, and
 * most other public methods pass straight to the EditText.
 */
package com.valleren.lx.servant.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class WordCountEditText extends LinearLayout {
	EditText editText;
	TextView wordCountView;
	/**
	 * Stays 10 until setTxtInputLimit is called.
	 */
	int txtInputLimit = 10;
	private boolean inited;
	
	public WordCountEditText(Context context) {
		super(context);
		initView();
	}
	
	public WordCountEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public WordCountEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView() {
		// Guards against a second inflation if initView runs again.
		if (inited) {
			return;
		}
		inited = true;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.word_count_edittext_view, this);
		editText = (EditText) findViewById(R.id.text_input);
		wordCountView = (TextView) findViewById(R.id.input_numbers);
		// The watcher gets this view, so it can read the editText, wordCountView and txtInputLimit
		// fields.
		editText.addTextChangedListener(new TextInputWatcher(this));
	
	}
	
	public EditText getEditText() {
		return editText;
	}

	/** 输入的内容 */
	public String getInputText() {
		return editText.getText().toString();
	}
	
	public void setHint(int resid){
		editText.setHint(resid);
	}
	
	public void setHint(String hint){
		editText.setHint(hint);
	}
	
	public void setHintColor(int hintColor){
		editText.setHintTextColor(hintColor);
	}
	
	public void setText(String text){
		editText.setText(text);
	}
	
	public void setTextColor(int textColor){
		editText.setTextColor(textColor);
	}

	public void setTxtInputLimit(int limit) {
		txtInputLimit = limit;
		// A limit of 1000 or more hides the counter. Below that, the counter is reset to zero, for
		// example 50 shows 0/50, even if text was already entered.
		if (limit >= 1000) {
			wordCountView.setVisibility(View.GONE);
		} else {
			wordCountView.setVisibility(View.VISIBLE);
			wordCountView.setText("0/" + txtInputLimit);
		}
	}
}

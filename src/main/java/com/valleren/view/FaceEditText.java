/*
 * Inflates a text field with a face CheckBox, a character counter and two extra containers, and
 * exposes them to callers through getters. The counter starts at textLimit. The focus listener and
 * the limit watcher both get this view, which holds the limit, the counter and the focus flag they
 * share.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

/**
 * 带颜色表情的编辑控件
 * 
 */
public class FaceEditText extends LinearLayout implements View.OnClickListener {
	EditText editText;
	private CheckBox faceCheckBox;
	private ListItemMarker faceListener;
	/**
	 * Defaults to 140; setTextLimit changes it and the counter text together.
	 */
	int textLimit = 140;// 默认字数
	boolean editFocused = false;// 编辑框是否获取焦点
	boolean textNumHidden = false;// 不显示字数
	private LinearLayout textContainer;// 字
	private LinearLayout imageContainer;// 图片
	Context context;
	TextView textNumView;
	private View rootView;

	public FaceEditText(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public FaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout's views to it, so the findViewById
		// calls below search them.
		rootView = layoutInflater.inflate(
				R.layout.feed_layout_face_editview, this);
		
		editText = (EditText) rootView.findViewById(R.id.edit);
		editText.setOnFocusChangeListener(new FaceEditFocusListener(this));
		//为编辑框添加EditText字数限制
		editText.addTextChangedListener(new EditLimitWatcher(this));

		faceCheckBox = (CheckBox) rootView.findViewById(R.id.face);

		textNumView = (TextView) rootView.findViewById(R.id.textnum);
		textContainer = (LinearLayout) rootView.findViewById(R.id.addTextView);
		imageContainer = (LinearLayout) rootView.findViewById(R.id.addImageView);
		// The counter starts at the full limit, e.g. 140.
		textNumView.setText(textLimit + "");
	}

	public boolean isEditFocused() {
		return editFocused;
	}

	public void hideTextNum() {
		// The flag is kept in step with the counter's visibility.
		textNumHidden = true;
		textNumView.setVisibility(View.GONE);
	}

	public LinearLayout getAddImageView() {
		return imageContainer;
	}

	public LinearLayout getAddTextView() {
		return textContainer;
	}

	public EditText getEdit() {
		return editText;
	}

	public String getEditString() {
		return editText.getText().toString();
	}

	public EditText getEditTextView() {
		return editText;
	}

	public CheckBox getFace() {
		return faceCheckBox;
	}

	public ListItemMarker getFaceListener() {
		return faceListener;
	}

	public int getTextLimit() {
		return textLimit;
	}

	@Override
	public void onClick(View v) {
		// A click on the counter view resets it to the full limit and clears the text.
		if (v.getId() == textNumView.getId()) {
			textNumView.setText(textLimit + "");
			editText.setText("");
		}
	}
	/**
	 * Replaces only the reference; the focus listener and limit watcher stay on the inflated
	 * field.
	 */
	public void setEdit(EditText edit) {
		this.editText = edit;
	}
	public void setEditMinLines(int lines) {
		editText.setMinLines(lines);
	}

	public void setFaceListener(ListItemMarker faceListener) {
		this.faceListener = faceListener;
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	public void setText(String string) {
		editText.setText(string);
	}

	public void setTextLimit(int textLimit) {
		this.textLimit = textLimit;
		// Refreshes the counter, if present, so it shows the new limit.
		if (textNumView != null) {
			textNumView.setText(textLimit + "");
		}
	}
}

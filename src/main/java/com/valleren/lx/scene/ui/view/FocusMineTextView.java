/*
 * Wraps a two-option radio group (focus or mine) as one layout: the constructors inflate the
 * layout into this view and register a FocusMineCheckListener built with this view on the group,
 * and callers set a FocusMineListener or pick mine in code.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

public class FocusMineTextView extends RelativeLayout {

	private LayoutInflater inflater;
	private RadioButton focusButton;
	private RadioButton mineButton;
	/**
	 * Package-visible and null until setOnFocusMineListener is called.
	 */
	FocusMineListener listener;

	public FocusMineTextView(Context context) {
		super(context);
		init(context);
	}

	public FocusMineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FocusMineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root the inflated layout is attached to this view and the returned view
		// is this layout, so the lookups below search its children.
		View view = inflater.inflate(com.valleren.lx.servant.R.layout.scene_focus_mine_layout, this);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(com.valleren.lx.servant.R.id.radiogroup);
		focusButton = (RadioButton) view.findViewById(com.valleren.lx.servant.R.id.radio_focus);
		mineButton = (RadioButton) view.findViewById(com.valleren.lx.servant.R.id.radio_mine);
		
		radioGroup.setOnCheckedChangeListener(new FocusMineCheckListener(this));
	}
	
	//选中我创建的
	public void selectMine(){
		focusButton.setChecked(false);
		// Checking a button inside a RadioGroup fires the group's change callback, so the listener
		// set in init runs here too.
		mineButton.setChecked(true);
	}
	
	public void setOnFocusMineListener(FocusMineListener listener){
		// Replaces any earlier listener; null is not rejected.
		this.listener = listener;
	}


}

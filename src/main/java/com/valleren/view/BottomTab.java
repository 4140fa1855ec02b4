package com.valleren.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.R;

/**
 * 底部TAB
 */
public class BottomTab extends LinearLayout {

	private ImageView icon;
	private CheckedTextView label;
	private TextView newNumText;// 新信息数目
	private ImageView newPointView;// 有信息时的标签

	public BottomTab(Context context) {
		this(context, null);
	}
	public BottomTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bottom_tab, this);
		icon = (ImageView) findViewById(R.id.imageview);
		label = (CheckedTextView) findViewById(R.id.textview);
		// This passes a resource id as a color value, not a resolved color.
		label.setTextColor(R.drawable.bottom_tab_check);
		newNumText = (TextView) findViewById(R.id.tab_new_num);
		newPointView = (ImageView) findViewById(R.id.tab_new_point);

	}

	/**
	 * defStyle is ignored, and the label color differs from the two-argument constructor.
	 */
	public BottomTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.bottom_tab, this);
		icon = (ImageView) findViewById(R.id.imageview);
		label = (CheckedTextView) findViewById(R.id.textview);
		label.setTextColor(R.color.black);
		newNumText = (TextView) findViewById(R.id.tab_new_num);
		newPointView = (ImageView) findViewById(R.id.tab_new_point);

	}

	/**
	 * setBadge:(设置右上角的数量小方框). <br/>
	 * @param newNum
	 */
	public void setBadge(int newNum, int point) {
		updateBadge(newNum, 0, point);
	}

	/**
	 * updateBadge:(右上角的数量标记，默认newNumNumber是消息未读数目). <br/>
	 * 
	 * @param newNum
	 */
	public void updateBadge(int newNum, int newNumNumber, int point) {
		if (newNum + newNumNumber > 0) {
			newNumText.setText("" + (newNum + newNumNumber));
			newNumText.setBackgroundResource(R.drawable.p_count);
			newNumText.setVisibility(View.VISIBLE);
			newPointView.setVisibility(View.GONE);
		} else {
			newNumText.setVisibility(View.GONE);
			if (point > 0) {
				newPointView.setVisibility(View.VISIBLE);
				newPointView.setBackgroundResource(R.drawable.point);
			} else {
				newPointView.setVisibility(View.GONE);
			}
		}
	}

	public void setIcon(int resid) {
		if (icon != null)
			icon.setImageResource(resid);
	}

	public void setIcon(Drawable resdrawable) {
		if (icon != null)
			icon.setBackgroundDrawable(resdrawable);
	}

	public void setText(int resText) {
		if (label != null)
			label.setText(getResources().getText(resText));
	}

	public void setText(String str) {
		if (label != null)
			label.setText(str);
	}

	public void setTextColor(int clolor) {
		if (label != null)
			label.setTextColor(clolor);
	}

	public void setTextVisib(int visib) {
		if (label != null)
			label.setVisibility(visib);
	}

}

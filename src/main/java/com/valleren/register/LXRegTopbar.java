/*
 * Inflates a top-bar layout into this LinearLayout and attaches click listener objects to its back
 * image and its right-hand text, passing this bar to each. A TopbarClickListener can be stored
 * through setmClickListener, and both views are exposed so callers can change them.
 */
package com.valleren.register;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

public class LXRegTopbar extends LinearLayout
{
	private ImageView leftImg;
	private TextView rightText;
	Context context;
	TopbarClickListener clickListener;

	public ImageView getLeftImg()
	{
		return leftImg;
	}

	public TextView getRightText()
	{
		return rightText;
	}

	public void setmClickListener(TopbarClickListener obj)
	{
		clickListener = obj;
	}

	public LXRegTopbar(Context context)
	{
		super(context);
		// Must be assigned before initView, because inflation reads this field to get the
		// inflater.
		this.context = context;
		initView();
	}

	public LXRegTopbar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView()
	{
		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.login_reg_top, this);
		leftImg = (ImageView) findViewById(R.id.iv_back);
		rightText = (TextView) findViewById(R.id.iv_login);
		findViewById(R.id.iv_back).setOnClickListener(
				new BackClickListener(this));
		rightText.setOnClickListener(new LoginClickListener(this));
	}
}

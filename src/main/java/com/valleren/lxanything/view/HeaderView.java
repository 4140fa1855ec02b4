package com.valleren.lxanything.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

@SuppressLint("NewApi")
public class HeaderView extends LinearLayout {

	private Context context;
	private View contentView;
	private TextView nameView;
	private ImageView logoView;
	private GenderAgeView genderAgeView;
	private TextView distView;
	private TextView timeView;

	public HeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}


	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}


	private void initView() {
		// Inflated into this view, so the layout is attached here and layout
		// params from its root are applied.
		contentView = LayoutInflater.from(context).inflate(R.layout.item_anything_helped_header, this);
		// The child views are looked up on contentView, which is this view.
		nameView = (TextView) contentView.findViewById(R.id.tv_feed_name);
		genderAgeView = (GenderAgeView) contentView.findViewById(R.id.tv_gender_age);
		
		distView = (TextView) contentView.findViewById(R.id.tv_dis);
		logoView = (ImageView) contentView.findViewById(R.id.vi_feed_logo);
		timeView = (TextView) contentView.findViewById(R.id.tv_feed_time);
	}
}

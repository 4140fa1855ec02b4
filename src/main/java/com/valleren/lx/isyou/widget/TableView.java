/*
 * A row view with a title, a tip, a content text and a pointer image, inflated from
 * tableview_layout; when built from XML it takes the title, tip and pointer visibility from the
 * TableView styleable attributes. The two content setters ignore empty text and report whether
 * they changed anything, while setTitle and setTips hide their view for empty text.
 */
package com.valleren.lx.isyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.ColorRes;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.help.R;
import com.valleren.lx.isyou.ViewIdConstants;

public class TableView extends RelativeLayout {
	private Context context;
	private TextView titleView;
	private TextView tipsView;
	private TextView contentView;
	private ImageView pointerView;
	
	public TableView(Context ctx) {
		// With null attributes the values come only from the theme, so unless it sets them the
		// title and tip are hidden and the pointer is gone.
		this(ctx, null);
	}
	public TableView(Context ctx, AttributeSet as) {
		super(ctx, as);
		init(ctx);
		applyAttributes(as);
	}	
	private void init(Context ctx) {
		this.context = ctx;
		LayoutInflater.from(ctx).inflate(Layout.tableview_layout, this);
		this.titleView = (TextView) this.findViewById(ViewIdConstants.title);
		this.tipsView = (TextView) this.findViewById(ViewIdConstants.tips);
		this.contentView = (TextView) this.findViewById(ViewIdConstants.content);
		this.pointerView = (ImageView) this.findViewById(ViewIdConstants.pointer);
	}
	private void applyAttributes(AttributeSet as) {
		// Indices 0, 1 and 3 are positions in the TableView styleable array, so reordering its
		// declared attributes changes what each read returns; recycle must come after the last
		// read.
		TypedArray array = this.context.obtainStyledAttributes(as, R.styleable.TableView);
		this.setTitle(array.getString(0));
		this.setTips(array.getString(1));
		boolean visible = array.getBoolean(3, false);
		this.setPointerVisible(visible);
		array.recycle();
	}
	public void setPointerVisible(final boolean visible) {
		if (visible) {
			this.pointerView.setVisibility(View.VISIBLE);
		} else {
			this.pointerView.setVisibility(View.GONE);			
		}
	}		
	/**
	 * Null or empty content leaves the previous text, color and visibility untouched and returns
	 * false; otherwise the text is shown in the text_blue color.
	 */
	public boolean setHighlightContent(final String content) {
		boolean status = false;
		if (!TextUtils.isEmpty(content)) {
			this.contentView.setText(content);
			this.contentView.setTextColor(this.getResources().getColor(ColorRes.text_blue));
			this.contentView.setVisibility(View.VISIBLE);
			status = true;
		}
		return status;
	}	
	/**
	 * Same contract as setHighlightContent, but in the grey color.
	 */
	public boolean setPlainContent(final String content) {
		boolean status = false;
		if (!TextUtils.isEmpty(content)) {
			this.contentView.setText(content);
	        this.contentView.setTextColor(this.getResources().getColor(ColorRes.grey));			
			this.contentView.setVisibility(View.VISIBLE);
			status = true;
		}
		return status;
	}	
	/**
	 * Returns the shown content trimmed, so "  abc " gives "abc"; after a rejected empty set it
	 * still returns the earlier text.
	 */
	public String getText() {
		return this.contentView.getText().toString().trim();
	}
	/**
	 * Takes a resolved color value, not a resource id.
	 */
	public void setContentColor(int color) {
		this.contentView.setTextColor(color);
	}
	/**
	 * Empty or null text hides the tip but keeps any earlier text in the view.
	 */
	public void setTips(final String content) {
		if (!TextUtils.isEmpty(content)) {
			this.tipsView.setText(content);
			this.tipsView.setVisibility(View.VISIBLE);
		} else {
			this.tipsView.setVisibility(View.GONE);
		}
	}
	public void setTitle(final String content) {
		if (!TextUtils.isEmpty(content)) {
			this.titleView.setText(content);
			this.titleView.setVisibility(View.VISIBLE);
		} else {
			this.titleView.setVisibility(View.GONE);
		}
	}
}

/*
 * Small overlay view showing one gift's icon and a count text, inflated from its own layout and
 * toggled with show and hide.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.ViewUtils;

public class SideGiftIcon extends RelativeLayout {

	private ImageView iconView;
	private TextView countView;

	public SideGiftIcon(Context context) {
		super(context);
		initView(context);
	}

	public SideGiftIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SideGiftIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	public void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_side_gift_icon, this);
		iconView = (ImageView) findViewById(R.id.gift_icon);
		countView = (TextView) findViewById(R.id.gift_count);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setGiftCount(int i) {
		// The count is shown after a multiplication sign, so 3 reads "×3".
		String countText = "×" + i;
		countView.setText(countText);
	}

	public void setGiftIcon(String url) {
		// The given url is first passed through ClipboardHelper.toUrl, then loaded into the icon,
		// which is then made visible.
		String iconUrl = ClipboardHelper.toUrl(url);
		ViewUtils.loadImage(iconView, iconUrl);
		iconView.setVisibility(View.VISIBLE);
	}
}

/*
 * A TopBar variant whose layout puts a CustomSelectionBar in the title area. Its initViews
 * override swaps the layout resource before the base inflation, hides the rightStub slot and makes
 * the index 3 button non-clickable. showTitle switches back to the plain title.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.valleren.lx.help.R;

/**
 * 顶部标题Bar带分类选择
 */
public class TopBarIncludeCsb extends TopBar {
	/**
	 * This field has no initializer, so the value set by initViews during the base constructor is
	 * not overwritten when the field initializers run.
	 */
	private CustomSelectionBar selectionBar;

	public TopBarIncludeCsb(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopBarIncludeCsb(Context context) {
		super(context);

	}

	@Override
	protected void initViews() {
		layoutRes = R.layout.topbar_include_custom_selection_bar_layout;
		super.initViews();
		selectionBar = (CustomSelectionBar) findViewById(R.id.csb_topbar_title);

		ViewStub stub = (ViewStub) findViewById(R.id.right_layout);
		stub.setVisibility(View.GONE);

		getButton2().setClickable(false);

	}
	
	

	public void showTitle() {
		titleView.setVisibility(VISIBLE);
		selectionBar.setVisibility(GONE);
	}

	public void setCustomSelectionBarListener(PositionChangeListener csbListener) {
		selectionBar.setOnCustomSelectionBarClickListener(csbListener);
	}
}

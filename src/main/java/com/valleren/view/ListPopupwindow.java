/*
 * Wraps a full-screen, focusable PopupWindow that shows a list under an anchor view. The
 * constructor inflates the layout, finds the cover view and the list, builds the window and makes
 * a tap on the cover dismiss it. Callers set the item-click and dismiss listeners first and then
 * call setupListView, which copies them in and attaches the lazily created adapter. showAt then
 * opens the popup below the given view.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.valleren.lx.help.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ListPopupwindow<E>
{
	public static final int defaultColor = R.color.red_common;
	Context context;
	PopupWindow popupWindow;
	/**
	 * setItems swaps only this reference and does not notify the adapter by itself.
	 */
	ArrayList<E> items;
	private View contentView;
	private BaseAdapter adapter;
	ArrayList<SelectorModel> selectors;
	private View coverView;
	private OnItemClickListener itemClickListener;
	private OnDismissListener dismissListener;
	private ListView listView;

	@SuppressWarnings("deprecation")
	public ListPopupwindow(Context context, ArrayList<E> items)
	{
		this.context = context;
		this.items = items;

		// 载入布局
		LayoutInflater li = LayoutInflater.from(this.context);
		contentView = li.inflate(R.layout.list_popupwindow, null);

		// 初始化控件
		coverView = contentView.findViewById(R.id.filter_popupwindow_cover);
		listView = (ListView) contentView.findViewById(R.id.selectot_list);

		// 设置窗口
		initPopupWindow(contentView);

		// 设置背景点击事件
		coverView.setOnClickListener(new PopupDismissListener(this));
	}

	@SuppressWarnings("deprecation")
	private void initPopupWindow(View view)
	{
		// FILL_PARENT in both directions covers the screen below the anchor, and the last argument
		// makes the window focusable so it takes key and touch input.
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// An empty background drawable is what lets outside touches and the back key dismiss the
		// window on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Style 0 turns off the show and hide animation.
		popupWindow.setAnimationStyle(0);
		popupWindow.update();
	}

	/**
	 * 初始化ListView
	 */
	public void setupListView()
	{
		// Listener values are copied at this moment, so setters called after setupListView have no
		// effect until it runs again.
		listView.setOnItemClickListener(itemClickListener);
		popupWindow.setOnDismissListener(dismissListener);
		listView.setAdapter(getAdapter());
	}

	public void showAt(View view)
	{
		popupWindow.showAsDropDown(view);
	}

	public void setItemClickListener(OnItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	public void setDismissListener(OnDismissListener dismissListener)
	{
		this.dismissListener = dismissListener;
	}

	public void setItems(ArrayList<E> items)
	{
		this.items = items;
	}

	public void dismiss()
	{
		// Calling dismiss before the popup was shown, or after it closed, does nothing.
		if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}

	public boolean isShowing()
	{
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	public BaseAdapter getAdapter()
	{
		// Built on the first call and reused afterwards, so repeated setupListView calls keep the
		// same adapter instance.
		if (adapter == null)
			adapter = new ListPopupwindowAdapter(this);
		return adapter;
	}

	/**
	 * Serializable row model holding the display text and a selected flag for one list entry.
	 */
	public static class SelectorModel implements Serializable
	{
		private static final long serialVersionUID = -3794061705814803067L;
		String itemText;
		boolean isSelected;

		public SelectorModel()
		{
			super();
		}

		public SelectorModel(String text, boolean isSelected)
		{
			this.itemText = text;
			this.isSelected = isSelected;
		}

		public String getItemText()
		{
			return itemText;
		}

		public boolean isSelected()
		{
			return isSelected;
		}

		public void setItemText(String itemText)
		{
			this.itemText = itemText;
		}

		public void setSelected(boolean isSelected)
		{
			this.isSelected = isSelected;
		}

	}

}

/*
 * Shows a grid of FunItem entries in a popup that sits above an anchor view and is as tall as the
 * content area minus the anchor. show(items) builds the window, decodes a background bitmap and
 * attaches the grid, touch and key listeners. togglePopup then opens or closes the window, and
 * dismiss closes it and recycles the bitmap. Any touch on the layout or the grid schedules dismiss
 * after 300 ms, and an item click runs that item's own listener. The listeners all call back into
 * this object, which holds the window, the grid and the bitmap.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class PlotPopupMenu {
	private ImageView backgroundView;
	private Bitmap backgroundBitmap;

	public PlotPopupMenu() {
	}

	public PlotPopupMenu(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
	}

	/**
	 * 弹出位置
	 */
	int[] location = new int[2];
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 计算弹出窗口大小
	 */
	private PopupSize computeSize(Context context) {
		// The drawing rect of the activity's content view gives the usable area; context must be
		// an Activity, or the cast fails.
		PopupSize size = new PopupSize(this);
		Rect r = new Rect();
		((Activity) context).getWindow().findViewById(android.R.id.content).getDrawingRect(r);
		size.width = (r.width());
		size.height = (r.height());
		return size;
	}

	/**
	 * 键盘监听
	 */
	private void bindKeyListener(View popupView) {
		// The key listener goes on the grid, which takes focus in setupGrid, so the back key
		// reaches it while the menu is open.
		popupView.setOnKeyListener(new PlotPopupMenuKeyListener(this));
	}

	/**
	 * 绘制菜单
	 */
	private void setupGrid(GridView grid) {
		grid.setFocusable(true);
		grid.requestFocus();
		// An index of -1 highlights no cell; the cast needs items to be an ArrayList, which holds
		// here because show() stores the ArrayList it was given before calling this method.
		grid.setAdapter(new PlotAgeGridAdapter(context, (ArrayList<FunItem>) items, -1));
	}

	/**
	 * 菜单显示/隐藏切换
	 */
	public void togglePopup() {
		// update() refreshes the window before it is placed on screen.
		if (!popupWindow.isShowing()) {
			popupWindow.update();
			// location receives the anchor's top-left corner in screen coordinates; an anchor at
			// y=1200 with a popup height of 900 gives y=300.
			anchorView.getLocationOnScreen(location);
			// The y position is placed one popup height above the anchor's top on screen. show()
			// must have run first, or popupWindow is null.
			popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0],
					location[1] - popupWindow.getHeight());
		} else {
			// An open menu is closed, which also recycles the background bitmap.
			dismiss();
		}
	}

	/**
	 * 关闭时触发
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		// Has an effect only after show() has created the window; a call made before that is
		// dropped.
		if (popupWindow != null) {
			popupWindow.setOnDismissListener(listener);
		}
	}

	public void show(ArrayList<FunItem> menuItems) {
		if (this.items != null) {
			this.items = null;
		}
		// The grid adapter and the click listener both use this same list, so each list position
		// matches a grid cell.
		this.items = menuItems;
		//绑定组件
		View layout = LayoutInflater.from(context).inflate(R.layout.plot_popup_menu_grid, null);
		backgroundView = (ImageView) layout.findViewById(R.id.iv_popup_layout_bg);
		// A new bitmap is decoded on every show(), and dismiss recycles it.
		backgroundBitmap = BitmapUtil.decodeBitmap(context, R.drawable.main_feed_all_bgd, Bitmap.Config.ARGB_8888);
		backgroundView.setImageBitmap(backgroundBitmap);
		gridView = (GridView) layout.findViewById(R.id.grid);
		gridView.setOnItemClickListener(new PlotPopupMenuItemClickListener(this, menuItems));
		setupGrid(gridView);
		int anchorHeight = anchorView.getHeight();
		// The height is the content area height minus the anchor height, for example 1800 - 120 =
		// 1680 px, so when togglePopup places the window its bottom edge lines up with the
		// anchor's top.
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, computeSize(context).height-anchorHeight, true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		//绑定监听事件
		layout.setOnTouchListener(new PlotPopupMenuTouchListener(this));
		gridView.setOnTouchListener(new PlotPopupMenuGridTouchListener(this));
		// A background drawable is set so that touches outside this outside-touchable window can
		// close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		bindKeyListener(gridView);
	}

	/**
	 * 关闭菜单
	 */
	public void dismiss() {
		//当isShowing()为true才dismiss()
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// The check skips a bitmap that is already recycled, so calling dismiss twice is harmless.
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
			backgroundBitmap.recycle();
			System.gc();
		}
	}

	/**
	 * Stays null until show() runs.
	 */
	private PopupWindow popupWindow;
	//下拉组件
	private View anchorView;
	//菜单网格
	private GridView gridView;
	//菜单项
	List<FunItem> items;
}

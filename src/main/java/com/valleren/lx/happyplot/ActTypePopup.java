/*
 * Builds a full-screen, focusable drop-down window that holds a list of labels and reports the
 * tapped row's position to an ActTypeSelectListener. The constructor inflates the list content
 * once and creates the window. show() attaches that same content under the anchor and wires
 * back-key and click closing on its item layout. The adapter and the listener classes read this
 * object's package-private fields (types, selectedPosition, activity, popupWindow, listener,
 * dismissListener) directly, and the click and item-click listeners close the window themselves
 * and set popupWindow to null.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valleren.lx.help.R;

/**
 * 组公众活动类型选择
 */
public class ActTypePopup {

	/**
	 * Label sets that callers can pass as the types argument; neither array is read inside this
	 * class.
	 */
	public static final String[] MY_PLOT_FILTER_NAMES = new String[] { "\u5168\u90e8\u6d3b\u52a8", "\u6211\u53d1\u5e03\u7684", "\u6211\u53c2\u4e0e\u7684",
			"\u5df2\u7ed3\u675f\u7684" };
	public static final String[] ACT_TYPE_NAMES = new String[] { "\u5168\u90e8\u6d3b\u52a8", "\u5c11\u5e74\u6d3b\u52a8",
			"\u9752\u5e74\u6d3b\u52a8", "\u6210\u5e74\u6d3b\u52a8", "\u8001\u5e74\u6d3b\u52a8", "\u8fa3\u5988\u6d3b\u52a8" };
	// 选中位置
	int selectedPosition;
	private ListView listView;
	private View contentView;
	// 活动类型选择列表适配器
	private ActTypeAdapter adapter;
	private View anchorView;
	// 活动类型切换监听器
	ActTypeSelectListener listener;
	// 窗口关闭时监听器
	PopupWindow.OnDismissListener dismissListener;
	/**
	 * Labels shown as rows; the position handed to the listener is an index into this array.
	 */
	String[] types;
	// 窗口
	PopupWindow popupWindow;
	// 当前类型索引
	private int selectedIndex = 0;
	// 所属页面
	Activity activity;

	/**
	 * @param activity
	 *            页面
	 * @param anchorView
	 *            菜单组件
	 * @param selectedPosition
	 *            选中项的位置
	 * @param types
	 *            活动类型名称
	 */
	public ActTypePopup(Activity activity, View anchorView,
			int selectedPosition, String[] types) {
		// All fields are assigned before initView, because the adapter created there reads types,
		// selectedPosition and activity through this object.
		this.activity = activity;
		this.anchorView = anchorView;
		this.selectedPosition = selectedPosition;
		this.types = types;
		initView();
	}

	private void initView() {
		contentView = LayoutInflater.from(activity).inflate(
				R.layout.plot_select_acttype_listview, null);
		listView = (ListView) contentView.findViewById(R.id.listView);
		listView.setDivider(null);
		adapter = new ActTypeAdapter(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new ActTypePopupItemClickListener(this));
		createPopupWindow();
	}

	private PopupWindow createPopupWindow() {
		// The window is created around an empty View; show() replaces it with the inflated list
		// through setContentView, so the list is attached only when the window is displayed.
		View contentView = new View(activity);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setTouchable(true);
		// Focusable and outside-touchable, with a background drawable set below, so that touches
		// outside the window and the back key can close it, which then runs
		// ActTypePopupDismissListener.
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new ActTypePopupDismissListener(this));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(activity
				.getResources().getColor(R.color.transparent)));
		// Style 0 turns off the show and hide animation.
		popupWindow.setAnimationStyle(0);
		popupWindow.update();
		return popupWindow;
	}

	public void show() {
		try {
			// If the window is already open, it is closed and a new one is built, so repeated
			// calls don't stack two windows on the anchor.
			if (popupWindow.isShowing()) {
				this.popupWindow.dismiss();
				popupWindow = null;
				popupWindow = createPopupWindow();
			}
			// The same content view is reused on every show, so the adapter and the list's scroll
			// position carry over between openings.
			this.popupWindow.setContentView(contentView);
			this.popupWindow.showAsDropDown(anchorView);
			// The key and click listeners go on the itemLayout view inside the content, so a click
			// there, or the back key while it has focus, closes the popup.
			View popupView = contentView.findViewById(R.id.itemLayout);
			popupView.setOnKeyListener(new ActTypePopupKeyListener(this));
			popupView.setOnClickListener(new ActTypePopupClickListener(this));
			popupWindow.update();
		} catch (Exception e) {
			// 窗口或页面已释放时会引起异常
		}
	}

	/**
	 * 设置活动类型选择监听器
	 * 
	 * @param listener
	 */
	public void setOnTypeSelectListener(ActTypeSelectListener listener) {
		// Replaces any earlier listener; passing null turns the selection callback off, since the
		// item click listener checks for null.
		this.listener = listener;
	}

	/**
	 * 销毁时，小内存回收
	 */
	public void dismiss() {
		// The null check makes a second call harmless, including a call made after a listener has
		// already cleared the window.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		// Drops the activity reference; getView and the window setup read popup.activity, so rows
		// can't be drawn after this call.
		activity = null;
	}
}

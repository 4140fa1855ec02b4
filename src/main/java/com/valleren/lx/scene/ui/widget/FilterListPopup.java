/*
 * Builds one text row per choice inside a popup that drops below an anchor view. Tapping a row
 * records its index, tells the registered listener and then closes the popup, which runs whatever
 * dismiss listener the latest show call passed. getSelected returns 0, the first choice, until a
 * row is tapped.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;

/**
 * A list of filter choices dropping down under the top bar; the choice's index is kept and told
 * to the item listener, and the list closes.
 */
public class FilterListPopup implements HasAppId {

	/** Told the index of the choice the user took. */
	public interface OnFilterItemClickListener {
		void onFilterItemClick(int index);
	}

	private final PopupWindow popup;
	private int appId;
	private int selected;
	private OnFilterItemClickListener itemListener;

	protected FilterListPopup(Context context, String[] items) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xfff5f5f5);
		for (int i = 0; i < items.length; i++) {
			// The loop variable is copied into a final local so each click handler keeps its own
			// row index.
			final int index = i;
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setPadding(30, 20, 30, 20);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// selected is stored before the listener runs, so the listener can already
					// read the new choice through getSelected.
					selected = index;
					if (itemListener != null) {
						itemListener.onFilterItemClick(index);
					}
					popup.dismiss();
				}
			});
			content.addView(item);
		}
		// Made after the rows, but the handlers read popup only on a tap, when it is already set;
		// width fills the parent and height wraps the rows.
		popup = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public void show(View anchor, PopupWindow.OnDismissListener dismissListener) {
		popup.setOnDismissListener(dismissListener);
		popup.showAsDropDown(anchor);
	}

	public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
		this.itemListener = listener;
	}

	public int getSelected() {
		return selected;
	}

	public boolean isShowing() {
		return popup.isShowing();
	}

	public void dismiss() {
		popup.dismiss();
	}
}

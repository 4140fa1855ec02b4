/*
 * Shows a dialog listing strings and reports the chosen one through ListDialogItemSelectListener.
 * show() builds a fresh Dialog on each call from the inflated list, wiring ListDialogAdapter for
 * the rows and ListDialogItemClickListener for taps. Both the click listener and onClick read the
 * package-private dialog and itemSelectListener fields, so setListener should be called before the
 * user can pick.
 */
package com.valleren.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;

public class ListDialog implements View.OnClickListener {
	Dialog dialog;
	ListDialogItemSelectListener itemSelectListener;

	private Activity activity;

	public ListDialog(Activity activity) {
		this.activity = activity;
	}

	public void setListener(ListDialogItemSelectListener l) {
		this.itemSelectListener = l;
	}

	public void show(final String[] items) {
		LayoutInflater lyf = LayoutInflater.from(activity);
		View layout = lyf.inflate(
				R.layout.listview_listdialog, null);
		PushListView list = (PushListView) layout.findViewById(R.id.list);
		ListDialogAdapter adapter = new ListDialogAdapter(this, activity, items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ListDialogItemClickListener(this, list, items));
		dialog = new Dialog(activity,
				R.style.transparentFrameWindowStyle);

		// The content starts ten pixels narrower than the display, and the window is widened to
		// the full display width once show() has run.
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
				activity.getWindowManager().getDefaultDisplay().getWidth() - 10,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();

		window.setWindowAnimations(R.style.main_menu_animstyle);

		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth();

		dialog.getWindow().setAttributes(lp);

	}

	@Override
	public void onClick(View v) {
		// With no listener set, a click does nothing, not even dismissing; a button reading "取消"
		// only closes the dialog.
		if (itemSelectListener != null) {
			String item = ((Button) v).getText().toString();
			if (!item.equals("取消")) {
				itemSelectListener.onItemSelected(item);
			}

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}
}

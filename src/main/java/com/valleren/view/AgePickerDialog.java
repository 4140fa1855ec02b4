/*
 * Shows a dialog with two number pickers for choosing an age range, and reports the choice to a
 * ValueChangeCallback. show stores the starting values, inflates the layout, sets up both pickers,
 * builds and shows the dialog, then wires the three buttons. That order matters because
 * initPickers and bindButtons both look up views in contentView, which is only set inside show.
 * The OK button reports the two picker values as (smaller, larger) and the no-limit button reports
 * (-1, -1). Each path dismisses the dialog, whether or not a listener is set and even if the
 * listener throws.
 */
package com.valleren.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.valleren.lx.help.R;

public class AgePickerDialog {
	protected Activity activity;
	protected NumberPicker leftPicker;
	protected NumberPicker rightPicker;
	protected View contentView;
	protected Dialog dialog;
	/**
	 * May be null; then the OK and no-limit buttons only dismiss the dialog and report nothing.
	 */
	protected ValueChangeCallback listener;
	/**
	 * Starting picker values, zero until show overwrites both on each call.
	 */
	protected int leftValue;
	protected int rightValue;

	public AgePickerDialog(Activity activity) {
		this.leftValue = 0;
		this.rightValue = 0;
		this.activity = activity;
		// Sets the theme on the whole activity as soon as the dialog object is built, not only on
		// the dialog.
		activity.setTheme(R.style.SampleTheme_Light);
	}

	final void confirmSelection() {
		if (this.listener == null) {
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		} else {
			try {
				// Orders the two picker values so the listener always gets low then high: left 40
				// and right 25 give onRangeChanged(25, 40), and equal values give the same number
				// twice.
				int i = this.leftPicker.getValue() < this.rightPicker.getValue() ? this.leftPicker.getValue()
						: this.rightPicker.getValue();
				int j = this.leftPicker.getValue() < this.rightPicker.getValue() ? this.rightPicker.getValue()
						: this.leftPicker.getValue();
				this.listener.onRangeChanged(i, j);
			} catch (Exception e) {
				Log.e("", "Getting age ERROR.");
				e.printStackTrace();
			}
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		}
	}

	final void selectNoLimit() {
		if (this.listener == null) {
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		} else {
			try {
				// Reports -1 for both bounds instead of reading the pickers; the rest follows
				// confirmSelection.
				this.listener.onRangeChanged(-1, -1);
			} catch (Exception e) {
				Log.e("", "Getting age ERROR.");
				e.printStackTrace();
			}
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
		}
	}

	/**
	 * Builds the dialog at the display width with wrapped height, gives it the window animation
	 * style, and shows it; touches outside it cancel it.
	 */
	protected Dialog createDialog() {
		Dialog newDialog = new Dialog(this.activity, R.style.transparentFrameWindowStyle);
		// Full display width.
		newDialog.setContentView(this.contentView,
				new RelativeLayout.LayoutParams(this.activity.getWindowManager().getDefaultDisplay().getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
		Window window = newDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.x = 0;
		// Vertical offset equal to the display height; x stays 0.
		layoutParams.y = this.activity.getWindowManager().getDefaultDisplay().getHeight();
		newDialog.onWindowAttributesChanged(layoutParams);
		newDialog.setCanceledOnTouchOutside(true);
		newDialog.show();
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		// The width is applied a second time through the window attributes, after show has run.
		android.view.WindowManager.LayoutParams sizeParams = newDialog.getWindow().getAttributes();
		sizeParams.width = display.getWidth();
		newDialog.getWindow().setAttributes(sizeParams);
		return newDialog;
	}

	/**
	 * Must run before any button can fire, since it creates the pickers and dialog the handlers
	 * use; each call inflates a fresh view and builds a new dialog.
	 */
	public void show(int leftValue, int rightValue) {
		this.leftValue = leftValue;
		this.rightValue = rightValue;
		this.contentView = createContentView();
		initPickers();
		this.dialog = createDialog();
		bindButtons();
	}

	public void setListener(ValueChangeCallback listener) {
		this.listener = listener;
	}

	/**
	 * Inflates with no parent; the dialog's setContentView supplies the layout params.
	 */
	protected View createContentView() {
		return ((LayoutInflater) this.activity.getSystemService("layout_inflater"))
				.inflate(R.layout.layout_nearby_age_picker_view, null);
	}

	/**
	 * Needs contentView from createContentView, so show calls it last, after the dialog exists.
	 */
	protected void bindButtons() {
		((Button) this.contentView.findViewById(R.id.age_select_ok))
				.setOnClickListener(new AgeOkClickListener(this));
		((Button) this.contentView.findViewById(R.id.age_select_no_limit))
				.setOnClickListener(new AgeNoLimitClickListener(this));
		((Button) this.contentView.findViewById(R.id.age_select_cancel))
				.setOnClickListener(new AgePickerDismissClickListener(this));
	}

	/**
	 * Both pickers get the range 10..70 (max set before min) and the values passed to show.
	 */
	protected void initPickers() {
		this.leftPicker = (NumberPicker) this.contentView.findViewById(R.id.numberPicker_left);
		this.leftPicker.setMaxValue(70);
		this.leftPicker.setMinValue(10);
		this.leftPicker.setValue(this.leftValue);
		this.leftPicker.setFocusable(true);
		this.leftPicker.setFocusableInTouchMode(true);
		this.rightPicker = (NumberPicker) this.contentView.findViewById(R.id.numberPicker_right);
		this.rightPicker.setMaxValue(70);
		this.rightPicker.setMinValue(10);
		this.rightPicker.setValue(this.rightValue);
		this.rightPicker.setFocusable(true);
		this.rightPicker.setFocusableInTouchMode(true);
	}
}

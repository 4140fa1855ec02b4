/*
 * Applies the date picked in DataActivity's calendar dialog: it fills the birthday field, derives
 * and shows the star sign and the zodiac, then closes the dialog.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

import com.valleren.lx.isyou.util.ZodiacCalculator;
import com.valleren.util.CommonHelper;
import com.valleren.view.CalendarPicker;

import java.util.Calendar;

class DataDateConfirmListener implements View.OnClickListener {
	final DataActivity activity;
	DataDateConfirmListener(DataActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		Calendar calendar = activity.dialog.getDate();
		String date = CalendarPicker.formatDate(calendar);
		// The result of setHighlightContent decides whether the birthday counts as chosen, which
		// the save button checks.
		activity.birthdaySelected=activity.birthdayView.setHighlightContent(date);
		activity.starView.setPlainContent(CommonHelper.getConstellation(date));
		ZodiacCalculator zodiacCalculator = new ZodiacCalculator(calendar);
		// The calculator's value is shifted by one, so activity.zodiac is 1-based and the options
		// array is read at zodiac - 1. For example, a calculator result of 0 stores 1 and shows
		// zodiacOptions[0].
		activity.zodiac = zodiacCalculator.getZodiac() + 1;
		activity.zodiacView.setPlainContent(activity.zodiacOptions[activity.zodiac - 1]);
		activity.dialog.dismiss();
	}
}

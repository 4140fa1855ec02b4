/*
 * Picks an hour and minute with two number pickers and tracks the day in a Calendar handed in
 * through setTime. Wrapping the hour past midnight moves that calendar a day forward or back and
 * updates the day label, and wrapping the minutes carries into the hour picker. getFormatTime and
 * getTime combine the calendar's date with the pickers' values. setTime must run before any picker
 * change or getter, since until then the calendar is null.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class TimePicker extends LinearLayout implements ValueChangeListener {

	private Context context;

	private View pickerRoot;
	private TextView dayText;
	private NumberPicker hourPicker;
	private NumberPicker minutePicker;

	/**
	 * Null until setTime; it is the caller's own Calendar object, not a copy, so changes made here
	 * show in it.
	 */
	private Calendar calendar;

	public TimePicker(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public TimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		pickerRoot = LayoutInflater.from(context).inflate(R.layout.time_pick_layout, this);
		dayText = (TextView) findViewById(R.id.picker_day);
		hourPicker = (NumberPicker) findViewById(R.id.numberPicker_hour);
		minutePicker = (NumberPicker) findViewById(R.id.numberPicker_minute);
		setupPickers();
	}

	private void setupPickers() {
		// With hours 0 to 23 and minutes 0 to 59, a wrap shows up in onValueChange as a jump
		// between the two ends.
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);

		hourPicker.setFocusable(true);
		hourPicker.setFocusableInTouchMode(true);
		hourPicker.setOnValueChangedListener(this);
		minutePicker.setFocusable(true);
		minutePicker.setFocusableInTouchMode(true);
		minutePicker.setOnValueChangedListener(this);
	}

	private void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == hourPicker) {
			// Going from 23 to 0 adds a day; Calendar is lenient by default, so day 31 plus one
			// rolls into the first of the next month.
			if (newVal == 0 && oldVal == 23) {
				dayText.setText("明天");
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
			} else if (oldVal == 0 && newVal == 23) {
				dayText.setText("今天");
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
			}
		}
		if (picker == minutePicker) {
			if (newVal == 0 && oldVal == 59) {
				// A minute wrap from 59 to 0 moves the hour picker up one, and from 0 to 59 moves
				// it down one.
				hourPicker.setValue(hourPicker.getValue() + 1);
				// The calendar's hour of day follows the hour picker's 24-hour value; the date and
				// time returned come from the pickers' values.
				calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
			} else if (oldVal == 0 && newVal == 59) {
				hourPicker.setValue(hourPicker.getValue() - 1);
				calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
			}
		}
	}

	/**
	 * 得到 时间 字符串  年－月－日 时：分
	 */
	public String getFormatTime() {
		Calendar calendar = this.calendar;
		
		// Writes the pickers' hour and minute into the stored calendar itself before formatting,
		// e.g. 2024-03-05 with 9 and 7 gives "2024-03-05 09:07".
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hourPicker.getValue(), minutePicker.getValue());
		return DateUtil.formatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd HH:mm");
	}

	/**
	 * 得到时间设置的Calendar
	 */
	public Calendar getTime() {
		// A fresh Calendar, so the stored one is left alone; seconds and milliseconds stay at the
		// current time because this set call does not touch them.
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH), hourPicker.getValue(),
				minutePicker.getValue());
		return calendar;
	}

	public void setTime(Calendar calendar) {
		// Pickers take the hour and minute first, and then the calendar itself is kept for the
		// day.
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		hourPicker.setValue(hours);
		minutePicker.setValue(minutes);
		setCalendar(calendar);
	}

}

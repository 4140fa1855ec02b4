/*
 * Shows year, month, day, hour and minute wheels in a dialog and returns the chosen moment as a
 * Calendar. Callers set the title, the buttons and a starting date first. onCreate then inflates
 * the layout, reads today's date to cap the year wheel at the current year, wires up the pickers
 * and applies the starting date. A change on the year or month wheel recomputes the day range. The
 * year picker reports its layout through a listener that posts a message to handler, which moves
 * the two divider images, and a global layout listener sizes them to the container width.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelDialog extends Dialog implements ValueChangeListener
{
	protected static Activity	activity;
	
	protected CharSequence		leftButtonText;
	protected CharSequence		rightButtonText;
	protected Button			leftButton;
	protected Button			rightButton;
	
	protected View.OnClickListener	rightClickListener;
	protected View.OnClickListener	leftClickListener;
	
	protected NumberPicker			yearPicker, monthPicker, dayPicker;
	protected NumberPicker			hourPicker, minutePicker;
	protected ImageView 	dividerTop, dividerBottom;
	
	protected Calendar	selectedDate;
	protected CharSequence	title;
	
	/**
	 * These are the year wheel bounds; readCurrentDate overwrites maxYear with the current year
	 * before findViews applies them.
	 */
	protected int minYear = 1900;
	protected int maxYear = 2100;
	
	/**
	 * Today's year, month (1-12) and day, filled in by readCurrentDate; updateDayRange uses the
	 * month and day as limits when the current year is selected.
	 */
	protected int currentYear = 2100;
	protected int currentMonth = 12;
	protected int currentDay = 1;
	
	/**
	 * Month numbers as strings for months with 31 and with 30 days; updateDayRange looks up
	 * String.valueOf(month) in these lists, and February is the only month that falls through to
	 * the leap-year test.
	 */
	protected String[] longMonths = new String[]{"1","3","5","7","8","10","12"};
	protected String[] shortMonths = new String[] {"4","6","9","11"};
	protected final List<String> longMonthList = Arrays.asList(longMonths);
	protected final List<String> shortMonthList = Arrays.asList(shortMonths);
	
	/**
	 * Receives the divider positions posted by PickerLayoutChangeListener and moves the divider
	 * images.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler handler = new PickerLayoutHandler(this);


	protected DateWheelDialog(Context context)
	{
		super(context);
	}

	/**
	 * Only stores the text and listener; findViews and bindListeners apply them during onCreate,
	 * so calls made after onCreate never reach the button.
	 */
	final void setRightButton(CharSequence text, View.OnClickListener listener)
	{
		this.rightButtonText = text;
		this.rightClickListener = listener;
	}

	/**
	 * Stored for onCreate, which passes it to setDate; once the pickers exist, setDate moves the
	 * wheels directly.
	 */
	void setSelectedDate(final Calendar selectedDate)
	{
		this.selectedDate = selectedDate;
	}
	
	final void setLeftButton(CharSequence text, View.OnClickListener listener)
	{
		this.leftButtonText = text;
		this.leftClickListener = listener;
	}

	private void setupDefaults()
	{

	}

	/**
	 * A button without a caller listener falls back to dismissListener, so by default either
	 * button closes the dialog.
	 */
	private void bindListeners()
	{
		yearPicker.setOnValueChangedListener(this);
		monthPicker.setOnValueChangedListener(this);
		if(leftClickListener != null){
			leftButton.setOnClickListener(leftClickListener);
		}else{
			leftButton.setOnClickListener(dismissListener);
		}
		
		if(rightClickListener != null){
			rightButton.setOnClickListener(rightClickListener);
		}else{
			rightButton.setOnClickListener(dismissListener);
		}
	}

	private final View.OnClickListener	dismissListener	= new DateWheelDismissClickListener(this);

	private void findViews()
	{
		yearPicker = (NumberPicker) findViewById(R.id.numberPicker_year);
		yearPicker.setMaxValue(this.maxYear);
		yearPicker.setMinValue(this.minYear);
		yearPicker.setFocusable(true);
		yearPicker.setFocusableInTouchMode(true);
		yearPicker.setOnValueChangedListener(this);
		
		monthPicker = (NumberPicker) findViewById(R.id.numberPicker_month);
		monthPicker.setMaxValue(12);
		monthPicker.setMinValue(1);
		monthPicker.setFocusable(true);
		monthPicker.setFocusableInTouchMode(true);
		monthPicker.setOnValueChangedListener(this);
		
		dayPicker = (NumberPicker) findViewById(R.id.numberPicker_day);
		dayPicker.setMaxValue(31);
		dayPicker.setMinValue(1);
		dayPicker.setFocusable(true);
		dayPicker.setFocusableInTouchMode(true);
		
		hourPicker = (NumberPicker) findViewById(R.id.numberPicker_hour);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setFocusable(true);
		hourPicker.setFocusableInTouchMode(true);
		
		minutePicker = (NumberPicker) findViewById(R.id.numberPicker_minute);
		minutePicker.setDataFormat(true);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setFocusable(true);
		minutePicker.setFocusableInTouchMode(true);
		
		// Layout changes of the year picker become handler messages that place the divider images.
		yearPicker.setOnPickerLayoutChangeListener(new PickerLayoutChangeListener(this));
		
		// 获取自定义的布局文件中的dividerTop, dividerBottom
		dividerTop = (ImageView) findViewById(R.id.picker_bg_divider_top);
		dividerBottom = (ImageView) findViewById(R.id.picker_bg_divider_bottom);
		// The global layout listener sets both divider widths to the container width once the
		// container has been measured.
		final RelativeLayout layout = (RelativeLayout) findViewById(R.id.linearLayout_pickers_container);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new DividerLayoutListener(this, layout));
		
		rightButton = (Button) findViewById(R.id.date_select_button_right);
		// A button is made visible and labelled only when text was supplied.
		if(this.rightButtonText != null){
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightButtonText);
		}
		
		leftButton = (Button) findViewById(R.id.date_select_button_left);
		if(this.leftButtonText != null){
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(leftButtonText);
		}
		
		TextView titleTextView = (TextView) findViewById(R.id.title);
		// A null title leaves the text view empty.
		titleTextView.setText(this.title);
	}

	/**
	 * Resets the month and day limits from the current year and month values. In the current year,
	 * months stop at currentMonth, and in the current month days stop at currentDay. Otherwise
	 * months run to 12 and days follow the month length, with 29 for February when the year is
	 * divisible by 4 but not by 100, or by 400. Example: 2000 with month 2 gives 29 because 2000 %
	 * 400 == 0, while 1900 with month 2 gives 28.
	 */
	private void updateDayRange(){
		int year = yearPicker.getValue();
		int month = monthPicker.getValue();
		if(year == this.maxYear){
			monthPicker.setMaxValue(this.currentMonth);
			// Read again after the maximum changes, since lowering it can pull the month value
			// down.
			month = monthPicker.getValue();
			if(month == this.currentMonth){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(this.currentDay);
			}else if(longMonthList.contains(String.valueOf(month))){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(31);
			}else if(shortMonthList.contains(String.valueOf(month))){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(30);
			}else if((year%4 == 0 && year%100 !=0) || year%400 ==0){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(29);
			}else{
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(28);
			}
		}else{
			monthPicker.setMaxValue(12);
			if(longMonthList.contains(String.valueOf(month))){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(31);
			}else if(shortMonthList.contains(String.valueOf(month))){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(30);
			}else if((year%4 == 0 && year%100 !=0) || year%400 ==0){
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(29);
			}else{
				dayPicker.setMinValue(1);
				dayPicker.setMaxValue(28);
			}
		}
	}
	
	protected void onInitialized()
	{

	}

	/**
	 * The day range depends only on year and month, so changes to the day, hour or minute need no
	 * work.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		//当y或m发生改变时重新计算d的值
		if(picker == yearPicker || picker == monthPicker){
			updateDayRange();
		}
	}

	/**
	 * Calendar months are 0-based, so month+1 matches the 1-12 wheel; for example Calendar.MARCH
	 * (2) becomes 3. updateDayRange runs after the values are set so the day limits fit the new
	 * year and month. A null calendar leaves the wheels unchanged. This needs the pickers created
	 * in onCreate, because before that the fields are null.
	 */
	public DateWheelDialog setDate(Calendar calendar)
	{
		if (calendar != null)
		{
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int min = calendar.get(Calendar.MINUTE);

			yearPicker.setValue(year);
			monthPicker.setValue(month+1);
			dayPicker.setValue(day);
			updateDayRange();
			
			hourPicker.setValue(hour);
			minutePicker.setValue(min);
		}

		return this;
	}
	
	/**
	 * Starts from the current time, so seconds and milliseconds come from the moment of the call
	 * and not from the wheels; the month is converted back to 0-based.
	 */
	public Calendar getDate(){
		Calendar c = Calendar.getInstance();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), hourPicker.getValue(),minutePicker.getValue());
		return c;
	}
	
	/**
	 * Sets maxYear to this year so the wheels cannot go past today; it must run before findViews
	 * reads maxYear.
	 */
	protected void readCurrentDate(){
		try{
			Calendar calendar = Calendar.getInstance();
			currentYear = calendar.get(Calendar.YEAR);
			maxYear = currentYear;
			Log.v("tag", "END_YEAR----------" + maxYear);
			
			//注意，Calendar的月份是从零开始
			currentMonth = calendar.get(Calendar.MONTH)+1;
			Log.v("tag", "NOW_MOUTH----------" + currentMonth);
			
			currentDay = calendar.get(Calendar.DAY_OF_MONTH);
			Log.v("tag", "NOW_DAY----------" + currentDay);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The order matters: the layout must exist before findViews, maxYear must be set before
	 * findViews sets the year range, and setDate needs the pickers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_data_wheel);
		readCurrentDate();
		findViews();
		setupDefaults();
		bindListeners();
		setDate(this.selectedDate);
		onInitialized();
	}

	/**
	 * Overrides Dialog.setTitle without calling super; the title is shown only through the
	 * layout's title TextView in findViews.
	 */
	@Override
	public void setTitle(CharSequence title) 
	{
		this.title = title;
	}
}

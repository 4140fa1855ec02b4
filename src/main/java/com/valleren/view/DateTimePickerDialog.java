/*
 * Shows a dialog of year, month, day, hour and minute pickers and reads the chosen values back as
 * a Calendar. The title, button texts, listeners and start calendar are only stored at first and
 * take effect in onCreate. onCreate inflates the layout, makes the current year the upper year
 * bound, configures the pickers and buttons, binds listeners and then applies the calendar. Year
 * and month changes arrive through onValueChange and recompute the day picker's range, and getDate
 * builds a Calendar from the picker values.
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

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the value listener of its own year and month pickers.
 */
public class DateTimePickerDialog extends Dialog implements ValueChangeListener
{ private View pickerContainer;

  protected ImageView dividerTop, dividerBottom;

  protected NumberPicker yearPicker;

  protected NumberPicker monthPicker;

  protected NumberPicker dayPicker;

  protected NumberPicker hourPicker;

  protected NumberPicker minutePicker;
  protected int minYear = 1900;
  /**
   * initCurrentDate replaces this with the current year before initViews runs, so the year picker
   * ends at this year.
   */
  protected int maxYear = 2100;
  protected int currentYear = 2100;
  protected int currentMonth = 12;
  protected int currentDay = 1;
  /**
   * Months with 31 days, kept as strings so updateDayRange can match them against String.valueOf
   * of the month picker value.
   */
  protected String[] longMonths = { "1", "3", "5", "7", "8", "10", "12" };


  /**
   * Months with 30 days; February is in neither list and gets 28 or 29 days.
   */
  protected String[] shortMonths = { "4", "6", "9", "11" };

  protected String[] minuteValues = { "0", "10", "20", "30", "40", "50" };
  protected final List<String> longMonthList = Arrays.asList(this.longMonths);

  protected final List<String> shortMonthList = Arrays.asList(this.shortMonths);

  protected Button rightButton;

  protected CharSequence rightText;

  protected Button leftButton;

  protected CharSequence leftText;

  protected CharSequence title;

  protected Calendar calendar;

  protected View.OnClickListener rightListener;

  protected View.OnClickListener leftListener;

  /**
   * Static, so the builder does not set it: it would keep the builder's activity after that is destroyed.
   */
  protected static Activity activity;

  /**
   * On message 0 it moves the two divider images, taking arg1 as the top position and arg2 as the
   * bottom position.
   */
  @SuppressLint({"HandlerLeak"})
  protected Handler handler = new PickerDividerHandler(this);

  /**
   * Set on either button that was given no listener of its own.
   */
  private final View.OnClickListener dismissListener = new DateTimeDismissClickListener(this);

  protected DateTimePickerDialog(Context context) {
    super(context);
  }

  /**
   * Returns the calendar's instant in epoch milliseconds, as given by getTimeInMillis.
   */
  public static long toMillis(Calendar calendar) {
    DecimalFormat mFormat = new DecimalFormat("00");
    int year = calendar.get(1);
    int month = calendar.get(2);
    int monthDay = calendar.get(5);
    int hour = calendar.get(11);
    int minute = calendar.get(12);
    return calendar.getTimeInMillis();
  }

  /**
   * Only stores the text and listener; initViews and bindListeners apply them, so this must be
   * called before the dialog is created.
   */
  final void setRightButton(CharSequence text, View.OnClickListener listener) {
    this.rightText = text;
    this.rightListener = listener;
  }

  /**
   * The year flag also sets the visibility of the whole year container, so hiding the year hides
   * its surrounding layout as well.
   */
  private void setPickersVisible(boolean showYear, boolean showMonth, boolean showDay, boolean showHour, boolean showMinute) {
    this.pickerContainer.setVisibility(showYear ? View.VISIBLE : View.GONE);
    this.yearPicker.setVisibility(showYear ? View.VISIBLE : View.GONE);
    this.monthPicker.setVisibility(showMonth ? View.VISIBLE : View.GONE);

    this.dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
    this.hourPicker.setVisibility(showHour ? View.VISIBLE : View.GONE);
    this.minutePicker.setVisibility(showMinute ? View.VISIBLE : View.GONE);
  }

  final void setLeftButton(CharSequence text, View.OnClickListener listener) { this.leftText = text;
    this.leftListener = listener;
  }

  final void setCalendar(Calendar calendar) { this.calendar = calendar; }

  private void initExtras()
  {
  }

  /**
   * Runs after initViews, which finds the buttons; a button with no listener of its own gets the
   * shared fallback listener.
   */
  private void bindListeners()
  {
    this.yearPicker.setOnValueChangedListener(this);
    this.monthPicker.setOnValueChangedListener(this);

    if (this.leftListener != null)
      this.leftButton.setOnClickListener(this.leftListener);
    else {
      this.leftButton.setOnClickListener(this.dismissListener);
    }

    if (this.rightListener != null)
      this.rightButton.setOnClickListener(this.rightListener);
    else
      this.rightButton.setOnClickListener(this.dismissListener);
  }

  /**
   * Must run after setContentView, because every view comes from findViewById; the year range uses
   * maxYear as set by initCurrentDate.
   */
  private void initViews()
  {
    this.pickerContainer = findViewById(R.id.linearLayout_picker_year);

    this.yearPicker = ((NumberPicker)findViewById(R.id.numberPicker_year));
    this.yearPicker.setMaxValue(this.maxYear);
    this.yearPicker.setMinValue(this.minYear);
    this.yearPicker.setFocusable(true);
    this.yearPicker.setFocusableInTouchMode(true);
    this.yearPicker.setOnValueChangedListener(this);

    this.monthPicker = ((NumberPicker)findViewById(R.id.numberPicker_month));
    this.monthPicker.setMaxValue(12);
    this.monthPicker.setMinValue(1);
    this.monthPicker.setFocusable(true);
    this.monthPicker.setFocusableInTouchMode(true);
    this.monthPicker.setOnValueChangedListener(this);

    this.dayPicker = ((NumberPicker)findViewById(R.id.numberPicker_day));
    this.dayPicker.setMaxValue(31);
    this.dayPicker.setMinValue(1);
    this.dayPicker.setFocusable(true);
    this.dayPicker.setFocusableInTouchMode(true);

    this.hourPicker = ((NumberPicker)findViewById(R.id.numberPicker_hour));
    this.hourPicker.setMaxValue(23);
    this.hourPicker.setMinValue(0);
    this.hourPicker.setFocusable(true);
    this.hourPicker.setFocusableInTouchMode(true);

    this.minutePicker = ((NumberPicker)findViewById(R.id.numberPicker_minute));
    this.minutePicker.setDataFormat(true);
    this.minutePicker.setMinValue(0);
    this.minutePicker.setMaxValue(59);
    this.minutePicker.setFocusable(true);
    this.minutePicker.setFocusableInTouchMode(true);

    // Only the year row is hidden; month, day, hour and minute stay visible.
    setPickersVisible(false, true, true, true, true);

    this.yearPicker.setOnPickerLayoutChangeListener(new YearPickerLayoutListener(this));
    this.dividerTop = ((ImageView)findViewById(R.id.picker_bg_divider_top));
    this.dividerBottom = ((ImageView)findViewById(R.id.picker_bg_divider_bottom));
    RelativeLayout layout = (RelativeLayout)findViewById(R.id.linearLayout_pickers_container);

    // Divider widths can only be matched to the container once it has been laid out, so this waits
    // for the first layout pass.
    layout.getViewTreeObserver().addOnGlobalLayoutListener(new DividerWidthListener(this, layout));
    this.rightButton = ((Button)findViewById(R.id.date_select_button_right));

    // A button becomes visible only when it has text; otherwise it keeps the visibility given in
    // the layout.
    if (this.rightText != null) {
      this.rightButton.setVisibility(View.VISIBLE);
      this.rightButton.setText(this.rightText);
    }

    this.leftButton = ((Button)findViewById(R.id.date_select_button_left));

    if (this.leftText != null) {
      this.leftButton.setVisibility(View.VISIBLE);
      this.leftButton.setText(this.leftText);
    }

    TextView titleView = (TextView)findViewById(R.id.title);
    // A null title leaves the title view showing empty text.
    titleView.setText(this.title);
  }

  /**
   * Sets the day picker to run from 1 to the length of the selected month: 31 for long months, 30
   * for short ones, and for February 29 in a leap year or 28 otherwise.
   */
  private void updateDayRange()
  {
    int tmpYear = this.yearPicker.getValue();
    int tmpMonth = this.monthPicker.getValue();
    this.monthPicker.setMaxValue(12);
    if (this.longMonthList.contains(String.valueOf(tmpMonth))) {
      this.dayPicker.setMinValue(1);
      this.dayPicker.setMaxValue(31);
    } else if (this.shortMonthList.contains(String.valueOf(tmpMonth))) {
      this.dayPicker.setMinValue(1);
      this.dayPicker.setMaxValue(30);
    } else {
      // Gregorian leap rule: 2024 and 2000 are leap years, while 1900 is not because it divides by
      // 100 but not by 400.
      if (((tmpYear % 4 == 0) && (tmpYear % 100 != 0)) || (tmpYear % 400 == 0)) {
        this.dayPicker.setMinValue(1);
        this.dayPicker.setMaxValue(29);
      } else {
        this.dayPicker.setMinValue(1);
        this.dayPicker.setMaxValue(28);
      }
    }
  }

  /**
   * Any failure only prints its stack trace, and the field defaults stay in place, such as maxYear
   * 2100.
   */
  protected void initCurrentDate() {
    try {
      Calendar calendar = Calendar.getInstance();
      this.currentYear = calendar.get(1);
      this.maxYear = this.currentYear;
      Log.v("tag", "END_YEAR----------" + this.maxYear);

      // Calendar months are 0-based, so January (0) is stored as 1.
      this.currentMonth = (calendar.get(2) + 1);
      Log.v("tag", "NOW_MOUTH----------" + this.currentMonth);

      this.currentDay = calendar.get(5);
      Log.v("tag", "NOW_DAY----------" + this.currentDay);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only year and month change a month's length, so changes from the other pickers are ignored.
   */
  @Override
  public void onValueChange(NumberPicker picker, int oldValue, int newValue)
  {
    if ((picker == this.yearPicker) || (picker == this.monthPicker))
      updateDayRange();
  }

  /**
   * Copies the calendar into the pickers, and a null calendar leaves them as they are. The field
   * numbers are Calendar constants: 1 YEAR, 2 MONTH (0-based), 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12
   * MINUTE.
   */
  public DateTimePickerDialog setDate(Calendar calendar)
  {
    if (calendar != null) {
      int tmpYear = calendar.get(1);
      int tmpMonth = calendar.get(2);
      int tmpDay = calendar.get(5);
      int tmpHour = calendar.get(11);
      int tmpMinute = calendar.get(12);
      this.yearPicker.setValue(tmpYear);
      // Converted to the picker's 1-based month, so Calendar month 1 shows as 2 (February);
      // getDate subtracts 1 again.
      this.monthPicker.setValue(1 + tmpMonth);
      this.dayPicker.setValue(tmpDay);
      updateDayRange();
      this.hourPicker.setValue(tmpHour);
      this.minutePicker.setValue(tmpMinute);
    }
    return this;
  }

  protected void onSetup()
  {
  }

  /**
   * This set overload only touches year through minute, so seconds and milliseconds keep the
   * values from Calendar.getInstance(). The picker month is converted back to 0-based.
   */
  public Calendar getDate()
  {
    Calendar calendar = Calendar.getInstance();
    calendar.set(this.yearPicker.getValue(), this.monthPicker.getValue() - 1, this.dayPicker.getValue(), this.hourPicker.getValue(), this.minutePicker.getValue());
    return calendar;
  }

  @Override
  public void dismiss()
  {
    super.dismiss();
  }

  /**
   * The steps must run in this order. The layout is set before any view is looked up, and
   * initCurrentDate runs before initViews so the year bound is ready. bindListeners comes after
   * the buttons exist, and setDate runs last so the pickers already have their ranges.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The no-title feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.time_picker_dlg_layout);

    initCurrentDate();
    initViews();
    initExtras();
    bindListeners();
    setDate(this.calendar);

    onSetup();
  }

  @Override
  public void setTitle(CharSequence title)
  {
    // Only stores the title for initViews to show, so a call after onCreate does not change the
    // visible title.
    this.title = title;
  }
}

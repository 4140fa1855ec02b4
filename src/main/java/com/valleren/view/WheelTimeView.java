/*
 * A compound view with three wheels for day, hour and minute, plus a marker view placed two thirds
 * of the way across. Day and hour changes pass through onValueChange into updatePickerRanges,
 * which narrows the lower picker ranges. On the first day (value 0), the stored hours and minutes
 * act as the earliest allowed time, and on later days the min/max limits apply. Setters only store
 * values, so new limits take effect on the next day or hour change.
 */
package com.valleren.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.valleren.lx.R;

public class WheelTimeView extends LinearLayout implements ValueChangeListener {
    public static final String[] DAY_LABELS = { "今天", "明天", "后天" };
    public static int DEFAULT_DAY = 0;
    public static int MAX_DAY_OFFSET = 2;
    public static int DEFAULT_MINUTE_STEP = 5;
    /**
     * Hour bounds for days after the first. The minute bounds below stay 0 until set.
     */
    private int maxLimitHour = 14;
    private int minLimitHour = 12;
    /**
     * Earliest selectable hour on day 0. It is also compared against the hour wheel to decide
     * whether the minute floor applies.
     */
    private int hours;
    private int day = DEFAULT_DAY;
    private int minuteAddStep = DEFAULT_MINUTE_STEP;
    /**
     * Earliest minute on day 0, kept in step units (see setMinutes), not in raw minutes.
     */
    private int minutes;
    private int maxLimitMinutes;
    private int minLimitMinutes;

    private Context context;
    private NumberPicker dayPicker;
    private NumberPicker minutePicker;
    private NumberPicker hoursPicker;
    private View timePoint;
    LinearLayout pickerContainer;

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WheelTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // The theme is applied to the context before inflating, so the inflated pickers use its
        // style.
        context.setTheme(R.style.SampleTheme_Light_WrapWidth);
        LayoutInflater.from(context).inflate(
                R.layout.wheel_time_view, this);
        dayPicker = (NumberPicker) findViewById(R.id.numberPicker_day);
        hoursPicker = (NumberPicker) findViewById(R.id.numberPicker_hours);
        minutePicker = (NumberPicker) findViewById(R.id.numberPicker_minute);
        timePoint = findViewById(R.id.time_point);
        pickerContainer=(LinearLayout) findViewById(R.id.numberPicker_container);
        // The listener receives this view, so the marker can be placed once the container has a
        // real width.
        pickerContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new WheelTimeLayoutListener(this));
        dayPicker.setFocusableInTouchMode(true);
        // The minute picker gets no listener, because only day and hour changes affect other
        // ranges.
        dayPicker.setOnValueChangedListener(this);
        hoursPicker.setFocusableInTouchMode(true);
        hoursPicker.setOnValueChangedListener(this);
        minutePicker.setFocusable(true);
        minutePicker.setFocusableInTouchMode(true);
    }

    /**
     * When the flag is true, the call came from the day wheel and both hour and minute ranges are
     * reset. Otherwise only the minute range is reset.
     */
    private void updatePickerRanges(boolean isDayPicker) {
        // 对日、小时、分的取值范围的校正
        if (isDayPicker) {
            if (dayPicker.getValue() == 0) {
                hoursPicker.setMaxValue(maxLimitHour);
                hoursPicker.setMinValue(hours);
                minutePicker.setMaxValue(maxLimitMinutes);
                // The minute floor applies only while the hour wheel sits on the earliest hour.
                // For example, with hours=13, a selected hour of 14 allows minutes from
                // minLimitMinutes.
                minutePicker.setMinValue(hoursPicker.getValue() == hours ? minutes
                        : minLimitMinutes);
            } else {
                hoursPicker.setMaxValue(maxLimitHour);
                hoursPicker.setMinValue(minLimitHour);
                minutePicker.setMaxValue(maxLimitMinutes);
                minutePicker.setMinValue(minLimitMinutes);
            }
        } else {
            // 当小时选择变动的时候
            if (hoursPicker.getValue() == hours
                    && dayPicker.getValue() == 0) {
                minutePicker.setMaxValue(maxLimitMinutes);
                minutePicker.setMinValue(minutes);
            } else {
                minutePicker.setMaxValue(maxLimitMinutes);
                minutePicker.setMinValue(minLimitMinutes);
            }
        }
    }
    
    // 将时间分隔点放在宽度的三分之二处，宽度无效时使用屏幕宽度
    final void setPointPosition(int parentWidth) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timePoint.getLayoutParams();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        if (parentWidth <= 0) {
            parentWidth = screenWidth;
        }
        // The marker goes at two thirds of the width, for example 600 when the width is 900.
        lp.setMargins(parentWidth * 2 / 3, 0, 0, 0);
        timePoint.setLayoutParams(lp);
    }
    
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Minute changes fall through without adjusting any range.
        if (picker == dayPicker || picker == hoursPicker) {
            updatePickerRanges(picker == dayPicker);
        }
    }
    public int getDay() {
        return day;
    }

    public int getHours() {
        return hours;
    }

    public int getMaxLimitHour() {
        return maxLimitHour;
    }
    public int getMinuteAddStep() {
        return minuteAddStep;
    }

    public int getMinutes() {
        return minutes;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMaxLimitHour(int maxLimitHour) {
        this.maxLimitHour = maxLimitHour;
    }

    public void setMaxLimitMinutes(int maxLimitMinutes) {
        this.maxLimitMinutes = maxLimitMinutes;
    }

    public void setMinLimitHour(int minLimitHour) {
        this.minLimitHour = minLimitHour;
    }

    public void setMinLimitMinutes(int minLimitMinutes) {
        this.minLimitMinutes = minLimitMinutes;
    }

    public void setMinuteAddStep(int minuteAddStep) {
        this.minuteAddStep = minuteAddStep;
    }
    public void setMinutes(int minutes) {
        int minutes1 = minutes % minuteAddStep;
        // This converts minutes to a count of steps, rounding up. With step 5, 12 gives 12/5+1=3,
        // and 10 gives exactly 2. A step of zero throws ArithmeticException.
        this.minutes = minutes1 == 0 ? minutes / minuteAddStep
                : minutes / minuteAddStep + 1;
    }
}

/*
 * Shows a bottom popup with wheels for a day (today or one of the next two days), an hour and a
 * five-minute step, and turns the choice into a Calendar. The constructor preselects hour and
 * minute from the current time plus the offset, and only then binds the listeners, so the
 * preselection does not run through them. After that the wheel listeners write dayOffset,
 * selectedHour and selectedMinute, and getSelectedTime builds its result from those three fields.
 */
package com.valleren.lx.servant.common.view.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.wheel.widget.WheelView;
import com.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;

public class TimeSelectPicker {

    protected Context context;

    protected LinearLayout contentView;

    protected PopupWindow popupWindow;

    protected TextView targetView;

    /**
     * Only the date, hour and minute wheels are read back; each unit wheel shows one fixed label.
     */
    protected WheelView dateWheel, hourWheel, minuteWheel, hourUnitWheel, minuteUnitWheel;

    protected ArrayWheelAdapter<String> dateAdapter, hourAdapter, minuteAdapter;

    protected TextView okButton, cancelButton;

    protected SelectionListener callback;

    View.OnClickListener confirmListener;

    /**
     * initData leaves this two days ahead. applyBaseTime then adds timeOffset to it and reads only
     * hour and minute, so those two days do not matter.
     */
    private Calendar calendar;

    private String[] dateItems;

    /**
     * Labels run "01" to "24" and "00" to "60" in steps of five, and the wheel listeners parse
     * them back to numbers.
     */
    String[] hourItems, minuteItems;

    int selectedHour, selectedMinute;

    int dayOffset;

    private long baseTime;

    /**
     * Milliseconds added to the calendar's time to pick the starting hour and minute.
     */
    private int timeOffset;

    /**
     * initData must run first, because initViews hands its label arrays to the adapters and calls
     * applyBaseTime on the calendar it made.
     */
    public TimeSelectPicker(Context context, int timeOffset, long baseTime) {
        this.context = context;
        this.timeOffset = timeOffset;
        this.baseTime = baseTime;
        initData();
        initViews();
        bindListeners();
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Chinese weekday name;
     * any other number gives the default label.
     */
    private String weekName(int num) {
        String result = "星期八";
        switch (num) {
            case 1:
                result = "星期日";
                break;
            case 2:
                result = "星期一";
                break;
            case 3:
                result = "星期二";
                break;
            case 4:
                result = "星期三";
                break;
            case 5:
                result = "星期四";
                break;
            case 6:
                result = "星期五";
                break;
            case 7:
                result = "星期六";
                break;
            default:
                break;
        }
        return result;
    }

    private void applyBaseTime() {
        // Example: at 13:42 with timeOffset 3600000 the calendar reads 14:42, so hour 14 selects
        // index 13 ("14") and minute 42 selects index 8 ("40").
        calendar.setTimeInMillis(calendar.getTimeInMillis() + timeOffset);

        dayOffset = 0;
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = calendar.get(Calendar.MINUTE);
        // hourItems starts at "01", so the index is the hour minus one: hour 14 gives index 13.
        // Hour 0 is shown as "24", the last index.
        hourWheel.setCurrentItem(selectedHour == 0 ? hourItems.length - 1 : selectedHour - 1);
        // Minutes round down to the five-minute step (42 / 5 = 8), while selectedMinute keeps 42
        // until the minute wheel moves.
        minuteWheel.setCurrentItem(selectedMinute / 5);
    }

    private void initData() {
        calendar = Calendar.getInstance();
        dateItems = new String[3];
        // MONTH is zero-based and the int addition runs before the string join, so March gives 2 +
        // 1 = 3 and then "3月".
        dateItems[0] = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日  "
                + weekName(calendar.get(Calendar.DAY_OF_WEEK));
        // Each add moves the shared calendar one day on, so the three labels are today, tomorrow
        // and the day after.
        calendar.add(Calendar.DATE, 1);
        dateItems[1] = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日  "
                + weekName(calendar.get(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.DATE, 1);
        dateItems[2] = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日  "
                + weekName(calendar.get(Calendar.DAY_OF_WEEK));

        hourItems = new String[24];
        // Index i - 1 holds hour i, zero-padded below 10: index 0 is "01" and index 23 is "24".
        for (int i = 1; i <= 24; i++) {
            if (i < 10) {
                hourItems[i - 1] = "0" + i;
            } else {
                hourItems[i - 1] = "" + i;
            }
        }
        minuteItems = new String[13];
        for (int i = 0; i < minuteItems.length; i++) {
            // Only steps 0 and 1 (0 and 5 minutes) need a leading zero; step 12 gives "60".
            if (i == 0 || i == 1) {
                minuteItems[i] = "0" + i * 5;
            } else {
                minuteItems[i] = "" + i * 5;
            }
        }
    }

    /**
     * getSelectedTime depends on the fields these three wheel listeners set, so an override has to
     * keep them.
     */
    protected void bindListeners() {
        cancelButton.setOnClickListener(new TimeSelectCancelListener(this));
        okButton.setOnClickListener(new TimeSelectConfirmListener(this));
        dateWheel.addChangingListener(new TimeSelectDateScrollListener(this));
        hourWheel.addChangingListener(new TimeSelectHourScrollListener(this));
        minuteWheel.addChangingListener(new TimeSelectMinuteScrollListener(this));
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Stores the target, offset and time and shows the popup; the wheels stay where they are.
     */
    public void show(TextView targetView, int timeOffset, long baseTime) {

        this.targetView = targetView;
        this.timeOffset = timeOffset;
        this.baseTime = baseTime;
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    protected void initViews() {

        createContentView();
        dateWheel = (WheelView) contentView.findViewById(ServantIds.wheel_date);
        dateAdapter = new ArrayWheelAdapter<String>(context, dateItems);
        dateAdapter.setTextSize(18);
        dateWheel.setViewAdapter(dateAdapter);

        hourWheel = (WheelView) contentView.findViewById(ServantIds.wheel_hour);
        hourAdapter = new ArrayWheelAdapter<String>(context, hourItems);
        hourAdapter.setTextSize(18);
        hourWheel.setViewAdapter(hourAdapter);

        hourUnitWheel = (WheelView) contentView.findViewById(ServantIds.wheel_hour_unit);
        ArrayWheelAdapter<String> hourUnitAdapter = new ArrayWheelAdapter<String>(context, new String[] {
            "时"
        });
        hourUnitAdapter.setTextSize(18);
        hourUnitWheel.setViewAdapter(hourUnitAdapter);

        minuteWheel = (WheelView) contentView.findViewById(ServantIds.wheel_min);
        minuteAdapter = new ArrayWheelAdapter<String>(context, minuteItems);
        minuteAdapter.setTextSize(18);
        minuteWheel.setViewAdapter(minuteAdapter);

        minuteUnitWheel = (WheelView) contentView.findViewById(ServantIds.wheel_min_unit);
        ArrayWheelAdapter<String> minuteUnitAdapter = new ArrayWheelAdapter<String>(context, new String[] {
            "分"
        });
        minuteUnitAdapter.setTextSize(18);
        minuteUnitWheel.setViewAdapter(minuteUnitAdapter);

        okButton = (TextView) contentView.findViewById(ServantIds.ok);
        cancelButton = (TextView) contentView.findViewById(ServantIds.cancel);
        createPopupWindow();

        applyBaseTime();

    }

    protected void createContentView() {
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.wheel_time_select_wheel, null);
    }

    protected void createPopupWindow() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(ColorResources.transparent));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Starts from the current time, adds dayOffset days and sets hour and minute, while seconds
     * and milliseconds stay as now. Example: at 09:12:33 with dayOffset 1, hour 14 and minute 40
     * it gives tomorrow 14:40:33.
     */
    public Calendar getSelectedTime() {
        Calendar calendar_result = Calendar.getInstance();
        // Only offsets 1 and 2 move the date; any other value keeps today.
        if (dayOffset == 1) {
            calendar_result.add(Calendar.DATE, 1);
        } else if (dayOffset == 2) {
            calendar_result.add(Calendar.DATE, 2);
        }
        calendar_result.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar_result.set(Calendar.MINUTE, selectedMinute);
        return calendar_result;
    }
}

/*
 * Dialog whose onCreate computes decade labels and per-decade age ranges from the current year,
 * builds two NumberPickers from them, then sets the age picker to initialAge. Each picker's change
 * listener updates the other. Choosing a decade moves the age to that decade's minimum, and
 * changing the age selects the decade whose range holds it. Callers set the buttons, initial age
 * and title before showing, and read back the age or currentYear minus the age.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

import java.util.Calendar;

/**
 * Dialog with a decade picker and an age picker. Moving either picker sets the other, so the age
 * stays within the chosen decade of birth.
 */
public class DecadeAgePickerDialog extends Dialog implements ValueChangeListener
{
    /**
     * Values start at 1. With four or fewer decades they run over two copies of the labels, so
     * value v stands for decade (v - 1) mod yearCount.
     */
    protected NumberPicker yearPicker;
    protected NumberPicker agePicker;

    /**
     * Indexed from 0 and built in initYearRanges before bindViews hands it to the picker.
     */
    protected String[] yearLabels;
    /**
     * Indexed by decade from startYear upward, so ages fall as the index grows and maxAges[0] is
     * the oldest age offered.
     */
    protected int[] maxAges;
    protected int[] minAges;
    /**
     * Zero until initYearRanges runs. Every array length and picker bound derives from it.
     */
    protected int yearCount;

    protected ImageView topDivider;
    protected ImageView bottomDivider;

    protected Button rightButton;
    protected Button leftButton;
    protected CharSequence rightText;
    protected CharSequence leftText;
    protected CharSequence title;
    /**
     * Read once, in onCreate; setting it after the dialog was created does not move the pickers.
     */
    protected int initialAge;

    /**
     * currentYear is replaced in initYearRanges. startYear and endYear choose the decades.
     */
    protected int currentYear = 2100, startYear = 1970, endYear = 2000;
    protected View.OnClickListener rightListener;
    protected View.OnClickListener leftListener;
    static protected Activity activity;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new LayoutHandler(this);

    private final View.OnClickListener defaultClickListener = new DismissClickListener(
            this);

    /**
     * Protected, so instances come from subclasses or from this package.
     */
    protected DecadeAgePickerDialog(Context context)
    {
        super(context);
    }

    /**
     * Text and listener are only stored; bindViews applies them in onCreate, so call this before
     * the dialog is shown.
     */
    final void setRightButton(CharSequence text, View.OnClickListener listener)
    {
        this.rightText = text;
        rightListener = listener;
    }

    final void setInitialAge(int age)
    {
        this.initialAge = age;
    }

    final void setLeftButton(CharSequence text, View.OnClickListener listener)
    {
        this.leftText = text;
        leftListener = listener;
    }

    private void bindListeners()
    {
        yearPicker.setOnValueChangedListener(this);
        // Buttons without their own listener share defaultClickListener.
        if (leftListener != null)
        {
            leftButton.setOnClickListener(leftListener);
        } else
        {
            leftButton.setOnClickListener(defaultClickListener);
        }
        if (rightListener != null)
        {
            rightButton.setOnClickListener(rightListener);
        } else
        {
            rightButton.setOnClickListener(defaultClickListener);
        }
    }

    private void bindViews()
    {
        yearPicker = (NumberPicker) findViewById(ViewIds.numberPicker_years);

        // With four or fewer decades the labels appear twice, and the maximum equals the label
        // count. Values start at 1.
        if (yearCount > 4)
            yearPicker.setMaxValue(yearCount);
        else
            yearPicker.setMaxValue(yearCount * 2);

        // Example: 4 decades give 8 labels and values 1 to 8; 5 decades give 5 labels and values 1
        // to 5.
        yearPicker.setMinValue(1);
        yearPicker.setDisplayedValues(yearLabels);
        yearPicker.setFocusable(true);
        yearPicker.setFocusableInTouchMode(true);
        yearPicker.setOnValueChangedListener(this);

        agePicker = (NumberPicker) findViewById(ViewIds.numberPicker_age);
        // Ages run from the youngest decade's minimum up to the oldest decade's maximum, which
        // belongs to startYear.
        agePicker.setMaxValue(maxAges[0]);
        agePicker.setMinValue(minAges[yearCount - 1]);
        agePicker.setFocusable(true);
        agePicker.setFocusableInTouchMode(true);
        agePicker.setOnValueChangedListener(this);

        yearPicker
                .setOnPickerLayoutChangeListener(new DataPickerLayoutListener(this));
        topDivider = (ImageView) findViewById(ViewIds.picker_bg_divider_top);
        bottomDivider = (ImageView) findViewById(ViewIds.picker_bg_divider_bottom);

        RelativeLayout pickersContainerLayout = (RelativeLayout) findViewById(ViewIds.linearLayout_pickers_container);
        pickersContainerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new WidthSyncListener(this, pickersContainerLayout));
        rightButton = (Button) findViewById(ViewIds.date_select_button_right);
        // A button keeps its layout visibility unless text was set; a listener alone does not show
        // it.
        if (rightText != null)
        {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        }

        leftButton = (Button) findViewById(ViewIds.date_select_button_left);
        if (leftText != null)
        {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
        }

        TextView titleView = (TextView) findViewById(ViewIds.title);
    }

    /**
     * Loops over every label but acts only on the one that matches the picker value, moving the
     * age to that decade's youngest age. Example: value 6 with 4 decades is index 5, which maps to
     * decade 1.
     */
    private void syncAgeToYear()
    {
        for (int i = 0; i < yearLabels.length; i++)
        {
            if (yearPicker.getValue() == i + 1)	// picker values start at 1
            {
                // Values in the second copy of the labels map back to the same decade through i -
                // yearCount.
                if (i < yearCount)
                    agePicker.setValue(minAges[i]);
                else
                    agePicker.setValue(minAges[i - yearCount]);
            }
        }

    }

    /**
     * An age outside every range leaves the decade picker where it was.
     */
    private void syncYearToAge()
    {
        for (int i = 0; i < yearCount; i++)
        {
            // Decade age ranges do not overlap, so at most one matches. The first copy of the
            // labels is always selected.
            if (agePicker.getValue() >= minAges[i]
                    && agePicker.getValue() <= maxAges[i])
            {
                yearPicker.setValue(i + 1);
            }
        }
    }

    /**
     * Needs the pickers from bindViews, so call it only after onCreate has run.
     */
    public DecadeAgePickerDialog setAge(int age)
    {
        agePicker.setValue(age);
        syncYearToAge();
        return this;
    }

    protected void initYearRanges()
    {
        // An exception is printed and leaves the arrays filled only as far as the loop got.
        try
        {
            currentYear = Calendar.getInstance().get(Calendar.YEAR);

            // Example: startYear 1970 and endYear 2000 give 3 + 1 = 4 decades.
            yearCount = (endYear - startYear) / 10 + 1;

            maxAges = new int[yearCount];
            minAges = new int[yearCount];

            // Four or fewer decades get their labels listed twice, in the same order.
            if (yearCount > 4)
            {
                yearLabels = new String[yearCount];
                for (int i = 0; i < yearCount; i++)
                {
                    // Label is the decade digit plus "0"; 1970 gives "70" and 2000 gives "00".
                    yearLabels[i] = ((startYear + i * 10) % 100 / 10) + "0";
                }
            } else
            {
                yearLabels = new String[yearCount * 2];
                for (int i = 0; i < yearCount * 2; i++)
                {
                    if (i < yearCount)
                    {
                        yearLabels[i] = ((startYear + i * 10) % 100 / 10) + "0";
                    } else
                    {
                        // The second copy restarts at startYear through i - yearCount, so index
                        // yearCount repeats the label at index 0.
                        yearLabels[i] = ((startYear + (i - yearCount) * 10) % 100 / 10)
                                + "0";
                    }
                }
            }

            for (int i = 0; i < yearCount; i++)
            {
                // For a decade already over, ages span the current year minus its last and first
                // years. With the current year 40 past the decade start, that is 31 to 40.
                // Otherwise the minimum is 1.
                if (currentYear - (startYear + i * 10 + 9) >= 0)
                {
                    maxAges[i] = currentYear - (startYear + i * 10);
                    minAges[i] = currentYear - (startYear + i * 10 + 9);
                } else
                {
                    maxAges[i] = currentYear - (startYear + i * 10);
                    minAges[i] = 1;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        // Compares by identity to tell which picker moved.
        if (picker == yearPicker)
        {
            syncAgeToYear();
        } else if (picker == agePicker)
        {
            syncYearToAge();
        }
    }

    /**
     * Hook run at the end of onCreate, after the pickers hold initialAge. It is empty here and can
     * be overridden.
     */
    protected void onDataReady()
    {

    }

    /**
     * Example: age 30 gives currentYear minus 30, returned as a string.
     */
    public String getBirthYear()
    {
        // Birth year is derived from the age against the current year.
        return String.valueOf(currentYear - agePicker.getValue());
    }

    public String getAge()
    {
        return String.valueOf(agePicker.getValue());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android requires window features to be
        // requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout.layout_dialog_age_wheel);

        // initYearRanges must come first because bindViews sizes both pickers from its arrays.
        // setAge needs the pickers created by bindViews.
        initYearRanges();
        bindViews();
        bindListeners();

        setAge(initialAge); //call yearPicker.setValue & agePicker.setValue
        onDataReady();
    }

    @Override
    public void setTitle(CharSequence title)
    {
        // Only stored; it is not passed to the dialog window.
        this.title = title;
    }

    // The names that callers use for the values above.
    public String getSelectedValue() { return getAge(); }
    /**
     * Returns the birth year, not a formatted date.
     */
    public String getDate() { return getBirthYear(); }
    /**
     * Same text as getAge and getSelectedValue.
     */
    public String getDateText() { return getAge(); }
}

/*
 * Holds the builder's settings until apply copies them into a dialog. apply skips null values, so
 * the dialog keeps its own defaults for anything left unset. A button listener is only copied
 * together with its text, so a listener given with null text is dropped and that button falls back
 * to the dialog's default listener.
 */
package com.valleren.view;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class DateTimePickerParams
{
    public final Context context;
    public CharSequence title;
    public Calendar calendar;
    public CharSequence rightText;
    public View.OnClickListener rightListener;
    protected CharSequence leftText;
    protected View.OnClickListener leftListener;

    public DateTimePickerParams(Context context, Calendar calendar)
    {
        this.context = context;
        this.calendar = calendar;
    }

    public void apply(DateTimePickerDialog dialog)
    {
        if (this.title != null)
            dialog.setTitle(this.title);
        if (this.rightText != null)
            dialog.setRightButton(this.rightText, this.rightListener);
        if (this.leftText != null)
            dialog.setLeftButton(this.leftText, this.leftListener);
        if (this.calendar != null)
            dialog.setCalendar(this.calendar);
    }
}

/*
 * Collects a dialog title, left and right button labels with their listeners, and a starting
 * calendar in a DateTimePickerParams. create() then builds a DateTimePickerDialog and copies those
 * values onto it. Each setter returns the builder, so the calls chain in any order before
 * create().
 */
package com.valleren.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valleren.lx.help.R;

import java.util.Calendar;

public class DateTimePickerBuilder
{
    private final DateTimePickerParams params;

    /**
     * The context must be an Activity, because it is cast to one to set the theme and the cast
     * throws otherwise.
     */
    public DateTimePickerBuilder(Context context, Calendar calendar)
    {
        ((Activity)context).setTheme(R.style.SampleTheme_Light_WrapWidth);
        this.params = new DateTimePickerParams(context, calendar);
    }

    public DateTimePickerDialog create() {
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(this.params.context);

        // Values are copied here, so builder calls made after create() do not reach this dialog.
        this.params.apply(dateTimePickerDialog);
        return dateTimePickerDialog;
    }

    public DateTimePickerBuilder setTitle(CharSequence text)
    {
        this.params.title = text;
        return this;
    }

    public DateTimePickerBuilder setRightButton(CharSequence text, View.OnClickListener listener)
    {
        this.params.rightText = text;
        this.params.rightListener = listener;
        return this;
    }

    public DateTimePickerBuilder setLeftButton(CharSequence text, View.OnClickListener listener)
    {
        this.params.leftText = text;
        this.params.leftListener = listener;
        return this;
    }
}

/*
 * Holds the settings for a date dialog and copies them onto a DateWheelDialog in apply. Only
 * non-null values are pushed, so fields left unset keep the dialog's own defaults.
 */
package com.valleren.view;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class DateDialogConfig
{
	public CharSequence			rightText;
	public View.OnClickListener	positiveListener;
	protected CharSequence			leftText;
	protected View.OnClickListener	leftListener;
	public CharSequence			title;
	public final Context		context;
	public Calendar		initialDate;

	public DateDialogConfig(Context context, Calendar date)
	{
		this.context = context;
		initialDate = date;
	}

	/**
	 * Call this before the dialog is shown, because onCreate reads the title, the button texts and
	 * the selected date when it builds its views.
	 */
	public void apply(DateWheelDialog dialog)
	{
		if (title != null)
		{
			dialog.setTitle(title);
		}
		if (rightText != null)
		{
			dialog.setRightButton(rightText, positiveListener);
		}
		if (leftText != null)
		{
			dialog.setLeftButton(leftText, leftListener);
		}
		if (initialDate != null)
		{
			dialog.setSelectedDate(initialDate);
		}
	}
}

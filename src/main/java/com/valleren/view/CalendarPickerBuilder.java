/*
 * Fluent builder for the date-only picker. It stores the title and the button texts and listeners
 * in a DateDialogConfig, and create() builds a CalendarPicker and applies that config to it. The
 * setters only store values, so they take effect only if called before create.
 */
package com.valleren.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valleren.lianxi.R;

import java.util.Calendar;

public class CalendarPickerBuilder{
  private final DateDialogConfig params;
  public CalendarPickerBuilder(Context context,Calendar selectDate){
        // Changes the activity's theme. The context must be an Activity, or the cast throws.
        ((Activity)context).setTheme(R.style.SampleTheme_Light_WrapWidth);
        params = new DateDialogConfig(context,selectDate);
  }
  public CalendarPicker create(){
        // Each call builds a new dialog from the same shared config.
        CalendarPicker dialog = new CalendarPicker(params.context);
        params.apply(dialog);
        return dialog;
  }

  public CalendarPickerBuilder setTitle(CharSequence title){
    params.title=title;
    return this;
  }
  public CalendarPickerBuilder setPositiveButton(CharSequence text,View.OnClickListener listener){
   params.rightText=text;
   params.positiveListener=listener;
   return this;
  }
   public CalendarPickerBuilder setNegativeButton(CharSequence text,View.OnClickListener listener){
       params.leftText=text;
       params.leftListener=listener;
       return this;
   }
}

/*
 * Date-only variant of the wheel date dialog. It hides the hour and minute rows, builds a Calendar
 * from the year, month and day wheels, and formats a Calendar as year-month-day with two-digit
 * month and day.
 */
package com.valleren.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valleren.lianxi.R;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CalendarPicker  extends DateWheelDialog {
     protected CalendarPicker(Context context) {
        super(context);
    }
   
      public static String formatDate(Calendar selectDate) {
	      // The "00" pattern pads to two digits. Calendar.MONTH is 0-based, hence month+1, so a
	      // month value of 2 with day 5 becomes -03-05.
	      DecimalFormat format = new DecimalFormat("00");
          int year = selectDate.get(Calendar.YEAR);
          int month = selectDate.get(Calendar.MONTH);
          int day = selectDate.get(Calendar.DAY_OF_MONTH);
          return year+"-"+format.format((month+1))+"-"+format.format(day);
     }
      
      @Override
      protected void onInitialized() {
    	 View linearLayout_picker_hour=this.findViewById(R.id.linearLayout_picker_hour);
    	 linearLayout_picker_hour.setVisibility(View.GONE);
    	 View linearLayout_picker_minute=this.findViewById(R.id.linearLayout_picker_minute);
    	 linearLayout_picker_minute.setVisibility(View.GONE);
      }
      
      @Override
      public Calendar getDate() {
          Calendar date = Calendar.getInstance();
          // The month wheel is 1-based, so 1 is subtracted. Hour, minute and second keep the
          // current time from getInstance.
          date.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
          return date;
      }
    
      @Override
      protected void onCreate(Bundle savedInstanceState) {
        // minYear is set before super.onCreate so it is already in place while the parent's
        // onCreate runs. onInitialized is called afterwards, once the dialog's views can be found.
        this.minYear=1900;
          super.onCreate(savedInstanceState); 
          this.onInitialized();
      }
}

/*
 * Forwards each click to the TimeLineView's clickCallback, and does nothing while that callback is
 * null.
 */
package com.valleren.view;

import android.view.View;

class TimeLineClickListener implements View.OnClickListener {
   final TimeLineView view;

   TimeLineClickListener(TimeLineView timeLineView)
   {
     this.view = timeLineView;
   }

   @Override
   public void onClick(View v)
   {
     if (this.view.clickCallback != null)
       this.view.clickCallback.onViewClick(v);
   }
 }

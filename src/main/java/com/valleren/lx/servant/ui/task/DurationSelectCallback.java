/*
 * Reads the confirmed index of the duration picker, maps it to a duration in milliseconds on
 * acceptValidTime, and shows the matching expediteLabels entry in timeGapView. Cancelling leaves
 * both untouched.
 */
package com.valleren.lx.servant.ui.task;

import com.valleren.lx.servant.common.view.picker.SelectionListener;

class DurationSelectCallback implements SelectionListener {
	final DurationClickListener durationListener;
	
	DurationSelectCallback(DurationClickListener durationListener){
		this.durationListener = durationListener;
	}

	@Override
	public void onConfirm() {
		final int positionIndex = durationListener.activity.durationPicker.getPicker().getSelectedIndex();
		// Each step is a multiple of 30 minutes. For example, index 2 gives 1000*60*30*4 =
		// 7,200,000 ms (two hours), and index 3 gives three hours. Any other index stores 0.
		switch(positionIndex){
        	case 0: durationListener.activity.acceptValidTime = 1000*60*30;
        		 break;
        	case 1: durationListener.activity.acceptValidTime = 1000*60*30*2;
   		 		break;
        	case 2: durationListener.activity.acceptValidTime = 1000*60*30*4;
   		 		break;
        	case 3: durationListener.activity.acceptValidTime = 1000*60*30*6;
   		 		break;
        	 default:durationListener.activity.acceptValidTime = 0;
		}
		
		// The label is taken from the same index as the duration, so expediteLabels must list its
		// entries in the same order as the cases above.
		durationListener.activity.timeGapView.setText(durationListener.activity.expediteLabels[positionIndex]);
	}

	@Override
	public void onCancel() {
	}
}

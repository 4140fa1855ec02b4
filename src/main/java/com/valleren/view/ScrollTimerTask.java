package com.valleren.view;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    final MHorizontalScrollView scrollView;
    ScrollTimerTask(MHorizontalScrollView scrollView) {
    	this.scrollView = scrollView;
    }
    /**
     * Moves one pixel for each timer tick towards targetScrollX, posting each step to the handler,
     * then posts -1 when it arrives.
     */
    public void run() {
	
	    if(this. scrollView.stepScrollX != this. scrollView.targetScrollX){
	        if(this. scrollView.stepScrollX < this. scrollView.targetScrollX){
	        	this.scrollView. stepScrollX++;
	        }else if(this. scrollView.stepScrollX > this. scrollView.targetScrollX){
	        	this. scrollView. stepScrollX--;
	        }
	       this. scrollView. scrollHandler.sendEmptyMessage(this. scrollView.stepScrollX);
	    }else{
	    	this.scrollView. scrollHandler.sendEmptyMessage(-1);
	    }
	
	}
}

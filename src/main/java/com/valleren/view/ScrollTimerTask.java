package com.valleren.view;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    final MHorizontalScrollView scrollView;
    ScrollTimerTask(MHorizontalScrollView scrollView) {
    	this.scrollView = scrollView;
    }
    /**
     * Moves one pixel for each timer tick towards dY, posting each step to the handler,
     * then posts -1 when it arrives.
     */
    public void run() {
	
	    if(this. scrollView.dX != this. scrollView.dY){
	        if(this. scrollView.dX < this. scrollView.dY){
	        	this.scrollView. dX++;
	        }else if(this. scrollView.dX > this. scrollView.dY){
	        	this. scrollView. dX--;
	        }
	       this. scrollView. handler.sendEmptyMessage(this. scrollView.dX);
	    }else{
	    	this.scrollView. handler.sendEmptyMessage(-1);
	    }
	
	}
}

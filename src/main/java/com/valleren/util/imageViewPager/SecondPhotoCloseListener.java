/*
 * Closes the viewer from a page's original-image view: while single taps are blocked it
 * re-prepares the views, otherwise it sends and finishes.
 */
package com.valleren.util.imageViewPager;

class SecondPhotoCloseListener implements OnCloseListener{

	final ImagePagerAdapter 		onClose;
	
	SecondPhotoCloseListener(ImagePagerAdapter onClose) {
		this.onClose = onClose;
	}

	@Override
	public void onClose() {
		if(onClose.activity.blockSingleTap){
			onClose.activity.onPrepareViews();
		}else{
			onClose.activity.onSendClicked();
			onClose.activity.finish();
		}
	}
	
	
}

/*
 * Closes the viewer from a page's first photo: while single taps are blocked it re-prepares the
 * views, otherwise it sends and finishes the activity.
 */
package com.valleren.util.imageViewPager;

class FirstPhotoCloseListener implements OnCloseListener{

	final ImagePagerAdapter 		onClose;
	
	FirstPhotoCloseListener(ImagePagerAdapter onClose) {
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

/*
 * Runnable that passes the stored bitmap and animate flag to target.setImage when run, letting the
 * call be posted.
 */
package com.valleren.view;

class ImageSetTask implements Runnable {
	final ImageViewTouchBase target;
	final BitmapImage bitmap;
	final boolean animate;

	ImageSetTask(ImageViewTouchBase target, BitmapImage bitmap, boolean animate){
		this.target = target;
		this.bitmap = bitmap;
		this.animate = animate;
	}
	@Override
	public void run() {
		target.setImage(bitmap, animate);
		
	}

}

/*
 * Writes one downloaded drawable to the disk cache off the UI thread, naming the file by the
 * URL-encoded url so loadDrawable finds it under the same name.
 */
package com.valleren.util;

import android.graphics.drawable.Drawable;

import java.net.URLEncoder;

class ImageSaveThread extends Thread{
	final ImageLoadHandler handler;
	final Drawable drawable;
	
	ImageSaveThread(ImageLoadHandler handler, Drawable drawable){
		this.handler = handler;
		this.drawable = drawable;
	}
	
	@Override
	public void run() {
		handler.loader.saveDrawable(drawable, URLEncoder.encode(handler.url));
	}
	
}

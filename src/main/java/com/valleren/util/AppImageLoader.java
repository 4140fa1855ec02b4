/*
 * Wraps the Universal Image Loader with one fixed set of display options: placeholder drawables
 * for loading, empty URI and failure, memory and disk caching, exact scaling and RGB_565 decoding.
 * The constructor builds those options. initLoader, called once with a Context, then configures
 * the loader and installs the options as its defaults. Display calls are forwarded to the loader
 * returned by LXApplication, so that loader must already be initialised.
 */
package com.valleren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valleren.lianxi.LXApplication;

public class AppImageLoader extends ImageLoader {
	private DisplayImageOptions displayOptions;

	/**
	 * The three ints are drawable resource ids for the loading, empty-URI and failure
	 * placeholders, in that order.
	 */
	public AppImageLoader(int loading, int empty, int fail) {
		displayOptions = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(loading)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(empty)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(fail)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.resetViewBeforeLoading(false)// 设置图片在下载前是否重置，复位
				.build();
	}

	public void initLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPoolSize(10);
		config.memoryCacheExtraOptions(10, 10);
		// Caps the cached bitmaps at 16 * 1024 * 1024 = 16,777,216 bytes, dropping the least often
		// used ones first when full.
		config.memoryCache(new UsingFreqLimitedMemoryCache(16 * 1024 * 1024));
		config.denyCacheImageMultipleSizesInMemory();
		config.defaultDisplayImageOptions(displayOptions);
		this.init(config.build());
	}

	public void displayImage3(String imageUri, ImageView imageView) {
		this.displayImageWithOptions(imageUri, imageView, displayOptions);
	}

	public void displayImageWithOptions(String imageUri, ImageView imageView,
			DisplayImageOptions options) {
		LXApplication.getInstance().getImageLoader()
				.displayImage(imageUri, imageView, options);
	}
}

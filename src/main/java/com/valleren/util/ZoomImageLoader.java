/*
 * Singleton image loader that looks a url up first in a memory cache of soft references, then in a
 * file under cacheDir named by the URL-encoded url, and otherwise downloads it on a pool of five
 * threads. Each request records the view's latest url in a weak map, so ImageLoadTask can drop
 * results for views that have moved on. Downloads report back through an ImageLoadHandler created
 * in loadDrawable, so loadDrawable must be called on a thread with a Looper, and results reach the
 * callback on that thread.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;

import com.valleren.view.ImageZoomView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("HandlerLeak")
public class ZoomImageLoader {

	public static ZoomImageLoader instance;
	public static String cacheDir = Environment.getExternalStorageDirectory() + "/exampleapp/pre/image/";
	/**
	 * Weak keys let a discarded view drop out; the value is only the last url requested for that
	 * view.
	 */
	private Map<ImageZoomView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageZoomView, String>());
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	/**
	 * Soft references may be cleared under memory pressure, so a present key does not guarantee a
	 * drawable.
	 */
	public Map<String, SoftReference<Drawable>> memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

	private ZoomImageLoader() {
		// cacheDir ends with a slash, so mkdirs creates cacheDir and a .nomedia directory inside
		// it.
		File image = new File(cacheDir + ".nomedia");
		if (!image.exists()) {
			image.mkdirs();
		}
	}

	public static ZoomImageLoader getInstance() {
		if (instance == null)
			instance = new ZoomImageLoader();
		return instance;
	}

	public Drawable fetchDrawable(String url) {
		Drawable d = null;
		if (TextUtil.isBlank(url))
			return null;
		Log.v("test", "url=" + url);
		try {
			// Any failure in opening or decoding returns null, which ImageLoadTask reports as what
			// -1.
			InputStream is = (InputStream) new URL(url).getContent();
			if (is != null) {
				d = Drawable.createFromStream(is, "src");
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
		return d;
	}

	/**
	 * Returns a cached drawable at once, or null after queuing a download whose result goes to
	 * callback; saveFile 1 asks for a disk copy.
	 */
	public Drawable loadDrawable(final String url, final ImageZoomView view, int saveFile, final ImageLoadCallback callback) {
		if (TextUtil.isBlank(url))
			return null;
		// Recorded before any lookup, so even a cached hit replaces the url an older download is
		// waiting to deliver.
		viewUrls.put(view, url);
		// When the key is present but its reference has been cleared, the disk check is skipped
		// and the image is downloaded again.
		if (memoryCache.containsKey(url)) {
			SoftReference<Drawable> softReference = memoryCache.get(url);
			if (softReference != null) {
				Drawable drawable = softReference.get();
				if (drawable != null) {
					return drawable;
				}
			}
		} else { // 内存没有缓存
			// 检查SD卡是否挂载(mounted)
			if (StorageUtil.isSdCardMounted()) {
				// Same file name that ImageSaveThread writes.
				final String filePath = cacheDir + URLEncoder.encode(url);
				File f = new File(filePath);
				if (f.exists()) { // 本地存在
					Drawable draw = Drawable.createFromPath(filePath);
					if (draw != null) {
						memoryCache.put(url, new SoftReference<Drawable>(draw));
						return draw;
					}
				}
			}
		}

		// A new handler per request carries the url, view and callback for the result.
		ImageLoadHandler handler = new ImageLoadHandler(this, url, callback, view);
		synchronized (memoryCache) {
			executor.submit(new ImageLoadTask(this, view, url, handler, saveFile));
		}
		return null;
	}

	public boolean saveDrawable(Drawable d, String file_name) {
		boolean has_write = false;
		try {
			if (d != null) {
				File file = new File(cacheDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Only a BitmapDrawable can be saved; other drawables throw ClassCastException,
				// and the method returns false.
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				File f = new File(cacheDir + file_name);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
				// Always JPEG at quality 100, whatever the source format, under a file name
				// without an extension.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
				bos.close();
				has_write = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return has_write;
	}

	boolean isStale(ImageZoomView view, String url) {
		// Stale when the view has no recorded url or now maps to a different one.
		String oUrl = viewUrls.get(view);
		if (oUrl == null || !oUrl.equals(url))
			return true;
		return false;
	}

}

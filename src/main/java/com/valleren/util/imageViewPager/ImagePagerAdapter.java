/*
 * Builds one ViewPager page per image URL and loads that page's picture. instantiateItem inflates
 * a layout holding a main PhotoView, a PhotoView for the original, a spinner and a blurred
 * preview. It records a PageState with the activity and loads the picture from one of three
 * sources: a local file the activity has already loaded, an android.resource id, or a network URL
 * that may be resized. It also stores a PendingLoadTask for the position; runPendingRunnable later
 * calls loadImageWithProgress, which starts or cancels an original download keyed by the page's
 * startTime. destroyItem recycles the three bitmaps and removes the page.
 */
package com.valleren.util.imageViewPager;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.TaskWatcher;
import com.valleren.lianxi.R;
import com.valleren.lx.help.appcenter.DownloadProgressManager;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;

import java.util.HashMap;

class ImagePagerAdapter extends PagerAdapter {

	final ImagePagerActivity					activity;
	
	/**
	 * Holds one deferred load task per page position, and only runPendingRunnable reads it.
	 * Instantiating a position again replaces its entry.
	 */
	private HashMap<Integer, Runnable>			pendingRunnables = new HashMap<Integer, Runnable>();
	
	private int 								currentPosition;
	private LayoutInflater 						inflater;
	private String[] 							imageUrls;

	private Context 							context;
	
	ImagePagerAdapter(final ImagePagerActivity activity, String[] imageUrls , Context context) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Each call toggles the download. If DownloadProgressManager already tracks startTime, the
	 * call cancels it and restores the caption. Otherwise it registers the download, starts a
	 * watcher thread and asks the loader for the thumbnail URI, handing url and the progress bar
	 * to OriginalLoadingListener.
	 */
	final void loadImageWithProgress(ProgressBar progressBar, final String url, String thumbnail, final String caption, final long startTime, final ImageLoadingProgressListener progressListener){
		boolean isLoading = DownloadProgressManager.getInstance().isDownloading(startTime);
		
		// The lookup may return null; the cancel branch checks for that before restoring the
		// caption.
		final PageState pageState = activity.getPageState(startTime);
		
		if(isLoading ){
			// a second tap while loading cancels the download
			DownloadProgressManager.getInstance().markComplete(startTime);
			TaskWatcher.getInstance().requestCancelTask(thumbnail);
			if(pageState != null){
				pageState.showText(caption);
			}
		}else{
			// Progress starts at 0 under the same startTime key that ImageProgressListener later
			// updates.
			DownloadProgressManager.getInstance().startDownload(startTime, thumbnail, 0);
			
			new TaskWatcherThread(this, startTime, pageState, thumbnail).start();
			
			activity.imageLoader.loadImage(thumbnail, null, activity.displayOptions, new OriginalLoadingListener(this, startTime, pageState, caption, url, progressBar), progressListener);
		}
	}
	
	/**
	 * Does nothing for a position that has no stored task.
	 */
	public void runPendingRunnable(int position){
		if(pendingRunnables != null && pendingRunnables.get(position) != null){
			pendingRunnables.get(position).run();
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object ob) {
		activity.removeTask(position);
		// These views come back through the tags set in instantiateItem, so the three tag ids must
		// stay in step with that method.
		ImageView imageview = (ImageView) ((View) ob).getTag(R.id.tag_first);
		ImageView imageviewNet = (ImageView) ((View) ob).getTag(R.id.tag_second);
		ImageView imageviewBlur = (ImageView) ((View) ob).getTag(R.id.tag_third);
		CommonHelper.recycleImageViewBitmap(imageview);
		CommonHelper.recycleImageViewBitmap(imageviewNet);
		CommonHelper.recycleImageViewBitmap(imageviewBlur);
		((ViewPager) container).removeView((View) ob);
		System.gc();
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int pos) {
		// Each instantiation overwrites containerView with the container it was given.
		activity.containerView = view;
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		// ViewPager also instantiates neighbouring pages, so this holds the position created last,
		// which need not be the visible one.
		this.currentPosition = pos;
		
		
		PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
		PhotoView imageViewNet = (PhotoView)imageLayout.findViewById(R.id.image_original);
		ProgressBar spinner = (ProgressBar)imageLayout.findViewById(R.id.loading);
		ImageView imageBlur = (ImageView)imageLayout.findViewById(R.id.photoswall_preview_img);
		imageLayout.setTag(R.id.tag_first, imageView);
		imageLayout.setTag(R.id.tag_second, imageViewNet);
		imageLayout.setTag(R.id.tag_third, imageBlur);
		imageView.setOnCloseImagePagerActivityListener(new FirstPhotoCloseListener(this));
		imageViewNet.setOnCloseImagePagerActivityListener(new SecondPhotoCloseListener(this));
		
		final PageState pageState = new PageState(activity);
		final String fullSizeUrl = imageUrls[pos];
		String thumb = ImageUrlCache.getInstance().getThumbUrl(fullSizeUrl);
		boolean isOriginalCached = ImageUrlCache.getInstance().isOriginalCached(fullSizeUrl);
		int originalSize = ImageUrlCache.getInstance().getOriginalSize(fullSizeUrl);
		
		String text = "";
		// The original button is changed only when pos is the activity's current position, so
		// building a neighbouring page leaves it alone.
		if(TextUtils.isEmpty(thumb) || isOriginalCached){
			//no thumbnail or original already cached
			if(activity.currentPosition==pos&&activity.originalButton!=null)
			activity.originalButton.setVisibility(View.GONE);
			pageState.showOriginal = false;
		}else{
			//has thumbnail and original not cached yet
				if(activity.currentPosition==pos&&activity.originalButton!=null)
				activity.originalButton.setVisibility(View.VISIBLE);
			
			// The caption is the "view original" label followed by the original's byte size as
			// formatted by formatSizeK.
			text = "查看原图" + "(" + StorageUtil.formatSizeK(ImageUrlCache.getInstance().getOriginalSize(fullSizeUrl)) + ")";
			if(activity.currentPosition==pos&&activity.originalButton!=null){
				activity.originalButton.setText(text);
			}
			pageState.showOriginal = true;
		}
		
		// startTime identifies this page both in DownloadProgressManager and in the activity's
		// page-state lookup; every later progress update and cancel uses this value.
		final long startTime = System.nanoTime();
		pageState.position = pos;
		pageState.startTime = startTime;
		pageState.caption = text;
		pageState.imageView = imageView;
		pageState.imageViewNet = imageViewNet;
		pageState.imageViewBlur = imageBlur;
		pageState.imageViewNetAware = new ImageViewAware(imageViewNet);
		activity.addPageState(pageState);
		// The listener divides by originalSize when it is positive and otherwise by the loader's
		// total.
		final ImageLoadingProgressListener progressListener = new ImageProgressListener(this, originalSize, pageState);
		
		// The task is only stored here and runs later through runPendingRunnable.
		pendingRunnables.put(pos, new PendingLoadTask(this, spinner, fullSizeUrl, thumb, text, pageState, progressListener));
		if(activity.imageLoaded(imageUrls[pos])){
			pageState.isFromNet = false;
			String uriActual = imageUrls[pos];
			if (!imageUrls[pos].startsWith("file://")) { 
				uriActual = "file://" + imageUrls[pos]; 
			} 
			activity.imageLoader.displayImage(uriActual, imageView, activity.displayOptions, new PhotoLoadingListener(this, imageView));
		} else if(imageUrls[pos].startsWith("android.resource")) {
			// Whatever follows the scheme must parse as an int resource id; if parsing or decoding
			// throws, the error is logged and the image stays empty.
			String realid = imageUrls[pos].replace("android.resource://", "");
					
			try{
				LogUtil.logVerbose("xn", "IMagePageActivity instantiateItem resource");
				int resI = Integer.parseInt(realid);
				imageView.setImageBitmap(BitmapUtil.loadResourceBitmap(context, resI));
			}catch (Exception e) {
				Log.e("", "BgTemplate parsing error...");
			}
			
		}else {
			LogUtil.logVerbose("xn", "IMagePageActivity instantiateItem net");
			String url = imageUrls[pos];
			DisplayImageOptions opt = activity.displayOptions;
			
			// This branch and the size check below both test isOriginalCached in opposite ways, so
			// at most one of them changes url and opt.
			if(isOriginalCached && !TextUtils.isEmpty(thumb)){
				url = ImageUrlCache.getInstance().getThumbUrl(fullSizeUrl);
				opt = activity.optionsWithDecoding;
			}
			// large originals are requested in a size fitted to the screen width
			if(!TextUtils.isEmpty(thumb) && !isOriginalCached && originalSize > (100 * 1024)){
				// The threshold is 100 * 1024 = 102400 bytes, so an uncached original of 150000
				// bytes that has a thumbnail is fetched at screen width.
				url = CommonHelper.getThumbUrlSized(url, StorageUtil.getScreenWidth(activity));
				opt = activity.displayOptions;
			}
			
			
			// previewUrls may be shorter than imageUrls, and a missing preview leaves prevurl
			// empty.
			String prevurl = "";
			if(pos < activity.previewUrls.length){
				prevurl = activity.previewUrls[pos];
			}
			// The blurred preview is shown only when the target URL is not yet in the disk cache.
			if(!TextUtils.isEmpty(prevurl) && DiskCacheUtils.findInCache(url, activity.imageLoader.getDiskCache()) == null)
			activity.imageLoader.displayImage(prevurl, imageBlur, activity.displayOptions);
			activity.imageLoader.displayImage(url,  imageView, opt, new PageLoadingListener(this, spinner, imageView, imageBlur));
			 
		}
 
		((ViewPager) view).addView(imageLayout, 0);
		// The inflated layout is itself the page key, which is what isViewFromObject compares
		// against.
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null and ignoring restoreState means no adapter state survives a save and
		// restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
